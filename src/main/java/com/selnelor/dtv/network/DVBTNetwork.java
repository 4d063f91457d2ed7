/*
 * A terrestrial network adds only a country string to Network.
 */
package com.selnelor.dtv.network;

/**
 * Abstract terrestrial (DVB-T, DTMB, ISDB-T) network.
 */
public abstract class DVBTNetwork extends Network
{
	public abstract String getCountry();
}
