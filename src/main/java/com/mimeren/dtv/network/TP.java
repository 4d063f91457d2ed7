package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.DVBSTransponder;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;

/**
 * DVB-S transponder whose setters write through to the player. Each field is updated only when the
 * player returns 0.
 */
public class TP extends DVBSTransponder {

	private static final String TAG = "TP";
	private static final int MIN_DATE_VALUE = 0;
	private int mID = -1;
	private int mFrequency = 0;
	private int mSymbolRate = 0;
	private EnPolarity mPolarity = EnPolarity.HORIZONTAL;
	private EnVersionType mVersion = EnVersionType.Version_1;
	private DVBSNetwork mParentNetwork = null;
	private HiDtvMediaPlayer mDtvPlayer = null;

	public TP(HiDtvMediaPlayer dtvPlayer, DVBSNetwork parent, int Id,
			int nFreq, int nSymb, EnPolarity enPol, EnVersionType evVer) {
		mDtvPlayer = dtvPlayer;

		mParentNetwork = parent;
		mID = Id;
		mFrequency = nFreq;
		mSymbolRate = nSymb;
		mPolarity = enPol;
		mVersion = evVer;
	}

	/**
	 * Starts with ID -1, frequency and symbol rate 0, HORIZONTAL polarity and Version_1.
	 */
	public TP(HiDtvMediaPlayer dtvPlayer, DVBSNetwork parent) {
		mDtvPlayer = dtvPlayer;

		mParentNetwork = parent;
	}

	/**
	 * Get frequency point ID.
	 * 
	 * @return Frequency point ID value.
	 * 
	 */
	@Override
	public int getID() {
		return mID;
	}

	public void setID(int id) {
		this.mID = id;
	}

	/**
	 * Get frequency values.
	 * 
	 * @return Frequency value
	 * 
	 */
	@Override
	public int getFrequency() {
		return mFrequency;
	}

	/**
	 * Set frequency values.
	 * 
	 * @param frequency
	 *            Frequency value
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int setFrequency(int frequency) {
		int nRet = -1;
		// An equal value returns 0 without a player call. Any other value must be above 0, or -1
		// is returned.
		if (frequency == mFrequency) {
			nRet = 0;
		} else if (frequency <= MIN_DATE_VALUE) {
			Log.e(TAG, "error : set frequency is small than 0,and not set,frequency="
					+ frequency);
			return nRet;
		} else {

			// All four tuning fields are sent on every edit, with polarity and version as enum
			// ordinals, so reordering those enum constants changes what the player receives. The
			// parent network must be non-null here.
			nRet = mDtvPlayer.editSatelliteTP(mParentNetwork.getID(), getID(),
					frequency, getSymbolRate(), getPolarity().ordinal(),
					getVersion().ordinal());
			if (0 == nRet) {
				mFrequency = frequency;
			}
		}

		return nRet;
	}

	/**
	 * Get symbol rate value (baud rate).
	 *
	 * @return Symbol rate value
	 */
	@Override
	public int getSymbolRate() {
		return mSymbolRate;
	}

	/**
	 * Set the symbol rate value (baud rate).
	 * 
	 * @param symbolRate
	 *            Symbol rate value
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int setSymbolRate(int symbolRate) {
		int nRet = -1;
		// Same rules as setFrequency: an equal value returns 0, and 0 or below returns -1
		// unchanged.
		if (symbolRate == mSymbolRate) {
			nRet = 0;
		} else if (symbolRate <= MIN_DATE_VALUE) {
			Log.e(TAG, "error : set symbolRate is small than 0,and not set,frequency="
					+ symbolRate);
			return nRet;
		} else {

			nRet = mDtvPlayer.editSatelliteTP(mParentNetwork.getID(), getID(),
					getFrequency(), symbolRate, getPolarity().ordinal(),
					getVersion().ordinal());
			if (0 == nRet) {
				mSymbolRate = symbolRate;
			}
		}

		return nRet;
	}

	/**
	 * Sets the polarization type satellite network object
	 * 
	 * @param polarity
	 *            Polarization type
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int setPolarity(EnPolarity polarity) {
		int nRet = -1;
		// A null polarity returns -1 and changes nothing.
		if (null != polarity) {
			if (polarity == mPolarity) {
				nRet = 0;
			} else {
				nRet = mDtvPlayer.editSatelliteTP(mParentNetwork.getID(),
						getID(), getFrequency(), getSymbolRate(),
						polarity.ordinal(), getVersion().ordinal());

				if (0 == nRet) {
					mPolarity = polarity;
				}
			}
		}
		return nRet;
	}

	/**
	 * Obtaining the polarization type satellite network object
	 * 
	 * 
	 * @return Polarization type
	 * 
	 */
	@Override
	public EnPolarity getPolarity() {
		return mPolarity;
	}

	/**
	 * Gets the DVB-S version of this transponder.
	 * 
	 * @return DVB-S version
	 * 
	 */
	@Override
	public EnVersionType getVersion() {
		return mVersion;
	}

	/**
	 * Sets the DVB-S version of this transponder.
	 * 
	 * 
	 * @param version
	 *            the DVB-S version to set.
	 * 
	 * @return Return the result of the operation: success or failure, error
	 *         code.
	 * 
	 */
	@Override
	public int setVersion(EnVersionType version) {
		int nRet = -1;
		// A null version returns -1 and changes nothing.
		if (null == version) {
			return nRet;
		}
		if (mVersion == version) {
			nRet = 0;
		} else {
			nRet = mDtvPlayer.editSatelliteTP(mParentNetwork.getID(), getID(),
					getFrequency(), getSymbolRate(), getPolarity().ordinal(), version.ordinal());
			if (0 == nRet) {
				mVersion = version;
			}
		}

		return nRet;
	}

	/**
	 * Gets the satellite network this transponder belongs to.
	 * 
	 * @return The parent satellite network object, or NULL.
	 * 
	 */
	@Override
	public Network getBelongNetwork() {
		return mParentNetwork;
	}

	/**
	 * Gets the network type of this frequency point.
	 * 
	 * @return Always SATELLITE.
	 * 
	 */
	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.SATELLITE;
	}

}
