/*
 * Drives a DiSEqC 1.2 positioner by forwarding each command to the player for one tuner. Every
 * method returns -1 without calling the player when the tuner ID is -1; otherwise it returns the
 * player's result.
 */
package com.mimeren.dtv.hardware;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.Motor;
import com.selnelor.dtv.hardware.MotorDiSEqC12;

public class LocalMotorDiSEqC12 extends MotorDiSEqC12 {
	private static final String TAG = "LocalMotorDiSEqC12";
	private static final int INVALIDATE_TUNER_ID =  -1;
	private static final int POSITION_INDEX_MIN = 1;
	private static final int POSITION_INDEX_MAX = 63;
	/**
	 * Coordinates are in tenths of a degree, so 3600 means 360.0 degrees; accepted longitudes are
	 * 0..3599 and latitudes 0..1799.
	 */
	private static final int MAX_LONGTITUDE = 3600;
	private static final int MAX_LATITUDE = 1800;

	private HiDtvMediaPlayer mDtvPlayer = null;
	private int mTunerId = INVALIDATE_TUNER_ID;

	LocalMotorDiSEqC12(HiDtvMediaPlayer player, int nTunerId) {
		mDtvPlayer = player;
		mTunerId = nTunerId;
	}

	@Override
	public int gotoPos(int positionid) {
		int nRet = -1;
		if (INVALIDATE_TUNER_ID != mTunerId) {
			nRet = mDtvPlayer.gotoMotorPosition(mTunerId, positionid);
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
	public int recalculate(int position, int nLongitude, int nLatitude, int clearReference) {
		// nLongitude:0.1 degree
		// nLatitude:0.1 degree
		int nRet = -1;
		// position is only range-checked (0..63, so 0 passes here though storePos refuses it) and
		// is not sent to the player. Example: longitude 1200 with latitude 300 (120.0 and 30.0
		// degrees) passes, while longitude 3600 fails and returns -1.
		if ((INVALIDATE_TUNER_ID != mTunerId) && (0 <= position) && (POSITION_INDEX_MAX >= position) && MAX_LONGTITUDE > nLongitude && 0 <= nLongitude && MAX_LATITUDE > nLatitude && 0 <= nLatitude) {
			nRet = mDtvPlayer.motorRecalculate(mTunerId, nLongitude, nLatitude, clearReference);
		}
		return nRet;
	}

	@Override
	public int reset() {
		int nRet = -1;
		if (INVALIDATE_TUNER_ID != mTunerId) {
			nRet = mDtvPlayer.resetMotor(mTunerId);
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

	@Override
	public int storePos(int positionid) {
		int nRet = -1;
		// Accepts slots 1..63 only, whereas gotoPos does no range check and passes any value
		// through.
		if ((INVALIDATE_TUNER_ID != mTunerId) && (POSITION_INDEX_MIN <= positionid) && (POSITION_INDEX_MAX >= positionid)) {
			nRet = mDtvPlayer.storeMotorPosition(mTunerId, positionid);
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
	public int gotoZero() {
		int nRet = -1;
		if (INVALIDATE_TUNER_ID != mTunerId) {
			// Reuses the goto-position call with slot 0, a slot that storePos can never write.
			nRet = mDtvPlayer.gotoMotorPosition(mTunerId, 0);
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
}
