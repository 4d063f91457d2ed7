/*
 * A cable multiplex that adds a symbol rate and a modulation to Multiplex; its setters return an
 * int result.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.hardware.EnModulation;

/**
 * Abstract DVB-C multiplex.
 */
public abstract class DVBCChannelDot extends Multiplex
{
	public abstract int getSymbolRate();

	public abstract int setSymbolRate(int symbolRate);

	public abstract EnModulation getModulation();

	public abstract int setModulation(EnModulation modulation);
}
