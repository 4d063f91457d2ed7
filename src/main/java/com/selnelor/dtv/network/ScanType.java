/*
 * Wraps a single EnBaseScanType chosen at construction. There is no setter, so an instance keeps
 * its type for life.
 */
package com.selnelor.dtv.network;

/**
 * What kind of scan Network.startScan runs.
 */
public class ScanType
{
	public enum EnBaseScanType
	{
		SINGLE_MULTI,
		ZONE,
		AUTO_FULL,
		STEP,
		ATV_MANUAL,
		ATV_FINE
	}

	private EnBaseScanType mBaseType;

	public ScanType(EnBaseScanType baseType)
	{
		mBaseType = baseType;
	}

	public EnBaseScanType getBaseType()
	{
		return mBaseType;
	}
}
