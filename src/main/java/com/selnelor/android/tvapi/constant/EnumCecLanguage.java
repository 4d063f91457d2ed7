/*
 * CEC menu language codes; CEC_MENU_BUTT, at 0x02, is one past ENGLISH.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumCecLanguage {
    public static final int CEC_MENU_CHINIESE = 0x00;

    public static final int CEC_MENU_ENGLISH = 0x01;

    public static final int CEC_MENU_BUTT = 0x02;

}
