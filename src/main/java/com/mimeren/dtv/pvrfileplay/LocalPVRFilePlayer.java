package com.mimeren.dtv.pvrfileplay;

import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.play.LocalTeletextControl;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.pvrfileplay.PVRFileInfo;
import com.selnelor.dtv.pvrfileplay.PVRFilePlayer;
import com.selnelor.dtv.record.PVREncryption;

import java.util.List;

/**
 * LocalPVRFilePlayer class manage a PVR file player.
 * 
 */
public class LocalPVRFilePlayer extends PVRFilePlayer {
    
    /**
     * the instance of HiDtvMediaPlayer.
     */
    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
    
    /**
     * TAG.
     */
    private static final String TAG = "LocalPVRFilePlayer";
    
    /**
     * the name of the pvr file.
     */
    private String mFileName = null;
    
    /**
     * the instance of LocalTeletextControl.
     */
    private LocalTeletextControl mLocalTeletextControl = null;
    
    
    /**
     * constructor, create an instance of LocalPVRFilePlayer.
     * 
     * @param dtv
     *         the instance of LocalDTV
     */
    public LocalPVRFilePlayer(LocalDTV dtv) {
        mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
        // Built once with the PVR type and returned by every getTeletextControl call; it forwards
        // to the same shared player.
        mLocalTeletextControl = new LocalTeletextControl(mHiDtvMediaPlayer,LocalTeletextControl.ttxCtrlTypePVR);
    }
    
    /**
     * set the name of pvr file to start a player for playing pvr file.
     * this path name cannot be empty.
     * 
     * @param pathname
     *                  Full path name for file.
     * @return int
     */
    public int start(String pathname) {
        Log.i(TAG,"the file is:" + pathname);
        // Stored before the player is asked to start, so it is kept even when start fails. stop
        // never clears it, and getPVRFileInfo depends on it being set.
        mFileName = pathname;
        return mHiDtvMediaPlayer.recordPlaybackStart(pathname);
    }
    
    /**
     * set the name of pvr file and the pvr encryption attribute to start a player for playing pvr file.
     * this path name cannot be empty.
     * 
     * @param pathname
     *                  Full path name for file.
     * @param curpvr
     *                  PVR recording attributes.
     * @return int
     */
    public int start(String pathname, PVREncryption curpvr) {
        // As in start(String), the name is kept regardless of the result; curpvr goes to the
        // player unchanged.
        mFileName = pathname;
        return mHiDtvMediaPlayer.recordPlaybackStart(pathname, curpvr);
    }
    
    /**
     * stop player, release all resources but the recording file
     * that is initialed by calling the function
     * {@link PVRFilePlayer#start(String)}.
     * 
     * @return int
     *             0 succ, -1 fail
     */
    public int stop() {
        // mFileName stays set, so getPVRFileInfo still returns an info object after stopping.
        return mHiDtvMediaPlayer.recordPlaybackStop();
    }
    
    /**
     * pause playing the file which is started by
     * calling {@link PVRFilePlayer#start(String)}.
     * 
     * @return int
     *              0 succ, -1 fail
     */
    public int pause() {
        return mHiDtvMediaPlayer.recordPlaybackPause();
    }
    
    /**
     * resume playing the file which is started by calling {@link PVRFilePlayer#start(String)}.
     * 
     * @return int
     *              0 succ, -1 fail
     */
    public int resume() {
        return mHiDtvMediaPlayer.recordPlaybackResume();
    }
    
    /**
     * trick the playing file to another speed which is started by calling {@link PVRFilePlayer#start(String)}.
     * 
     * @param enSpeed
     *              {@link EnTrickMode}
     * @return int
     *              0 succ, -1 fail
     */
    public int trickPlay(EnTrickMode enSpeed) {
        // A null speed is refused with -1 without reaching the player.
        if (null == enSpeed) {
            return -1;
        } else {
            return mHiDtvMediaPlayer.recordPlaybackTrickPlay(enSpeed);
        }
    }
    
    /**
     * get current playing speed.
     * 
     * @return EnTrickMode
     *                  {@link EnTrickMode}
     */
    public EnTrickMode getCurrentTrickMode() {
        return mHiDtvMediaPlayer.recordPlaybackGetCurrentTrickMode();
    }
    
    /**
     * specify position from which to play.
     * 
     * @param playPos specified position point
     *      specified position point in seconds
     * @return int
     *          -1 on failure
     */
    public int seekTo(int playPos) {
        
        // Zero is accepted and means the start of the file; only negative positions are refused.
        if (playPos < 0) {
            Log.e(TAG, "the param playPos can not less than 0");
            return -1;
        }
        // The player takes milliseconds, so 90 seconds becomes 90000.
        playPos = playPos * 1000;
        return mHiDtvMediaPlayer.recordPlaybackSeekTo(playPos);
    }
    
    /**
     * get current playing audio.
     * 
     * @return AudioComponent
     *         {@link AudioComponent}
     */
    public AudioComponent getCurrentAudio() {
        return mHiDtvMediaPlayer.recordPlaybackGetCurrentAudio();
    }
    
    /**
     * select audio.
     * 
     * @param audio audio
     *         {@link AudioComponent}
     * @return int
     *         -1 fail
     */
    public int selectAudio(AudioComponent audio) {
        return mHiDtvMediaPlayer.recordPlaybackSelectAudio(audio);
    }

    /**
     * get current subtitle.
     * 
     * @return SubtitleComponent
     *                  {@link SubtitleComponent}
     */
    public SubtitleComponent getCurrentSubtitle() {
        return mHiDtvMediaPlayer.recordPlaybackGetCurrentSubtitle();
    }

    /**
     * get subtitle component list.
     * 
     * @return List<SubtitleComponent>
     *                  {@link SubtitleComponent} list
     */
    public List<SubtitleComponent> getSubtitleComponents() {
        return mHiDtvMediaPlayer.recordPlaybackGetSubtitleComponents();
    }

    /**
     * select subtitle.
     * 
     * @param subtitleComponent subtitle component
     *           {@link SubtitleComponent}
     * @return int 
     *           -1 on failure
     */
    public int selectSubtitle(SubtitleComponent subtitleComponent) {
        return mHiDtvMediaPlayer.recordPlaybackSelectSubtitle(subtitleComponent);
    }

    /**
     * show subtitle.
     * 
     * @param bShow show
     *          true or false
     * @return int
     *          -1 on failure
     */
    public int showSubtitle(boolean bShow) {
        return mHiDtvMediaPlayer.recordPlaybackShowSubtitle(bShow);
    }
    
    /**
     * get the visibility of subtitle.
     * 
     * @return boolean
     *                  visible - true;   invisible - false
     */
    public boolean isSubtitleVisible() {
        return mHiDtvMediaPlayer.recordPlaybackGetSubtitleVisible();
    }
    
    /**
     * pause subtitle.
     * 
     * @return int
     *          -1 on failure
     */
    public int pauseSubtitle() {
        return mHiDtvMediaPlayer.recordPlaybackPauseSubtitle();
    }
    
    /**
     * resume subtitle.
     * 
     * @return int
     *          -1 on failure
     */
    public int resumeSubtitle() {
        return mHiDtvMediaPlayer.recordPlaybackResumeSubtitle();
    }

    /**
     * get instance of TeletextControl.
     * 
     * @return TeletextControl
     *             TeletextControl
     */
    public TeletextControl getTeletextControl() {
        return mLocalTeletextControl;
    }

    @Override
    public int getCurrentPosition()
    {
    	// The player reports milliseconds and this truncates to seconds: 12999 ms gives 12. This
    	// differs from LocalPVRFileInfo.getDuration, which rounds.
    	return mHiDtvMediaPlayer.recordPlaybackGetCurrentPosition() / 1000;
    }

    @Override
    public int setSurface(SurfaceHolder holder) {
        // A null holder and a surface that is not yet valid both return -1 without calling the
        // player, so no unusable surface is passed on.
        if(null != holder){
            Surface surface = holder.getSurface();
            Log.v(TAG, "setSurface holder="+holder +"  surface=" + holder.getSurface());
            if(false == surface.isValid()){
                Log.v(TAG, "surface is invalid,ignore it.");
                return -1;
            }
            
            Log.v(TAG, "setSurface end");
            return mHiDtvMediaPlayer.recordPlaybackSetSurface(surface);
        }else{
            Log.v(TAG, "setSurface:surfaceHolder is null! ");
            return -1;
        }
    }

    @Override
    public int setWindowRect(Rect rect)
    {
        return mHiDtvMediaPlayer.recordPlaybackSetWindowRect(rect);
    }
    
    /**
     * return instance of {@link PVRFileInfo}.
     * 
     * @return PVRFileInfo
     *                  {@link PVRFileInfo}
     */
    public PVRFileInfo getPVRFileInfo() {
        // Null until start has been called. After that, every call creates a new LocalPVRFileInfo
        // on the same player.
        if (null == mFileName) {
            return null;
        }
        return new LocalPVRFileInfo(mHiDtvMediaPlayer,mFileName);
    }

    /**
     * get window rect.
     * 
     * @return Rect
     *           Rect
     * @see android.graphics.Rect
     */
    public Rect getWindowRect() {
        return mHiDtvMediaPlayer.recordPlaybackGetWindowRect();
    }
    /**
     * open PVR File Player window.
     * 
     * @return int
     *           -1 on failure
     */
    public int open() {
        return mHiDtvMediaPlayer.recordPlaybackOpen();
    }
    
    /**
     * close PVR File Player window.
     * 
     * @return int
     *           -1 on failure
     */
    public int close() {
        return mHiDtvMediaPlayer.recordPlaybackClose();
    }

    /**
     * set audio channel,please use this method after audio prepared,
     * and should set audio component when change audio track.
     * 
     * @param enTrackMode track mode
     *                  {@link EnAudioTrackMode}
     * @return int
     *          -1 on failure
     */
    public int setAudioTrackMode(EnAudioTrackMode enTrackMode) {
        // AUDIO_TRACK_BUTT is refused the same way as null, with -1 and no call to the player.
        if (null == enTrackMode || EnAudioTrackMode.AUDIO_TRACK_BUTT == enTrackMode) {
            Log.v(TAG, "setAudioTrackMode:enTrackMode parameter is invalid");
            return -1;
        } else {
            return mHiDtvMediaPlayer.recordPlaybackSetTrackMode(enTrackMode);
        }
    }
    /**
     * get audio channel.
     * 
     * @return EnAudioTrackMode
     *                  {@link EnAudioTrackMode}
     */
    public EnAudioTrackMode getAudioTrackMode() {
        return mHiDtvMediaPlayer.recordPlaybackGetTrackMode();
    }
}
