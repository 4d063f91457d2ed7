/*
 * CEC logical-address codes, numbered by device slot.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumCecLogAddr {
    /**
     * Sixteen constants cover every value from 0x00 to 0x0f with no gap, so each address fits in
     * four bits.
     */
    public static final int CEC_LOGADDR_TV = 0x00;

    public static final int CEC_LOGADDR_RECDEV1 = 0x01;

    public static final int CEC_LOGADDR_RECDEV2 = 0x02;

    /**
     * The numbers for one device kind are not contiguous, e.g. the tuners are 0x03, 0x06, 0x07 and
     * 0x0a, so a kind cannot be tested by range.
     */
    public static final int CEC_LOGADDR_TUNER1 = 0x03;

    public static final int CEC_LOGADDR_PLAYBACK1 = 0x04;

    public static final int CEC_LOGADDR_AUDSYS = 0x05;

    public static final int CEC_LOGADDR_TUNER2 = 0x06;

    public static final int CEC_LOGADDR_TUNER3 = 0x07;

    public static final int CEC_LOGADDR_PLAYBACK2 = 0x08;

    public static final int CEC_LOGADDR_RECDEV3 = 0x09;

    public static final int CEC_LOGADDR_TUNER4 = 0x0a;

    public static final int CEC_LOGADDR_PLAYBACK3 = 0x0b;

    public static final int CEC_LOGADDR_RES3 = 0x0c;

    public static final int CEC_LOGADDR_RES4 = 0x0d;

    public static final int CEC_LOGADDR_FREEUSE = 0x0e;

    public static final int CEC_LOGADDR_UNREGORBC = 0x0f;
}
