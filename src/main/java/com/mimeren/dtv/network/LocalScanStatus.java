/*
 * Reports a tuner's scan counters by asking the player to fill them in on demand. Each count
 * getter resets its field, calls refresh, and then reads the field. The player writes the values
 * back through setData, so the object acts as both the request target and the result holder.
 * Progress is read from the player directly.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.ScanStatus;

 public class LocalScanStatus extends ScanStatus {
    private static final String TAG = "LocalScanStatus";

    private static final int INVALIDATE_ID = -1;

    /**
     * Tuner whose scan this object reports, passed to every player query.
     */
    private int mTunerID = INVALIDATE_ID;

    private HiDtvMediaPlayer mDtvPlayer = null;

    private int mAlreadyScanNum = 0;

    private int mHaveSrvFreqNum = 0;

    private int mTotalSvrNum = 0;

    private int mTotalDropNum = 0;

    private int mCrtFreqNewSrvNum = 0;

    public LocalScanStatus(HiDtvMediaPlayer dtvPlayer,int nTunerID) {
       mDtvPlayer = dtvPlayer;
       mTunerID = nTunerID;
    }

    /**
     * Entry point for the player's write-back during getScanStatus. It overwrites all five
     * counters at once and logs them.
     */
    public void setData(int nAlreadyScanNum,
                          int nHaveSrvFreqNum,
                          int nTotalSvrNum,
                          int nTotalDropNum,
                          int nCrtFreqNewSrvNum) {
        mAlreadyScanNum = nAlreadyScanNum;
        mHaveSrvFreqNum = nHaveSrvFreqNum;
        mTotalSvrNum = nTotalSvrNum;

        mTotalDropNum = nTotalDropNum;
        mCrtFreqNewSrvNum = nCrtFreqNewSrvNum;
        Log.v(TAG,"==ScanNum(" + mAlreadyScanNum + "),HaveNum(" + mHaveSrvFreqNum + ")"
                    + ",mTotalSvrNum(" + mTotalSvrNum + "),NewSrvNum("+ mCrtFreqNewSrvNum 
                    + "),NewDropNum(" + mTotalDropNum +")");
    }

    // Asks the player for the current scan status of this tuner, which is written back into this object.
    private void refresh() {
        mDtvPlayer.getScanStatus(mTunerID, this);
    }
    
    @Override
    public int getAlreadyScanMultiplexesNum() {
        // Reset before the refresh so a stale count is never returned. If the player does not call
        // setData, the result is -1. The other getters reset to 0 instead.
        mAlreadyScanNum = -1;
        refresh();
        return mAlreadyScanNum;
    }

    @Override
    public int getCurrentFrequencyNewServiceNum() {
        mCrtFreqNewSrvNum = 0;
        refresh();
        return mCrtFreqNewSrvNum;
    }

    @Override
    public int getDropServiceNum() {
        mTotalDropNum = 0;
        refresh();
        return mTotalDropNum;
    }

    @Override
    public int getHaveServiceMultiplexesNum() {
        mHaveSrvFreqNum = 0;
        refresh();
        return mHaveSrvFreqNum;
    }

    @Override
    public int getProgress() {
        // Comes straight from the player's search progress for this tuner and does not go through
        // setData.
        return mDtvPlayer.getSearchProgress(mTunerID);
    }

    @Override
    public int getTotalServiceNum() {
        mTotalSvrNum = 0;
        refresh();
        return mTotalSvrNum;
    }
}
