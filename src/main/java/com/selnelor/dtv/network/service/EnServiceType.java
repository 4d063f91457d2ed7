/*
 * Maps DVB service_type codes to constants and groups them into TV and radio sets; TELETEXT and
 * DATA_BROADCAST belong to neither group.
 */
package com.selnelor.dtv.network.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Service types, with the service_type values of the DVB service descriptor.
 */
public enum EnServiceType
{
	TV(0x01),
	RADIO(0x02),
	TELETEXT(0x03),
	NVOD_REFERENCE(0x04),
	NVOD_TIMESHIFT(0x05),
	MOSAIC(0x06),
	ADVANCED_RADIO(0x0A),
	DATA_BROADCAST(0x0C),
	HD_TV(0x11),
	ADVANCED_SD_TV(0x16),
	ADVANCED_HD_TV(0x19);

	private int mValue = 0;

	EnServiceType(int value)
	{
		mValue = value;
	}

	public int getValue()
	{
		return mValue;
	}

	/**
	 * Exact match; a value with no constant gives null.
	 */
	public static EnServiceType valueOf(int value)
	{
		// Unlike EnModulation.valueOf, an unknown value gives null rather than throwing, so
		// callers must check the result; for example, 0x07 returns null.
		for (EnServiceType type : EnServiceType.values())
		{
			if (type.getValue() == value)
			{
				return type;
			}
		}
		return null;
	}

	/**
	 * The types that count as TV, in a fixed order.
	 */
	public static List<EnServiceType> getTVServiceTypes()
	{
		// A new list is built on every call, so a caller can modify it without affecting later
		// calls.
		List<EnServiceType> types = new ArrayList<EnServiceType>();
		types.add(TV);
		types.add(NVOD_REFERENCE);
		types.add(NVOD_TIMESHIFT);
		types.add(MOSAIC);
		types.add(HD_TV);
		types.add(ADVANCED_SD_TV);
		types.add(ADVANCED_HD_TV);
		return types;
	}

	/**
	 * The types that count as radio, in a fixed order.
	 */
	public static List<EnServiceType> getRadioServiceTypes()
	{
		// This also returns a fresh list on each call.
		List<EnServiceType> types = new ArrayList<EnServiceType>();
		types.add(RADIO);
		types.add(ADVANCED_RADIO);
		return types;
	}
}
