/*
 * CEC menu item codes from 0 to 5, with CEC_MENU_BUTT at 6.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumCecMenu {
    public static final int CEC_MENU_ENABLE = 0x0000;

    public static final int CEC_MENU_ONETCHPLY = 0x0001;

    public static final int CEC_MENU_STANDBY = 0x0002;

    public static final int CEC_MENU_DEVMENUCTRL = 0x0003;
    public static final int CEC_MENU_AMPLIFIER = 0x0004;
    public static final int CEC_MENU_ARC = 0x0005;

    /**
     * EnumCecLanguage and EnumCecUICommand declare this same name with the values 0x02 and 0x12,
     * so always qualify it by class.
     */
    public static final int CEC_MENU_BUTT = 0x0006;
}
