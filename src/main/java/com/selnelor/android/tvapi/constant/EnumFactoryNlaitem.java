/*
 * Item codes from 0 to 6, volume through backlight. The NLAITEM_ constants in EnumFactoryMode
 * repeat every name with the same value, so both sets yield the same ints.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumFactoryNlaitem {
    public static final int NLAITEM_VOLUME = 0;
    public static final int NLAITEM_BRIGHTNESS = 1;
    public static final int NLAITEM_CONTRAST = 2;
    public static final int NLAITEM_SATURATION = 3;
    public static final int NLAITEM_SHARPNESS = 4;
    public static final int NLAITEM_HUE = 5;
    public static final int NLAITEM_BACKLIGHT = 6;

}
