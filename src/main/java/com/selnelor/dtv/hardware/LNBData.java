/*
 * Holds one LNB setting (band, single or dual LO type, and low and high LO ints) and converts ints
 * to the two nested enums. Setters ignore null enums and LO values of zero or less, keeping the
 * old value; the four-argument constructor assigns with no such checks.
 */
package com.selnelor.dtv.hardware;

public class LNBData
{
	public enum EnLNBBand
	{
		LNB_BAND_C, LNB_BAND_KU;

		public static EnLNBBand valueOf(int nOrginal)
		{
			// Throws IndexOutOfBoundsException for any ordinal outside 0 to length-1 (2 for this
			// two-constant enum), instead of falling back to an unknown constant.
			if ((nOrginal < 0) || (nOrginal >= EnLNBBand.values().length))
			{
				throw new IndexOutOfBoundsException("EnLNBBand Invalid ordinal=" + nOrginal);
			}
			return EnLNBBand.values()[nOrginal];
		}
	}

	public enum EnLNBType
	{
		LNB_SINGLE_LO, LNB_DUAL_LO;

		public static EnLNBType valueOf(int nOrginal)
		{
			if ((nOrginal < 0) || (nOrginal >= EnLNBType.values().length))
			{
				throw new IndexOutOfBoundsException("LNBTYPE Invalid ordinal ordinal=" + nOrginal);
			}

			return EnLNBType.values()[nOrginal];
		}
	}

	private EnLNBType LNBType = EnLNBType.LNB_SINGLE_LO;

	/**
	 * Both LO values start at 5150, so a default object prints as C-5150.
	 */
	private int LowLO = 5150;

	private int HightLO = 5150;

	private EnLNBBand LNBBand = EnLNBBand.LNB_BAND_C;

	public LNBData(EnLNBBand band, EnLNBType type, int nLow, int nHight)
	{
		LNBType = type;
		LowLO = nLow;
		HightLO = nHight;
		LNBBand = band;
	}

	public LNBData()
	{
	}

	public void setLNBTYPE(EnLNBType LNBType)
	{
		if (null != LNBType)
		{
			this.LNBType = LNBType;
		}
	}

	public EnLNBType getLNBTYPE()
	{
		return LNBType;
	}

	public void setLNBBAND(EnLNBBand band)
	{
		if (null != band)
		{
			LNBBand = band;
		}
	}

	public EnLNBBand getLNBBAND()
	{
		return LNBBand;
	}

	public void setHighLO(int highLO)
	{
		if (highLO > 0)
		{
			this.HightLO = highLO;
		}
	}

	public int getHighLO()
	{
		return this.HightLO;
	}

	public void setLowLO(int lowLO)
	{
		if (lowLO > 0)
		{
			this.LowLO = lowLO;
		}
	}

	public int getLowLO()
	{
		return this.LowLO;
	}

	@Override
	public String toString()
	{
		String strBand = "Ku";

		if (LNBBand == EnLNBBand.LNB_BAND_C)
		{
			strBand = "C";
		}

		String strRet = "" + strBand + "-" + LowLO;
		// Only dual-LO shows the high value: band Ku, low 9750, high 10600 prints as
		// Ku-9750/10600.
		if (EnLNBType.LNB_DUAL_LO == LNBType)
		{
			strRet = "" + strBand + "-" + LowLO + "/" + HightLO;
		}

		return strRet;
	}

}
