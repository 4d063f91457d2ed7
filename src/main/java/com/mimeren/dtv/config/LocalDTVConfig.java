package com.mimeren.dtv.config;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.config.DTVConfig;

/**
 * Config facade over HiDtvMediaPlayer that rejects null keys itself and otherwise returns the
 * player's result unchanged.
 */
public class LocalDTVConfig extends DTVConfig{

    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;

    private static final String TAG = "LocalDTVConfig";

    public LocalDTVConfig(LocalDTV localDTV){
	Log.v(TAG,"LocalDTVConfig construct");
	mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
    }

    /**
     * @param tag : the key in KeyItem that will be set 
     * @param value : the value which will be set
     * @return -1 if the key is null, otherwise the player's result
     */
    @Override
    public int setInt(String tag, int value){
	// The key and value are logged before the null check, so a null key still shows up as "null"
	// in the log.
	Log.v(TAG, "LocalDTVConfig: set int value "+ tag + " " + value);
	if(null==tag){
	    Log.e(TAG, "the key is null");
	    return -1;
	}
	return mHiDtvMediaPlayer.setInt(tag, value);
    }


    /**
     * @param tag : the key in KeyItem that will be set 
     * @param value : the value which will be set
     * @return -1 if the key or the value is null, otherwise the player's result
     */
    @Override	
    public int setString(String tag, String value){
	Log.v(TAG, "LocalDTVConfig: set string value");
	// A null value is rejected here as well, so the player never receives a null string to store.
	if((null == tag) || (null == value)){
	    Log.e(TAG, "the key or the value is null");
	    return -1;
	}
	return mHiDtvMediaPlayer.setString(tag, value);
    }

    /**
     * @param tag : the key of the value which you want to get
     * @param defaultString : the default value, returned as is if the key or it is null
     * @return String
     */
    @Override	
    public String getString(final String tag, String defaultString){
	Log.v(TAG, "LocalDTVConfig: get string value");
	// A null default also short-circuits, so the player never sees a null default; the caller then
	// gets that null back.
	if((null == tag) || (null == defaultString)){
	    Log.e(TAG, "the key or the value is null");
	    return defaultString;
	}
	return mHiDtvMediaPlayer.getString(tag, defaultString);
    } 

    /**
     * @param tag : the key of the value which you want to get
     * @param defaultValue : the default value, returned as is if the key is null
     * @return int
     */
    @Override	
    public int getInt(String tag, int defaultValue){ 
	Log.v(TAG, "LocalDTVConfig: get int value");
	if(null == tag){
	    Log.e(TAG, "the key is null");
	    return defaultValue;
	}
	return mHiDtvMediaPlayer.getInt(tag, defaultValue);
    } 

    /**
     * set the default setting
     * @return int
     */
    @Override	
    public int restoreDefaultConfig(){
	Log.v(TAG, "LocalDTVConfig: restoreDefaultConfig");
	return mHiDtvMediaPlayer.restoreDefaultConfig();
    }

    @Override	
    public int getConfigFileInt(String section, String tag, int defaultValue){ 
	// Both section and tag must be non-null; either one missing returns defaultValue without any
	// player call.
	if(null == tag){
	    Log.e(TAG, "the key is null");
	    return defaultValue;
	}
	if (null == section){
	    Log.e(TAG, "the section is null");
	    return defaultValue;
	}
	Log.v(TAG, "getConfigFileInt  " + section + " tag " + tag);
	return mHiDtvMediaPlayer.getConfigFileInt(section, tag, defaultValue); 
    }

    @Override
    public int switchTunerSignal(int tunerId, int tunerSignalType){
	return 0;
    }
}
