/*
 * Integer codes for the 3D display mode, running from OFF at 0 through AUTO at 6 with no gaps.
 */
package com.selnelor.android.tvapi.constant;

public abstract class Enum3DConstant {
    public static final int TV_3DMODE_OFF = 0x0000;
    public static final int TV_3DMODE_2DT3D = 0x0001;
    public static final int TV_3DMODE_SBS = 0x0002;
    public static final int TV_3DMODE_TAB = 0x0003;
    public static final int TV_3DMODE_FP = 0x0004;
    public static final int TV_3DMODE_LI = 0x0005;
   
    public static final int TV_3DMODE_AUTO = 0x0006;
	
    
}
