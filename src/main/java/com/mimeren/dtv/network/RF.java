/*
 * Adapts an analog RF network to the shared HiDtvMediaPlayer, passing scan control and the
 * tuning-frequency limits through to the player's atv calls. Multiplex lookup and persistence are
 * not supported: those methods return null or -2. startScan picks the player's auto, manual or
 * fine scan from the scan type's base type and passes this object along. The scan-multiplex list
 * is held by reference, and the scan-status object is created lazily and then cached.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.RFNetwork;
import com.selnelor.dtv.network.ScanStatus;
import com.selnelor.dtv.network.ScanType;

import java.util.ArrayList;
import java.util.List;

public class RF extends RFNetwork {

	private static final String TAG = "RF";

	private static final int DELIVER_ID_IVALIDATE = -1;
	private static final int TUNER_ID_IVALIDATE = -1;
	private static final int CMD_RETURN_VALUE_SUCCESS = 0;

	private HiDtvMediaPlayer mLocalDtvPlayer = null;

	/**
	 * No method here assigns this, so it keeps its initial 0 and getScanStatues never takes its
	 * null branch.
	 */
	private int mLocalTunerID = 0;

	private ScanStatus mLocalScanStatus = null;
	private int mLocalID = DELIVER_ID_IVALIDATE;
	private String mLocalCountry = null;
	private boolean bLocalSelect = false;
	/**
	 * getScanMultiplexes hands out this same list, so changes a caller makes to it are seen here.
	 */
	private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();

	private final static int FREQUENCYLIST_MAX_SIZE = 200;

	public RF(HiDtvMediaPlayer dtvPlayer, int id, String name, boolean isSelect) {
		mLocalDtvPlayer = dtvPlayer;

		mLocalID = id;
		mLocalCountry = name;
		bLocalSelect = isSelect;
	}

	/**
	 * Leaves id at DELIVER_ID_IVALIDATE (-1), country null and the selection flag false until
	 * setID or setSelect runs.
	 */
	public RF(HiDtvMediaPlayer dtvPlayer) {
		mLocalDtvPlayer = dtvPlayer;
	}

	@Override
	public String getCountry() {
		return mLocalCountry;
	}

	@Override
	public Multiplex createMultiplex() {
		// Each call builds a new LocalRFChannelDot and does not register it anywhere in this
		// class, the same as createTmpMultiplex.
		return new LocalRFChannelDot(mLocalDtvPlayer, this);
	}

	@Override
	public Multiplex createTmpMultiplex() {
		return new LocalRFChannelDot(mLocalDtvPlayer, this);
	}

	@Override
	public List<Multiplex> getPresetMultiplexes() {
		// Not supported for RF networks
		return null;
	}

	public void setID(int mID) {
		this.mLocalID = mID;
	}

	@Override
	public int getID() {
		return mLocalID;
	}

	@Override
	public Multiplex getMultiplexById(int nID) {
		// Not supported for RF networks
		return null;
	}

	@Override
	public List<Multiplex> getMultiplexes() {
		// Not supported for RF networks
		return null;
	}

	@Override
	public List<Multiplex> getScanMultiplexes() {
		return this.mLstScanTPs;
	}

	@Override
	public int recoverMultiplexes() {
		// Returns -2 without calling the player; this differs from the 0 success code and from
		// startScan's -1.
		return -2;
	}

	@Override
	public int removeMultiplex(Multiplex multiplexe) {
		return -2;
	}

	@Override
	public int saveMultiplexes() {
		return -2;
	}

	@Override
	public void setScanMultiplexes(List<Multiplex> tpLists) {
		// A null list is logged and ignored, so the previous list stays. A non-null list replaces
		// the field by reference.
		if (null == tpLists) {
			Log.e(TAG, "setScanMultiplexes tpLists is null");

		} else {
			this.mLstScanTPs = tpLists;
		}
	}

	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.RF;
	}

	@Override
	public ScanStatus getScanStatues() {
		// Returns null for a -1 tuner id. Otherwise the first call builds the LocalScanStatus and
		// later calls return that same object.
		if (mLocalTunerID == TUNER_ID_IVALIDATE) {

			return null;
		}

		if (null == mLocalScanStatus) {
			mLocalScanStatus = new LocalScanStatus(mLocalDtvPlayer,
					mLocalTunerID);
		}

		return mLocalScanStatus;
	}

	@Override
	public Tuner getTuner() {
		return null;
	}

	public int getTunerID() {
		return mLocalTunerID;
	}

	@Override
	public int recoveryScanResult() {
		return -2;
	}

	@Override
	public int saveScanResult() {
		return -2;
	}

	/*
	 * @see com.selnelor.dtv.network.RFNetwork#startScan(com.selnelor.dtv.
	 * network.ScanType)
	 */
	@Override
	public int startScan(ScanType type) {
		// Stays -1 for a null type or for any base type other than AUTO_FULL, ATV_MANUAL or
		// ATV_FINE. For example, SINGLE_MULTI returns -1 without calling the player.
		int nRet = -1;
		if (null == type) {
			Log.i(TAG, "FAIL,the param is null, type=");
			return nRet;
		}

		if (ScanType.EnBaseScanType.AUTO_FULL == type.getBaseType()) {
			Log.i(TAG, "atv startScan auto== ");
			nRet = this.mLocalDtvPlayer.atvAutoScan(this, type);
		} else if (ScanType.EnBaseScanType.ATV_MANUAL == type.getBaseType()) {
			Log.i(TAG, "atv startScan maunal== ");
			nRet = this.mLocalDtvPlayer.atvManualScan(this, type);
		}else if(ScanType.EnBaseScanType.ATV_FINE == type.getBaseType()){
			Log.i(TAG, "atv startScan fine== ");
			nRet = this.mLocalDtvPlayer.atvFineScan(this, type);
		}

		return nRet;

	}

	@Override
	public int pauseScan() {
		return mLocalDtvPlayer.atvPauseSearch();
	}

	@Override
	public int resumeScan() {
		return mLocalDtvPlayer.atvResumeSearch();
	}

	@Override
	public int stopScan(boolean bSync) {
		// bSync is not passed on, so every call issues the same atvStopSearch request.
		return mLocalDtvPlayer.atvStopSearch();
	}

	/**
	 * Returns the stored selection flag.
	 * 
	 * @see com.selnelor.dtv.hardware.IHardware#isSelected()
	 */
	@Override
	public boolean isSelected() {
		return bLocalSelect;
	}

	/**
	 * 
	 * Stores the selection flag; always returns 0.
	 * 
	 * @see com.selnelor.dtv.hardware.IHardware#setSelect(boolean)
	 */
	@Override
	public int setSelect(boolean bSelect) {
		// Only the local flag changes; the player is not told.
		bLocalSelect = bSelect;
		return CMD_RETURN_VALUE_SUCCESS;
	}

	@Override
	public int getMinTuneFreq() {
		return mLocalDtvPlayer.atvGetMinTuneFreq();
	}

	@Override
	public int getMaxTuneFreq() {
		return mLocalDtvPlayer.atvGetMaxTuneFreq();
	}

}
