/*
 * Reception-mode filter whose values are bit masks. FIX is 1, MOBILE 2 and ONESEG 4, and each
 * combined constant is the sum of its parts, so FIX_MOBILE is 1+2=3, FIX_ONSEG 1+4=5 and ALL 7.
 * getValue gives the mask and valueOf(int) maps a mask back, throwing for anything but 1 to 7.
 */
package com.selnelor.dtv.channel;

/**
 * TS transmission type
 */
public enum EnTransmissionTypeFilter {
    /**
     * Fixed reception
     */
    FIX(1),
    
    /**
     * Mobile reception
     */
    MOBILE(2),
    
    /**
     * Temporary receiption (oneseg)
     */
    ONESEG(4),
    
    /**
     * Fixed and mobile recept
     */
    FIX_MOBILE(3),
    
    /**
     * Fixed and temporary reception
     */
    FIX_ONSEG(5),
    
    /**
     * Mobile and temporary reception
     */
    MOBILE_ONESEG(6),
    
    /**
     * Fixed and mobile and temporary reception
     */
    ALL(7);
    
    /**
     * Mask value set once by the constructor. It differs from ordinal(), since ONESEG (4) is
     * declared before FIX_MOBILE (3).
     */
    private int mIndex = 0;
    
    EnTransmissionTypeFilter(int nIndex)
    {
        mIndex = nIndex;
    }
    
    public int getValue()
    {
        return mIndex;
    }
    
    /**
     * Checks the seven masks in turn. For example, 5 fails the first four tests and matches
     * FIX_ONSEG, while 0, 8 or any negative falls through to the throw.
     */
    public static EnTransmissionTypeFilter valueOf(int value)
    {
        if (value == EnTransmissionTypeFilter.FIX.getValue())
        {
        	return EnTransmissionTypeFilter.FIX;
        }
        else if (value == EnTransmissionTypeFilter.MOBILE.getValue())
        {
        	return EnTransmissionTypeFilter.MOBILE;
        }
        else if (value == EnTransmissionTypeFilter.ONESEG.getValue())
        {
        	return EnTransmissionTypeFilter.ONESEG;
        }
        else if (value == EnTransmissionTypeFilter.FIX_MOBILE.getValue())
        {
        	return EnTransmissionTypeFilter.FIX_MOBILE;
        }
        else if (value == EnTransmissionTypeFilter.FIX_ONSEG.getValue())
        {
        	return EnTransmissionTypeFilter.FIX_ONSEG;
        }
        else if (value == EnTransmissionTypeFilter.MOBILE_ONESEG.getValue())
        {
        	return EnTransmissionTypeFilter.MOBILE_ONESEG;
        }
        else if (value == EnTransmissionTypeFilter.ALL.getValue())
        {
        	return EnTransmissionTypeFilter.ALL;
        }
        
        // Unknown values raise the unchecked IndexOutOfBoundsException instead of returning a
        // fallback, unlike EnTaskType and EnTaskCycle, which map unknown ids to UNKNOW.
        throw new IndexOutOfBoundsException("EnTransmissionTypeFilter Invalid value=" + value);
    }
}
