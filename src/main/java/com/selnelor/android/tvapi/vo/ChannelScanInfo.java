/*
 * A mutable holder for one value, the scan's current frequency, which is passed to
 * onChannelScanProgress.
 */
package com.selnelor.android.tvapi.vo;

/**
 * Where a scan stands: the frequency it is on.
 */
public class ChannelScanInfo {
    /**
     * This is zero until setCurrFreq is called.
     */
    private int currFreq;

    public int getCurrFreq() {
        return currFreq;
    }

    public void setCurrFreq(int currFreq) {
        this.currFreq = currFreq;
    }
}
