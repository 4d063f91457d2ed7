/*
 * Represents one DTMB delivery system and forwards every operation to a HiDtvMediaPlayer, using
 * the stored deliver ID and tuner ID. Transponder lists are read from the player in pages of up to
 * 200 entries until a page comes back empty or null. The tuner and scan-status objects are created
 * on first request and cached after that. The list passed to setScanMultiplexes decides whether
 * startScan runs a single- or multi-frequency scan, so it must be set before the scan starts. The
 * selection flag changes only when the player accepts the edit.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.ScanStatus;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.network.ScanType.EnBaseScanType;

import java.util.ArrayList;
import java.util.List;

public class DTMB extends DVBTNetwork {

	private static final String TAG = "DTMB";
	/**
	 * The value -1 marks an unassigned deliver ID, and createMultiplex, createTmpMultiplex and
	 * getTuner return null while mLocalID holds it.
	 */
	private static final int DELIVER_ID_IVALIDATE = -1;
	private static final int TUNER_ID_IVALIDATE = -1;

	private static final int CMD_RETURN_VALUE_SUCCESS = 0;

	private HiDtvMediaPlayer mLocalDtvPlayer = null;
	private LocalTuner mLocalTuner = null;
	/**
	 * This defaults to 0 rather than TUNER_ID_IVALIDATE, so instances built without a tuner ID
	 * still get a scan status for tuner 0.
	 */
	private int mLocalTunerID = 0;
	private ScanStatus mLocalScanStatus = null;

	private int mLocalID = DELIVER_ID_IVALIDATE;
	private String mLocalCountry = null;
	private boolean bLocalSelect = false;

	/**
	 * Holds the frequencies for the next SINGLE_MULTI scan; it is never null because
	 * setScanMultiplexes ignores null.
	 */
	private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();

	private static final int FREQUENCYLIST_MAX_SIZE = 200;

	public DTMB(HiDtvMediaPlayer dtvPlayer) {
		mLocalDtvPlayer = dtvPlayer;
	}

	public DTMB(HiDtvMediaPlayer dtvPlayer, int id, String name, boolean isSelect) {
		mLocalDtvPlayer = dtvPlayer;
		mLocalID = id;
		mLocalCountry = name;
		bLocalSelect = isSelect;
	}

	public DTMB(HiDtvMediaPlayer dtvPlayer, int id, int tunerID, String name, boolean isSelect) {
		mLocalDtvPlayer = dtvPlayer;
		mLocalID = id;
		mLocalTunerID = tunerID;
		mLocalCountry = name;
		bLocalSelect = isSelect;
	}

	@Override
	public String getCountry() {
		return mLocalCountry;
	}

	@Override
	public Multiplex createMultiplex() {
		Multiplex tp = null;
		if (DELIVER_ID_IVALIDATE != mLocalID) {
			LocalDTMBChannelDot tempTP = new LocalDTMBChannelDot(mLocalDtvPlayer, this);
			// The new transponder is returned only when the player registers it under this deliver
			// ID with result 0; otherwise the method returns null.
			if (CMD_RETURN_VALUE_SUCCESS == mLocalDtvPlayer.addTP(EnNetworkType.DTMB, mLocalID, tempTP)) {
				tp = tempTP;
			}
		}
		return tp;
	}

	@Override
	public Multiplex createTmpMultiplex() {
		Multiplex tp = null;
		if (DELIVER_ID_IVALIDATE != mLocalID) {
			// Unlike createMultiplex, this registers nothing with the player.
			tp = new LocalDTMBChannelDot(mLocalDtvPlayer, this);
		}
		return tp;
	}

	@Override
	public List<Multiplex> getPresetMultiplexes() {
		List<Multiplex> lstRet = new ArrayList<Multiplex>();
		List<Multiplex> lstGetTP = null;
		Log.i(TAG, "getPresetMultiplexes deliver id =" + mLocalID);
		// Presets are queried per network type, not per deliver ID, so this runs even when
		// mLocalID is -1.
		int nCount = mLocalDtvPlayer.getPresetTPCount(EnNetworkType.DTMB);
		Log.i(TAG, "getPresetMultiplexes nCount =" + nCount);
		if (nCount > 0) {
			int nStartIndex = 0;
			lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.DTMB, this,
					nStartIndex, FREQUENCYLIST_MAX_SIZE);
			while (null != lstGetTP && 0 < lstGetTP.size()) {
				lstRet.addAll(lstGetTP);
				// The next start index is the count collected so far; for example, pages of 200
				// and 10 give start indexes 0, 200 and 210, and the loop ends when the page at 210
				// is empty or null.
				nStartIndex = lstRet.size();
				lstGetTP = mLocalDtvPlayer.getPresetTPList(
						EnNetworkType.DTMB, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
			}
		}
		return lstRet;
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
		if (nID >= 0) {
			return mLocalDtvPlayer.getTPByID(nID);
		} else {
			return null;
		}
	}

	@Override
	public List<Multiplex> getMultiplexes() {
		List<Multiplex> lstRet = new ArrayList<Multiplex>();
		List<Multiplex> lstGetTP = null;
		// When the ID is negative this returns null, not an empty list, and it is stricter than
		// the != -1 checks in createMultiplex and getTuner.
		if (mLocalID > DELIVER_ID_IVALIDATE) {
			Log.i(TAG, "getMultiplexes deliver id =" + mLocalID);
			int nCount = mLocalDtvPlayer.getTPCountByDeliverID(mLocalID);
			Log.i(TAG, "getMultiplexes nCount =" + nCount);
			if (nCount > 0) {
				int nStartIndex = 0;
				// nCount only gates entry to the loop; paging continues until an empty page,
				// whatever the count was.
				lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.DTMB, this,
						nStartIndex, FREQUENCYLIST_MAX_SIZE);
				while (null != lstGetTP && 0 < lstGetTP.size()) {
					lstRet.addAll(lstGetTP);
					nStartIndex = lstRet.size();
					lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.DTMB,
							this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
				}
			}
			return lstRet;
		}
		return null;
	}

	@Override
	public List<Multiplex> getScanMultiplexes() {
		return mLstScanTPs;
	}

	@Override
	public int recoverMultiplexes() {
		// This restores EnTableType.ALL, while saveMultiplexes saves only EnTableType.TP.
		return this.mLocalDtvPlayer.restoreTable(EnTableType.ALL);
	}

	@Override
	public int removeMultiplex(Multiplex multiplexe) {
		int nRet = -1;
		if (null != multiplexe) {
			// The argument must be a LocalDTMBChannelDot; any other Multiplex type throws
			// ClassCastException.
			LocalDTMBChannelDot tp = (LocalDTMBChannelDot) multiplexe;
			nRet = mLocalDtvPlayer.removeTPByID(tp.getID());
		}
		return nRet;
	}

	@Override
	public int saveMultiplexes() {
		return this.mLocalDtvPlayer.saveTable(EnTableType.TP);
	}

	@Override
	public void setScanMultiplexes(List<Multiplex> tpLists) {
		if (null == tpLists) {
			Log.e(TAG, "setScanMultiplexes tpLists is null");
		} else {
			// The caller's list is stored by reference, so later changes to it alter what
			// startScan sees.
			this.mLstScanTPs = tpLists;
		}
	}

	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.DTMB;
	}

	@Override
	public ScanStatus getScanStatues() {
		if (mLocalTunerID == TUNER_ID_IVALIDATE) {
			return null;
		}
		if (null == mLocalScanStatus) {
			mLocalScanStatus = new LocalScanStatus(mLocalDtvPlayer, mLocalTunerID);
		}
		return mLocalScanStatus;
	}

	@Override
	public Tuner getTuner() {
		Tuner retTuner = null;
		// A tuner needs both a non-negative tuner ID and an assigned deliver ID; once created, the
		// same instance is returned on later calls.
		if (this.mLocalTunerID > TUNER_ID_IVALIDATE && DELIVER_ID_IVALIDATE != mLocalID) {
			if (null == mLocalTuner) {
				mLocalTuner = new LocalTuner(mLocalDtvPlayer, mLocalTunerID,
						mLocalID);
			}
			retTuner = mLocalTuner;
		}
		return retTuner;
	}

	public int getTunerID() {
		return this.mLocalTunerID;
	}

	@Override
	public int recoveryScanResult() {
		int nRet = -1;
		if (null != mLocalDtvPlayer) {
			Log.d(TAG, "==recoveryScanResult==");
			nRet = mLocalDtvPlayer.restoreTable(EnTableType.ALL);
		}
		return nRet;
	}

	@Override
	public int saveScanResult() {
		int nRet = -1;
		if (null != mLocalDtvPlayer) {
			Log.d(TAG, "==saveScanResult==");
			nRet = mLocalDtvPlayer.saveTable(EnTableType.ALL);
		}
		return nRet;
	}

	@Override
	public int startScan(ScanType type) {
		int nRet = -1;
		if (null == type) {
			Log.i(TAG, "FAIL,the param is null, type=");
			return nRet;
		}
		if (type.getBaseType() == EnBaseScanType.SINGLE_MULTI) {
			Log.i(TAG, "startScan SINGLE_MULTI== ");
			// Zero or one scan frequency selects the single-frequency scan, and two or more select
			// the multi-frequency scan. Only three base types are handled here, so a STEP scan,
			// for example, returns -1 without calling the player.
			if (mLstScanTPs.size() <= 1) {
				nRet = mLocalDtvPlayer.dtmbSingleFreqScan(this, type);
			} else {
				nRet = mLocalDtvPlayer.dtmbMultiFreqScan(this, type);
			}
		} else if (type.getBaseType() == EnBaseScanType.ZONE) {
			Log.i(TAG, "startScan zone== ");
			nRet = mLocalDtvPlayer.dtmbZoneScan(this, type);
		} else if (type.getBaseType() == EnBaseScanType.AUTO_FULL) {
			Log.i(TAG, "startScan auto== ");
			nRet = mLocalDtvPlayer.dtmbAutoScan(this, type);
		}
		return nRet;
	}

	@Override
	public int pauseScan() {
		return this.mLocalDtvPlayer.pauseSearch();
	}

	@Override
	public int resumeScan() {
		return this.mLocalDtvPlayer.resumeSearch();
	}

	@Override
	public int stopScan(boolean bSync) {
		Log.d(TAG, "stopScan== bSync=" + bSync);
		return this.mLocalDtvPlayer.stopSearch(bSync);
	}

	@Override
	public boolean isSelected() {
		return bLocalSelect;
	}

	@Override
	public int setSelect(boolean bSelect) {
		// When the flag is unchanged, the player call is skipped and success is reported.
		if (bSelect == this.bLocalSelect) {
			return CMD_RETURN_VALUE_SUCCESS;
		}
		int nRet = this.mLocalDtvPlayer.editDeliverSystem(getNetworkType(),
				getID(), bSelect, getCountry());
		// The local flag is updated only on success, so a failed edit leaves isSelected unchanged.
		if (CMD_RETURN_VALUE_SUCCESS == nRet) {
			this.bLocalSelect = bSelect;
		}
		return nRet;
	}

}
