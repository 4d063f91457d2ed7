/*
 * CEC user-interface command codes: eighteen values from 0x00 to 0x11 with no gaps, followed by
 * CEC_MENU_BUTT at 0x12.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumCecUICommand {
    /**
     * These share the CEC_MENU_ prefix with EnumCecMenu, whose values overlap from 0 to 6, so an
     * int alone does not show which class it came from. For example, 0x0003 is LEFT here and
     * DEVMENUCTRL there.
     */
    public static final int CEC_MENU_SELECT = 0x0000;

    public static final int CEC_MENU_UP = 0x0001;

    public static final int CEC_MENU_DOWN = 0x0002;

    public static final int CEC_MENU_LEFT = 0x0003;
    public static final int CEC_MENU_RIGHT = 0x0004;
    public static final int CEC_MENU_EXIT = 0x0005;

    public static final int CEC_MENU_ENTER = 0x0006;
    public static final int CEC_MENU_PLAY = 0x0007;

    public static final int CEC_MENU_VOLUP = 0x0008;
    public static final int CEC_MENU_VOLDOWN = 0x0009;
    public static final int CEC_MENU_MUTE = 0x000a;
    public static final int CEC_MENU_STOP = 0x000b;
    public static final int CEC_MENU_PAUSE = 0x000c;
    public static final int CEC_MENU_REWIND = 0x000d;
    public static final int CEC_MENU_FASTFORWARD = 0x000e;
    public static final int CEC_MENU_FORWARD = 0x000f;
    public static final int CEC_MENU_BACKWARD = 0x0010;
    public static final int CEC_MENU_ROOTMENU = 0x0011;
    public static final int CEC_MENU_BUTT = 0x0012;

}
