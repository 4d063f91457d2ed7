/*
 * SUNDAY is ordinal 0 and SATURDAY is 6, so the order of the constants must stay fixed.
 */
package com.selnelor.dtv.epg;

/**
 * Day of the week for EPGEventFilter; sent as its ordinal.
 */
public enum EnWeekDay
{
	SUNDAY,
	MONDAY,
	TUESDAY,
	WEDNESDAY,
	THURSDAY,
	FRIDAY,
	SATURDAY
}
