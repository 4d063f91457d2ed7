/*
 * Abstract dish-motor control: moving in steps or continuously, stopping, setting a limit and
 * switching auto rotation, with each call returning an int result.
 */
package com.selnelor.dtv.hardware;

/**
 * Abstract dish motor. The enum values go to the stack as their ordinals.
 */
public abstract class Motor
{
	public enum EnMotorType
	{
		NONE,
		DISEQC12,
		USALS
	}

	public enum EnMotorMoveType
	{
		STEP,
		CONTINUOUS
	}

	public enum EnLimitType
	{
		OFF,
		EAST,
		WEST
	}

	/**
	 * The boolean chooses the direction, while EnMotorMoveType chooses between STEP and
	 * CONTINUOUS.
	 */
	public abstract int move(EnMotorMoveType type, boolean isMoveWest);

	public abstract int stopMove();

	public abstract int setLimit(EnLimitType limitType);

	public abstract int setAutoRolationSwitch(boolean isAutoRolation);
}
