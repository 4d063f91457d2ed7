/*
 * Dream-panel mode codes running from off at 0 through demo at 4, sequential with no gaps.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumPictureDreamPanel {
    public static final int DREAM_PANEL_OFF = 0x0000;
    public static final int DREAM_PANEL_ENVIRONMENT = 0x0001;
    public static final int DREAM_PANEL_IMAGE = 0x0002;
    public static final int DREAM_PANEL_MULTIPLE = 0x0003;
    public static final int DREAM_PANEL_DEMO = 0x0004;

}
