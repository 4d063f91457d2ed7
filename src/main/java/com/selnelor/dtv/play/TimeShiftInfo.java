package com.selnelor.dtv.play;

import java.util.Date;

/**
 * Time shift information.
 */
public abstract class TimeShiftInfo {
    /**
     * Time Shift begin time.
     * */
    public abstract Date getBeginTime();

    /**
     * Record time.
     * */
    public abstract int getRecordTime();

    /**
     * Play time.
     * */
    public abstract Date getPlayTime();
}
