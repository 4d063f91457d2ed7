/*
 * A satellite multiplex that adds a symbol rate and its own polarity to Multiplex.
 */
package com.selnelor.dtv.network;

/**
 * Abstract DVB-S transponder.
 */
public abstract class DVBSTransponder extends Multiplex
{
	/**
	 * Polarity of a transponder; sent as its ordinal.
	 */
	public enum EnPolarity
	{
		/**
		 * HORIZONTAL is 0 and VERTICAL is 1; unlike Antenna.EnFilterPolarity, there is no AUTO.
		 */
		HORIZONTAL,
		VERTICAL
	}

	public abstract int getSymbolRate();

	public abstract int setSymbolRate(int symbolRate);

	public abstract EnPolarity getPolarity();

	public abstract int setPolarity(EnPolarity polarity);
}
