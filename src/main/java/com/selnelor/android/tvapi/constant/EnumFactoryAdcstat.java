/*
 * ADC status codes from 0 to 3: begin, finish, timeout and fail.
 */
package com.selnelor.android.tvapi.constant;

public abstract class EnumFactoryAdcstat {
	public static final int ADCSTAT_BEGIN = 0;
	public static final int ADCSTAT_FINISH = 1;
	public static final int ADCSTAT_TIMEOUT = 2;
	public static final int ADCSTAT_FAIL = 3;

}
