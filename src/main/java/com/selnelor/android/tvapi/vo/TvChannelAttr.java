/*
 * A plain mutable bean of int and boolean fields. Each getter and setter reads or writes its field
 * directly, with no range check, so any value is stored as given. A TvProgram owns one instance
 * and hands it out for editing.
 */
package com.selnelor.android.tvapi.vo;

/**
 * The attributes of one analog program (systems, flags, volume compensation).
 */
public class TvChannelAttr {
    private int iAudioSys;
    private int iMtsMode;
    private int iColorSys;
    /**
     * This is kept apart from iColorSys: setting one never changes the other, so both can hold
     * different values at once.
     */
    private int iColorSysOriginal;
    /**
     * All the boolean flags start as false and all the ints as 0, so a fresh instance has every
     * flag off and every system value at 0.
     */
    private boolean bAft;
    private boolean bSkip;
    private boolean bHide;
    private boolean bLock;
    private boolean bFavorite;
    /**
     * This is stored unchecked, so a negative or out-of-range compensation value passes straight
     * through to whoever reads it.
     */
    private int iVolComp;

    public int getiAudioSys() {
        return iAudioSys;
    }

    public void setiAudioSys(int iAudioSys) {
        this.iAudioSys = iAudioSys;
    }

    public int getiMtsMode() {
        return iMtsMode;
    }

    public void setiMtsMode(int iMtsMode) {
        this.iMtsMode = iMtsMode;
    }

    public int getiColorSys() {
        return iColorSys;
    }

    public void setiColorSys(int iColorSys) {
        this.iColorSys = iColorSys;
    }

    public int getiColorSysOriginal() {
        return iColorSysOriginal;
    }

    public void setiColorSysOriginal(int iColorSysOriginal) {
        this.iColorSysOriginal = iColorSysOriginal;
    }

    public boolean isbAft() {
        return bAft;
    }

    public void setbAft(boolean bAft) {
        this.bAft = bAft;
    }

    public boolean isbSkip() {
        return bSkip;
    }

    public void setbSkip(boolean bSkip) {
        this.bSkip = bSkip;
    }

    public boolean isbHide() {
        return bHide;
    }

    public void setbHide(boolean bHide) {
        this.bHide = bHide;
    }

    public boolean isbLock() {
        return bLock;
    }

    public void setbLock(boolean bLock) {
        this.bLock = bLock;
    }

    public boolean isbFavorite() {
        return bFavorite;
    }

    public void setbFavorite(boolean bFavorite) {
        this.bFavorite = bFavorite;
    }

    public int getiVolComp() {
        return iVolComp;
    }

    public void setiVolComp(int iVolComp) {
        this.iVolComp = iVolComp;
    }
}
