/*
 * Abstract recorder of one channel into a File for a duration, optionally with PVREncryption.
 * Callers start and stop it and query its channel, tuner, elapsed time and EnStatus.
 */
package com.selnelor.dtv.record;

import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.hardware.Tuner;

import java.io.File;

/**
 * Abstract recorder of one channel into a file.
 */
public abstract class Recorder
{
	public enum EnStatus
	{
		UNSTART,
		RUNNING
	}

	public abstract int start(Channel channel, File file, int duration);

	public abstract int start(Channel channel, File file, int duration, PVREncryption pvrEncrypt);

	public abstract int stop();

	public abstract Channel getChannel();

	public abstract File getRecordFile();

	public abstract Tuner getTuner();

	public abstract int getAlreadyRecordTime();

	public abstract int getDuration();

	public abstract EnStatus getRecordStatus();
}
