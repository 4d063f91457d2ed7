/*
 * Demo module codes from 0 to 7, one per processing feature.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumPictureDemo {

    public static final int DEMO_DBDR = 0;

    public static final int DEMO_NR = 1;

	public static final int DEMO_SHARPNESS = 2;
    public static final int DEMO_DCI = 3;
    
    public static final int DEMO_WCG = 4;
    
	public static final int DEMO_MEMC = 5;
    public static final int DEMO_COLOR = 6;
    
    public static final int DEMO_SR = 7;
    
    /**
     * DEMO_ALL, at 8, is one past the last single module.
     */
    public static final int DEMO_ALL = 8;
}
