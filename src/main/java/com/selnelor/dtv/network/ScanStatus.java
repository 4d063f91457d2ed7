/*
 * Read-only counters of a scan: its progress, how many multiplexes have been scanned and how many
 * have services, the total services, the new services on the current frequency, and the dropped
 * services.
 */
package com.selnelor.dtv.network;

/**
 * Progress of the running scan.
 */
public abstract class ScanStatus
{
	public abstract int getProgress();

	public abstract int getAlreadyScanMultiplexesNum();

	public abstract int getHaveServiceMultiplexesNum();

	public abstract int getTotalServiceNum();

	public abstract int getCurrentFrequencyNewServiceNum();

	public abstract int getDropServiceNum();
}
