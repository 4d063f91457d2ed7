/*
 * Five player states from STOP through TRICK_PLAY, with STOP at ordinal 0.
 */
package com.selnelor.dtv.play;

/**
 * Play status of a player.
 */
public enum EnPlayStatus
{
	STOP,
	LIVE_PLAY,
	TIMESHIFT_PLAY,
	PAUSE,
	TRICK_PLAY
}
