/*
 * Controls a USALS motor through the player for one tuner, turning a satellite longitude into an
 * angle and moving to it. The site's latitude and longitude are in tenths of a degree. Each getter
 * call reads them back from the DTVConfig keys, and the cached field serves only as the default
 * when a key is missing. Setting one coordinate sends both to the player, taking the other from
 * its config-backed getter.
 */
package com.mimeren.dtv.hardware;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.config.DTVConfig;
import com.selnelor.dtv.hardware.Motor;
import com.selnelor.dtv.hardware.MotorUSALS;

public class LocalMotorUSALS extends MotorUSALS {

	private static final String TAG = "LocalMotorUSALS";
	private static final int INVALIDATE_TUNER_ID =  -1;
	/**
	 * These are the config keys read by the coordinate getters.
	 */
	private static final String LOCAL_LATITUDE_TAG =  "u32LocalLatitude";
	private static final String LOCAL_LONGITUDE_TAG =  "u32LocalLongitude";

	private static final int MAX_LATITUDE = 1800;
	private static final int MIN_LATITUDE = 0;
	private static final int MAX_LONGITUDE = 3600;
	private static final int MIN_LONGITUDE = 0;

	private HiDtvMediaPlayer mDtvPlayer = null;
	private DTVConfig mDTVConfig = null;

	private int mTunerId = INVALIDATE_TUNER_ID;
	private int mLocalLatitude = 0;
	private int mLocalLongitude = 0;

	LocalMotorUSALS(HiDtvMediaPlayer player, DTVConfig dtvConfig, int nTunerId, int nLatitude, int nLongitude) {
		mDtvPlayer = player;
		mDTVConfig = dtvConfig;
		mTunerId = nTunerId;
		mLocalLatitude = nLatitude;  //0.1 degree
		mLocalLongitude = nLongitude;  //0.1 degree
	}

	@Override
	public int calcAngle(int nLongitude) {
		int nRet = -1;
		if (INVALIDATE_TUNER_ID != mTunerId) {
			// Accepted longitudes are 0..3599 (0.0 to 359.9 degrees), and anything else returns
			// -1.
			if(MAX_LONGITUDE > nLongitude && MIN_LONGITUDE <= nLongitude) {
				nRet = mDtvPlayer.calcSatelliteAngle(mTunerId, nLongitude);
			}
		}
		return nRet;
	}

	@Override
	public int getLocalLatitude() {
		// The config value replaces the cache, so a latitude set earlier through setLocalLatitude
		// is overridden if the config holds a different one.
		mLocalLatitude = mDTVConfig.getInt(LOCAL_LATITUDE_TAG, mLocalLatitude);
		return mLocalLatitude;
	}

	@Override
	public int getLocalLongitude() {
		mLocalLongitude = mDTVConfig.getInt(LOCAL_LONGITUDE_TAG, mLocalLongitude);
		return mLocalLongitude;
	}

	@Override
	public int gotoAngle(int nAngle) {
		int nRet = -1;
		if (INVALIDATE_TUNER_ID != mTunerId) {
			// Only positive angles reach the player, so 0 and negatives return -1.
			if(nAngle > 0) {
				nRet = mDtvPlayer.gotoUSALSAngle(mTunerId, nAngle);
			}
		}
		return nRet;
	}

	@Override
	public int setLimit(Motor.EnLimitType limitype) {
		int nRet = -1;
		if (null != limitype && INVALIDATE_TUNER_ID != mTunerId) {
			nRet = mDtvPlayer.setLimitPosition(mTunerId, limitype.ordinal());
		}
		return nRet;
	}

	@Override
	public int move(Motor.EnMotorMoveType type,boolean isMoveWest) {
		int nRet = -1;
		if (null != type && INVALIDATE_TUNER_ID != mTunerId) {
			nRet = mDtvPlayer.moveMotor(mTunerId, type, isMoveWest);
		}
		return nRet;
	}

	@Override
	public int setAutoRolationSwitch(boolean isAutoRolation) {
		int nRet = -1;
		if (INVALIDATE_TUNER_ID != mTunerId) {
			nRet = mDtvPlayer.setMotorAutoRotationSwitch(mTunerId, isAutoRolation);
		}
		return nRet;
	}

	@Override
	public int setLocalLatitude(int nLatitude) {
		// nLatitude:0.1 degree
		int nRet = -1;
		// The cache is updated before the player call, so it keeps the new latitude even when the
		// call fails, whereas setLocalLongitude updates only on success. No tuner-ID check is made
		// before the player call.
		if (MAX_LATITUDE > nLatitude && MIN_LATITUDE <= nLatitude) {
			mLocalLatitude = nLatitude;
			nRet = mDtvPlayer.setLocalCoordinate(mTunerId, getLocalLongitude(), mLocalLatitude);
		}
		return nRet;
	}

	@Override
	public int setLocalLongitude(int nLongitude) {
		// nLongitude:0.1 degree
		int nRet = -1;
		if (MAX_LONGITUDE > nLongitude && MIN_LONGITUDE <= nLongitude) {
			nRet = mDtvPlayer.setLocalCoordinate(mTunerId, nLongitude, getLocalLatitude());
			if (0 == nRet) {
				mLocalLongitude = nLongitude;
			}
		}
		return nRet;
	}

	@Override
	public int stopMove() {
		int nRet = -1;
		if (INVALIDATE_TUNER_ID != mTunerId) {
			nRet = mDtvPlayer.stopMoveMotor(mTunerId);
		}
		return nRet;
	}

}
