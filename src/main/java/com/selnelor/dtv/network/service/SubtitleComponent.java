package com.selnelor.dtv.network.service;

/**
 * One subtitle stream described by PID, language, subtitle type and component type. The magazine
 * number, page number and position come as plain ints, with no range enforced here.
 */
public abstract class SubtitleComponent
{

  /**
   * method getLanguageCode.
   * 
   * @return ISO639 format of the Language Code
   */
  public abstract String getLanguageCode();

  /**
   * method getSubtitleType.
   * 
   * @return Subtitle Type
   */
  public abstract EnSubtitleType getSubtitleType();

  /**
   * method getSubtComponentType.
   * 
   * @return Subtitle Component type
   */
  public abstract EnSubtComponentType getSubtComponentType();
  
  /**
   * method getPID.
   * 
   * @return Subtitle PID
   */
  public abstract int getPID();
  
  /**
   * method getMagazingNum.
   * 
   * @return Subtitle Magazing Num
   */
  public abstract int getMagazingNum();
  
  /**
   * method getPageNum.
   * 
   * @return Subtitle Page Num
   */
  public abstract int getPageNum();
  
  /**
   * method getPos.
   * 
   * @return Subtitle Pos
   */
  public abstract int getPos();

}
