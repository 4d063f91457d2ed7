/*
 * Validates booking tasks before handing them to the shared HiDtvMediaPlayer, which stores them,
 * lists them and finds conflicts. Add, update and conflict search all go through isParameterValid,
 * which compares the task's start date with the current time from the network TimeManager; delete
 * and lookup only check the id. A failed check returns INVALID_PARAMETER_VALUE or null without
 * calling the player. createTask hands out a LocalBookTask bound to the same LocalDTV.
 */
package com.mimeren.dtv.book;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.book.BookManager;
import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.book.EnTaskCycle;
import com.selnelor.dtv.book.EnTaskType;
import com.selnelor.dtv.network.si.TimeManager;

import java.util.Date;
import java.util.List;

public class LocalBookManager extends BookManager {

	private static final String TAG = "LocalBookManager";
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private LocalDTV mDTV = null;
	private TimeManager mTimeManager = null;
	/**
	 * Returned by add, delete and update when the checks fail, before any player call.
	 */
	private static int INVALID_PARAMETER_VALUE = -2;

	public LocalBookManager(LocalDTV localDTV) {
		Log.v(TAG, "LocalBookManager(LocalDTV localDTV)");
		mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
		// Needs getNetworkManager to return non-null, which holds only while the LocalDTV has not
		// been released.
		mTimeManager = localDTV.getNetworkManager().getTimeManager();
		mDTV = localDTV;
	}

	public int addTask(BookTask task) {
		int ret = INVALID_PARAMETER_VALUE;
		if (isParameterValid(task)) {
			logTask("addTask", task);
			ret = mHiDtvMediaPlayer.addTask(task);
		}
		Log.v(TAG, "addTask:ret = " + ret);
		return ret;

	}

	public int clearAllTasks() {
		int ret = mHiDtvMediaPlayer.clearAllTasks();
		Log.v(TAG, "clearAllTasks:ret = " + ret);
		return ret;
	}

	public BookTask createTask() {
		Log.v(TAG, "createTask()");
		return new LocalBookTask(mDTV);
	}

	public int deleteTask(BookTask task) {
		int ret = INVALID_PARAMETER_VALUE;
		// Deletion checks only for a non-null task and a non-negative id, not dates, cycle or
		// type.
		if (null != task && task.getId() >= 0) {
			logTask("deleteTask", task);
			ret = mHiDtvMediaPlayer.deleteTask(task);
		}
		Log.v(TAG, "deleteTask:ret = " + ret);
		return ret;
	}

	public List<BookTask> findConflictTasks(BookTask task) {
		List<BookTask> conflictTaskList = null;
		if (isParameterValid(task)) {
			logTask("findConflictTasks", task);
			// Returns null rather than an empty list when the task fails validation.
			conflictTaskList = mHiDtvMediaPlayer
					.findConflictTasks(task);
		}
		return conflictTaskList;
	}

	public List<BookTask> getAllTasks() {
		Log.v(TAG, "getAllTasks()");
		return mHiDtvMediaPlayer.getAllTasks();
	}

	public BookTask getComingTask() {
		Log.v(TAG, "getComingTask()");
		return mHiDtvMediaPlayer.getComingTask();
	}

	/**
	 * A negative id returns null without asking the player.
	 */
	public BookTask getTaskByID(int id) {
		Log.v(TAG, "getTaskByID(id = " + id + ")");
		BookTask task = null;
		if (id >= 0) {
			task = mHiDtvMediaPlayer.getTaskById(id);
		}
		return task;
	}

	public int updateTask(BookTask task) {
		int ret = INVALID_PARAMETER_VALUE;

		// Update also needs a non-negative id, which a fresh LocalBookTask lacks because its id
		// starts at -1.
		if (isParameterValid(task) && (task.getId() >= 0)) {
			logTask("updateTask", task);
			ret = mHiDtvMediaPlayer.updateTask(task);
		}
		Log.v(TAG, "updateTask:ret = " + ret);
		return ret;

	}

	private void logTask(String function, BookTask task) {
		Log.v(TAG, function + "(task:" + "ID = " + task.getId() + ","
				+ "name = " + task.getName() + "channelID = "
				+ task.getChannelId() + ",eventID = " + task.getEventId() + ")");
	}

	/**
	 * A task passes only when its duration, event id and channel id are non-negative, its start
	 * date is strictly after the current time, and both cycle and type are non-null and not
	 * UNKNOW.
	 */
	private boolean isParameterValid(BookTask task) {
		boolean isParameterValid = false;
		Date currentDate = mTimeManager.getTime();
		// Falls back to the device clock when no stream time is available. Otherwise it moves the
		// stream time back by the time zone offset, read as seconds. Example: an offset of 3600
		// moves the current time 3,600,000 ms earlier, so a start date 30 minutes after stream
		// time is 90 minutes after the adjusted time and passes.
		if (currentDate == null) {
			currentDate = new Date();
		} else {
			long millsecond = currentDate.getTime() - mTimeManager.getTimeZone()
					* 1000L;
			// Changes the Date object that getTime returned in place.
			currentDate.setTime(millsecond);
		}

		if (null != task && task.getDuration() >= 0 && task.getEventId() >= 0
				&& task.getChannelId() >= 0) {
			if (null != task.getStartDate()
					&& currentDate.before(task.getStartDate())
					&& null != task.getCycle()
					&& (EnTaskCycle.UNKNOW != task.getCycle())
					&& null != task.getType()
					&& (EnTaskType.UNKNOW != task.getType())) {
				isParameterValid = true;
			}
		}
		return isParameterValid;
	}

}
