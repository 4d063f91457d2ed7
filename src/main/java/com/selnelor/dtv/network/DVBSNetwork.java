/*
 * A satellite network adds a name, an int longitude and the Antenna that holds this satellite's
 * settings.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.hardware.Antenna;

/**
 * Abstract satellite network.
 */
public abstract class DVBSNetwork extends Network
{
	public abstract String getName();

	public abstract int setName(String name);

	public abstract int getLongitude();

	public abstract int setLongitude(int longitude);

	public abstract Antenna getAntenna();
}
