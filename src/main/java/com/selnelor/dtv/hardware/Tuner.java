/*
 * Abstract tuner handle: connect takes a Multiplex, with an overload that also takes nOverType and
 * a manual-mode flag, and disconnect takes nothing; strength, quality, BER, SNR, status,
 * modulation and the current multiplex are read back through getters.
 */
package com.selnelor.dtv.hardware;

import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;

public abstract class Tuner
{
	public abstract int getSignalStrength();

	public abstract int getSignalQuality();

	public abstract int connect(Multiplex multiplex);

	public abstract int connect(Multiplex multiplex, int nOverType, boolean bManualMode);

	public abstract int disconnect();

	public abstract int getBER();

	public abstract int getSNR();

	public abstract EnNetworkType getSignalType();

	public abstract int getTunerID();

	public abstract Multiplex getTuningMultiplexe();

	public abstract EnTunerStatus getTunerStatus();

	public abstract EnModulation getModulation();
}
