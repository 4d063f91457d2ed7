/*
 * Holds one EPG event as a mutable record: a producer fills it through the setters, and the
 * overridden getters return the stored values. Only the short and extended descriptions are not
 * stored; each request fetches them from the player, keyed by the channel and event ids. Those ids
 * must therefore be set before either description is read.
 */
package com.mimeren.dtv.epg;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.IExtendedDescription;

import java.util.Date;

public class LocalEPGEvent extends EPGEvent {

    /**
     * -1 marks "not set". Together with mEventId, it is the key for both description lookups.
     */
    private int mChannelId = -1;
    private int mEventId = -1;
    /**
     * Defaults to false, so isScramble() reports true until setFreeCA(true) is called.
     */
    private boolean mFreeCA = false;
    private int mParentLockLevel = -1;
    private String mCountryCode = "";
    /**
     * Defaults to the moment of construction, not to an empty or zero time. The same holds for
     * mEndTime.
     */
    private Date mStartTime = new Date();
    private Date mEndTime = new Date();
    /**
     * Stored separately and never derived from the start and end times. If only the times are set,
     * it stays -1.
     */
    private int mDuration = -1;
    private String mEventName = "";
    private int mContentLevel1;
    private int mContentLevel2;
    private int mContentLevel3;
    private int mContentLevel4;
    private boolean isBook = false;
    /**
     * Used only by the two description getters.
     */
    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
    
    public LocalEPGEvent(HiDtvMediaPlayer hiDtvMediaPlayer) {
    	mHiDtvMediaPlayer = hiDtvMediaPlayer;
    }
    
    
    @Override
    public int getChannelId() {
        return mChannelId;
    }
    
    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }
    
    /**
   	* @return event id
   	*/
    @Override
    public int getEventId() {
        
        return mEventId;
    }
    
    public void setEventId(int eventId) {
    	mEventId = eventId;
    }
    /**
   	* @return false--free, true--scramble
   	*/
    @Override
    public boolean isScramble() {
        
       // The result is the inverse of the flag. For example, setFreeCA(true) makes this return
       // false, and the default of false makes it return true.
       if(mFreeCA){
    	   return false;
       }else{
    	   return true;
       }
    }
    public void setFreeCA(boolean freeCA){
    	this.mFreeCA = freeCA;
    }
    
    /**
   	* @return -1 means undefined, 0 means not locked, bigger than 0 means lock
   	*/
    @Override
    public int getParentLockLevel() {
        return mParentLockLevel;
    }
    
    public void setParentLockLevel(int parentLockLevel) {
    	mParentLockLevel = parentLockLevel;
    }
    
    /**
     * @return the parental rating country code
     */
    @Override
    public String getParentCountryCode() {
        return mCountryCode;
    }
    
    public void setParentCountryCode(String countryCode) {
    	mCountryCode = countryCode;
    }
    
    /**
   	* @return the startTime
   	*/
    @Override
    public Date getStartTime() {
       // This is the stored Date object itself, so a caller who modifies it also changes this
       // event's start time.
       return mStartTime;
    }
    
    public void setStartTime(Date startTime) {
    	mStartTime = startTime;
    }
    
    /**
     * @return end time
     */
    @Override
    public Date getEndTime() {
        return mEndTime;
    }
    
    public void setEndTime(Date endTime) {
    	mEndTime = endTime;
    }
    
    /**
     * @return return duration
     */
    @Override
    public int getDuration() {
        return mDuration;
    }
    
    public void setDuration(int duration) {
    	mDuration = duration;
    }
    
    @Override
    public String getEventName() {
        return mEventName;
    }
    
    /**
     * This sets the value that getEventName() returns, despite the shorter name.
     */
    public void setName(String eventName) {
    	mEventName = eventName;
    }
    
    @Override
    public int getContentLevel1() {
        return mContentLevel1;
    }
    
    public void setContentLevel1(int contentLevel1) {
    	mContentLevel1 = contentLevel1;
    }
    @Override
    public int getContentLevel2() {
        return mContentLevel2;
    }

    public void setContentLevel2(int contentLevel) {
    	mContentLevel2 = contentLevel;
    }
    
    public void setContentLevel3(int contentLevel) {
    	mContentLevel3 = contentLevel;
    }
    @Override
    public int getContentLevel3() {
        return mContentLevel3;
    }
    
    public void setContentLevel4(int contentLevel) {
    	mContentLevel4 = contentLevel;
    }
    @Override
    public int getContentLevel4() {
        return mContentLevel4;
    }
    
    @Override
    public String getShortDescription() {
    	// A new query goes to the player each time, using the current mChannelId and mEventId.
    	// With the default -1 ids, the lookup uses -1 for both.
    	return mHiDtvMediaPlayer.getShortDescription(mChannelId,mEventId);
       
    }
    
    @Override
    public IExtendedDescription getExtendedDescription() {
        return mHiDtvMediaPlayer.getDetailDescription(mChannelId,mEventId);
    }
    
    @Override
    public boolean isBooked() {
    	// The flag lives only in this object and is changed only through setBookedStatus. It is
    	// not read from the player.
    	return this.isBook;
    }

	@Override
	public void setBookedStatus(boolean isBook) {
		this.isBook = isBook;
	}

}
