/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the booked
 * tasks, in plain in-memory state. The coming task and the conflicts come from the tasks' times
 * and the stack's clock (StackTime).
 */
package com.mimeren.dtv;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

class StackBook {
	/** A booked task; start in milliseconds since 1970 UTC, duration in seconds. */
	static class Task {
		int id;
		int channelId;
		int eventId;
		String name;
		long start;
		int duration;
		int type;
		int cycle;
		boolean enable;

		long end() {
			return start + duration * 1000L;
		}

		/** The first start after the time, counting the task's repeats (EnTaskCycle order); -1 for none. */
		long next(long ms) {
			Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			at.setTimeInMillis(start);
			int[] steps = {0, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH};
			while (at.getTimeInMillis() <= ms && cycle > 0 && cycle < steps.length) {
				at.add(steps[cycle], 1);
			}
			return at.getTimeInMillis() > ms ? at.getTimeInMillis() : -1;
		}
	}

	final DtvStack stack;
	final List<Task> tasks = new ArrayList<Task>();
	private int nextId = 1;

	StackBook(DtvStack stack) {
		this.stack = stack;
		stack.on(HiDtvMediaPlayer.CMD_BOOK_ADD, (in, out) -> {
			Task task = read(in);
			task.id = nextId++;
			tasks.add(task);
			out.writeInt(0);
			out.writeInt(task.id);
		});
		stack.on(HiDtvMediaPlayer.CMD_BOOK_UPDATE, (in, out) -> {
			Task task = read(in);
			Task old = get(task.id);
			if (null == old) {
				out.writeInt(-1);
				return;
			}
			tasks.set(tasks.indexOf(old), task);
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_BOOK_DELETE, (in, out) -> out.writeInt(tasks.remove(get(in.readInt())) ? 0 : -1));
		stack.on(HiDtvMediaPlayer.CMD_BOOK_CLEAR, (in, out) -> {
			tasks.clear();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_BOOK_GET_ALL, (in, out) -> write(out, tasks));
		stack.on(HiDtvMediaPlayer.CMD_BOOK_GET_BY_ID, (in, out) -> writeOne(out, get(in.readInt())));
		stack.on(HiDtvMediaPlayer.CMD_BOOK_GET_COMING, (in, out) -> {
			long now = stack.time.now() * 1000L;
			Task coming = null;
			long comingAt = Long.MAX_VALUE;
			for (Task task : tasks) {
				long next = task.enable ? task.next(now) : -1;
				if (next > 0 && next < comingAt) {
					coming = task;
					comingAt = next;
				}
			}
			writeOne(out, coming);
		});
		stack.on(HiDtvMediaPlayer.CMD_BOOK_FIND_CONFLICT, (in, out) -> {
			Task task = read(in);
			List<Task> conflicts = new ArrayList<Task>();
			for (Task other : tasks) {
				if (other.id != task.id && other.start < task.end() && task.start < other.end()) {
					conflicts.add(other);
				}
			}
			write(out, conflicts);
		});
	}

	Task get(int id) {
		for (Task task : tasks) {
			if (task.id == id) {
				return task;
			}
		}
		return null;
	}

	/** Whether a task is booked for that event of that channel. */
	boolean booked(int channelId, int eventId) {
		for (Task task : tasks) {
			if (task.channelId == channelId && task.eventId == eventId) {
				return true;
			}
		}
		return false;
	}

	private static Task read(Parcel in) {
		Task task = new Task();
		task.id = in.readInt();
		task.channelId = in.readInt();
		task.eventId = in.readInt();
		task.name = in.readString();
		task.start = in.readLong();
		task.duration = in.readInt();
		task.type = in.readInt();
		task.cycle = in.readInt();
		task.enable = 0 != in.readInt();
		return task;
	}

	private static void writeTask(Parcel out, Task task) {
		out.writeInt(task.id);
		out.writeInt(task.channelId);
		out.writeInt(task.eventId);
		out.writeString(task.name);
		out.writeLong(task.start);
		out.writeInt(task.duration);
		out.writeInt(task.type);
		out.writeInt(task.cycle);
		out.writeInt(task.enable ? 1 : 0);
	}

	private static void write(Parcel out, List<Task> list) {
		out.writeInt(0);
		out.writeInt(list.size());
		for (Task task : list) {
			writeTask(out, task);
		}
	}

	private static void writeOne(Parcel out, Task task) {
		if (null == task) {
			out.writeInt(-1);
			return;
		}
		out.writeInt(0);
		writeTask(out, task);
	}
}
