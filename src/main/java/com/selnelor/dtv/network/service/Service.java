package com.selnelor.dtv.network.service;

import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.si.SIElement;

import java.util.List;

/**
 * Abstract view of one service, and also an SIElement. It exposes IDs (service, transport stream,
 * network, original network), stream PIDs and types, audio, subtitle and teletext components,
 * parental lock data and EPG events. Most fields are read-only here; only PIDs, LCN, multiplex and
 * the video and audio types have setters.
 */
public abstract class Service implements SIElement
{

    /**
     * Method getServiceID.
     * 
     * @return service ID
     */
    public abstract int getServiceID();

    /**
     * Method getServiceType.
     * 
     * @return Service Type
     */
    public abstract EnServiceType getServiceType();

    /**
     * Method getSubtitleComponents.
     * 
     * @return SubtitleComponent
     */
    public abstract List<SubtitleComponent> getSubtitleComponents();

    /**
     * Method getTeletextComponents.
     * 
     * @return TeletextComponent
     */
    public abstract List<TeletextComponent> getTeletextComponents();

    /**
     * Method getTSID.
     * 
     * @return Transport stream id
     */
    public abstract int getTSID();

    /**
     * Method getVideoPID.
     * 
     * @return Video PID
     */
    public abstract int getVideoPID();

    /**
     * Method getParentLockLevel.
     * 
     * @return Service Parent LockLevel
     */
    public abstract int getParentLockLevel();

    /**
     * Method getParentCountryCode.
     * 
     * @return Parent Lock Country Code
     */
    public abstract String getParentCountryCode();

    /**
     * getVideoType
     * 
     * @return video type
     */
    public abstract int getVideoType();

    /**
     * getAudioType
     * 
     * @return audio type
     */
    public abstract int getAudioType();

    /**
     * setVideoType
     * 
     * @param videoType
     *            video type
     * @return int
     */
    public abstract int setVideoType(int videoType);

    /**
     * setAudioType
     * 
     * @param audioType
     *            audio type
     * @return int
     */
    public abstract int setAudioType(int audioType);

    /**
     * Method getAudioPID.
     * 
     * @return Audio PID
     */
    public abstract int getAudioPID();

    /**
     * Method getAudioComponents.
     * 
     * @return AudioComponent
     */
    public abstract List<AudioComponent> getAudioComponents();

    /**
     * Method getBelongMultiplexe.
     * 
     * @return Multiplex
     */
    public abstract Multiplex getBelongMultiplexe();

    /**
     * Method getBelongNetwork.
     * 
     * @return Network
     */
    public abstract Network getBelongNetwork();

    /**
     * Method getNetWorkID.
     * 
     * @return Int
     */
    public abstract int getNetWorkID();

    /**
     * Method getNetWorkProviderName.
     * 
     * @return String
     */
    public abstract String getNetWorkProviderName();

    /**
     * Method getOrignalServiceName.
     * 
     * @return String
     */
    public abstract String getOrignalServiceName();

    /**
     * Method getOrignalNetWorkID.
     * 
     * @return Integer
     */
    public abstract int getOrignalNetWorkID();

    /**
     * Method isScramble.
     * 
     * @return Boolean
     */
    public abstract boolean isScramble();

    /**
     * Method Present Service event.
     * 
     * @return EPGEvent
     */
    public abstract EPGEvent getPresentEvent();

    /**
     * Method Follow Service event.
     * 
     * @return EPGEvent
     */
    public abstract EPGEvent getFollowEvent();

    /**
     * Method getEventById.
     * 
     * @param eventID
     *            eventID
     * @return EPGEvent
     */
    public abstract EPGEvent getEventById(int eventID);

    /**
     * Method Schedule events of service.
     * 
     * @param beginTime
     *            beginTime
     * @param endTime
     *            endTime
     * 
     * @return List<EPGEvent>
     */
    public abstract List<EPGEvent> getEvents(int beginTime, int endTime);

    /**
     * Method havePFEvent.
     * 
     * @return boolean
     */
    public abstract boolean havePFEvent();

    /**
     * Method haveScheduleEvent.
     * 
     * @return boolean
     */
    public abstract boolean haveScheduleEvent();

    /**
     * Method getLCN.
     * 
     * @return LCN
     */
    public abstract int getLCN();
    
    /**
     * Method getPCRPID.
     * 
     * @return integer
     */
    public abstract int getPCRPID();

    /**
     * Like setVideoType and setAudioType, these setters return an int instead of void. This class
     * gives no meaning to any particular returned value, so callers must rely on the
     * implementation.
     */
    public abstract int setAudioPID(int audioPid);
    
    public abstract int setVideoPID(int videoPid);
    
    public abstract int setPCRPID(int pcrPid);
    
    public abstract int setLCN(int lcn);

    /**
     * Changes the multiplex the service is attached to. getBelongMultiplexe reads that link back.
     */
    public abstract int setMultiplexe(Multiplex multiplex);
}
