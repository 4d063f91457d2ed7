/*
 * Abstract settings store that sets and reads values by a string id, as either strings or ints,
 * with each getter taking a default alongside the id; it also reads config-file ints by field and
 * item id.
 */
package com.selnelor.dtv.config;

public abstract class DTVConfig
{
	public abstract int setString(String strCfgId, String strValue);

	public abstract int setInt(String strCfgId, int nValue);

	public abstract String getString(String strCfgId, String strDefaultVal);

	public abstract int getInt(String strCfgId, int nDefaultVal);

	public abstract int restoreDefaultConfig();

	public abstract int getConfigFileInt(String strFieldID, String strItemID, int nDefaultVal);

	public abstract int switchTunerSignal(int nTunerID, int nMode);
}
