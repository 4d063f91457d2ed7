/*
 * Modulation constants paired with explicit int indices, with a reverse lookup from index to
 * constant.
 */
package com.selnelor.dtv.hardware;

/**
 * Modulation of a multiplex; the value is the index the stack uses.
 */
public enum EnModulation
{
	QPSK(0),
	QAM16(1),
	QAM32(2),
	QAM64(3),
	QAM128(4),
	QAM256(5);

	/**
	 * The values equal the ordinals today, but getValue reads this stored field, so a new constant
	 * may carry any index.
	 */
	private int mIndex = 0;

	EnModulation(int nIndex)
	{
		mIndex = nIndex;
	}

	public int getValue()
	{
		return mIndex;
	}

	/**
	 * An index with no constant throws IndexOutOfBoundsException.
	 */
	public static EnModulation valueOf(int nIndex)
	{
		// This overloads the implicit valueOf(String) and searches linearly: valueOf(3) returns
		// QAM64, while valueOf(6) matches nothing and throws.
		for (EnModulation mod : EnModulation.values())
		{
			if (mod.getValue() == nIndex)
			{
				return mod;
			}
		}
		throw new IndexOutOfBoundsException("EnModulation Invalid index=" + nIndex);
	}
}
