/*
 * A mutable record of one analog program. Its scalar fields have plain getters and setters, while
 * its attributes live in a TvChannelAttr that the program creates itself and exposes for in-place
 * editing.
 */
package com.selnelor.android.tvapi.vo;

/**
 * One analog program of the TV service: number, frequency (kHz), offset (Hz), name and attributes.
 */
public class TvProgram {
    private int iId;
    /**
     * Both long fields default to 0 until they are set.
     */
    private long lFreq;
    private long lFreqOffset;
    /**
     * This is null until setStrName is called.
     */
    private String strName;
    /**
     * The object is created with the program and has no setter, so callers change attributes by
     * mutating the instance returned by getStChannelAttr, and every caller shares it.
     */
    private TvChannelAttr stChannelAttr = new TvChannelAttr();

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public long getlFreq() {
        return lFreq;
    }

    public void setlFreq(long lFreq) {
        this.lFreq = lFreq;
    }

    public long getlFreqOffset() {
        return lFreqOffset;
    }

    public void setlFreqOffset(long lFreqOffset) {
        this.lFreqOffset = lFreqOffset;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public TvChannelAttr getStChannelAttr() {
        return stChannelAttr;
    }
}
