package com.selnelor.dtv.ci;

public enum EnCIMMIType
{
	MESSAGE, MENU, LIST, ENQ, CLOSE, UNKNOW;

	/**
	 * to make an EnCIMMIType object from an int.
	 * 
	 * @param nOrginal
	 *            type int
	 * @return the EnCIMMIType object
	 */
	public static EnCIMMIType valueOf(int nOrginal)
	{
		// Codes match by ordinal. Anything outside MESSAGE through CLOSE falls through to UNKNOW
		// rather than throwing.
		if (nOrginal == MESSAGE.ordinal())
		{
			return MESSAGE;
		}
		else if (nOrginal == MENU.ordinal())
		{
			return MENU;
		}
		else if (nOrginal == LIST.ordinal())
		{
			return LIST;
		}
		else if (nOrginal == ENQ.ordinal())
		{
			return ENQ;
		}
		else if (nOrginal == CLOSE.ordinal())
		{
			return CLOSE;
		}

		return UNKNOW;
	}

}
