/*
 * Sequential analog band codes from 0 to 3; because they start at 0, they are not bit flags.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumAtvBand {

    public static final int BAND_VHF_LOW = 0;

    public static final int BAND_VHF_HIGH = 1;

    public static final int BAND_UHF = 2;

    public static final int BAND_ALL = 3;
}
