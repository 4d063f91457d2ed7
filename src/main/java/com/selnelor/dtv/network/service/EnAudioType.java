/*
 * Audio-description kinds with integer codes 0 to 3, where getValue turns a constant into its code
 * and valueOf(int) turns a code back into a constant.
 */
package com.selnelor.dtv.network.service;

public enum EnAudioType
{
    HI_DESC_AUDIO_UNDEFINED(0),
    HI_DESC_AUDIO_CLEAN_EFFACTS(1),
    HI_DESC_AUDIO_HEARING_IMPAIRED(2),
    HI_DESC_AUDIO_VISUAL_IMPAIRED_COMMENTARY(3);
    
    private int mIndex = 0;

    private EnAudioType(int nIndex)
    {
        mIndex = nIndex;
    }
    
    public int getValue()
    {
        return mIndex;
    }
    
    public static EnAudioType valueOf(int type)
    {
        if (type == HI_DESC_AUDIO_UNDEFINED.getValue())
        {
            return HI_DESC_AUDIO_UNDEFINED;
        }
        else if (type == HI_DESC_AUDIO_CLEAN_EFFACTS.getValue())
        {
            return HI_DESC_AUDIO_CLEAN_EFFACTS;
        }
        else if (type == HI_DESC_AUDIO_HEARING_IMPAIRED.getValue())
        {
            return HI_DESC_AUDIO_HEARING_IMPAIRED;
        }
        else if (type == HI_DESC_AUDIO_VISUAL_IMPAIRED_COMMENTARY.getValue())
        {
            return HI_DESC_AUDIO_VISUAL_IMPAIRED_COMMENTARY;
        }

        // Any code outside 0 to 3, such as 7, falls back to HI_DESC_AUDIO_UNDEFINED, the same
        // result as code 0.
        return HI_DESC_AUDIO_UNDEFINED;
    }
    
    /**
     * Returns the code after a leading space rather than the constant name, e.g. " 2".
     */
    public String toString()
    {
        return " " + mIndex;
    }
}
