/*
 * Stream-type codes, each constant holding its numeric code. getValue gives a constant's code,
 * valueOf(int) turns a code back into a constant by comparing it with every constant in turn, and
 * toString prints the code in decimal. Code and constant map one to one, since no two constants
 * share a code.
 */
package com.selnelor.dtv.network.service;

public enum EnStreamType
{
	
    /**
     * Codes 0x0 through 0x12 run without gaps, while the constants after them are sparse.
     */
    HI_PSISI_STREAM_RESERVED(0x0),
    HI_PSISI_STREAM_VIDEO_MPEG1(0x1),
    HI_PSISI_STREAM_VIDEO_MPEG2(0x2),
    HI_PSISI_STREAM_AUDIO_MPEG1(0x3),
    HI_PSISI_STREAM_AUDIO_MPEG2(0x4),
    HI_PSISI_STREAM_PRIVATE_SECTIONS(0x5),
    HI_PSISI_STREAM_PRIVATE_PES(0x6),
    HI_PSISI_STREAM_MHEG(0x7),
    HI_PSISI_STREAM_DSM_CC(0x8),
    HI_PSISI_STREAM_TYPE_H2221(0x9),


    HI_PSISI_STREAM_TYPE_A(0xA),
    HI_PSISI_STREAM_TYPE_B(0xB),
    HI_PSISI_STREAM_TYPE_C(0xC),
    HI_PSISI_STREAM_TYPE_D(0xD),
    HI_PSISI_STREAM_TYPE_AUX(0xE),
    HI_PSISI_STREAM_AUDIO_AAC_ADTS(0xF),
    HI_PSISI_STREAM_VIDEO_MPEG4(0x10),
    HI_PSISI_STREAM_AUDIO_AAC_LATM(0x11),
    HI_PSISI_STREAM_AUDIO_AAC_RAW(0x12),
    
    /**
     * From here the codes jump (0x1B, 0x42, 0x43) and are not in ascending order further down,
     * e.g. WM9 video 0xEA comes before WM9 audio 0xE6, so code order can't be inferred from
     * declaration order.
     */
    HI_PSISI_STREAM_VIDEO_H264(0x1B),
    HI_PSISI_STREAM_VIDEO_AVS(0x42),
    
    HI_PSISI_STREAM_AUDIO_AVS(0x43),
    HI_PSISI_STREAM_VIDEO_WM9(0xEA), 
    HI_PSISI_STREAM_AUDIO_WM9(0xE6),
    HI_PSISI_STREAM_AUDIO_AC3(0x81),
    HI_PSISI_STREAM_AUDIO_DTS(0x85), 

    HI_PSISI_STREAM_AUDIO_DRA(0x90),

    HI_PSISI_STREAM_AUDIO_EAC3(0x91);

    /**
     * Set once by the constructor; holds the code returned by getValue and printed by toString.
     */
    private int mIndex = 0;

    private EnStreamType(int nIndex)
    {
        mIndex = nIndex;
    }

    public int getValue()
    {
        return mIndex;
    }
    
    /**
     * Overloads the built-in valueOf(String). Each of the 28 constants has its own branch, so a
     * new constant also needs a branch here, or its code will come back as
     * HI_PSISI_STREAM_RESERVED. Branch order doesn't change the result because the codes are
     * distinct; e.g. 0x81 fails every earlier test and returns HI_PSISI_STREAM_AUDIO_AC3.
     */
    public static EnStreamType valueOf(int type)
    {
        if (type == HI_PSISI_STREAM_RESERVED.getValue())
        {
            return HI_PSISI_STREAM_RESERVED;
        }
        else if (type == HI_PSISI_STREAM_VIDEO_MPEG1.getValue())
        {
            return HI_PSISI_STREAM_VIDEO_MPEG1;
        }
        else if (type == HI_PSISI_STREAM_VIDEO_MPEG2.getValue())
        {
            return HI_PSISI_STREAM_VIDEO_MPEG2;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_MPEG1.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_MPEG1;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_MPEG2.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_MPEG2;
        }
        else if (type == HI_PSISI_STREAM_PRIVATE_SECTIONS.getValue())
        {
            return HI_PSISI_STREAM_PRIVATE_SECTIONS;
        }
        else if (type == HI_PSISI_STREAM_PRIVATE_PES.getValue())
        {
            return HI_PSISI_STREAM_PRIVATE_PES;
        }
        else if (type == HI_PSISI_STREAM_MHEG.getValue())
        {
            return HI_PSISI_STREAM_MHEG;
        }
        else if (type == HI_PSISI_STREAM_DSM_CC.getValue())
        {
            return HI_PSISI_STREAM_DSM_CC;
        }        
        else if (type == HI_PSISI_STREAM_TYPE_H2221.getValue())
        {
            return HI_PSISI_STREAM_TYPE_H2221;
        }
        else if (type == HI_PSISI_STREAM_TYPE_A.getValue())
        {
            return HI_PSISI_STREAM_TYPE_A;
        }
        else if (type == HI_PSISI_STREAM_TYPE_B.getValue())
        {
            return HI_PSISI_STREAM_TYPE_B;
        }
        else if (type == HI_PSISI_STREAM_TYPE_C.getValue())
        {
            return HI_PSISI_STREAM_TYPE_C;
        }
        else if (type == HI_PSISI_STREAM_TYPE_D.getValue())
        {
            return HI_PSISI_STREAM_TYPE_D;
        }
        else if (type == HI_PSISI_STREAM_TYPE_AUX.getValue())
        {
            return HI_PSISI_STREAM_TYPE_AUX;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_AAC_ADTS.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_AAC_ADTS;
        }
        else if (type == HI_PSISI_STREAM_VIDEO_MPEG4.getValue())
        {
            return HI_PSISI_STREAM_VIDEO_MPEG4;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_AAC_LATM.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_AAC_LATM;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_AAC_RAW.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_AAC_RAW;
        }
        else if (type == HI_PSISI_STREAM_VIDEO_H264.getValue())
        {
            return HI_PSISI_STREAM_VIDEO_H264;
        }
        else if (type == HI_PSISI_STREAM_VIDEO_AVS.getValue())
        {
            return HI_PSISI_STREAM_VIDEO_AVS;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_AVS.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_AVS;
        }
        else if (type == HI_PSISI_STREAM_VIDEO_WM9.getValue())
        {
            return HI_PSISI_STREAM_VIDEO_WM9;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_WM9.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_WM9;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_AC3.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_AC3;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_DTS.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_DTS;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_DRA.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_DRA;
        }
        else if (type == HI_PSISI_STREAM_AUDIO_EAC3.getValue())
        {
            return HI_PSISI_STREAM_AUDIO_EAC3;
        }

        // Any code matching no constant, such as 0x20 or -1, returns HI_PSISI_STREAM_RESERVED
        // instead of throwing, so callers can't tell it apart from a real 0x0.
        return HI_PSISI_STREAM_RESERVED;
    }

    /**
     * Prints the code in decimal after a space rather than the constant name, e.g.
     * HI_PSISI_STREAM_VIDEO_H264 (0x1B) gives " 27".
     */
    public String toString()
    {
        return " " + mIndex;
    }
}
