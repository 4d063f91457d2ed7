/*
 * Holds one booking task in memory; its setters store values as given, except that names are cut
 * to 64 characters. Ids, duration, type and cycle start as -1 or UNKNOW, which LocalBookManager's
 * checks reject until they are set. The start date is seeded from the current DTV time.
 */
package com.mimeren.dtv.book;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.book.EnTaskCycle;
import com.selnelor.dtv.book.EnTaskType;
import com.selnelor.dtv.network.si.TimeManager;

import java.util.Date;

public class LocalBookTask extends BookTask {

	/**
	 * Names of this length or longer are cut to this many characters.
	 */
	private static final int BOOKTASK_NAME_MAXLEN = 64;
	private int mId = -1;
	private int mChannelId = -1;
	private int mEventId = -1;
	private int mDuration = -1;
	private Date mStartDate = null;
	private String mName = "";
	private EnTaskType mType = EnTaskType.UNKNOW;
	private EnTaskCycle mCycle = EnTaskCycle.UNKNOW;
	private boolean isEnabled = false;

	/**
	 * Used in the constructor to reach the TimeManager.
	 */
	private DTV mdtv = null;
	private TimeManager mTimeManager = null;

	/**
	 * Seeds the start date from the stream time, or from the device clock when that is null.
	 */
	public LocalBookTask(LocalDTV localdtv) {
		mdtv = localdtv;
		mTimeManager = mdtv.getNetworkManager().getTimeManager();
		mStartDate = mTimeManager.getTime();
		if (null == mStartDate) {
			mStartDate = new Date();
		}
	}

	/**
	 * Same seeding, but reads the time straight from the player; this form leaves the DTV and
	 * TimeManager fields null.
	 */
	public LocalBookTask(HiDtvMediaPlayer hiDtvMediaPlayer) {
		mStartDate = hiDtvMediaPlayer.getDtvDate();
		if (null == mStartDate) {
			mStartDate = new Date();
		}
	}

	@Override
	public int getChannelId() {
		return mChannelId;
	}

	@Override
	public EnTaskCycle getCycle() {
		return mCycle;
	}

	@Override
	public int getDuration() {
		return mDuration;
	}

	@Override
	public int getEventId() {
		return mEventId;
	}

	@Override
	public int getId() {
		return mId;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public Date getStartDate() {
		return mStartDate;
	}

	@Override
	public EnTaskType getType() {
		return mType;
	}

	@Override
	public boolean isEnable() {
		return isEnabled;
	}

	@Override
	public void setId(int id) {
		mId = id;
	}

	@Override
	public void setChannelId(int channelId) {
		mChannelId = channelId;
	}

	@Override
	public void setCycle(EnTaskCycle cycle) {
		mCycle = cycle;
	}

	@Override
	public void setDuration(int duration) {
		mDuration = duration;
	}

	@Override
	public void setEnable(boolean enable) {
		isEnabled = enable;
	}

	@Override
	public void setEventId(int eventId) {
		mEventId = eventId;
	}

	/**
	 * A null name is stored as is. Example: a 70-character name keeps its first 64 characters, and
	 * a 64-character name is unchanged.
	 */
	@Override
	public void setName(String name) {
		if (null != name) {
			if (name.length() >= BOOKTASK_NAME_MAXLEN) {
				name = name.substring(0, BOOKTASK_NAME_MAXLEN);
			}
		}
		mName = name;
	}

	@Override
	public void setStartDate(Date startDate) {
		// Stored by reference without a null check; a null date fails the manager's validation.
		mStartDate = startDate;
	}

	@Override
	public void setType(EnTaskType type) {
		mType = type;
	}

}
