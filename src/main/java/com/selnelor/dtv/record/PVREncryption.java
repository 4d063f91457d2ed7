/*
 * Holds an int cipher type and a String key; the constructor sets both and nothing changes them.
 */
package com.selnelor.dtv.record;

/**
 * Encryption of a recording: the cipher type and its key.
 */
public class PVREncryption
{
	private int mType;

	private String mKey;

	public PVREncryption(int type, String key)
	{
		mType = type;
		mKey = key;
	}

	public int getType()
	{
		return mType;
	}

	public String getKey()
	{
		return mKey;
	}
}
