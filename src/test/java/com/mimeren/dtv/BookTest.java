/*
 * Each test opens the DTV, builds tasks timed from the stack's clock and checks the BookManager
 * against them. The checks cover add, update, delete and clear, the next coming task, conflicts
 * between tasks, and the -2 or null results for invalid input.
 */
package com.mimeren.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.book.BookManager;
import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.book.EnTaskCycle;
import com.selnelor.dtv.book.EnTaskType;
import com.selnelor.dtv.network.si.TimeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/** Bookings through DTV.getBookManager(). */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
	private DTV dtv;
	private BookManager books;

	@Before
	public void open() {
		dtv = DTV.getInstance("dtv-live://player");
		books = dtv.getBookManager();
	}

	@After
	public void release() {
		dtv.release();
	}

	/** A task starting that many minutes from the stack's time, lasting that many seconds. */
	private BookTask task(int minutes, int seconds) {
		// Every task shares channel 1, event 1002, the RECORD type and the WEEKLY cycle, so each
		// test changes only the fields it checks.
		BookTask task = books.createTask();
		Date now = dtv.getNetworkManager().getTimeManager().getTime();
		// The long literal makes the product a long, so large minute counts cannot overflow int;
		// negative minutes put the start in the past.
		task.setStartDate(new Date(now.getTime() + minutes * 60000L));
		task.setDuration(seconds);
		task.setChannelId(1);
		task.setEventId(1002);
		task.setName("Market Watch");
		task.setType(EnTaskType.RECORD);
		task.setCycle(EnTaskCycle.WEEKLY);
		task.setEnable(true);
		return task;
	}

	@Test
	public void addsUpdatesDeletesAndClears() {
		BookTask a = task(10, 1800);
		BookTask b = task(60, 600);
		assertEquals(0, books.addTask(a));
		assertEquals(0, books.addTask(b));
		// addTask writes a distinct non-negative id into each task object passed in.
		assertTrue(a.getId() >= 0 && b.getId() != a.getId());
		assertEquals(2, books.getAllTasks().size());

		a.setName("Renamed");
		a.setType(EnTaskType.PLAY);
		// updateTask stores the changes by id; every other field must read back unchanged.
		assertEquals(0, books.updateTask(a));
		BookTask got = books.getTaskByID(a.getId());
		assertEquals("Renamed", got.getName());
		assertEquals(EnTaskType.PLAY, got.getType());
		assertEquals(EnTaskCycle.WEEKLY, got.getCycle());
		assertEquals(a.getStartDate(), got.getStartDate());
		assertEquals(1800, got.getDuration());
		assertEquals(1, got.getChannelId());
		assertEquals(1002, got.getEventId());
		assertTrue(got.isEnable());

		assertEquals(0, books.deleteTask(b));
		assertNull(books.getTaskByID(b.getId()));
		assertEquals(1, books.getAllTasks().size());
		assertEquals(0, books.clearAllTasks());
		assertTrue(books.getAllTasks().isEmpty());
	}

	@Test
	public void findsComingAndConflictingTasks() {
		BookTask late = task(60, 1800);
		BookTask soon = task(10, 600);
		books.addTask(late);
		books.addTask(soon);
		// The coming task is the enabled one with the earliest start: soon at minute 10 rather
		// than late at minute 60.
		assertEquals(soon.getId(), books.getComingTask().getId());

		// late runs from minute 60 to 90 (1800 s). A 600 s task at minute 70 overlaps it, while
		// one at minute 30 ends at minute 40 and overlaps neither task.
		List<BookTask> conflicts = books.findConflictTasks(task(70, 600));
		assertEquals(1, conflicts.size());
		assertEquals(late.getId(), conflicts.get(0).getId());
		assertTrue(books.findConflictTasks(task(30, 600)).isEmpty());

		// a disabled task is not coming; a weekly one comes round again after its first time
		soon.setEnable(false);
		assertEquals(0, books.updateTask(soon));
		assertEquals(late.getId(), books.getComingTask().getId());
		TimeManager time = dtv.getNetworkManager().getTimeManager();
		// Moves the clock 2 hours on, past late's first start; as a weekly task it is still the
		// coming one.
		assertEquals(0, time.setTime(new Date(time.getTime().getTime() + 7200000L)));
		assertEquals(late.getId(), books.getComingTask().getId());
	}

	@Test
	public void refusesInvalidTasks() {
		// A past start, an UNKNOW cycle or type, and a null task are each refused with -2, and
		// nothing is stored.
		assertEquals(-2, books.addTask(task(-10, 600)));
		BookTask task = task(10, 600);
		task.setCycle(EnTaskCycle.UNKNOW);
		assertEquals(-2, books.addTask(task));
		task = task(10, 600);
		task.setType(EnTaskType.UNKNOW);
		assertEquals(-2, books.addTask(task));
		assertEquals(-2, books.addTask(null));
		// Updating a task that was never added is refused as well.
		assertEquals(-2, books.updateTask(task(10, 600)));
		assertEquals(-2, books.deleteTask(null));
		assertNull(books.getTaskByID(-1));
		assertNull(books.findConflictTasks(task(-10, 600)));
		assertNull(books.getComingTask());
		assertTrue(books.getAllTasks().isEmpty());
	}
}
