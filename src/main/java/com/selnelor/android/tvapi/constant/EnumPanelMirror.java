/*
 * Panel orientation codes from 0 to 3; the combined value 3 equals 1 | 2, MIRROR with FLIP.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumPanelMirror {
	public static final int MIRROR_FLIP_OFF = 0;
	public static final int MIRROR_FLIP_MIRROR = 1;
	public static final int MIRROR_FLIP_FLIP = 2;
	public static final int MIRROR_FLIP_MIRROR_FLIP = 3;
}
