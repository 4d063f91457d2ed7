/*
 * Test-pattern codes from 0 to 6, with PATTERN_OFF at 0. EnumFactoryMode repeats every name with
 * the same value.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumFactoryPattern {
    
    public static final int PATTERN_OFF = 0;
    public static final int PATTERN_BLACK = 1;
    public static final int PATTERN_WHITE = 2;
    public static final int PATTERN_RED = 3;
    public static final int PATTERN_GREEN = 4;
    public static final int PATTERN_BLUE = 5;
    public static final int PATTERN_GRAY = 6;

}
