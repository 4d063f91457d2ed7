/*
 * Abstract event source keyed by Channel: it serves present and following events, and paged event
 * lists chosen either by channel or by an EPGEventFilter, with nStartIndex and nCount selecting
 * the page.
 */
package com.selnelor.dtv.epg;

import com.selnelor.dtv.channel.Channel;

import java.util.List;

public abstract class EPG
{
	public abstract int setEventLang(String strFirstLang, String strSecondLang);

	public abstract int startEpg(Channel channel);

	public abstract EPGEvent getPresentEvent(Channel channel);

	public abstract EPGEvent getFollowEvent(Channel channel);

	public abstract List<EPGEvent> getEvents(Channel channel, int nStartIndex, int nCount);

	public abstract List<EPGEvent> getEvents(EPGEventFilter filter, int nStartIndex, int nCount);

	public abstract EPGEvent getEventById(Channel channel, int nIndex);
}
