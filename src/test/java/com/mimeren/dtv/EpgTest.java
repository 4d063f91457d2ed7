/*
 * Tests EPG behaviour on the scanned channels. JUnit runs ScannedDtv's @Before first, so getEpg
 * finds the channels already scanned. The tests start EPG collection per channel and check present
 * and following events, language choice, time windows, filters with paging, lookup by id, booked
 * marks and refusal of bad input. Where a Channel has its own event methods, the same query also
 * goes through those.
 */
package com.mimeren.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.book.EnTaskCycle;
import com.selnelor.dtv.book.EnTaskType;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;
import com.selnelor.dtv.epg.EnWeekDay;
import com.selnelor.dtv.network.si.TimeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The EPG of the channels that a cable scan of 474000 kHz finds; once started, their events are
 * those of stubs/air.txt, timed from the stack's clock (2024-01-01 12:00 UTC, a Monday).
 */
@RunWith(RobolectricTestRunner.class)
public class EpgTest extends ScannedDtv {
	private EPG epg;
	private TimeManager time;
	private Channel news;

	@Before
	public void getEpg() {
		epg = dtv.getEPG();
		time = dtv.getNetworkManager().getTimeManager();
		// channel() returns null for a name the scan did not find, which would fail the later
		// calls.
		news = channel("News One");
	}

	private static List<Integer> ids(List<EPGEvent> events) {
		List<Integer> ids = new ArrayList<Integer>();
		for (EPGEvent event : events) {
			ids.add(event.getEventId());
		}
		return ids;
	}

	@Test
	public void startsEpgAndGivesPresentAndFollowingEvents() {
		// No present event exists until startEpg runs on the channel.
		assertNull(epg.getPresentEvent(news));
		assertEquals(0, epg.startEpg(news));
		EPGEvent present = epg.getPresentEvent(news);
		assertEquals(1001, present.getEventId());
		assertEquals("Morning News", present.getEventName());
		// Duration is in seconds while the dates differ in milliseconds: 3600 s matches 3600000
		// ms.
		assertEquals(3600, present.getDuration());
		assertEquals(3600000L, present.getEndTime().getTime() - present.getStartTime().getTime());
		assertFalse(present.isScramble());
		assertEquals(1002, epg.getFollowEvent(news).getEventId());
		// The Channel's own event getters return the same events as the EPG's.
		assertEquals(1001, news.getPresentEvent().getEventId());
		assertEquals(1002, news.getFollowEvent().getEventId());
	}

	@Test
	public void givesTextsInTheEventLanguages() {
		epg.startEpg(news);
		// Names come from the first given language that has one, then the second, otherwise the
		// event's default name. With deu first, fra still gives the French name; with spa second,
		// the English name comes back.
		assertEquals(0, epg.setEventLang("fra", "eng"));
		EPGEvent present = epg.getPresentEvent(news);
		assertEquals("Journal du matin", present.getEventName());
		assertEquals("Les titres du jour", present.getShortDescription());
		epg.setEventLang("deu", "fra");
		assertEquals("Journal du matin", epg.getPresentEvent(news).getEventName());
		epg.setEventLang("deu", "spa");
		assertEquals("Morning News", epg.getPresentEvent(news).getEventName());
	}

	@Test
	public void givesEventsInATimeWindow() {
		epg.startEpg(news);
		// A window is a start in seconds from the TimeManager plus a length in seconds.
		int now = time.dateToSecond(time.getTime());
		assertEquals(Arrays.asList(1001, 1002), ids(epg.getEvents(news, now, 3600)));
		// A 60 s window from now covers only the event running now.
		assertEquals(Arrays.asList(1001), ids(news.getEvents(now, 60)));
		assertTrue(news.getEvents(now + 7200, 3600).isEmpty());
	}

	@Test
	public void givesEveryEventOfAWindowPastOnePage() {
		// 1500 one-minute events after Market Watch, so a 30-hour window takes two pages of 1000.
		epg.startEpg(news);
		// Reaches through the shadowed player to its stack so events can be added straight to the
		// first service on that frequency.
		DtvStack stack = ((ShadowHiDtvMediaPlayer) Shadow.extract(((LocalDTV) dtv).getHiDtvMediaPlayer())).stack;
		Air.Service service = stack.air.services(474000).get(0);
		for (int i = 0; i < 1500; i++) {
			Air.Event event = new Air.Event();
			event.id = 3000 + i;
			// Minute 60 comes after the existing events; ids 3000 to 4499 last one minute each.
			event.startMinutes = 60 + i;
			event.durationMinutes = 1;
			service.events.add(event);
		}
		int now = time.dateToSecond(time.getTime());
		for (List<EPGEvent> events : Arrays.asList(epg.getEvents(news, now, 30 * 3600), news.getEvents(now, 30 * 3600))) {
			// The 2 original events plus 1500 added make 1502; the last, at index 1501, has id
			// 3000 + 1499 = 4499.
			assertEquals(1502, events.size());
			assertEquals(4499, events.get(1501).getEventId());
		}
	}

	@Test
	public void filtersAndPagesEvents() {
		epg.startEpg(news);
		epg.startEpg(channel("Sport Two"));
		EPGEventFilter filter = new EPGEventFilter();
		// An empty filter matches the events of every started channel, in start order across
		// channels; offset 1 with count 1 takes only the second.
		assertEquals(Arrays.asList(1001, 1101, 1002), ids(epg.getEvents(filter, 0, 10)));
		assertEquals(Arrays.asList(1101), ids(epg.getEvents(filter, 1, 1)));
		filter.setWeekday(EnWeekDay.SUNDAY);
		// None of the events falls on a Sunday, so that weekday gives nothing.
		assertTrue(epg.getEvents(filter, 0, 10).isEmpty());
		filter.setWeekday(EnWeekDay.MONDAY);
		filter.setChannel(news);
		assertEquals(Arrays.asList(1001, 1002), ids(epg.getEvents(filter, 0, 10)));
		// Filter conditions combine: adding content level 3 to the channel and weekday leaves no
		// match.
		filter.setContentLevel(3);
		assertTrue(epg.getEvents(filter, 0, 10).isEmpty());
	}

	@Test
	public void givesAnEventByIdWithItsDescriptions() {
		epg.startEpg(news);
		epg.startEpg(channel("Sport Two"));
		EPGEvent event = epg.getEventById(news, 1002);
		assertEquals("Market Watch", event.getEventName());
		assertEquals("Stocks and trade", event.getShortDescription());
		assertEquals("A look at the markets.", event.getExtendedDescription().getDetailDescription());
		assertEquals(1002, news.getEventById(1002).getEventId());
		// 1101 belongs to Sport Two, so looking it up on news gives null.
		assertNull(epg.getEventById(news, 1101));
	}

	@Test
	public void marksBookedEvents() {
		epg.startEpg(news);
		EPGEvent event = epg.getEventById(news, 1002);
		assertFalse(event.isBooked());
		// A booking that matches a channel and event id marks only that event as booked.
		BookTask task = dtv.getBookManager().createTask();
		task.setChannelId(news.getChannelID());
		task.setEventId(1002);
		task.setStartDate(event.getStartTime());
		task.setDuration(event.getDuration());
		task.setType(EnTaskType.RECORD);
		task.setCycle(EnTaskCycle.ONETIME);
		assertEquals(0, dtv.getBookManager().addTask(task));
		assertTrue(epg.getEventById(news, 1002).isBooked());
		assertFalse(epg.getEventById(news, 1001).isBooked());
	}

	@Test
	public void refusesNullChannelsAndNegativeValues() {
		epg.startEpg(news);
		assertEquals(-1, epg.startEpg(null));
		assertNull(epg.getPresentEvent(null));
		assertNull(epg.getFollowEvent(null));
		assertNull(epg.getEventById(null, 1001));
		assertNull(epg.getEventById(news, -1));
		// A negative start, zero duration, null filter or negative offset each give null, not an
		// empty list.
		assertNull(epg.getEvents(news, -1, 60));
		assertNull(epg.getEvents(news, 0, 0));
		assertNull(epg.getEvents((EPGEventFilter) null, 0, 10));
		assertNull(epg.getEvents(new EPGEventFilter(), -1, 10));
		assertNull(news.getEvents(-1, 60));
	}
}
