package com.selnelor.dtv.play;

import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.record.PVREncryption;

/**
 * Player.
 */
public abstract class Player {

     /**
      *ShowVideo.
      * */
    public abstract int showVideo(boolean isShow);

    /**
     * FreezeVideo.
     * */
    public abstract int freezeVideo(boolean isFreeze);

    /**
     * isVideoFreezed.
     * */
    public abstract boolean isVideoFreezed();

    /**
     * ChangeChannel.
     * */
    public abstract int changeChannel(Channel channel);
    /**
     * Stop playing.
     * */
    public abstract int stop(EnStopType stopmode);

    /**
     * Get current channel.
     * */
    public abstract Channel getCurrentChannel();

    /**
     * Get previous channel.
     * */
    public abstract Channel getPreviousChannel(EnTVRadioFilter filter);

    /**
     * Set time shift encryption.
     * */
    public abstract int setTimeShiftEncryption(PVREncryption encryption);

    /**
     * Play channel or recording.
     * */
    public abstract int play();

    /**
     * Pause the play.
     * */
    public abstract int pause();

    /**
     * Get timeshift info.
     * */
    public abstract TimeShiftInfo getTimeShiftInfo();

    /**
     * Stop timeshift.
     * */
    public abstract int stopTimeShift();

    /**
     * Seek to a position of time shift buffer.
     * */
    public abstract int seek(long timeShift);

    /**
     * Play channel or recording in different speed from normal speed.
     * */
    public abstract int trickPlay(EnTrickMode speed);

    /**
     * Get trick play speed.
     * */
    public abstract EnTrickMode getTrickMode();

    /**
     * Get play status.
     * */
    public abstract EnPlayStatus getStatus();

    /**
     * Set mute.
     * */
    public abstract int setMute(boolean isMute);

    /**
     * Get mute status.
     * */
    public abstract boolean getMuteStatus();

    /**
     * Select audio component.
     * */
    public abstract int selectAudio(AudioComponent audioComponent);

    /**
     * Get current audio component.
     * */
    public abstract AudioComponent getCurrentAudio();

    /**
     * Display or hide subtitle.
     * */
    public abstract int showSubtitle(boolean isShow);

    /**
     * Get status of subtitle.
     * */
    public abstract boolean isSubtitleVisible();

    /**
     * Pause subtitle playing.
     * */
    public abstract int pauseSubtitle();

    /**
     * Resume subtitle playing.
     * */
    public abstract int resumeSubtitle();

    /**
     * Set HiLowSubt available flag.
     * */
    public abstract int setSubtitleHiAvailable(boolean isHiAvailable);

    /**
     * Set HiLowSubt status flag.
     * */
    public abstract int setSubtitleHiStatus(boolean isHiSubt);

    /**
     * Set subtitle language.
     * */
    public abstract int SetSubtitleLanguage(final String language, final String languageName);

    /**
     * Select subtitle component.
     * */
    public abstract int selectSubtitle(SubtitleComponent comSubt);

    /**
     * Set window to player.
     * */
    public abstract int setSurface(SurfaceHolder surfaceHolder);

    /**
     * Get current subtitle component.
     * */
    public abstract SubtitleComponent getCurrentSubtitle();

    /**
     * Get teletext controller.
     * */
    public abstract TeletextControl getTeletextControl();

    /**
     * Release player resource.
     * */
    public abstract int releaseResource(int playerType);

    /**
     * Resume player resource.
     * */
    public abstract int resumeResource();

    /**
     * Set video window position.
     * */
    public abstract int setWindowRect(Rect rect);

    /**
     * Get video windows position.
     * */
    public abstract Rect getWindowRect();

    /**
     * Set video cutting window position.
     * */
    public abstract int setClipRect(Rect rect);

    /**
     * Get video cutting window postion.
     * */
    public abstract Rect getClipRect();

    /**
     * Get snapshot.
     * */
    public abstract int snapshot(String partitionPath);

    /**
     * Get Tuner for this player.
     * */
    public abstract Tuner getTuner();

    /**
     * set z order.
     * */
    public abstract int setZOrder(EnZOrder order);

    /**
     * set AudioTrackMode.
     * */
    public abstract int setAudioTrackMode(EnAudioTrackMode audioTrackMode);

    /**
     * set Audio Language.
     * */
    public abstract int SetAudioLanguage(final String language, final String languageName);

    /**
     * get AudioTrackMode.
     * */
    public abstract EnAudioTrackMode getAudioTrackMode();

    /**
     * set Stop Mode.
     * */
    public abstract int setStopMode(EnStopType stopMode);

    /**
     * get Stop Mode.
     * */
    public abstract EnStopType getStopMode();

    /**
     * get Video Resolution Height.
     * */
    public abstract int getVideoResolutionHeight();

    /**
     * get Video Resolution Width.
     * */
    public abstract int getVideoResolutionWidth();

    /**
     * get fps.
     * */
    public abstract int getFPS();

    /**
     * set Volume.
     * */
    public abstract int setVolume(int volume);

    /**
     * get Volume.
     * */
    public abstract int getVolume();

    /**
     * stop AudioStreamOutput.
     * */
    public abstract int stopAudioStreamOutput();

    /**
     * start AudioStreamOutput.
     * */
    public abstract int startAudioStreamOutput();

    /*编解码器 YES NO */
    public abstract int getDolbyInfoStreamType();

    /*声道*/
    public abstract int getDolbyInfoAcmod();

    /**
     * 杜比压限设置.
     * @param dolbyRangeType 杜比音频压缩模式
     */
    public abstract int setDolbyRange(int dolbyRangeType);

    /**
     * 获取DRA音频通路输出信号信息.
     */
    public abstract int getDRARawChannel();

    /**
     * get AdControl.
     * */
    public abstract AdControl getAdControl();

    /*设置EWS开启关闭*/
    public abstract int ewsActionControl(boolean value);
}
