/*
 * Adapts the TeletextControl contract onto a HiDtvMediaPlayer. Each override passes its argument
 * straight to the matching player call and returns the player's result unchanged. No override adds
 * checks or keeps state of its own, so every behaviour, including status codes and null results,
 * comes from the player.
 */
package com.mimeren.dtv.play;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.TeletextControl;

/**
 * Teletext control that forwards all calls to the HiDtvMediaPlayer.
 */
public class LocalTeletextControl extends TeletextControl {
    
    private static final String TAG = "LocalTeletextControl";

    /**
     * Set once by the constructor and dereferenced by every override, so constructing with a null
     * player makes each later call throw NullPointerException.
     */
    private HiDtvMediaPlayer mDtvMediaPlayer = null;
    
    private int mTtxCtrlType;
    
    /**
     * Type codes passed as ttxCtrlType; the PVR file player builds its control with
     * ttxCtrlTypePVR. They are public and not final, so other code can reassign them.
     */
    public static int ttxCtrlTypeAV  = 1;
    
    public static int ttxCtrlTypePVR = 2;
    
    /**
     * @param dtvManager
     *         the HiDtvMediaPlayer instance
     * @param ttxCtrlType
     *         {@link #ttxCtrlTypeAV} or {@link #ttxCtrlTypePVR}
     */
    public LocalTeletextControl(HiDtvMediaPlayer dtvManager, int ttxCtrlType) {
        Log.v(TAG,"LocalTeletextControl ttxCtrlType = " +ttxCtrlType);
        mDtvMediaPlayer = dtvManager;
        mTtxCtrlType = ttxCtrlType;
    }

    /* (non-Javadoc)
     * @see com.selnelor.dtv.play.TeletextControl#getCurrentTTX()
     */
    @Override
    public TeletextComponent getCurrentTTX() 
    {
        return mDtvMediaPlayer.getCurrentTeletext();	
    }
    

    /* (non-Javadoc)
     * @see com.selnelor.dtv.play.TeletextControl#setCommand(com.selnelor.dtv.play.EnCMDCode)
     */
    @Override
    public int setCommand(EnCMDCode command) 
    {
        return mDtvMediaPlayer.setCommand(command);
    }
    

    /* (non-Javadoc)
     * @see com.selnelor.dtv.play.TeletextControl#isTTXVisible()
     */
    @Override
    public boolean isTTXVisible() {
          return mDtvMediaPlayer.isTeletextVisible();
    }
    

    /* (non-Javadoc)
     * @see com.selnelor.dtv.play.TeletextControl#showTTX(boolean)
     */
    @Override
    public int showTTX(boolean show) {
    	// The int is the player's status code, returned without interpretation.
    	return mDtvMediaPlayer.showTeletext(show);
    }
    

    /* (non-Javadoc)
     * @see com.selnelor.dtv.play.TeletextControl#setTTXLanguage(java.lang.String)
     */
    @Override
    public int setTTXLanguage(String language) {
    	 return mDtvMediaPlayer.setTtxLang(language);
    }
    

    
}
