/*
 * Declares an abstract contract for reading and setting the clock and time zone, converting
 * between second counts and Date values, and controlling time synchronisation and wakeup. Every
 * method is abstract, so all behaviour comes from subclasses.
 */
package com.selnelor.dtv.network.si;

import java.util.Date;

public abstract class TimeManager {
    public abstract Date getTime();

    public abstract int setTime(Date date);

    public abstract int getTimeZone();

    public abstract int setTimeZone(int timeZone);

    public abstract Date secondToDate(int utcSeconds);

    public abstract int dateToSecond(Date date);

    public abstract int getSettingTOTStatus();

    public abstract int getSettingTDTStatus();

    public abstract int syncTime(boolean sync);

    public abstract int getSleepTime();

    public abstract int setWakeupInternal(int interval);

    public abstract int setTimeToSystem(boolean isSync);

}
