/*
 * Magic-picture mode codes from 0 to 3, with OFF at 0 and STILLDEMO last.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumPictureMagicMode {
    public static final int MAGIC_PICTURE_OFF = 0;
    public static final int MAGIC_PICTURE_ENHANCE = 1;
    public static final int MAGIC_PICTURE_OPTIMIZE = 2;
    public static final int MAGIC_PICTURE_STILLDEMO = 3;

}
