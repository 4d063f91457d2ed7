/*
 * Declares system-level operations that a concrete subclass must supply. These cover factory
 * reset, power transitions, standby and panel power options, EDID and country settings, device,
 * source and parental locks, and raw EEPROM access. The class has no fields or bodies.
 */
package com.selnelor.android.tvapi;

import java.util.ArrayList;

public abstract class SystemSetting {
	public abstract int restoreDefault(); 
    
    public abstract boolean isScreenBlueEnable();

    public abstract int enableScreenBlue(boolean enable);

    /**
     * shutdown, suspend and resume form the power path; only resume takes an argument, a mode
     * value.
     */
    public abstract int shutdown(); 

    public abstract int suspend(); 

    public abstract int resume(int ResumeMode); 
 

	public abstract boolean isLSADCKeyEnable(); 

	public abstract int enableLSADCKey(boolean enable); 

	public abstract String getBootVersion();

	public abstract int setDispFixOutRate(int rate);
	
	public abstract boolean isAPStandbyEnable();  
	
	public abstract int enableAPStandby(boolean enable); 
	
	public abstract int setResumeTimer(int sec);
	
	public abstract int setHdmirxEdidType(int value); 

	public abstract int getHdmirxEdidType(); 

	
    public abstract int setCountry(int country);

    public abstract int getCountry(); 

	public abstract boolean isPowerOnPanelEnable();
	
	public abstract int enablePowerOnPanel(boolean enable); 

    public abstract ArrayList<Integer> isCurrentLocked(); 
    
    /**
     * Locks are keyed three ways: by device type here, by source index in setSrcLockEnable, and by
     * level with an Integer list in setParentLock.
     */
    public abstract int setLockEnable(int dev_type, boolean enable);
    
    public abstract boolean getLockEnable(int dev_type);

    public abstract int setPwdSatus(int length,boolean type);
    
    public abstract boolean getPwdSatus(int dev_type); 
    
    public abstract int setSrcLockEnable(int srcidIndex, boolean enable); 

    public abstract boolean getSrcLockEnable(int srcidIndex);


    public abstract int setParentLock(int level, ArrayList<Integer> array);

	public abstract ArrayList<Integer> getParentLock(int level);

	public abstract int setParentUnRating(boolean enable);

	public abstract boolean getParentUnRating();
	
	/**
	 * Both EEPROM calls take a start address; getEepromData returns one int for that address.
	 */
	public abstract int setEepromData(int start_add, int data_len);

	public abstract int getEepromData(int start_add);
}
