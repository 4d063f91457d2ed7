package com.selnelor.dtv.hardware;

public enum EnTunerStatus
{
	// Tuner is unlocked
	UNLOCK,

	// Tuner is locked
	LOCK,

	// Tuner is unknown status
	UNKNOW;

	/**
	 * Any code other than UNLOCK's or LOCK's ordinal gives UNKNOW.
	 */
	public static EnTunerStatus valueOf(int nOrginal) {
		if (nOrginal == UNLOCK.ordinal()) {
			return UNLOCK;
		} else if (nOrginal == LOCK.ordinal()) {
			return LOCK;
		} else {
			return UNKNOW;
		}
	}
}
