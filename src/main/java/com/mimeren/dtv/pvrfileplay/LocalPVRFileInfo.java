package com.mimeren.dtv.pvrfileplay;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.pvrfileplay.PVRFileInfo;
import com.selnelor.dtv.pvrfileplay.Resolution;

import java.util.List;

/**
 * this class is to get PVR File info.
 *
 */
public class LocalPVRFileInfo extends PVRFileInfo {
    
    /**
     * the instance of HiDtvMediaPlayer.
     */
    private HiDtvMediaPlayer mHiDtvMediaPlayer;
    
    /**
     * the file name to be parsed.
     */
    private String mFileName;
    
    /**
     * CONSTRUCTOR.
     * @param hiMediaPlayer
     *                the HiDtvMediaPlayer instance.
     * @param filename
     *                filename
     */
    public LocalPVRFileInfo(HiDtvMediaPlayer hiMediaPlayer, String filename) {
        mHiDtvMediaPlayer = hiMediaPlayer;
        // Only the name is held locally. The other getters pass no file name, so they report on
        // whatever recording the shared player is playing back when they are called.
        mFileName = filename;
    }
    
    /**
     * get full path of file.
     * 
     * @return String
     *             full path of file
     */
    public String getFullPath() {
        return mFileName;
    }
    
    /**
     * get file size.
     * 
     * @return long
     *                 file size
     */
    public long getSize() {
        return mHiDtvMediaPlayer.recordPlaybackGetSize();
    }
    
    /**
     * get duration.
     * 
     * @return int
     *                 video duration in seconds
     */
    public int getDuration() {
        int duration = mHiDtvMediaPlayer.recordPlaybackGetDuration();
        // Rounds milliseconds to whole seconds. A remainder of exactly 500 rounds down: 2500 ms
        // gives 2, 2501 ms gives 3, and 1999 ms gives 2.
        duration = duration % 1000 > 500 ? duration / 1000 + 1 : duration / 1000;
        return duration;
    }
    
    /**
     * get video resolution.
     * 
     * @return resolution {@link Resolution}
     */
    public Resolution getVideoResolution() {
        return mHiDtvMediaPlayer.recordPlaybackGetVideoResolution();
    }
    
    /**
     * get audio component list.
     * 
     * @return List<AudioComponent>
     *                      A {@link AudioComponent} list
     */
    public List<AudioComponent> getAudioComponents() {
        return mHiDtvMediaPlayer.recordPlaybackGetAudioComponents();
    }
    
    /**
     * get subtitle component list.
     * 
     * @return List<SubtitleComponent>
     *                      A {@link SubtitleComponent} list
     */
    public List<SubtitleComponent> getSubtitleComponents() {
        return mHiDtvMediaPlayer.recordPlaybackGetSubtitleComponents();
    }
    
     
    /**
     * check if a radio file.
     * 
     * @return boolean
     *                   true if file is radio file
     */
    public boolean isRadio() {
        return mHiDtvMediaPlayer.recordPlaybackIsRadio();
    }
}
