/*
 * Reads and sets the Ad enable, balance and port flags for one player by forwarding each call,
 * with the stored player ID, to HiDtvMediaPlayer.
 */
package com.mimeren.dtv.play;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.play.AdControl;

public class LocalAdControl extends AdControl {
	private HiDtvMediaPlayer mDtvMediaPlayer = null;
	/**
	 * The -1 default is always replaced by the constructor's argument; every call passes this ID,
	 * so changes reach only that player.
	 */
	private int mPlayerID = -1;

	public LocalAdControl(HiDtvMediaPlayer hiDtvMediaPlayer, int playerID) {
		mDtvMediaPlayer = hiDtvMediaPlayer;
		mPlayerID = playerID;
	}

	@Override
	public int setAdEnable(boolean enabled) {
		return mDtvMediaPlayer.setAdEnable(mPlayerID, enabled);
	}

	@Override
	public boolean isAdEnable() {
		return mDtvMediaPlayer.isAdEnable(mPlayerID);
	}

	@Override
	public int setAdBalance(int adBalance) {
		return mDtvMediaPlayer.setAdBalance(mPlayerID, adBalance);
	}

	@Override
	public int getAdBalance() {
		return mDtvMediaPlayer.getAdBalance(mPlayerID);
	}

	@Override
	public int setAdToSomePort(boolean enabled) {
		return mDtvMediaPlayer.setAdToSomePort(mPlayerID, enabled);
	}

	@Override
	public boolean isAdToSomePort() {
		return mDtvMediaPlayer.isAdToSomePort(mPlayerID);
	}

}
