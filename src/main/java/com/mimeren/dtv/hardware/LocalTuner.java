/*
 * Wraps one player tuner. connect locks it to a multiplex and caches that multiplex on success,
 * while disconnect unlocks it and drops the cache. The signal and status getters query the player
 * directly on every call. The deliver ID selects the satellite for satellite tuning and stays -1
 * unless a constructor sets it.
 */
package com.mimeren.dtv.hardware;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.hardware.EnTunerStatus;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;

public class LocalTuner extends Tuner {

	private static final String TAG = "LocalTuner";

	private HiDtvMediaPlayer mDtvPlayer = null;

	private int mTunerID = 0;
	private Multiplex mMultiplexe = null;
	private int mDeliverID = -1;

	public LocalTuner(HiDtvMediaPlayer player, int tunerID) {
		mDtvPlayer = player;
		mTunerID = tunerID;
	}

	// In Satellite type , the default deliverID value is -1, you must use
	// the tuner obtained from LocalAntenna instead
	public LocalTuner(HiDtvMediaPlayer dtvPlayer, int tunerID, int nDeliverID) {
		mDtvPlayer = dtvPlayer;
		mTunerID = tunerID;
		mDeliverID = nDeliverID;
	}

	@Override
	public int connect(Multiplex tuneParameter) { 
		// Cleared first, so a failed or null connect never leaves the previous multiplex cached.
		mMultiplexe = null;
		if (null == tuneParameter) {
			Log.e(TAG, "error : the parameter tuneParameter is null");
			return -1; 
		}
		// The defaults are a timeout of 0 and motor use allowed, both passed unchanged to the
		// player.
		int connectTimeOut = 0;
		boolean bMotorUsed = true;
		int nRet = mDtvPlayer.tunerLock(mTunerID, tuneParameter, mDeliverID,
				connectTimeOut, bMotorUsed);
		if (0 == nRet) {
			mMultiplexe = tuneParameter;
		}
		return nRet;
	}

	@Override
	public int connect(Multiplex tuneParameter, int connectTimeOut, boolean bMotorUsed) {
		mMultiplexe = null;
		if (null == tuneParameter) {
			Log.e(TAG, "error : the parameter tuneParameter is null");
			return -1;
		}
		int nRet = mDtvPlayer.tunerLock(mTunerID, tuneParameter, mDeliverID,
				connectTimeOut, bMotorUsed);
		if (0 == nRet) {
			mMultiplexe = tuneParameter;
		}
		return nRet;
	}

	@Override
	public int disconnect() { 
		mMultiplexe = null;
		return mDtvPlayer.tunerUnlock(mTunerID);
	}

	@Override
	public EnModulation getModulation() { 
		EnModulation ret = null;
		try {
			int nIndex = mDtvPlayer.getTunerModulation(mTunerID);
			// A negative index gives null, and an index the lookup rejects with
			// IndexOutOfBoundsException falls back to QAM64.
			if (nIndex > -1) {
				ret = EnModulation.valueOf(nIndex);
			}
		} catch (IndexOutOfBoundsException e) {
			ret = EnModulation.QAM64; 
			Log.e(TAG, "getModulation error : " + e);
		}
		return ret;
	}

	@Override
	public int getTunerID() { 
		return mTunerID;
	}

	@Override
	public int getBER() { 
		return mDtvPlayer.getSignalBER(mTunerID);
	}

	@Override
	public int getSNR() { 
		return mDtvPlayer.getSignalSNR(mTunerID);
	}

	@Override
	public int getSignalStrength() { 
		return mDtvPlayer.getSignalStrength(mTunerID);
	}

	@Override
	public int getSignalQuality() { 
		return mDtvPlayer.getSignalQuality(mTunerID);
	}

	@Override
	public EnNetworkType getSignalType() { 
		EnNetworkType ret = null;
		try {
			int nIndex = mDtvPlayer.getTunerLockSignalType(mTunerID);
			if (nIndex > -1) {
				// Works the same way: a negative index gives null, and an index the lookup rejects
				// with IndexOutOfBoundsException gives NONE.
				ret = EnNetworkType.valueOf(nIndex);
			}
		} catch (IndexOutOfBoundsException e) {
			ret = EnNetworkType.NONE;
			Log.e(TAG, " getSignalType error : " + e);
		}
		return ret;
	}

	@Override
	public EnTunerStatus getTunerStatus() {
		EnTunerStatus ret = EnTunerStatus.UNKNOW;
		int nIndex = mDtvPlayer.getTunerStatus(mTunerID);
		// Unlike the other lookups there is no exception handling here, and a negative index
		// leaves the result at UNKNOW.
		if (nIndex > -1) {
			ret = EnTunerStatus.valueOf(nIndex);
		}
		return ret;
	}

	@Override
	public Multiplex getTuningMultiplexe() {
		Multiplex retMultiplex = mMultiplexe;
		// After disconnect or a failed connect the cache is null, so the player is asked for the
		// multiplex it is locked to.
		if (null == retMultiplex) {
			retMultiplex = mDtvPlayer.getTunerLockMultiplexInfo(mTunerID);
		}
		return retMultiplex;
	}

}
