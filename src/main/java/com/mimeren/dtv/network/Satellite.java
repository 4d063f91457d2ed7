package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.hardware.LocalAntenna;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.hardware.Antenna;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.ScanStatus;
import com.selnelor.dtv.network.ScanType;

import java.util.ArrayList;
import java.util.List;

public class Satellite extends DVBSNetwork {

	private static final String TAG = "Satellite";

	/**
	 * Longer names are cut to this many characters before being sent to the player.
	 */
	private static final int MAX_SATELLITE_NAME_LEN = 31;
	private static final int MIN_TUDE_VALUE = 0;
	/**
	 * Valid longitudes run from 0 to 3599; the upper bound itself is rejected.
	 */
	private static final int MAX_TUDE_VALUE = 3600;

	private static final int CMD_RETURN_VALUE_SUCCESS = 0;

	private static final int SATELLITE_ID_IVALIDATE = -1;
	private static final int TUNER_ID_IVALIDATE = -1;
	private static final String SATELLITE_NAME_INVALIDATE = "NoName";

	private static final int TPLIST_MAX_SIZE = 200;
	private static final int SATELITE_MAXGET_SIZE = 100;

	private String mName = SATELLITE_NAME_INVALIDATE;
	private int mID = SATELLITE_ID_IVALIDATE;
	private int mLongitude = 0;
	private boolean mIsSelect = false;
	private int mTunerID = 0;

	private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();
	private HiDtvMediaPlayer mDtvPlayer = null;
	private Antenna mAntenna = null;
	private LocalScanStatus mLocalScanStatus = null;
	private LocalTuner mLocalTuner = null;

	public Satellite(HiDtvMediaPlayer dtvPlayer, int id, int longtitude,
			String name, boolean isSelect) {
		mDtvPlayer = dtvPlayer;

		mName = name;
		mID = id;
		mLongitude = longtitude;
		mIsSelect = isSelect;
	}

	/**
	 * Name stays "NoName", ID -1 and tuner ID 0. With ID -1, both multiplex factories and getTuner
	 * return null.
	 */
	public Satellite(HiDtvMediaPlayer dtvPlayer) {
		mDtvPlayer = dtvPlayer;
	}

	public Satellite(HiDtvMediaPlayer dtvPlayer, int id, int tunerID, int longtitude,
			String name, boolean isSelect) {
		mDtvPlayer = dtvPlayer;

		mName = name;
		mID = id;
		mTunerID = tunerID;
		mLongitude = longtitude;
		mIsSelect = isSelect;
	}

	@Override
	public int saveMultiplexes() {
		return mDtvPlayer.saveTable(EnTableType.TP);
	}

	@Override
	public int getLongitude() {
		return mLongitude;
	}

	@Override
	public int setLongitude(int longitude) {
		int nRet = -1;
		// An unchanged value succeeds without a player call, even when it is outside the range.
		if (mLongitude == longitude) {
			nRet = CMD_RETURN_VALUE_SUCCESS;
		} else if (longitude < MIN_TUDE_VALUE || longitude >= MAX_TUDE_VALUE) {
			// out of range: leave unchanged and report failure
		} else {
			// editSatellite takes every satellite field, so the current selection and name are
			// passed along. The local value changes only after the call returns 0.
			nRet = mDtvPlayer.editSatellite(getID(), longitude, isSelected(),
					getName());
			if (CMD_RETURN_VALUE_SUCCESS == nRet) {
				mLongitude = longitude;
			}
		}

		return nRet;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public int setName(String name) {
		int nRet = -1;
		// 1.input param must be validate
		if ((null == name) || (0 == name.length())) {
			Log.e(TAG, "==FAIL:set the satellite name is null name=" + name);
			return nRet;
		}

		// 2.check the exist name has need
		if (name.equals(mName)) {

			nRet = CMD_RETURN_VALUE_SUCCESS;
		} else {

			String strTmpName = name;
			if (name.length() > MAX_SATELLITE_NAME_LEN) {
				// Example: a 40-character name sends only its first 31 characters.
				strTmpName = name.substring(0, MAX_SATELLITE_NAME_LEN);
			}

			nRet = mDtvPlayer.editSatellite(getID(), getLongitude(), isSelected(),
					strTmpName);
			if (CMD_RETURN_VALUE_SUCCESS == nRet) {

				DVBSNetwork tmp = (DVBSNetwork) mDtvPlayer
						.getDeliverSystemByID(getID());
				// The stored name is read back from the player's deliver system, so it holds what
				// the player kept rather than the string passed in.
				mName = tmp.getName();
			}
		}

		return nRet;
	}

	@Override
	public int getID() {
		return mID;
	}

	public void setID(int id) {
		this.mID = id;
	}

	@Override
	public boolean isSelected() {
		return mIsSelect;
	}

	@Override
	public int setSelect(boolean bSelect) {
		if (bSelect == mIsSelect) {
			return CMD_RETURN_VALUE_SUCCESS;
		}

		// The same all-fields rule applies as in setLongitude; the flag is stored only on a 0
		// result.
		int nRet = mDtvPlayer.editSatellite(getID(), getLongitude(), bSelect, getName());
		if (CMD_RETURN_VALUE_SUCCESS == nRet) {
			mIsSelect = bSelect;
		}
		return nRet;
	}

	/**
	 * Get associated antenna object.
	 * 
	 */
	@Override
	public Antenna getAntenna() {
		// Cached after the first lookup. The player's antenna is preferred, and a LocalAntenna for
		// this ID is the fallback.
		if (null == mAntenna) {
			mAntenna = mDtvPlayer.getAntenna(getID());
			if (null == mAntenna) {
				mAntenna = new LocalAntenna(mDtvPlayer, getID());
			}
		}

		return mAntenna;
	}

	/**
	 * Creates a new frequency point of a satellite network object
	 * 
	 * 
	 * @return The new frequency point object will actually be added to the
	 *         existing list
	 * 
	 */
	@Override
	public Multiplex createMultiplex() {

		Multiplex tp = null;
		if (SATELLITE_ID_IVALIDATE != mID) {
			TP tempTP = new TP(mDtvPlayer, this);

			// The TP is returned only when addTP reports 0; otherwise null is returned and nothing
			// is kept.
			if (CMD_RETURN_VALUE_SUCCESS == mDtvPlayer.addTP(
					EnNetworkType.SATELLITE, mID, tempTP)) {
				tp = tempTP;
			}
		}

		return tp;
	}

	/**
	 * Amount will create a new frequency point satellite network object only,
	 * not actually added to the existing list.
	 * 
	 * @return The new frequency point object
	 * 
	 */
	@Override
	public Multiplex createTmpMultiplex() {
		Multiplex tp = null;
		if (SATELLITE_ID_IVALIDATE != mID) {
			tp = new TP(mDtvPlayer, this);
		}

		return tp;
	}

	@Override
	public List<Multiplex> getPresetMultiplexes() {

		return null;
	}

	@Override
	public List<Multiplex> getScanMultiplexes() {

		return this.mLstScanTPs;
	}

	/**
	 * Restores all tables.
	 * 
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int recoverMultiplexes() {

		return mDtvPlayer.restoreTable(EnTableType.ALL);
	}

	/**
	 * Delete a frequency point by its ID.
	 * 
	 * @param multiplexe
	 *            indicates a frequency point object need to be deleted.
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int removeMultiplex(Multiplex multiplexe) {
		int nRet = -1;

		if (null != multiplexe) {
			// The argument must be a TP; any other Multiplex throws ClassCastException.
			TP tp = (TP) multiplexe;

			nRet = mDtvPlayer.removeTPByID(tp.getID());
		}

		return nRet;
	}

	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.SATELLITE;
	}

	@Override
	public int startScan(ScanType type) {
		int nRet = -1;
		if (null == type) {
			Log.i(TAG, "FAIL,the param is null, type=");
			return nRet;
		}

		// ZONE is logged and returns -1 without scanning. Every base type other than SINGLE_MULTI
		// and ZONE goes to a single-satellite scan.
		if (ScanType.EnBaseScanType.SINGLE_MULTI == type.getBaseType()) {
			Log.i(TAG, "startScan SINGLE_MULTI== ");
			nRet = this.mDtvPlayer.satelliteTPScan(this, type);
		} else if (ScanType.EnBaseScanType.ZONE == type.getBaseType()) {
			Log.e(TAG, "startScan zone== ");
		} else {
			Log.i(TAG, "startScan == ");
			nRet = this.mDtvPlayer.singleSatelliteScan(this, type);
		}

		return nRet;

	}

	@Override
	public ScanStatus getScanStatues() {
		if (mTunerID == TUNER_ID_IVALIDATE) {

			return null;
		}

		if (null == mLocalScanStatus) {
			mLocalScanStatus = new LocalScanStatus(mDtvPlayer, mTunerID);
		}

		return mLocalScanStatus;
	}

	@Override
	public Tuner getTuner() {
		Tuner retTuner = null;
		// No tuner is returned for a negative tuner ID or an unset satellite ID. Otherwise one
		// LocalTuner is created and reused.
		if ((mTunerID <= TUNER_ID_IVALIDATE) || (SATELLITE_ID_IVALIDATE == mID)) {

			return retTuner;
		}

		if (null == mLocalTuner) {
			mLocalTuner = new LocalTuner(mDtvPlayer, mTunerID, mID);
		}

		retTuner = mLocalTuner;

		return retTuner;
	}

	public int getTunerID() {
		return this.mTunerID;
	}

	/**
	 * Temporary suspend scanning. @see also {@link #resumeScan()}.
	 * 
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int pauseScan() {
		return mDtvPlayer.pauseSearch();
	}

	/**
	 * Restores all tables, discarding unsaved scan results.
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int recoveryScanResult() {

		return mDtvPlayer.restoreTable(EnTableType.ALL);
	}

	/**
	 * Resumes a paused scan.
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int resumeScan() {
		
		return mDtvPlayer.resumeSearch();
	}

	/**
	 * To save the scan results.
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int saveScanResult() {
		int nRet = -1;
		if (null != mDtvPlayer) {
			Log.e(TAG, "==saveScanResult==");
			// Saves every table, whereas saveMultiplexes saves only the TP table.
			nRet = mDtvPlayer.saveTable(EnTableType.ALL);
		}

		return nRet;

	}

	/**
	 * Stops scanning.
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int stopScan(boolean bSync) {
		Log.i(TAG, "stopScan== bSync=" + bSync);
		return mDtvPlayer.stopSearch(bSync);
	}

	@Override
	public void setScanMultiplexes(List<Multiplex> tpLists) {
		if (null == tpLists) {
			Log.e(TAG, "setScanMultiplexes tpLists is null");

		} else {
			this.mLstScanTPs = tpLists;
		}

	}

	@Override
	public List<Multiplex> getMultiplexes()  {

		List<Multiplex> lstRet = new ArrayList<Multiplex>();
		Log.i(TAG, "getMultiplexes deliver id =" + mID);
		// The count only decides whether to page. The loop runs until the player returns a null or
		// empty page.
		int nCount = mDtvPlayer.getTPCountByDeliverID(getID());
		Log.i(TAG, "getMultiplexes nCount =" + nCount);
		if (nCount > 0) {
			List<Multiplex> lstGetTP = null;
			int nStartIndex = 0;
			lstGetTP = mDtvPlayer.getTPList(EnNetworkType.SATELLITE, this,nStartIndex,TPLIST_MAX_SIZE);
			
			while(null !=lstGetTP && 0 < lstGetTP.size()){
				lstRet.addAll (lstGetTP);
				// The next start index is the number collected so far. If the player returns full
				// pages of 200, 450 TPs are read at 0, 200 and 400, and the request at 450 ends
				// the loop.
				nStartIndex = lstRet.size();
				lstGetTP = mDtvPlayer.getTPList(EnNetworkType.SATELLITE, this, nStartIndex,TPLIST_MAX_SIZE);
			}

		} 

		return lstRet;
	}

	@Override
	public Multiplex getMultiplexById(int nID) {
		Multiplex tp = null;
		// Negative IDs return null without querying the player.
		if (nID >= 0) {
			tp = mDtvPlayer.getTPByID(nID);
		}
		return tp;
	}

}
