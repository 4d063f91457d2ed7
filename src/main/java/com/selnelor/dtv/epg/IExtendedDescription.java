/*
 * A read-only view of an event's extended text, with its items keyed by their name.
 */
package com.selnelor.dtv.epg;

import java.util.Map;

/**
 * Extended description of an EPG event: the text, and the item name/content pairs.
 */
public interface IExtendedDescription
{
	String getDetailDescription();

	Map<String, String> getItemsContent();
}
