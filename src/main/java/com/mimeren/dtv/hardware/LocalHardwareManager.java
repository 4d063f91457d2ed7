/*
 * Exposes a single tuner with ID 0 and builds motor controllers bound to it on request. Each tuner
 * query creates a fresh LocalTuner, so callers don't share cached multiplex state between calls.
 * Motors are likewise new objects each time.
 */
package com.mimeren.dtv.hardware;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.config.DTVConfig;
import com.selnelor.dtv.hardware.EnTunerStatus;
import com.selnelor.dtv.hardware.HardwareManager;
import com.selnelor.dtv.hardware.Motor;
import com.selnelor.dtv.hardware.Tuner;

import java.util.ArrayList;
import java.util.List;

public class LocalHardwareManager extends HardwareManager {

	private static final String TAG = "LocalHardwareManager";

	private HiDtvMediaPlayer mDtvPlayer = null;
	private DTVConfig mDTVConfig = null;

	public LocalHardwareManager(HiDtvMediaPlayer player, DTVConfig dtvConfig) {
		mDtvPlayer = player;
		mDTVConfig = dtvConfig;
	}

	@Override
	public List<Tuner> getAllTuners() {
		List<Tuner> lstRet = new ArrayList<Tuner>(); 
		Tuner retTuner = new LocalTuner(mDtvPlayer, 0);
		lstRet.add(retTuner);
		return lstRet;
	}

	@Override
	public Motor getMotor(Motor.EnMotorType type) { 
		Motor motorRet = null;
		if (Motor.EnMotorType.USALS == type) {
			// The USALS motor starts with latitude and longitude 0, and its getters read the
			// actual values from the config.
			motorRet = new LocalMotorUSALS(mDtvPlayer, mDTVConfig, 0, 0, 0);
		} else if (Motor.EnMotorType.DISEQC12 == type) {
			motorRet = new LocalMotorDiSEqC12(mDtvPlayer, 0);
		}
		// Types other than USALS and DISEQC12, including null, give null.
		return motorRet;
	}

	@Override
	public Tuner getTunerByID(int id) {
		Tuner retTuner = null;
		if (0 == id) {
			retTuner = new LocalTuner(mDtvPlayer, id);
		}
		return retTuner;
	}

	@Override
	public int getTunerNum() {
		return 1;
	}

	@Override
	public List<Tuner> getTunersByStatus(EnTunerStatus statu) {
		List<Tuner> lstRet = new ArrayList<Tuner>(); 
		Tuner retTuner = new LocalTuner(mDtvPlayer, 0);
		// The status is read from the player once, so the list holds that one tuner or is empty.
		if (retTuner.getTunerStatus() == statu) {
			lstRet.add(retTuner);
		}
		return lstRet;
	}
}
