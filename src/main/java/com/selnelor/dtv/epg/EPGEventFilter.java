/*
 * Mutable criteria object passed to EPG.getEvents(filter, ...): five fields with plain getters and
 * setters that do no checks, so null or out-of-range values are stored exactly as given.
 */
package com.selnelor.dtv.epg;

import com.selnelor.dtv.channel.Channel;

import java.util.Date;

public class EPGEventFilter
{
	/**
	 * Starts at -1, while every other field starts as null, so a filter nobody has set up reads
	 * back as -1 and nulls.
	 */
	private int mContentLevel = -1;

	private EnWeekDay mWeekday = null;

	private Date mStartTime = null;

	private Date mEndTime = null;

	private Channel mChannel = null;

	public int getContentLevel()
	{
		return mContentLevel;
	}

	public void setContentLevel(int level)
	{
		mContentLevel = level;
	}

	public EnWeekDay getWeekday()
	{
		return mWeekday;
	}

	public void setWeekday(EnWeekDay weekday)
	{
		this.mWeekday = weekday;
	}

	public Date getStartTime()
	{
		return mStartTime;
	}

	public void setStartTime(Date startTime)
	{
		this.mStartTime = startTime;
	}

	public Date getEndTime()
	{
		return mEndTime;
	}

	public void setEndTime(Date endTime)
	{
		this.mEndTime = endTime;
	}

	public Channel getChannel()
	{
		return mChannel;
	}

	public void setChannel(Channel channel)
	{
		this.mChannel = channel;
	}
}
