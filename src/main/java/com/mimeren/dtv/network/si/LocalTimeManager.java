/*
 * Forwards each time call to the HiDtvMediaPlayer given at construction, covering the clock, time
 * zone, second/date conversion, sync and sleep or wakeup settings. Only the wakeup interval is
 * checked here before it is passed on.
 */
package com.mimeren.dtv.network.si;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.si.TimeManager;

import java.util.Date;

public class LocalTimeManager extends TimeManager {

	/**
	 * Set once by the constructor and never null-checked here, so callers must supply a player
	 * before any method runs.
	 */
	private HiDtvMediaPlayer mDtvPlayer = null;

	public LocalTimeManager(HiDtvMediaPlayer dtvPlayer) {
		mDtvPlayer = dtvPlayer;
	}

	@Override
	public Date getTime() {
		return mDtvPlayer.getDtvDate();
	}

	@Override
	public int setTime(Date date) {
		return mDtvPlayer.setTime(date);
	}

	@Override
	public int getSettingTOTStatus() {
		return mDtvPlayer.getSettingTOTStatus();
	}

	@Override
	public int getSettingTDTStatus() {
		return mDtvPlayer.getSettingTDTStatus();
	}

    @Override
    public int getTimeZone() {
        return mDtvPlayer.getDtvTimeZone();
    }

	@Override
	public Date secondToDate(int second) {
		return mDtvPlayer.secondToDate(second);
	}

	@Override
	public int dateToSecond(Date date) {
		return mDtvPlayer.dateToSecond(date);
	}
	
    @Override
    public int setTimeZone(int zonesecond) {
        return mDtvPlayer.setDtvTimeZone(zonesecond);
    }

    @Override
    public int syncTime(boolean bEnable) {
        return mDtvPlayer.syncTime(bEnable);
    }

    @Override
    public int getSleepTime() {
        return mDtvPlayer.getSleepTime();
    }

    @Override
    public int setWakeupInternal(int internal) {
        // Zero or negative intervals return -1 without reaching the player; 30, for example, is
        // forwarded and the player's own result returned.
        if(internal <= 0) {
            return -1; //paremeter invalid
        } else {
            return mDtvPlayer.setWakeupInternal(internal);
        }
    }
	
    @Override
    public int setTimeToSystem(boolean bSetTimeToSystem) {
        return mDtvPlayer.setTimeToSystem(bSetTimeToSystem);
    }
}
