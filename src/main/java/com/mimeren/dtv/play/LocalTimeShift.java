package com.mimeren.dtv.play;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.play.TimeShiftInfo;

import java.util.Date;

/**
 * Time shift information of a player, read from the HiDtvMediaPlayer.
 */
public class LocalTimeShift extends TimeShiftInfo {
    
    private static final String TAG = "LocalTimeShift";
    
    private HiDtvMediaPlayer mDtvMediaPlayer = null;
    
    /**
     * Passed unchanged to every getter so one shared player can answer for a given player id.
     */
    private int mPlayerID = -1;
    
    /**
     * @param dtvManager
     *         the HiDtvMediaPlayer instance
     * @param playerID
     *         the player id
     */
    public LocalTimeShift(HiDtvMediaPlayer dtvManager, int playerID) {
        Log.v(TAG, "public LocalTimeShift(HiDtvMediaPlayer hiDtvMediaPlayer)");
        mDtvMediaPlayer = dtvManager;
        mPlayerID = playerID;
    }
    
    /* (non-Javadoc)
     * @see com.selnelor.dtv.play.TimeShiftInfo#getBeginTime()
     */
    @Override
    public Date getBeginTime() {
        // All three values are read live from the player on every call; nothing is cached here.
        return mDtvMediaPlayer.getTimeShitBeginTime(mPlayerID);
    }
    
    /* (non-Javadoc)
     * @see com.selnelor.dtv.play.TimeShiftInfo#getPlayTime()
     */
    @Override
    public Date getPlayTime() {
        return mDtvMediaPlayer.getTimeShiftPlayTime(mPlayerID);
    }
    
    /* (non-Javadoc)
     * @see com.selnelor.dtv.play.TimeShiftInfo#getRecordTime()
     */
    @Override
    public int getRecordTime() {
        return mDtvMediaPlayer.getTimeShiftRecordTime(mPlayerID);
    }
    
}
