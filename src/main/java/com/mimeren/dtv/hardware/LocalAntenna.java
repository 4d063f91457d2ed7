/*
 * Keeps the front-end settings for one satellite ID and pushes changes to the player: 22 kHz, tone
 * burst, 12 V, LNB power and data, DiSEqC type and ports, polarity, motor type and position. Most
 * setters return 0 at once when the value is unchanged. Otherwise they call the player and update
 * the cached field only when it returns 0, so the cache tracks what the player accepted.
 * setDiSEqCType, setPolarity and setMotorPositionID change only the cache. save hands the whole
 * object to the player and then persists the satellite table, while recover rolls the table back
 * and reloads this object from it.
 */
package com.mimeren.dtv.hardware;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.channel.EnTableType;
import com.selnelor.dtv.hardware.Antenna;
import com.selnelor.dtv.hardware.LNBData;
import com.selnelor.dtv.hardware.Motor;
import com.selnelor.dtv.hardware.Tuner;

public class LocalAntenna extends Antenna {

	private static final String TAG = "LocalAntenna";
	/**
	 * Marks an unset ID; mPositionIndex starts at this value until setData or setMotorPositionID
	 * stores a slot.
	 */
	private static final int DATA_ID_INVALIDATE = -1;
	/**
	 * The position setters accept motor slots 1..63 inclusive, so 0 and 64 are both refused.
	 */
	private static final int MIN_POSITION_VALUE = 1;
	private static final int MAX_POSITION_VALUE = 63;

	private HiDtvMediaPlayer mDtvPlayer = null;
	
	//parameter start
	private int mSatelliteID;
	private EnSwitchType m22kSwitch = EnSwitchType.OFF;
	private EnToneBurstSwitchType mToneBurstSwtich = EnToneBurstSwitchType.AUTO;
	private EnSwitchType m12VSwtich = EnSwitchType.OFF;
	private EnDiSEqCType mDiSEqCType = EnDiSEqCType.NONE;
	private EnDiSEqC10Port mDiSEqC10Port = EnDiSEqC10Port.NONE;
	private Antenna.EnFilterPolarity mPolarity = EnFilterPolarity.AUTO;
	private EnDiSEqC11Port mDisEqC11Port = EnDiSEqC11Port.NONE;
	private EnLNBPowerSwitch mLnbPowerSwitch = EnLNBPowerSwitch.OFF;
	private LNBData mLnbData;
	private Motor.EnMotorType mMotorType = Motor.EnMotorType.NONE;
	private int mPositionIndex = DATA_ID_INVALIDATE;
	//parameter end

	private int mTunerId = 0;
	/**
	 * Created on the first getTuner call that passes the ID check, then reused for every later
	 * call.
	 */
	private LocalTuner mLocalTuner = null;

	public LocalAntenna(HiDtvMediaPlayer player, int satelliteID) {
		mDtvPlayer = player;
		mSatelliteID = satelliteID;
		Log.i(TAG,"=== mSatelliteID="+mSatelliteID);
	}

	/**
	 * Overwrites every cached setting at once without calling the player and without range or null
	 * checks, so a position outside 1..63 is kept as given.
	 */
	public void setData(EnSwitchType sw22k,
			EnToneBurstSwitchType tone,
			EnSwitchType sw12V,
			EnLNBPowerSwitch swLnb,
			LNBData lnbData,
			EnDiSEqCType dtype,
			EnDiSEqC10Port port10,
			EnFilterPolarity pol, 
			EnDiSEqC11Port port11, 
			Motor.EnMotorType mtype,
			int nPosistion)
	{
		Log.i(TAG,"=== setData="+mSatelliteID);
		m22kSwitch = sw22k;
		mToneBurstSwtich = tone;
		m12VSwtich = sw12V;
		mLnbPowerSwitch = swLnb;
		mLnbData = lnbData;
		mDiSEqCType = dtype;
		mDiSEqC10Port = port10;
		mPolarity = pol;
		mDisEqC11Port = port11;
		mMotorType = mtype;
		mPositionIndex = nPosistion;
	}

	public Tuner getTuner() {
		Tuner retTuner = null;
		// mTunerId stays 0 in this class, so only a satellite ID of -1 makes this return null.
		if (DATA_ID_INVALIDATE != mTunerId && DATA_ID_INVALIDATE != mSatelliteID) {
			if (null == mLocalTuner) {
				// The satellite ID is passed as the tuner's deliver ID, so tuning through this
				// tuner targets this satellite.
				mLocalTuner = new LocalTuner(mDtvPlayer, mTunerId, mSatelliteID);
			}
			retTuner = mLocalTuner;
		}
		return retTuner;
	}

	public EnSwitchType get12VSwitch() {
		return m12VSwtich;

	}

	@Override
	public EnSwitchType get22KSwitch() {
		return m22kSwitch;
	}

	@Override
	public EnDiSEqC10Port getDiSEqC10Port() {
		return mDiSEqC10Port;
	}

	@Override
	public EnDiSEqC11Port getDiSEqC11Port() {
		return mDisEqC11Port;
	}

	@Override
	public EnDiSEqCType getDiSEqCType() {
		return mDiSEqCType;
	}

	@Override
	public LNBData getLNBData() {
		return mLnbData;
	}

	@Override
	public int setLNBData(LNBData lnbData) {
		int nRet = -1;
		if (null != lnbData) {
			// Enum values are sent as ordinals, so reordering the LNB type or band constants
			// changes what the player receives. There is no unchanged-value shortcut here, so
			// every non-null call reaches the player.
			nRet = mDtvPlayer.setLNBParameter(mSatelliteID, mTunerId, lnbData.getLNBTYPE().ordinal(), lnbData.getLowLO(), lnbData.getHighLO(), lnbData.getLNBBAND().ordinal());
			if (0 == nRet) {
				mLnbData = lnbData;
			}
		}
		return nRet;
	}

	@Override
	public EnLNBPowerSwitch getLNBPower() {
		return mLnbPowerSwitch;
	}

	@Override
	public int getMotorPositionID() {
		return mPositionIndex;
	}

	@Override
	public Motor.EnMotorType getMotorType() {
		return mMotorType;
	}

	@Override
	public int getSatelliteID() {
		return mSatelliteID;
	}

	@Override
	public EnToneBurstSwitchType getToneBurstSwtich() {
		return mToneBurstSwtich;
	}

	@Override
	public int setMotorPositionID(int position) {
		int nRet = -1;
		// Only the cached slot changes here; the motor is neither moved nor stored by this call.
		if (position >= MIN_POSITION_VALUE && position <= MAX_POSITION_VALUE) {
			mPositionIndex = position;
			nRet = 0;
		} else {
			Log.e(TAG,"error : the position is not correct value(0--63) so not set,"+"position="+position);
			nRet = -1;
		}
		return nRet;
	}

	@Override
	public int gotoMotorPositionID(int position) {
		int nRet = -1;
		if (position >= MIN_POSITION_VALUE && position <= MAX_POSITION_VALUE) {
			// The cached index is the stored slot, not where the motor stands, so the player is
			// always asked to move. Out-of-range positions return -1.
			nRet = mDtvPlayer.gotoMotorPosition(mTunerId, position);
		} else {
			Log.e(TAG,"error : the position is not correct value(0--63) so not set,"+"position="+position);
		}
		return nRet;
	}

	@Override
	public int save() {
		// The player reads this object's current values. The table is saved only if that edit
		// returns 0; otherwise the edit's error code is returned.
		int nRet = mDtvPlayer.editAntenna(this);
		if (0 == nRet) {
			nRet = mDtvPlayer.saveTable(EnTableType.SATELLITE);
		}
		return nRet;
	}

	@Override
	public int recover() {
		// The restore result is ignored, and the value returned comes from reloading this object's
		// fields from the restored table.
		mDtvPlayer.restoreTable(EnTableType.SATELLITE);
		return mDtvPlayer.getAntennaData(this);
	}

	public int set12VSwitch(EnSwitchType switchtype) {
		int nRet = -1;
		if (null != switchtype) {
			// Comparing with the cache skips the player call, so if the hardware differs from the
			// cache, setting the same value again does not resend it.
			if (m12VSwtich == switchtype) {
				nRet = 0;
			} else {
				nRet = mDtvPlayer.set12VSwitch(mTunerId, switchtype.ordinal());
				if (0 == nRet) {
					m12VSwtich = switchtype;
				}
			}
		}
		return nRet;
	}

	@Override
	public int set22KSwitch(EnSwitchType switchtype) {
		int nRet = -1;
		if (null != switchtype) {
			if (switchtype == m22kSwitch) {
				nRet = 0;
			} else {
				nRet = mDtvPlayer.set22KSwitch(mTunerId, switchtype.ordinal());
				if (0 == nRet) {
					m22kSwitch = switchtype;
				}
			}
		}
		return nRet;
	}

	@Override
	public int setDiSEqC10Port(EnDiSEqC10Port port) {
		int nRet = -1;
		if (null != port) {
			if (port == mDiSEqC10Port) {
				nRet = 0;
			} else {
				// The cached 22 kHz setting is sent along with the port, and the polarity argument
				// is always AUTO's ordinal, whatever mPolarity holds.
				nRet = mDtvPlayer.setDiSEqC10PortInfo(mTunerId,port.ordinal(),m22kSwitch.ordinal(),EnFilterPolarity.AUTO.ordinal());
				if (0 == nRet) {
					mDiSEqC10Port = port;
				}
			}
		}
		return nRet;
	}

	@Override
	public int setDiSEqC11Port(EnDiSEqC11Port port) {
		int nRet = -1;
		if (null != port) {
			if (mDisEqC11Port == port) {
				nRet = 0;
			} else {
				nRet = mDtvPlayer.setDiSEqC11PortInfo(mTunerId,port.ordinal());
				if (0 == nRet) {
					mDisEqC11Port = port;
				}
			}
		}
		return nRet;
	}

	@Override
	public int setDiSEqCType(EnDiSEqCType dType) {
		int nRet = -1;
		if (null != dType) {
			if (mDiSEqCType == dType) {
				nRet = 0;
			} else {
				// The type is stored locally only, and no player call is made here.
				mDiSEqCType = dType;
				nRet = 0;
			}
		}
		return nRet;
	}

	@Override
	public int setLNBPower(EnLNBPowerSwitch enLNBPower) {
		int nRet = -1;
		if (null != enLNBPower) {
			if (enLNBPower == mLnbPowerSwitch) {
				nRet = 0;
			} else {
				// LNB power is keyed by both satellite and tuner, while the 22 kHz and tone-burst
				// setters pass only the tuner ID.
				nRet = mDtvPlayer.setLNBPower(mSatelliteID, mTunerId, enLNBPower.ordinal());
				if (0 == nRet) {
					mLnbPowerSwitch = enLNBPower;
				}
			}
		}
		return nRet;
	}

	@Override
	public int setMotorType(Motor.EnMotorType motoType) {
		int nRet = -1;
		if (null != motoType) {
			if (mMotorType == motoType) {
				nRet = 0;
			} else {
				// Motor type is keyed by satellite ID only, with no tuner ID.
				nRet = mDtvPlayer.setMotorType(mSatelliteID, motoType.ordinal());
				if (0 == nRet) {
					mMotorType = motoType;
				}
			}
		}
		return nRet;
	}

	@Override
	public int setToneBurstSwtich(EnToneBurstSwitchType switchtype) {
		int nRet = -1;
		if (null != switchtype) {
			if (mToneBurstSwtich == switchtype) {
				nRet = 0;
			} else {
				nRet = mDtvPlayer.setToneBurstSwitch(mTunerId, switchtype.ordinal());
				if (0 == nRet) {
					mToneBurstSwtich = switchtype;
				}
			}
		}
		return nRet;
	}

	@Override
	public EnFilterPolarity getPolarity() {
		return mPolarity;
	}

	@Override
	public int setPolarity(EnFilterPolarity polarity) {
		int nRet = -1;
		// Any non-null polarity is cached and 0 returned; unlike most setters, no player call is
		// made.
		if (null != polarity) {
			mPolarity = polarity;
			nRet = 0;
		}
		return nRet;
	}
}
