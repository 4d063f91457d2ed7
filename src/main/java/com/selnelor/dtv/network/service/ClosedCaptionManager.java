package com.selnelor.dtv.network.service;

import java.util.List;

/**
 * Entry point for closed captions. It lists the caption lists in use, reports the current
 * component and visibility, and turns display on or off.
 */
public abstract class ClosedCaptionManager
{

  /**
   * Method getUsedCCLists.
   * 
   * @return List<ClosedCaptionList> get CCList
   */
  public abstract List<ClosedCaptionList> getUsedCCLists();

  /**
   * Method getCurrentCC.
   * 
   * @return ClosedCaptionComponent
   */
  public abstract ClosedCaptionComponent getCurrentCC();

  /**
   * Method isCCVisible.
   * 
   * @return boolean
   */
  public abstract boolean isCCVisible();

  /**
   * Method showCC.
   * 
   * @param enable
   *            boolean
   * @param clodCaption
   *            (ClosedCaption)
   * @return int (-1 if error but no instance)
   */
  public abstract int showCC(boolean enable, ClosedCaptionComponent clodCaption);

}
