/*
 * Integer codes for analog-TV audio modes, numbered 0 to 14 with no gaps.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumAtvMtsMode {


    public static final int MONO = 0;

    public static final int STEREO = 1;

    public static final int DUAL_A = 2;

    public static final int DUAL_B = 3;

    public static final int DUAL_AB = 4;

    /**
     * BTSC modes take 5 to 7 and NICAM modes take 8 to 13, so each family is a contiguous range.
     */
    public static final int BTSC_MONO = 5;

    public static final int BTSC_STEREO = 6;

    public static final int BTSC_SAP = 7;

    public static final int NICAM_FORCED_MONO = 8;

    public static final int NICAM_MONO = 9;

    public static final int NICAM_STEREO = 10;

    public static final int NICAM_DUAL_A = 11;

    public static final int NICAM_DUAL_B = 12;

    public static final int NICAM_DUAL_AB = 13;

    /**
     * AUTO is the highest value, 14.
     */
    public static final int AUTO = 14;
}
