/*
 * A terrestrial multiplex that adds a bandwidth and a modulation, where the modulation uses the
 * same EnModulation indices as a cable multiplex.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.hardware.EnModulation;

/**
 * Abstract terrestrial multiplex (DVB-T, DTMB, ISDB-T).
 */
public abstract class DVBTChannelDot extends Multiplex
{
	public abstract int getBandWidth();

	public abstract int setBandWidth(int bandWidth);

	public abstract EnModulation getModulation();

	public abstract int setModulation(EnModulation modulation);
}
