/*
 * A cable network adds only a country string to Network.
 */
package com.selnelor.dtv.network;

/**
 * Abstract cable network.
 */
public abstract class DVBCNetwork extends Network
{
	public abstract String getCountry();
}
