/*
 * Analog channel: a Channel with extra AFT, color system, audio system and MTS mode settings. Each
 * setter returns an int result and each getter returns the current value.
 */
package com.selnelor.dtv.channel;

public abstract class AnalogChannel extends Channel {

	public abstract int enableAFT(boolean bEnable);

	public abstract boolean isAFTEnable();

	public abstract int setColorSystem(int colorSys);

	public abstract int getColorSystem();

	public abstract int setAudioSystem(int audioSys);

	public abstract int getAudioSystem();

	public abstract int setMtsMode(int mtsMode);

	public abstract int getMtsMode();

}
