/*
 * Because the ordinal is what gets stored, reordering the constants changes the stored values.
 */
package com.selnelor.dtv.channel;

/**
 * Filter on scrambling: all channels, free-to-air only, or scrambled only; kept as its ordinal.
 */
public enum EnScrambleFilter
{
	ALL,
	FTA,
	SCRAMBLE
}
