package com.selnelor.dtv.ci;

public enum EnCICardStatus
{
	// CI Card is not inserted
	NOTINSERT,

	// CI Card have been inserted
	READY,

	// Reading data from CI card
	BUSY,

	// card status is unkown
	UNKNOW;

	/**
	 * to make an EnCICardStatus object from an int.
	 * 
	 * @param nOrginal
	 *            status int
	 * @return the EnCICardStatus object
	 */
	public static EnCICardStatus valueOf(int nOrginal)
	{
		// Codes match by ordinal, so reordering the constants changes what each int means. Any
		// other code, negatives included, gives UNKNOW.
		if (nOrginal == NOTINSERT.ordinal())
		{
			return NOTINSERT;
		}
		else if (nOrginal == READY.ordinal())
		{
			return READY;
		}
		else if (nOrginal == BUSY.ordinal())
		{
			return BUSY;
		}

		return UNKNOW;
	}
}
