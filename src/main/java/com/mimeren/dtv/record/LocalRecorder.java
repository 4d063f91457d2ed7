package com.mimeren.dtv.record;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.record.PVREncryption;
import com.selnelor.dtv.record.Recorder;

import java.io.File;

/**
 * LocalRecorder class represents the behavior of a recorder.
 * 
 */
public class LocalRecorder extends Recorder {

    /**
     * the instance of HiDtvMediaPlayer.
     */
    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
    /**
     * the instance of TimeManager.
     */
    private TimeManager mTimeManager = null;
    /**
     * TAG.
     */
    private static final String TAG = "LocalRecorder";
    /**
     * the current duration of recording time.
     */
    private int mDuration;
    /**
     * the file which stores the recording data.
     */
    private File mRecordFile;
    /**
     * the current recording channel.
     */
    private Channel mChannel;
    /**
     * the specified recorderID, index from 0.
     */
    private int mRecordID = -1;
    /**
     * recorder status.
     */
    private static final int RUNNING_STATUS = 2;
    /**
     * Raw player status codes. getRecordStatus treats codes from RUNNING_STATUS up to, but not
     * including, FINISHED_STATUS as running, so 2 and 3 count as running and everything else
     * counts as not started.
     */
    private static final int FINISHED_STATUS = 4;
    /**
     * if parameter "int duration" is greater than 0 and less than 60, use this value in second.
     */
    private static final int DEFAULT_RECORD_TIME = 60;
    
    /**
     * CONSTRUCTOR.
     * 
     * @param dtv
     *         the local dtv instance
     * @param recordID
     *         record id
     */
    public LocalRecorder(LocalDTV dtv,int recordID) {
        Log.v(TAG, "LocalRecorder construct");
        mRecordFile = null;
        // -1 marks no active recording; stop sets the same value.
        mDuration = -1;
        mChannel = null;
        mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
        mTimeManager = dtv.getNetworkManager().getTimeManager();
        mRecordID = recordID;
    }

    @Override
    public int start(Channel channel, File file, int duration) {
        Log.v(TAG, "start()");
        // A duration of 0 is accepted. Invalid input returns -1 before any field changes.
        if (duration < 0 || null == channel || null == file) {
            Log.e(TAG, "start error,please check the param");
            return -1;
        }
        int channelID = channel.getChannelID();
        // These fields are assigned before recordStart is called, so they hold the new values even
        // if the player fails. The getters expose them only while the status reads running.
        mRecordFile = file;
        mDuration = duration;
        // Durations from 1 to 59 seconds are stored as 60: 30 becomes 60, while 0 stays 0 and 75
        // stays 75.
        if(mDuration < DEFAULT_RECORD_TIME && mDuration > 0)
        {
            mDuration = DEFAULT_RECORD_TIME;
        }
        mChannel = channel;
        
        return mHiDtvMediaPlayer.recordStart(mRecordID,channelID, file.getAbsolutePath(), mDuration);
    }

    /**
     * start recording with the given PVR encryption.
     * 
     * @param channel
     *         the channel to record
     * @param file
     *         the file to record to
     * @param duration
     *         the record duration
     * @param pvrEncrypt
     *         the PVR encryption
     * @return int
     *          -1 on invalid parameters
     */
    public int start(Channel channel, File file, int duration, PVREncryption pvrEncrypt) {
        Log.v(TAG, "start()");
        if (duration < 0 || null == channel || null == file) {
            Log.e(TAG, "start error,please check the param");
            return -1;
        }
        int channelID = channel.getChannelID();
        mRecordFile = file;
        mDuration = duration;
        if(mDuration < DEFAULT_RECORD_TIME && mDuration > 0)
        {
            mDuration = DEFAULT_RECORD_TIME;
        }
        mChannel = channel;
        
        return mHiDtvMediaPlayer.recordStart(mRecordID,channelID, file.getAbsolutePath(), mDuration,pvrEncrypt);
    }

    /**
     * get the recording channel.
     * 
     * @return Channel
     *          @see Channel
     */
    public Channel getChannel() {
        Log.v(TAG, "getChannel()");
        // The status is queried from the player on each call; channel, file and duration are
        // returned only while it reports running.
        if (EnStatus.RUNNING == getRecordStatus()) {
            return mChannel;
        } else {
            return null;
        }
    }

    /**
     * get timer recorderfile.
     * 
     * @return File
     *           @see File
     */
    public File getRecordFile() {
        Log.v(TAG, "getRecordFile()");
        if (EnStatus.RUNNING == getRecordStatus()) {
            return mRecordFile;
        } else {
            return null;
        }
        
    }

    /**
     * stop the recorder.
     * 
     * @return int
     *          -1 on failure
     */
    public int stop() {
        Log.v(TAG, "stop()");
        // The fields are cleared before the player is asked to stop, so they are reset even if
        // stopRecord fails.
        mRecordFile = null;
        mDuration = -1;
        mChannel = null;
        return mHiDtvMediaPlayer.stopRecord(mRecordID);
    }

    /**
     * get the tuner used by this recorder.
     * 
     * @return Tuner
     *         @see Tuner
     */
    public Tuner getTuner() {
        Log.v(TAG, "getTuner()");
        int tunerID = mHiDtvMediaPlayer.getRecordTuner(mRecordID);
        // -1 from the player means no tuner is assigned. Otherwise a new LocalTuner wrapper is
        // created on each call.
        if (-1 == tunerID) {
            return null;
        } else {
            return new LocalTuner(mHiDtvMediaPlayer, tunerID);
        }
    }

    /**
     * Get the time of alreay record, the unit is second.
     * 
     * @return int 
     *               the time of alreay record
     */
    public int getAlreadyRecordTime() {
        Log.v(TAG, "getAlreadyRecordTime()");
        return mHiDtvMediaPlayer.getAlreadyRecordTime(mRecordID);
    }

    /**
     * return the record time.
     * 
     * @return the time in second
     *          -1 on failure
     */
    public int getDuration() {
        Log.v(TAG, "getDuration()");
        if (EnStatus.RUNNING == getRecordStatus()) {
            return mDuration;
        } else {
            return -1;
        }
    }

    /**
     * return current record status as {@link Recorder.EnStatus}.
     * 
     * @return EnStatus
     *                  {@link Recorder.EnStatus}
     */
    public EnStatus getRecordStatus() {
        Log.v(TAG, "getRecordStatus()");
        int recordStatus = mHiDtvMediaPlayer.getRecordStatus(mRecordID);
        
        // For example, status 2 or 3 returns RUNNING, while 4, 1 or any negative code returns
        // UNSTART.
        if( recordStatus < FINISHED_STATUS && recordStatus >= RUNNING_STATUS)
        {
            return EnStatus.RUNNING;
        }
        else
        {
            return EnStatus.UNSTART;
        }
    }

    /**
     * get the record ID of recorder.
     * 
     * @return int
     *             the ID
     */
    public int getRecordID() {
        Log.v(TAG, "getRecordID(recordID = " + mRecordID + ")");
        return mRecordID;
    }

}
