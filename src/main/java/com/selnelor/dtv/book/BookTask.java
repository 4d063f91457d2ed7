/*
 * Abstract booked task: an id, a channel id, an event id, a name, a start Date and an int
 * duration. An EnTaskType says what to do and an EnTaskCycle says how often to repeat, and an
 * enable flag switches it on or off. Instances come from BookManager.createTask.
 */
package com.selnelor.dtv.book;

import java.util.Date;

public abstract class BookTask {

    public abstract int getId();

    public abstract void setId(int id);

    public abstract int getChannelId();

    public abstract void setChannelId(int channelId);

    public abstract int getEventId();

    public abstract void setEventId(int eventId);


    public abstract String getName(); 
    public abstract void setName(String mName);
    
    
    public abstract Date getStartDate();

    public abstract void setStartDate(Date startDate);
    
    public abstract int getDuration();

    public abstract void setDuration(int duration);
    
    public abstract EnTaskType getType();

    public abstract void setType(EnTaskType enTaskType);
    
    public abstract EnTaskCycle getCycle();

    public abstract void setCycle(EnTaskCycle enTaskCycle);
    
   
    public abstract void setEnable(boolean bEnable);
    
    
    public abstract boolean isEnable();

    
}
