package com.mimeren.dtv.epg;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * EPG access over HiDtvMediaPlayer; invalid arguments give -1 or null instead of throwing.
 */
public class LocalEPG extends EPG {

    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
    private LocalDTV mLocalDTV = null;
    private final static String TAG = "LocalEPG";
    //标识现在事件的PFTableInfo位置
    private static final int PRESENT_EVENT_INDEX = 0;
    //标识未来事件的PFTableInfo位置
    private static final int FOLLOW_EVENT_INDEX = 1;
    //每次获取的事件数，用来判断是否已取完
    private static final int ONETIME_OBTAINED_NUMBER = 1000;

    public LocalEPG(LocalDTV localDTV){
        Log.d(TAG,"public LocalEPG(LocalDTV localDTV)");
        mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
        mLocalDTV = localDTV ;
    }

    /**
     * setEvtLang set special event language support
     * @return int 
     */
    @Override
    public int setEventLang(String firstEvtLang,String secondEvtLang){
        return mHiDtvMediaPlayer.setEvtLang(firstEvtLang,secondEvtLang);
    }

    /**
     * start the EPG SI Service.
     * @param channel is channel which you want to play EPG(ChannelID need to be known).
     * @return int -1 if the parameter is invalid, otherwise the player's result.
     */
    @Override
    public int startEpg(Channel channel){
        
        // A negative channel id or a missing player is rejected before the player is asked to
        // start EPG.
        if((null == channel) || (channel.getChannelID()<0) || (null == mHiDtvMediaPlayer)){
            return -1;
        }
        return  mHiDtvMediaPlayer.startEpg(channel.getChannelID());
    }
    
    /**
     * @param startTime time needed to get first event in epg list.
     * @param duration from startTime need to search for epg list.
     * @return the epg list in channel and epgFilter, null if a parameter is invalid.
     */
    @Override
    public List<EPGEvent> getEvents(Channel channel,int startTime,int duration){
        
        //if the parameter is invalid, return null.
        if(null == channel || channel.getChannelID()<0 || startTime <0 || duration<=0){
            Log.d(TAG,"getEPGEvents:one or more parameter is invalid.");
            return null;
        }
        Log.d(TAG,"getEPGEvents(ChannelID = " + channel.getChannelID() + ","
                + "startTime = " + startTime + "," 
                + "duration = " + duration + ")");
        //create new EPG filter.
        EPGEventFilter epgFilter = new EPGEventFilter();
        epgFilter.setChannel(channel);
        //set start time for EPG filter.
        Date startDate = this.mLocalDTV.getNetworkManager().getTimeManager().secondToDate(startTime);
        Log.d(TAG,"startDate = " + startDate.toString());
        epgFilter.setStartTime(startDate);
        
        //get the fixed number(ONETIME_OBTAINED_NUMBER) of EPG events;
        //if the cumulative duration is not match the param(duration),re-get next 
        //fixed number(ONETIME_OBTAINED_NUMBER) of EPG events.
        List<EPGEvent> epgListTmp = null;
        List<EPGEvent> epgList = new ArrayList<EPGEvent>();
        
        // Times are in seconds, e.g. startTime 3600 with duration 7200 gives endTime 10800; a sum
        // past Integer.MAX_VALUE wraps negative.
        int endTime = startTime + duration;
        Date endDate = null;
        Log.d(TAG,"endTime = " + endTime);
        //set end time for EPG filter.
        endDate = this.mLocalDTV.getNetworkManager().getTimeManager().secondToDate(endTime);
        Log.d(TAG,"endDate = " + endDate.toString());
        epgFilter.setEndTime(endDate);
        
        EPGEvent epgEnd = null;
        int offsetNumber = 0;
        int obtainedNumber = 0;
        do{
        	Log.d(TAG,"i  = " + offsetNumber);
        	// offsetNumber is incremented after use, so pages are read from offsets 0, 1000, 2000
        	// and so on.
        	int offset = ((offsetNumber++) * ONETIME_OBTAINED_NUMBER);
        	Log.d(TAG,"offset = " + offset);
        	epgListTmp = mHiDtvMediaPlayer.getEPGEvents(epgFilter, offset, ONETIME_OBTAINED_NUMBER);
        	// A null page ends the loop but keeps the events already gathered, so valid arguments
        	// never return null.
        	if(null == epgListTmp){
        		break;
        	}
            epgList.addAll(epgListTmp);
            
            //judge the whether the event has been finished.
            obtainedNumber = epgListTmp.size();
            Log.d(TAG,"count = " + obtainedNumber);
            // A page shorter than 1000 means nothing is left; a page of exactly 1000 triggers
            // another round.
            if((obtainedNumber >= 0) && (obtainedNumber < ONETIME_OBTAINED_NUMBER)){
            	Log.d(TAG,"(count >= 0) && (count < ONETIME_OBTAINED_NUMBER)");
            	break;
            }
            //get the latest obtained EPG event.
            epgEnd = epgListTmp.get(obtainedNumber -1);
            //make sure the epgEnd is not null.
            if(null == epgEnd){
            	Log.d(TAG,"null == lastEvent");
                break;
            }
            //judge the whether the event has been finished.
            Date dateTmp = epgEnd.getEndTime();
            
            Log.d(TAG,"lastEndDate = " + dateTmp.toString());
            //if the end time of latest obtained EPG event is after the required end time,break.
            if(dateTmp.after(endDate)){
            	Log.d(TAG,"lastEndDate.after(endDate)");
     		break;
            }
            //the next round reads the next page of the same window.
    	}while(true);
        
        //return the final obtained EPG list.
        return epgList;
    }


    /**
     * @param epgFilter condition for epg filtration
     * @param offset , offset start from
     * @param number , max number will be query
     * @return return the epg list in channel and epgFilter, null if a parameter is invalid.
     */
    @Override
    public List<EPGEvent> getEvents(EPGEventFilter epgFilter,int offset,int number){
        
        //if the parameter is invalid, return null.
        if(null == epgFilter || offset < 0 || number <=0){
            return null;
        }
        // Whatever the player returns, including null, is passed through unchanged.
        return mHiDtvMediaPlayer.getEPGEvents(epgFilter,offset,number );
    }
    

    /**
     * @param channel is channel which you want to search;eventID is event id of event which you want get 
     * @return EPGEvent get EPGEvent with specify EventId
     */
    @Override
    public EPGEvent getEventById(Channel channel,int eventID){
        
        // Negative event ids are rejected along with invalid channels.
        if(null == channel || channel.getChannelID()<0 || eventID<0 ){
            Log.d(TAG,"getEpgEventByEventID:one or more parameter is invalid.");
            return null;
        }
        Log.d(TAG,"getEpgEventByEventID(ChannelID = " + channel.getChannelID() + ","
                + "eventID = " + eventID + ")");
        return  mHiDtvMediaPlayer.getEpgByEventID(channel,eventID);
    }
    
    /**
     * @param channel is channel which you want to search;.
     * @return EPGEvent return the following EPGEvent object.
     */
    @Override
    public EPGEvent getFollowEvent(Channel channel){
        
        EPGEvent ep = null;
        if(null == channel || channel.getChannelID()<0 ){
            Log.d(TAG,"getFollowingEPGEvent:channel parameter is invalid.");
            return null;
        }
        Log.d(TAG,"getFollowingEPGEvent(ChannelID = " + channel.getChannelID() + ")");
        List<EPGEvent> list = mHiDtvMediaPlayer.getPfEvent(channel);
        
        // The player's list holds the present event at index 0 and the following event at index 1,
        // so fewer than 2 entries means there is no following event.
        if((null == list) || (list.size() <= FOLLOW_EVENT_INDEX)){
        	Log.d(TAG,"(null == list) || (list.size() <= 2).");
        	return null;
        }
        ep = list.get(FOLLOW_EVENT_INDEX);
        
        int eventId = ep.getEventId();
        Log.d(TAG,"eventId = " + eventId);
        int cId = ep.getChannelId();
        Log.d(TAG,"channelId = " + cId);
        // An entry whose channel id and event id are both 0 is treated as empty and reported as
        // null.
        if((0 == cId) && (0 == eventId)){
        	return null;
        }
        
        return ep;
    }
    
    /**
     * @param channel is channel which you want to search;
     * @return EPGEvent current EPGEvent object.
     */
    @Override
    public EPGEvent getPresentEvent(Channel channel){
       	
    	EPGEvent ep = null;
        if(null == channel || channel.getChannelID()<0 ){
            Log.d(TAG,"getPresentEPGEvent:channel parameter is invalid.");
            return null;
        }
        Log.d(TAG,"getPresentEPGEvent(ChannelID = " + channel.getChannelID() + ")");
        
        List<EPGEvent> list = mHiDtvMediaPlayer.getPfEvent(channel);
        // An empty list means there is no present event.
        if((null == list) || (list.size() <= PRESENT_EVENT_INDEX)){
        	Log.d(TAG,"(null == list) || (list.size() <= 0).");
        	return null;
        }
        ep = list.get(PRESENT_EVENT_INDEX);
        int eventId = ep.getEventId();
        Log.d(TAG,"eventId = " + eventId);
        int cId = ep.getChannelId();
        Log.d(TAG,"channelId = " + cId);
        if((0 == cId) && (0 == eventId)){
        	return null;
        }
        
        return ep;
    }
}
