/*
 * Abstract store of booked tasks. A BookTask comes from createTask and is stored with addTask,
 * changed with updateTask or removed with deleteTask. findConflictTasks lists tasks that clash
 * with a given one, and getComingTask returns the next one.
 */
package com.selnelor.dtv.book;

import java.util.List;

public abstract class BookManager {

    public abstract List<BookTask> getAllTasks();
    public abstract BookTask getTaskByID(int id);
    public abstract BookTask createTask();
    public abstract int addTask(BookTask task);
    public abstract List<BookTask> findConflictTasks(BookTask task);
    public abstract int deleteTask(BookTask task);
    public abstract int updateTask(BookTask task);
    public abstract BookTask getComingTask();
    public abstract int clearAllTasks();


}
