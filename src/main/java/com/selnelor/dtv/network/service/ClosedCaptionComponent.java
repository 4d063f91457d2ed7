package com.selnelor.dtv.network.service;

/**
 * One closed caption entry. Its data type and current position can be changed after creation,
 * while the language code is read-only.
 */
public abstract class ClosedCaptionComponent
{

  /**
   * Method getLanguageCode.
   * 
   * @return ISO639 format of the Language Code
   */
  public abstract String getLanguageCode();

  /**
   * Method setDataType.
   * 
   * @param type (EnClosedCaptionType)
   */
  public abstract void setDataType(EnClosedCaptionType type);
  
  /**
   * Method getDataType.
   * 
   * @return EnClosedCaptionType
   * */
  public abstract EnClosedCaptionType getDataType();
  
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
