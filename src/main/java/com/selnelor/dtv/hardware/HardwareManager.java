/*
 * Abstract hardware entry point: a Motor per EnMotorType, and tuners as a count, full list,
 * status-filtered list or single id.
 */
package com.selnelor.dtv.hardware;

import java.util.List;

public abstract class HardwareManager
{
	public abstract Motor getMotor(Motor.EnMotorType motorType);

	public abstract int getTunerNum();

	public abstract List<Tuner> getAllTuners();

	public abstract List<Tuner> getTunersByStatus(EnTunerStatus cstatus);

	public abstract Tuner getTunerByID(int ctunerID);
}
