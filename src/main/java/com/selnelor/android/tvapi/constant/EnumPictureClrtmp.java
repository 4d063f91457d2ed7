/*
 * Colour-temperature presets from 0 to 2, plus a user setting at 3.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumPictureClrtmp {
    public static final int CLRTMP_NATURE = 0;

    public static final int CLRTMP_COOL = 1;

    public static final int CLRTMP_WARM = 2;

    public static final int CLRTMP_USER = 3;
}
