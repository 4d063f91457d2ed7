/*
 * Starts and stops over-the-air updates and starts the update file download by forwarding each
 * call to the HiDtvMediaPlayer taken from the LocalDTV at construction. Each call returns -1 when
 * that player is null.
 */
package com.mimeren.dtv.ota;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.ota.OTA;

public class LocalOTA extends OTA {
	private static final String TAG = "LocalOTA";
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private LocalDTV mLocalDTV = null;

	public LocalOTA(LocalDTV localDTV) {
		Log.d(TAG, "public LocalOTA(LocalDTV localDTV)");
		mLocalDTV = localDTV;
		// Read only once here, so a player that LocalDTV hands out later is not picked up by this
		// object.
		mHiDtvMediaPlayer = mLocalDTV.getHiDtvMediaPlayer();
	}

	@Override
	public int startOta() {
		if (null != mHiDtvMediaPlayer) {
			return mHiDtvMediaPlayer.startOta();
		}
		return -1;
	}

	@Override
	public int stopOta() {
		if (null != mHiDtvMediaPlayer) {
			return mHiDtvMediaPlayer.stopOta();
		}
		return -1;
	}

	@Override
	public int startDownloadFile() {
		if (null != mHiDtvMediaPlayer) {
			return mHiDtvMediaPlayer.startDownloadOtaFile();
		}
		return -1;
	}
}
