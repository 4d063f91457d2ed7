/*
 * SUBTITLE is ordinal 0 and TELETEXT is 1.
 */
package com.selnelor.dtv.network.service;

/**
 * Whether a subtitle comes as a DVB subtitle stream or as teletext pages.
 */
public enum EnSubtitleType
{
	SUBTITLE,
	TELETEXT
}
