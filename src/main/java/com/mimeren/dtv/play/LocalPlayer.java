/*
 * Adapts the abstract Player API to one slot of a HiDtvMediaPlayer. Nearly every call is forwarded
 * with mPlayerID as the slot number. Most methods first ask the NetworkManager whether the current
 * network is RF (analog). In that case digital-only features return -2, null or false, while
 * channel change, current-channel lookup, freeze and stop mode switch to the native atv* calls.
 * The teletext, time-shift and audio-description helpers are built once in the constructor and
 * handed out unchanged, and the tuner is made on first request. changeChannel records the previous
 * TV, radio and any-type channels before starting playback, and getPreviousChannel later reads
 * them back.
 */
package com.mimeren.dtv.play;

import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.AtvChannelNode;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalAnalogChannel;
import com.mimeren.dtv.channel.LocalChannel;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.AdControl;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnPlayStatus;
import com.selnelor.dtv.play.EnStopType;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.EnZOrder;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.play.TimeShiftInfo;
import com.selnelor.dtv.record.PVREncryption;

/**
 * Local player Class
 *
 */
public class LocalPlayer extends Player {
	private static final String TAG 						= "LocalPlayer";
	/**
	 * Frame bounds used only by isRectVaild for clip rectangles: the right edge (left + width) may
	 * not exceed 1920 and the bottom edge (top + height) may not exceed 1080.
	 */
	private static final int    MAX_WIDTH 					= 1920;
	private static final int    MAX_HEIGHT 					= 1080;
	private HiDtvMediaPlayer    mDtvMediaPlayer 			= null;
	private LocalDTV            mlocalDtv;
	private NetworkManager      mNetworkManager 			= null;
	private LocalTeletextControl mLocalTeletextControl 		= null;
	private LocalTimeShift      mLocalTimeShiftInfo 		= null;
	/**
	 * Set by the constructor and passed as the first argument of each per-player native call, so
	 * two players with different IDs drive separate native slots.
	 */
	private int		 			mPlayerID 					= -1;
	/**
	 * History kept by saveChannelDispose: mCurChannel is the last channel given to changeChannel,
	 * and the three previous-channel fields are what getPreviousChannel returns for ALL, TV and
	 * RADIO.
	 */
	private Channel				mCurChannel 				= null;
	private Channel				mPrevTVChannel  			= null;
	private Channel				mPrevRadioChannel 			= null;
	private Channel				mPrevChannel    			= null;
	private LocalTuner 			mLocalTuner 				= null;
	/**
	 * Tuner index handed to the LocalTuner that getTuner creates on first use; nothing here
	 * changes it from 0.
	 */
	private int 				mTunerID 				    = 0;
	private LocalAdControl 		mLocalAdControl 			= null;
	/**
	 * Holds the freeze state only for digital playback, as last requested through freezeVideo; on
	 * RF the state is read from the native player instead.
	 */
	private boolean 			mbVideoFreezed 			    = false;

	/**
	 * The teletext control is built in AV mode, and the time-shift and AD controls are bound to
	 * the same native player and playerID, so all helpers act on this slot.
	 */
	public LocalPlayer(LocalDTV dtv,int playerID) {
		Log.v(TAG, "public LocalPlayer(LocalDTV localDTV,playerID = " + playerID + ")");

		mDtvMediaPlayer  = dtv.getHiDtvMediaPlayer();
		mlocalDtv        = dtv;
		mNetworkManager  = dtv.getNetworkManager();
		mLocalTeletextControl   = new LocalTeletextControl(mDtvMediaPlayer,LocalTeletextControl.ttxCtrlTypeAV);
		mLocalTimeShiftInfo = new LocalTimeShift(mDtvMediaPlayer,playerID);
		mLocalAdControl = new LocalAdControl(mDtvMediaPlayer,playerID);
		mPlayerID       = playerID;
	}


	/**
	 * Rejects a null channel or a negative ID with -1, then updates the channel history before
	 * calling the native player, so the history moves on even if playback then fails. The native
	 * return code is passed through.
	 */
	@Override
	public int changeChannel(Channel targetChannel) {
		if (null == targetChannel) {
			Log.v(TAG, "changeChannel: input channel is null");
			return -1;
		}

		int channelID = targetChannel.getChannelID();
		if (channelID < 0) {
			Log.v(TAG, "changeChannel:channel ID is invalid,channelID = " + channelID);
			return -1;
		}
		/*record channel*/
		saveChannelDispose(targetChannel);

		// The target channel's own network type picks the analog or digital play call, not the
		// network manager's current type used elsewhere in this class.
		if (targetChannel.getNetworkType() == EnNetworkType.RF) {
			return mDtvMediaPlayer.atvPlayById(mPlayerID, channelID);
		}

		return mDtvMediaPlayer.playById(mPlayerID, channelID);
	}


	@Override
	public Rect getClipRect() {
		// The same guard recurs throughout: when the manager reports RF, digital-only queries
		// return null or false and commands return -2, kept apart from the -1 used for bad
		// arguments. A null manager counts as non-RF.
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return null;
		}

		return mDtvMediaPlayer.getClipRect(mPlayerID);
	}


	@Override
	public AudioComponent getCurrentAudio() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return null;
		}

		return mDtvMediaPlayer.getCurrentAudio(mPlayerID);
	}


	/**
	 * Reads the channel from the native player, not from mCurChannel. On RF it asks for the
	 * current analog program ID and wraps that program's info. Otherwise it looks up this slot's
	 * channel ID. It returns null when the lookup gives no node, and builds a new wrapper on each
	 * call, so two calls do not return the same object.
	 */
	@Override
	public Channel getCurrentChannel() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			int progID = mDtvMediaPlayer.atvGetCurrentProgId();
			AtvChannelNode aChNode = mDtvMediaPlayer.atvGetProgInfo(progID);
			if (null != aChNode) {
				return new LocalAnalogChannel(mlocalDtv,aChNode);
			}
		} else {
			int channelID = mDtvMediaPlayer.getCurrentChannelID(mPlayerID);
			ChannelNode chNode = mDtvMediaPlayer.getChannelByID(channelID);
			if (null != chNode) {
				return new LocalChannel(mlocalDtv,chNode);

			}
		}

		return null;
	}


	@Override
	public SubtitleComponent getCurrentSubtitle() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return null;
		}

		return mDtvMediaPlayer.getCurrentSubtitle(mPlayerID);
	}


	@Override
	public boolean getMuteStatus() {
		return mDtvMediaPlayer.getMuteStatus(mPlayerID);
	}


	/**
	 * Returns cached history only: null before any changeChannel, and null for a null filter or
	 * any value other than RADIO, TV or ALL.
	 */
	@Override
	public Channel getPreviousChannel(EnTVRadioFilter type) {
		if (EnTVRadioFilter.RADIO == type) {
			return mPrevRadioChannel;
		} else if (EnTVRadioFilter.TV == type) {
			return mPrevTVChannel;
		} else if (EnTVRadioFilter.ALL == type) {
			return mPrevChannel;
		}

		return null;
	}


	@Override
	public EnPlayStatus getStatus() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return null;
		}

		return mDtvMediaPlayer.getPlayStatus(mPlayerID);
	}


	@Override
	public TeletextControl getTeletextControl() {
		return mLocalTeletextControl;
	}


	@Override
	public TimeShiftInfo getTimeShiftInfo() {
		return mLocalTimeShiftInfo;
	}


	@Override
	public EnTrickMode getTrickMode() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return null;
		}

		return mDtvMediaPlayer.getCurrentTrickMode(mPlayerID);
	}

	/**
	 * On RF it returns null without creating anything. Otherwise it creates the tuner once with
	 * mTunerID and returns that same instance afterwards.
	 */
	@Override
	public Tuner getTuner() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return null;
		}

		if (null == mLocalTuner) {
			mLocalTuner = new LocalTuner(mDtvMediaPlayer,mTunerID);
		}

		return mLocalTuner;
	}

	/**
	 * No RF guard, so the window size is queried in both analog and digital modes.
	 */
	@Override
	public Rect getWindowRect() {
		return mDtvMediaPlayer.getWindowSize(mPlayerID);
	}


	@Override
	public boolean isSubtitleVisible() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return false;
		}

		return mDtvMediaPlayer.isSubtitleVisible(mPlayerID);
	}


	@Override
	public int pauseSubtitle() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.pauseSubtitle(mPlayerID);
	}


	@Override
	public int resumeSubtitle() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.resumeSubtitle(mPlayerID);
	}


	@Override
	public int setSubtitleHiAvailable(boolean bHiAvailable)
	{
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.setSubtitleHiAvailable(mPlayerID, bHiAvailable);
	}


	@Override
	public int setSubtitleHiStatus(boolean bHiOn)
	{
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.setSubtitleHiStatus(mPlayerID, bHiOn);
	}

	/**
	 * Unlike the other subtitle calls, mPlayerID is not passed, so the preference is sent to the
	 * native player as a whole.
	 */
	@Override
	public int SetSubtitleLanguage(String firstSubtLang, String secondSubtLang)
	{
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.SetSubtitleLanguage(firstSubtLang, secondSubtLang);
	}


	@Override
	public int pause() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.pausePlay(mPlayerID);
	}


	@Override
	public int play() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.play(mPlayerID);
	}


	@Override
	public int releaseResource(int serviceHandle) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.releasePlayResource(mPlayerID, serviceHandle);
	}


	@Override
	public int resumeResource() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.resumePlayResource(mPlayerID);
	}


	@Override
	public int seek(long position) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.seekPlay(mPlayerID, position);
	}


	@Override
	public int selectAudio(AudioComponent audioComponent) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		// This null check comes after the RF guard, so a null component on an RF network yields
		// -2, not -1.
		if (null != audioComponent) {
			return mDtvMediaPlayer.selectAudio(mPlayerID, audioComponent);
		} else {
			Log.v(TAG, "selectAudio: audio component is null");
			return -1;
		}
	}


	@Override
	public int selectSubtitle(SubtitleComponent subtitleComponent) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		if (null != subtitleComponent) {
			return mDtvMediaPlayer.selectSubtitle(mPlayerID, subtitleComponent);
		} else {
			Log.v(TAG, "selectSubtitle: subtitle component is null");
			return -1;
		}
	}


	@Override
	public int setClipRect(Rect clipRect) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		// The rectangle must lie inside the 1920x1080 frame. For example left 1800 with width 200
		// ends at 2000 and is refused with -1, while left 0 with width 1920 ends exactly at 1920
		// and is accepted.
		if (isRectVaild(clipRect)) {
			return mDtvMediaPlayer.setClipRect(mPlayerID,clipRect);
		}
		Log.v(TAG,"setClip:parameter is invalid.");
		return -1;
	}


	@Override
	public int setMute(boolean enableTag) {
		return mDtvMediaPlayer.setMuteStatus(mPlayerID,enableTag);
	}


	/**
	 * No RF guard. A holder whose surface is not valid is refused with -1. A null holder leads to
	 * null being passed on to the native player, whose result is returned.
	 */
	@Override
	public int setSurface(SurfaceHolder surfaceHolder) {
		if (null != surfaceHolder) {
			Surface surface = surfaceHolder.getSurface();
			Log.v(TAG, "setSurface holder=" + surfaceHolder + "  surface=" + surfaceHolder.getSurface());
			if (!surface.isValid())
			{
				Log.v(TAG, "surface is invalid,ignore it.");
				return -1;
			}
			Log.v(TAG, "setSurface end");

			return mDtvMediaPlayer.setSurface(surface);
		} else {
			Log.v(TAG,"setSurface:surfaceHolder is null! Create surface inside.");
			return mDtvMediaPlayer.setSurface(null);
		}
	}


	@Override
	public int setWindowRect(Rect newRect) {
		if (null == newRect) {
			Log.v(TAG,"setWindowRect:rect is null.");
			return -1;
		}
		
		// Only a non-negative origin and a positive size are checked, with no upper bound and no
		// RF guard. A rectangle of (0,0)-(3840,2160) passes here even though setClipRect would
		// refuse it.
		if (newRect.left >= 0 && newRect.top >= 0 &&
				newRect.width() > 0 && newRect.height() > 0) {
			return mDtvMediaPlayer.setWindowRect(mPlayerID, newRect);
		}

		Log.v(TAG, "setWindowRect:screen size param is invalid");
		return -1;
	}


	@Override
	public int setZOrder(EnZOrder layerOrder) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		// INVALIDTYPE is refused like null, with -1.
		if (null != layerOrder && layerOrder != EnZOrder.INVALIDTYPE) {
			return mDtvMediaPlayer.setLayerOrder(mPlayerID, layerOrder);
		}
		
		Log.v(TAG, "setZOrder: enOrder parameter is invalid.");
		return -1;
	}


	@Override
	public int showSubtitle(boolean isShow) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.showSubtitle(mPlayerID, isShow);
	}


	@Override
	public int showVideo(boolean isShow) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.showVideo(mPlayerID, isShow);
	}


	/**
	 * On RF it toggles the native freeze flag and leaves mbVideoFreezed untouched. On digital
	 * networks the field takes the requested value before the native call, whatever that call
	 * returns, so isVideoFreezed reports the last request.
	 */
	@Override
	public int freezeVideo(boolean freezeStatus)
	{
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return mDtvMediaPlayer.enableFreeze(freezeStatus);
		} else {
			mbVideoFreezed = freezeStatus;
			return mDtvMediaPlayer.freezeVideo(mPlayerID, freezeStatus);
		}
	}


	@Override
	public boolean isVideoFreezed()
	{
		// The source of the answer follows the current network: the native flag on RF, the cached
		// digital request otherwise.
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return mDtvMediaPlayer.isFreezeEnable();
		} else {
			return mbVideoFreezed;
		}
	}


	@Override
	public int snapshot(String fileName) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		// A null path gives -1; any non-null name is passed to the native snapshot call unchanged.
		if (null != fileName) {
			return mDtvMediaPlayer.catchSnapshot(mPlayerID,fileName);
		}
		
		Log.v(TAG, "snapshot : parameter is invalid,path is null.");
		return -1;
	}


	@Override
	public int stop(EnStopType enStopType) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		if (null != enStopType) {
			// The enum's ordinal is sent to the native side, so reordering the EnStopType
			// constants would change the stop type the native player receives.
			return mDtvMediaPlayer.stopLivePlay(mPlayerID, enStopType.ordinal());
		}
			
		Log.v(TAG, "stop:StopType parameter is invalid,enStopType is null.");
		return -1;
	}


	@Override
	public int stopTimeShift() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.stopTimeShift(mPlayerID);
	}


	@Override
	public int trickPlay(EnTrickMode enTrickMode) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		// INVALID_TRICK_MODE is treated like null and refused with -1.
		if (null != enTrickMode && enTrickMode != EnTrickMode.INVALID_TRICK_MODE) {
			return mDtvMediaPlayer.startTrickPlay(mPlayerID, enTrickMode);
		}
		
		Log.v(TAG, "trickPlay:EnTrickMode parameter is invalid.");
		return -1;
	}

	@Override
	public int setAudioTrackMode(EnAudioTrackMode audioTrackMode) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		// AUDIO_TRACK_BUTT is treated as an invalid value and refused with -1, like null.
		if ((null != audioTrackMode) && (EnAudioTrackMode.AUDIO_TRACK_BUTT != audioTrackMode))
		{
			return mDtvMediaPlayer.setTrackMode(mPlayerID, audioTrackMode);
		} 
		
		Log.v(TAG, "setAudioTrackMode:enTrackMode parameter is invalid");
		return -1;
	}

	@Override
	public int SetAudioLanguage(String firstAudioLang, String secondAudioLang)
	{
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		// As with SetSubtitleLanguage, no player ID is passed.
		return mDtvMediaPlayer.SetAudioLanguage(firstAudioLang, secondAudioLang);
	}


	@Override
	public EnAudioTrackMode getAudioTrackMode() {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return null;
		}

		return mDtvMediaPlayer.getTrackMode(mPlayerID);
	}

	@Override
	public int setStopMode(EnStopType enStopMode) {
		// Unlike most setters, RF does not return early here. A null mode gives -1 whatever the
		// network, and otherwise the RF check picks between the analog and digital native setters.
		if (null != enStopMode) {
			if (mNetworkManager != null
					&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
				return mDtvMediaPlayer.atvSetStopMode(mPlayerID, enStopMode);
			} else {
				return mDtvMediaPlayer.setStopMode(mPlayerID, enStopMode);
			}
		}
		
		Log.v(TAG, "setStopMode:enStopMode parameter is invalid");
		return -1;
	}

	@Override
	public EnStopType getStopMode() {
		// Reads from the analog or digital stop-mode store, to match whichever setStopMode wrote
		// under the same network type.
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return mDtvMediaPlayer.atvGetStopMode(mPlayerID);
		} else
			return mDtvMediaPlayer.getStopMode(mPlayerID);
	}


	/**
	 * This method and the resolution, FPS, audio-output and Dolby methods below have no RF guard
	 * and forward straight to the native player.
	 */
	@Override
	public int getVideoResolutionHeight() {
		return mDtvMediaPlayer.getVideoResolutionHeight(mPlayerID);
	}

	@Override
	public int getVideoResolutionWidth() {
		return mDtvMediaPlayer.getVideoResolutionWidth(mPlayerID);
	}

	@Override
	public int getFPS() {
		return mDtvMediaPlayer.getFPS(mPlayerID);
	}

	@Override
	public int stopAudioStreamOutput() {
		return mDtvMediaPlayer.stopAudioStreamOutput(mPlayerID);
	}

	@Override
	public int startAudioStreamOutput() {
		return mDtvMediaPlayer.startAudioStreamOutput(mPlayerID);
	}
	
	/**
	 * Volume calls carry no player ID, so both players created by LocalPlayerManager read and
	 * write the same native volume.
	 */
	@Override
	public int setVolume(int volume) {
		return mDtvMediaPlayer.setVolume(volume);
	}
	
	@Override
	public int getVolume() {
		return mDtvMediaPlayer.getVolume();
	}
	
	
	/**
	 * LocalPlayerManager reads this to choose a free ID for the next player it creates.
	 */
	public int getPlayerID() {
		Log.v(TAG, "getPlayerID(playerID = " + mPlayerID + ")");
		return mPlayerID;
	}

	
	/*private methods below*/
	/**< Check validity of window size */
	private boolean isRectVaild(Rect rect) {
		// Requires a non-null rectangle with a non-negative origin, a positive size, and right and
		// bottom edges no greater than MAX_WIDTH and MAX_HEIGHT. Edges exactly at the limit are
		// allowed.
		if (null != rect) {
			if (rect.left >= 0 && rect.top >= 0 &&
						rect.width() > 0 && rect.height() > 0) {
				if ((rect.left + rect.width()) > MAX_WIDTH || (rect.top + rect.height()) > MAX_HEIGHT) {
							return false;
				}
				return true;
			}
		}
		return false;
	}

	private void saveChannelDispose(Channel targetChannel)
	{
		// On the first call there is no current channel, so the target itself becomes the previous
		// one. This keeps mPrevChannel non-null for the getServiceType call below, and later calls
		// always find mCurChannel set.
		if (null == mPrevChannel) {
			mPrevChannel = targetChannel;
		} else {
			mPrevChannel = mCurChannel;// mCurChannel is current play channel,and cann't be null
		}

		/* get service type */ 
		EnServiceType enSrvType = mPrevChannel.getServiceType();
		Log.v(TAG, "changeChannel(prevChannel.getServiceType() = " + enSrvType + ")");
		// A service type listed in neither the TV set nor the radio set updates only the ALL
		// history. Example: play TV A, then radio B, then TV C. After C, previous-ALL is B,
		// previous-RADIO is B and previous-TV is still A, assuming those service types are listed.
		if (EnServiceType.getTVServiceTypes().contains(enSrvType)) {
			mPrevTVChannel = mPrevChannel;
		}

		if (EnServiceType.getRadioServiceTypes().contains(enSrvType)) {
			mPrevRadioChannel = mPrevChannel;
		}

		// Must come last, so that the next call sees this target as the channel being left.
		mCurChannel = targetChannel;
	}


	@Override
	public int getDolbyInfoStreamType() {
		return mDtvMediaPlayer.getDolbyInfoStreamType(mPlayerID);
	}


	@Override
	public int getDolbyInfoAcmod() {
		return mDtvMediaPlayer.getDolbyInfoAcmod(mPlayerID);
	}


	@Override
	public int setDolbyRange(int flag) {
		return mDtvMediaPlayer.setDolbyRange(mPlayerID,flag);
	}


	@Override
	public int getDRARawChannel() {
		return mDtvMediaPlayer.getDRARawChannel(mPlayerID);
	}


	@Override
	public AdControl getAdControl() {
		return mLocalAdControl;
	}


	@Override
	public int setTimeShiftEncryption(PVREncryption encryInfo) {
		// A null value gives -1; there is no RF guard here.
		if (null != encryInfo) {
			return mDtvMediaPlayer.setTimeShiftEncryption(mPlayerID,encryInfo);
		} else {
			return -1;
		}
	}


	@Override
	public int ewsActionControl(boolean bstart) {
		if (mNetworkManager != null
				&& (mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF)) {
			return -2;
		}

		return mDtvMediaPlayer.ewsActionControl(mPlayerID, bstart);
	}
}
