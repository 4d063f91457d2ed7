/*
 * Network types that each hold one bit, so they can be OR-ed together into a mask, with a reverse
 * lookup from an int value to a single constant.
 */
package com.selnelor.dtv.network;

/**
 * Signal (deliver system) types. The values are bit flags; NONE is 0.
 */
public enum EnNetworkType
{
	NONE(0x00),
	CABLE(0x01),
	SATELLITE(0x02),
	TERRESTRIAL(0x04),
	DTMB(0x08),
	ISDB_TER(0x10),
	RF(0x20);

	private int mIndex = 0;

	EnNetworkType(int nIndex)
	{
		mIndex = nIndex;
	}

	public int getValue()
	{
		return mIndex;
	}

	/**
	 * Exact match only; any other value throws IndexOutOfBoundsException.
	 */
	public static EnNetworkType valueOf(int value)
	{
		// Only single values match, so a combined mask such as 0x03 throws; test a mask bit by bit
		// against getValue instead.
		for (EnNetworkType type : EnNetworkType.values())
		{
			if (type.getValue() == value)
			{
				return type;
			}
		}
		throw new IndexOutOfBoundsException("EnNetworkType Invalid value=" + value);
	}
}
