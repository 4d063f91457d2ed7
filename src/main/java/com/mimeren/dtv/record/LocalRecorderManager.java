/*
 * Keeps a list of recorders, each a LocalRecorder built on the shared LocalDTV with record ID 0 or
 * 1. createRecorder adds entries only while fewer than two exist and picks a free ID by inspecting
 * the first entry. destroyRecorder removes an entry only when it is not running and reports the
 * outcome as an int code. getAllRecorders hands back the live list itself rather than a copy.
 */
package com.mimeren.dtv.record;

import android.util.Log;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.record.Recorder;
import com.selnelor.dtv.record.RecorderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * LocalRecorderManager class manages the recorders.
 * 
 */
public class LocalRecorderManager extends RecorderManager {

    /**
     * TAG.
     */
    private static final String TAG = "LocalRecorderManager";

    /**
     * the instance of LocalDTV.
     */
    private LocalDTV mLocalDTV = null;

    /**
     * the list of Recorder.
     */
    private ArrayList<Recorder> mRecorderList = null;

    /**
     * CONSTRUCTOR.
     * 
     * @param dtv
     *      the local dtv.
     */
    public LocalRecorderManager(LocalDTV dtv) {
        mLocalDTV = dtv;
        mRecorderList = new ArrayList<Recorder>();
    }
    
    /* (non-Javadoc)
     * @see com.selnelor.dtv.record.RecorderManager#createRecorder()
     */
    public Recorder createRecorder() {
        if (null == mRecorderList) {
            mRecorderList = new ArrayList<Recorder>();
        }
        // Caps the list at two; once two entries exist, callers get null instead of a recorder.
        if (2 > mRecorderList.size()) {
            int newRecordID = obtainNewRecoedID();

            Log.v(TAG, "createRecorder:newRecordID = " + newRecordID);
            LocalRecorder newRecorder = new LocalRecorder(mLocalDTV, newRecordID);
            mRecorderList.add(newRecorder);

            return newRecorder;
        } else {
            return null;
        }
    }
    /**
     * Get a new recordID.
     * 
     * @return int
     *             the recordID
     */
    private int obtainNewRecoedID() 
    {
        // Chooses the ID by looking only at the first entry: if it holds 0 the new one gets 1,
        // otherwise 0. Example: recorders 0 and 1 exist and 0 is destroyed, leaving [1]; the next
        // call sees 1 at index 0 and returns 0. The cast needs every entry to be a LocalRecorder.
        int recorderSize = mRecorderList.size();
        if (recorderSize > 0) 
        {
            LocalRecorder rec = (LocalRecorder) mRecorderList.get(0);
            if (0 == rec.getRecordID()) 
            {
                return 1;
            } 
            else 
            {
                return 0;
            }
        } 
        else 
        {
            return 0;
        }
    }
    
    /* (non-Javadoc)
     * @see com.selnelor.dtv.record.RecorderManager#getAllRecorders()
     */
    public List<Recorder> getAllRecorders() {

        return mRecorderList;
    }
    /* (non-Javadoc)
     * @see com.selnelor.dtv.record.RecorderManager#destroyRecorder(com.selnelor.dtv.record.Recorder)
     */
    public int destroyRecorder(Recorder recorder) {
        
        if (null != recorder ) {
            // A running recorder is refused with -2 before any removal; -3 marks a null argument,
            // -1 a recorder not found in this list, and 0 success.
            if(Recorder.EnStatus.RUNNING == recorder.getRecordStatus())
            {
                Log.v(TAG, "the recorder is running");
                return -2;
            }
            
            Log.v(TAG, "destroyRecorder:recorder != null.");

            if (true == mRecorderList.remove(recorder)) {
                Log.v(TAG, "delete recorder success,reutrn 0.");
                return 0;
            } else {
                Log.v(TAG, "delete recorder failure,reutrn -1.");
                return -1;
            }
        } else {
            Log.v(TAG, "destroyRecorder:recorder == null,return -3.");
            return -3;
        }
    }
}
