/*
 * Wraps one HiDtvMediaPlayer as the DTV entry point. The constructor checks the app string and
 * loads plugins from it. Stack-wide calls such as prepare, standby, country and event subscription
 * are forwarded straight to that player. Each feature manager is created on its first getter call
 * and then reused; managers get this object and pull the shared player back through
 * getHiDtvMediaPlayer, so they all talk to the same player. release disconnects the player and
 * drops every manager, and the bRelease flag then stops the getters from building new ones, so
 * they return null.
 */
package com.mimeren.dtv;

import android.os.Parcel;
import android.util.Log;

import com.mimeren.dtv.book.LocalBookManager;
import com.mimeren.dtv.channel.LocalAtvChannelManager;
import com.mimeren.dtv.channel.LocalChannelManager;
import com.mimeren.dtv.ci.LocalCiManager;
import com.mimeren.dtv.config.LocalDTVConfig;
import com.mimeren.dtv.epg.LocalEPG;
import com.mimeren.dtv.hardware.LocalHardwareManager;
import com.mimeren.dtv.network.LocalNetworkManager;
import com.mimeren.dtv.network.service.LocalClosedCaptionManager;
import com.mimeren.dtv.ota.LocalOTA;
import com.mimeren.dtv.play.LocalPlayerManager;
import com.mimeren.dtv.pvrfileplay.LocalPVRFilePlayer;
import com.mimeren.dtv.record.LocalRecorderManager;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.book.BookManager;
import com.selnelor.dtv.channel.AtvChannelManager;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.ci.CiManager;
import com.selnelor.dtv.config.DTVConfig;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.hardware.HardwareManager;
import com.selnelor.dtv.message.IDTVListener;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.service.ClosedCaptionManager;
import com.selnelor.dtv.ota.OTA;
import com.selnelor.dtv.play.PlayerManager;
import com.selnelor.dtv.pvrfileplay.PVRFilePlayer;
import com.selnelor.dtv.record.RecorderManager;

import java.io.IOException;

public class LocalDTV extends DTV {
	private static final String TAG = "LocalDTV";

	/**
	 * The one backend for this object: created in the constructor and reached by every manager,
	 * directly or through getHiDtvMediaPlayer.
	 */
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private LocalChannelManager localChannelManager = null;

	private LocalAtvChannelManager localAtvChannelManager = null;

	private LocalPlayerManager localPlayerManager = null;
	private LocalClosedCaptionManager mLocalCCManager = null;
	private LocalNetworkManager mLocalNetworkManager = null;
	private LocalDTVConfig mLocalDTVConfig = null;
	private LocalEPG mLocalEPGMgr = null;
	private LocalBookManager mLocalBookManager = null;
	private LocalCiManager mLocalCiManager = null;
	private LocalHardwareManager mLocalHardwareManager = null;
	private LocalRecorderManager mLocalRecorderManager = null;
	private LocalPVRFilePlayer mLocalPVRFilePlayer = null;
	private LocalOTA mLocalOTAMgr = null;

	/**
	 * Set by release and never cleared; each manager getter checks it so that no manager is
	 * rebuilt after release.
	 */
	private boolean bRelease = false;

	public LocalDTV(String app) {
		Log.v(TAG, "LocalDTV created by " + app + ".");

		mHiDtvMediaPlayer = new HiDtvMediaPlayer();
		bRelease = false;
		if (null != app && app.startsWith("dtv-live://")) {
			try {
				mHiDtvMediaPlayer.setPlugins(app);
			} catch (IOException e) {
				throw new IllegalArgumentException("parameter is invalid,"
						+ "library file load failure");
			}
		} else {
			throw new IllegalArgumentException(
					"parameter is invalid,the string should be start with dtv-live://");
		}

		Log.v(TAG, "+++ mHiDtvMediaPlayer=" + mHiDtvMediaPlayer);
		initSubObject();
	}

	private void initSubObject() {
	}

	public HiDtvMediaPlayer getHiDtvMediaPlayer() {
		return mHiDtvMediaPlayer;
	}

	/**
	 * Passes the raw request and reply parcels to the player unchanged and returns its status.
	 */
	public int invoke(Parcel request, Parcel reply) {
		return mHiDtvMediaPlayer.invoke(request, reply);
	}

	/**
	 * Built on the first call and cached, as with each manager getter below; after release the
	 * field is null and the flag blocks rebuilding, so this returns null.
	 */
	public CiManager getCiManager() {
		if (null == mLocalCiManager && !bRelease) {
			mLocalCiManager = new LocalCiManager(this);
		}
		return mLocalCiManager;
	}

	public BookManager getBookManager() {
		if (null == mLocalBookManager && !bRelease) {
			mLocalBookManager = new LocalBookManager(this);
		}
		return mLocalBookManager;
	}

	public ChannelManager getChannelManager() {
		if (null == localChannelManager && !bRelease) {
			localChannelManager = new LocalChannelManager(this);
		}
		return localChannelManager;
	}

	@Override
	public AtvChannelManager getAtvChannelManager() {
		if (null == localAtvChannelManager && !bRelease) {
			localAtvChannelManager = new LocalAtvChannelManager(this);
		}
		return localAtvChannelManager;
	}

	public ClosedCaptionManager getCCManager() {
		Log.i(TAG, " ----- getCCManager ----------");
		if (null == mLocalCCManager && !bRelease) {
			mLocalCCManager = new LocalClosedCaptionManager(this);
		}
		return mLocalCCManager;
	}

	public DTVConfig getConfig() {
		if (null == mLocalDTVConfig && !bRelease) {
			mLocalDTVConfig = new LocalDTVConfig(this);
		}
		return mLocalDTVConfig;
	}

	public EPG getEPG() {
		if (null == mLocalEPGMgr && !bRelease) {
			mLocalEPGMgr = new LocalEPG(this);
		}
		return mLocalEPGMgr;
	}

	public OTA getOTA() {
		if (null == mLocalOTAMgr && !bRelease) {
			mLocalOTAMgr = new LocalOTA(this);
		}
		return mLocalOTAMgr;
	}

	/**
	 * Unlike the other managers, the hardware manager is built from the player and the config
	 * rather than from this object, and the getConfig call here may create the config first.
	 */
	public HardwareManager getHWManager() {
		Log.e(TAG, " == mHiDtvMediaPlayer=" + mHiDtvMediaPlayer);
		if (null == mLocalHardwareManager && !bRelease) {
			mLocalHardwareManager = new LocalHardwareManager(mHiDtvMediaPlayer,
					getConfig());
		}
		return mLocalHardwareManager;
	}

	public NetworkManager getNetworkManager() {
		if (null == mLocalNetworkManager && !bRelease) {
			mLocalNetworkManager = new LocalNetworkManager(this);
		}
		return mLocalNetworkManager;
	}

	public PlayerManager getPlayerManager() {
		if (null == localPlayerManager && !bRelease) {
			localPlayerManager = new LocalPlayerManager(this);
		}
		return localPlayerManager;
	}

	public RecorderManager getRecordManager() {
		if (null == mLocalRecorderManager && !bRelease) {
			mLocalRecorderManager = new LocalRecorderManager(this);
		}
		return mLocalRecorderManager;
	}

	public PVRFilePlayer getPVRFilePlayer() {
		if (null == mLocalPVRFilePlayer && !bRelease) {
			mLocalPVRFilePlayer = new LocalPVRFilePlayer(this);
		}
		return mLocalPVRFilePlayer;
	}

	/**
	 * Disconnects the player before setting the flag and nulling the managers. The player field
	 * itself is kept, so the forwarding methods below still call the disconnected player.
	 */
	public void release() {
		mHiDtvMediaPlayer._disconnect();
		bRelease = true;
		localChannelManager = null;
		localPlayerManager = null;
		mLocalCCManager = null;
		mLocalNetworkManager = null;
		mLocalDTVConfig = null;
		mLocalEPGMgr = null;
		mLocalBookManager = null;
		mLocalHardwareManager = null;
		mLocalRecorderManager = null;
		mLocalPVRFilePlayer = null;
		localAtvChannelManager = null;
		mLocalCiManager = null;
		mLocalOTAMgr = null;
		mLocalDTV = null;
	}

	public void subScribeEvent(int iEvent, IDTVListener mIDTVListener,
			int iChannelId) {
		mHiDtvMediaPlayer.subScribeEvent(iEvent, mIDTVListener, iChannelId);
	}

	/**
	 * Same as the two-argument form with a null listener.
	 */
	public void unSubScribeEvent(int iEvent) {
		mHiDtvMediaPlayer.unSubScribeEvent(iEvent, null);
	}

	public void unSubScribeEvent(int iEvent, IDTVListener mIDTVListener) {
		mHiDtvMediaPlayer.unSubScribeEvent(iEvent, mIDTVListener);
	}

	@Override
	public String getStackVersion() {
		return mHiDtvMediaPlayer.getStackVersion();
	}

	/**
	 * This and the lifecycle and setting calls below forward to the player and return its result
	 * unchanged.
	 */
	@Override
	public int prepareDTV() {
		return mHiDtvMediaPlayer.prepareDTV();
	}

	@Override
	public int unPrepareDTV() {
		return mHiDtvMediaPlayer.unPrepareDTV();
	}

	@Override
	public int onStandby() {
		return mHiDtvMediaPlayer.onStandby();
	}

	@Override
	public int onWakeup() {
		return mHiDtvMediaPlayer.onWakeup();
	}

	@Override
	public int setCountry(String country) {
		return mHiDtvMediaPlayer.setCountry(country);
	}

	@Override
	public String getCountry() {
		return mHiDtvMediaPlayer.getCountry();
	}

	@Override
	public int setAreaCode(int areacode) {
		return mHiDtvMediaPlayer.setAreaCode(areacode);
	}

	@Override
	public int getAreaCode() {
		return mHiDtvMediaPlayer.getAreaCode();
	}

	@Override
	public int startInject(String path) {
		Log.e(TAG, "aaa");
		return mHiDtvMediaPlayer.startInject(path);
	}

	@Override
	public int stopInject() {
		return mHiDtvMediaPlayer.stopInject();
	}

	@Override
	public int setFeFakeMode(boolean fake) {
		return mHiDtvMediaPlayer.setFeFakeMode(fake);
	}

}
