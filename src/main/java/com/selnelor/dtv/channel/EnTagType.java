/*
 * With the bit equal to the ordinal, LOCK is 0x1, HIDE is 0x2 and DEL is 0x4.
 */
package com.selnelor.dtv.channel;

/**
 * Edit tags of a channel; each maps to the bit of a channel's edit mask given by its ordinal.
 */
public enum EnTagType
{
	LOCK,
	HIDE,
	DEL
}
