/*
 * Closed-caption types, each holding a distinct single-bit code (1, 2, 4, 8) read through
 * getValue.
 */
package com.selnelor.dtv.network.service;

public enum EnClosedCaptionType
{
  CC608(0x1), CC708(0x2), CCARIB(0x4), CCBUTT(0x8);

  private final int m_index;

  EnClosedCaptionType(int index)
  {
    m_index = index;
  }

  public int getValue()
  {
    return m_index;
  }
}
