/*
 * Subtitle component kinds whose toString returns a label equal to the constant's own name.
 */
package com.selnelor.dtv.network.service;

public enum EnSubtComponentType
{

  NORMAL("NORMAL"),
  HOH("HOH");

  private final String m_szType;

  private EnSubtComponentType(String szType)
  {
    m_szType = szType;
  }

  public String toString()
  {
    return m_szType;
  }

}
