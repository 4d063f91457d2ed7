/*
 * Colour-space codes grouped by the upper hex digit of the low byte: BT601 at 0x10 to 0x13, BT470
 * at 0x30 and 0x31, BT709 at 0x40 to 0x43, and so on, with UNKNOWN at 0.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumColorSpace {
	public static final int COLOR_SPACE_UNKNOWN = 0x0000;

	/**
	 * BT601 and BT709 use the same low-digit order: 0 for YUV limited, 1 for YUV full, 2 for RGB
	 * limited and 3 for RGB full.
	 */
	public static final int COLOR_SPACE_BT601_YUV_LIMITED = 0x0010;

	public static final int COLOR_SPACE_BT601_YUV_FULL = 0x0011;

	public static final int COLOR_SPACE_BT601_RGB_LIMITED = 0x0012;

	public static final int COLOR_SPACE_BT601_RGB_FULL = 0x0013;

	public static final int COLOR_SPACE_NTSC1953 = 0x0020;

	public static final int COLOR_SPACE_BT470_SYSTEM_M = 0x0030;

	public static final int COLOR_SPACE_BT470_SYSTEM_BG = 0x0031;

	public static final int COLOR_SPACE_BT709_YUV_LIMITED = 0x0040;

	public static final int COLOR_SPACE_BT709_YUV_FULL = 0x0041;

	public static final int COLOR_SPACE_BT709_RGB_LIMITED = 0x0042;

	public static final int COLOR_SPACE_BT709_RGB_FULL = 0x0043;

	public static final int COLOR_SPACE_REC709 = 0x0050;

	public static final int COLOR_SPACE_SMPT170M = 0x0060;

	public static final int COLOR_SPACE_SMPT240M = 0x0061;

	public static final int COLOR_SPACE_XVYCC = 0x0080;

	public static final int COLOR_SPACE_JPEG = 0x0090;

	public static final int COLOR_SPACE_RGB = 0x00a0;

	/**
	 * BT878 is declared last, but its value 0x0070 falls between SMPT240M at 0x61 and XVYCC at
	 * 0x80, so declaration order is not value order.
	 */
	public static final int COLOR_SPACE_BT878 = 0x0070;

	/**
	 * BUTT, at 0x00a1, is one above RGB at 0x00a0, the highest of the other values.
	 */
	public static final int COLOR_SPACE_BUTT = 0x00a1;
}
