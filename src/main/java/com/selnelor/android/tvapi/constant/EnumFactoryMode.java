/*
 * Factory-menu codes in five groups, each numbered from 0, so a value means nothing without
 * knowing its group.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumFactoryMode {
	/**
	 * These names differ from EnumFactoryAdcstat at 1 and 2, where this class has RUN and SUCCESS
	 * and that one has FINISH and TIMEOUT; both classes use 3 for FAIL.
	 */
	public static final int ADCSTAT_START = 0;
	public static final int ADCSTAT_RUN = 1;
	public static final int ADCSTAT_SUCCESS = 2;
	public static final int ADCSTAT_FAIL = 3;
    /**
     * Same names and values, 0 to 6, as EnumFactoryNlaitem.
     */
    public static final int NLAITEM_VOLUME = 0;
    public static final int NLAITEM_BRIGHTNESS = 1;
    public static final int NLAITEM_CONTRAST = 2;
    public static final int NLAITEM_SATURATION = 3;
    public static final int NLAITEM_SHARPNESS = 4;
    public static final int NLAITEM_HUE = 5;
    public static final int NLAITEM_BACKLIGHT = 6;

    /**
     * Same names and values as EnumFactoryPattern.
     */
    public static final int PATTERN_OFF = 0;
    public static final int PATTERN_BLACK = 1;
    public static final int PATTERN_WHITE = 2;
    public static final int PATTERN_RED = 3;
    public static final int PATTERN_GREEN = 4;
    public static final int PATTERN_BLUE = 5;
    public static final int PATTERN_GRAY = 6;
    
    /**
     * These values match EnumPanelMirror's 0 to 3 in the same order.
     */
    public static final int FLIP_OFF = 0;
    public static final int FLIP_MIRROR = 1;
    public static final int FLIP_FLIP = 2;
    public static final int FLIP_MIRRORFLIP = 3;
    
    /**
     * SOUND_HIDEV_OFF is 0, and the bandwidth levels rise to MAX at 4.
     */
    public static final int SOUND_HIDEV_OFF = 0;
    public static final int SOUND_HIDEV_BW_LV1 = 1;
    public static final int SOUND_HIDEV_BW_LV2 = 2;
    public static final int SOUND_HIDEV_BW_LV3 = 3;
    public static final int SOUND_HIDEV_BW_MAX = 4;

}
