/*
 * Integer codes for 3D-to-2D output: off at 0, then left at 1 and right at 2.
 */
package com.selnelor.android.tvapi.constant;

public abstract class Enum3Dto2D {
    public static final int TV_3DT2D_OFF = 0;
    public static final int TV_3DT2D_L = 1;
    public static final int TV_3DT2D_R = 2;
}
