/*
 * BLACK_SCREEN is ordinal 0 and FREEZE_FRAME is 1, so the order fixes the value sent.
 */
package com.selnelor.dtv.play;

/**
 * What the screen shows after a stop: black, or the last frame. Sent as its ordinal.
 */
public enum EnStopType
{
	BLACK_SCREEN,
	FREEZE_FRAME
}
