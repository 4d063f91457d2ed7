/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the stack's
 * clock, in plain in-memory state. The clock stands still until it is set; others read it through
 * now(). Also the time zone, the TOT/TDT sync setting, the last sleep (standby to wake-up) and the
 * wake-up interval.
 */
package com.mimeren.dtv;

class StackTime {
	/** The clock's start, 2024-01-01 12:00:00 UTC, in seconds; the event times of air.txt count from it. */
	static final long START = 1704110400L;

	/** UTC, in seconds. */
	private long now = START;
	/** Seconds east of UTC. */
	int zone;
	boolean sync = true;
	boolean toSystem;
	int wakeupInterval;
	/** When the stack went to standby (UTC seconds), -1 when awake. */
	private long standbyAt = -1;
	/** Seconds of the last standby. */
	int sleepTime;

	StackTime(DtvStack stack) {
		stack.on(HiDtvMediaPlayer.CMD_TIME_GET, (in, out) -> {
			out.writeInt(0);
			out.writeLong((now + zone) * 1000L);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_SET, (in, out) -> {
			long millis = in.readLong();
			if (millis < 0) {
				out.writeInt(-1);
				return;
			}
			now = millis / 1000 - zone;
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_GET_ZONE, (in, out) -> {
			out.writeInt(0);
			out.writeInt(zone);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_SET_ZONE, (in, out) -> {
			zone = in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_SECOND_TO_DATE, (in, out) -> {
			out.writeInt(0);
			out.writeLong(in.readInt() * 1000L);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_DATE_TO_SECOND, (in, out) -> {
			long millis = in.readLong();
			if (millis < 0) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			out.writeInt((int) (millis / 1000));
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_GET_TOT_STATUS, (in, out) -> {
			out.writeInt(0);
			out.writeInt(sync ? 1 : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_GET_TDT_STATUS, (in, out) -> {
			out.writeInt(0);
			out.writeInt(sync ? 1 : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_SYNC, (in, out) -> {
			sync = 0 != in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_GET_SLEEP, (in, out) -> {
			out.writeInt(0);
			out.writeInt(sleepTime);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_SET_WAKEUP_INTERVAL, (in, out) -> {
			wakeupInterval = in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_TIME_SET_TO_SYSTEM, (in, out) -> {
			toSystem = 0 != in.readInt();
			out.writeInt(0);
		});
	}

	/** The clock: UTC, in seconds. */
	long now() {
		return now;
	}

	void standby() {
		standbyAt = now;
	}

	void wakeup() {
		if (standbyAt >= 0) {
			sleepTime = (int) (now - standbyAt);
			standbyAt = -1;
		}
	}
}
