/*
 * The abstract contract for one satellite's antenna settings: the 22 kHz switch, tone burst, LNB
 * power and data, DiSEqC type and port, filter polarity and motor, along with save and recover.
 * The state is held only by implementations; this class defines the method signatures and the
 * enums. Every setter, as well as save, recover and gotoMotorPositionID, returns an int result
 * whose meaning the implementation decides.
 */
package com.selnelor.dtv.hardware;

/**
 * Abstract antenna settings of one satellite. The enum values go to the stack as their ordinals.
 */
public abstract class Antenna
{
	/**
	 * This enum and EnLNBPowerSwitch both put OFF at 0 and ON at 1, so the order must not change.
	 */
	public enum EnSwitchType
	{
		OFF,
		ON
	}

	public enum EnToneBurstSwitchType
	{
		AUTO,
		BURST_A,
		BURST_B
	}

	public enum EnLNBPowerSwitch
	{
		OFF,
		ON
	}

	public enum EnDiSEqCType
	{
		NONE,
		DISEQC10,
		DISEQC11
	}

	/**
	 * PORT1 sits at ordinal 1 here, because NONE takes 0; this enum offers four ports.
	 */
	public enum EnDiSEqC10Port
	{
		NONE,
		PORT1,
		PORT2,
		PORT3,
		PORT4
	}

	/**
	 * The same layout as EnDiSEqC10Port, extended to sixteen ports, so PORT16 is ordinal 16.
	 */
	public enum EnDiSEqC11Port
	{
		NONE,
		PORT1,
		PORT2,
		PORT3,
		PORT4,
		PORT5,
		PORT6,
		PORT7,
		PORT8,
		PORT9,
		PORT10,
		PORT11,
		PORT12,
		PORT13,
		PORT14,
		PORT15,
		PORT16
	}

	/**
	 * AUTO takes ordinal 0, so HORIZONTAL is 1 and VERTICAL is 2, one higher than in
	 * DVBSTransponder.EnPolarity.
	 */
	public enum EnFilterPolarity
	{
		AUTO,
		HORIZONTAL,
		VERTICAL
	}

	public abstract int getSatelliteID();

	public abstract EnSwitchType get22KSwitch();

	public abstract int set22KSwitch(EnSwitchType switchType);

	public abstract EnToneBurstSwitchType getToneBurstSwtich();

	public abstract int setToneBurstSwtich(EnToneBurstSwitchType switchType);

	public abstract EnLNBPowerSwitch getLNBPower();

	public abstract int setLNBPower(EnLNBPowerSwitch lnbPower);

	public abstract LNBData getLNBData();

	public abstract int setLNBData(LNBData lnbData);

	public abstract EnDiSEqCType getDiSEqCType();

	public abstract int setDiSEqCType(EnDiSEqCType type);

	public abstract EnDiSEqC10Port getDiSEqC10Port();

	public abstract int setDiSEqC10Port(EnDiSEqC10Port port);

	public abstract EnDiSEqC11Port getDiSEqC11Port();

	public abstract int setDiSEqC11Port(EnDiSEqC11Port port);

	public abstract EnFilterPolarity getPolarity();

	public abstract int setPolarity(EnFilterPolarity polarity);

	/**
	 * The motor type reuses Motor.EnMotorType, so NONE, DISEQC12 and USALS are shared between the
	 * two classes.
	 */
	public abstract Motor.EnMotorType getMotorType();

	public abstract int setMotorType(Motor.EnMotorType motorType);

	public abstract int getMotorPositionID();

	public abstract int setMotorPositionID(int position);

	public abstract int gotoMotorPositionID(int position);

	public abstract int save();

	public abstract int recover();
}
