/*
 * Shared level codes: 0 for off, 1 to 3 in rising order for low, middle and high, and 4 for auto.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumPictureCommon {
    public static final int COMMON_OFF = 0;

    public static final int COMMON_LOW = 1;

    public static final int COMMON_MIDDLE = 2;

    public static final int COMMON_HIGH = 3;

    public static final int COMMON_AUTO = 4;

}
