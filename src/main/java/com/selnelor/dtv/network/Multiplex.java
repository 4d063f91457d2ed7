/*
 * The base of every multiplex kind: an ID, an int frequency, a delivery-system version and the
 * Network it belongs to, while getNetworkType comes from SIElement.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.network.si.SIElement;

/**
 * Abstract multiplex (transport stream on one frequency) of a network.
 */
public abstract class Multiplex implements SIElement
{
	/**
	 * Version of the delivery system (for example DVB-T or DVB-T2); sent as its ordinal.
	 */
	public enum EnVersionType
	{
		/**
		 * Version_1 is ordinal 0 and Version_2 is ordinal 1.
		 */
		Version_1,
		Version_2
	}

	public abstract int getID();

	public abstract int getFrequency();

	public abstract int setFrequency(int frequency);

	public abstract EnVersionType getVersion();

	public abstract int setVersion(EnVersionType version);

	public abstract Network getBelongNetwork();
}
