/*
 * An analog network that adds a country and an int tuning range between its minimum and maximum
 * frequencies.
 */
package com.selnelor.dtv.network;

/**
 * Abstract analog (RF) network.
 */
public abstract class RFNetwork extends Network
{
	public abstract String getCountry();

	public abstract int getMinTuneFreq();

	public abstract int getMaxTuneFreq();
}
