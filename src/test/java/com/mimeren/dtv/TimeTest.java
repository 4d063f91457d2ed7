/*
 * Tests the stack's TimeManager: setting the clock and zone, converting between seconds and Dates,
 * syncing from TOT and TDT, sleep time across standby, and refusing bad input.
 */
package com.mimeren.dtv;

import static org.junit.Assert.assertEquals;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.network.si.TimeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The stack's clock through NetworkManager.getTimeManager(). */
@RunWith(RobolectricTestRunner.class)
public class TimeTest {
	private DTV dtv;
	private TimeManager time;

	@Before
	public void open() {
		dtv = DTV.getInstance("dtv-live://player");
		time = dtv.getNetworkManager().getTimeManager();
	}

	@After
	public void release() {
		dtv.release();
	}

	@Test
	public void setsTimeAndZone() {
		Date later = new Date(time.getTime().getTime() + 3600000L);
		assertEquals(0, time.setTime(later));
		assertEquals(later, time.getTime());
		assertEquals(0, time.setTimeZone(7200));
		assertEquals(7200, time.getTimeZone());
		// The zone is in seconds and shifts getTime, so 7200 s adds 7200000 ms to the time set.
		assertEquals(later.getTime() + 7200000L, time.getTime().getTime());
	}

	@Test
	public void convertsSecondsAndDates() {
		// Seconds count from the Date epoch, so 86400 s is 86400000 ms.
		Date date = time.secondToDate(86400);
		assertEquals(86400000L, date.getTime());
		assertEquals(86400, time.dateToSecond(date));
	}

	@Test
	public void syncsFromTotAndTdt() {
		// The flag sets both the TOT and TDT statuses: false gives 0 for each, true gives 1.
		assertEquals(0, time.syncTime(false));
		assertEquals(0, time.getSettingTOTStatus());
		assertEquals(0, time.getSettingTDTStatus());
		assertEquals(0, time.syncTime(true));
		assertEquals(1, time.getSettingTOTStatus());
		assertEquals(1, time.getSettingTDTStatus());
	}

	@Test
	public void sleepsWakesAndSetsSystemTime() {
		Date now = time.getTime();
		assertEquals(0, dtv.onStandby());
		// The clock moves 600000 ms during standby, so on wakeup the sleep time is 600 s.
		time.setTime(new Date(now.getTime() + 600000L));
		assertEquals(0, dtv.onWakeup());
		assertEquals(600, time.getSleepTime());
		assertEquals(0, time.setWakeupInternal(60));
		assertEquals(0, time.setTimeToSystem(true));
	}

	@Test
	public void refusesBadIntervalsAndDates() {
		// The wakeup interval must be positive, and null dates give -1.
		assertEquals(-1, time.setWakeupInternal(0));
		assertEquals(-1, time.setWakeupInternal(-5));
		assertEquals(-1, time.dateToSecond(null));
		assertEquals(-1, time.setTime(null));
	}
}
