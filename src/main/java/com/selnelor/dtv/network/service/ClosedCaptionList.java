package com.selnelor.dtv.network.service;

import java.util.List;

/**
 * A named group of closed caption components sharing one list type. It also holds a current
 * position that callers set and read back.
 */
public abstract class ClosedCaptionList
{
  /**
   * Method getListName.
   * 
   * @return Name of CC list
   */
  public abstract String getListName();
  
  /**
   * Method getCCList.
   * 
   * @return CC Component list
   */
  public abstract List<ClosedCaptionComponent> getCCList();
  
  /**
   * Method getListType.
   * 
   * @return Type of CC list
   */
  public abstract EnClosedCaptionType getListType();
  
  /**
   * Method setCurrentPosition.
   * 
   * @param currIndex (int)
   * */
  public abstract void setCurrentPosition(int currIndex);
  
  /**
   * Method getCurrentPosition.
   * 
   * @return int
   * */
  public abstract int getCurrentPosition();
}
