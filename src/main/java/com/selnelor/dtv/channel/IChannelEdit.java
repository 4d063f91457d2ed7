package com.selnelor.dtv.channel;

import com.selnelor.dtv.play.EnAudioTrackMode;

import java.util.List;

/**
 * Channel edit interface
 */
public interface IChannelEdit {

    /**
     * Get channel name
     * 
     * @return channel name
     */
    public abstract String getChannelName();

    /**
     * Modify program name
     * 
     * @param name ChannelName
     */
    public abstract int setChannelName(String name);

    /**
     * Get program volume
     * 
     * @return volume value
     */
    public abstract int getVolume();

    /**
     * Set channel volume
     * 
     * @param value volume value
     */
    public abstract int setVolume(int value);

    /**
     * Get program status of the given tag type
     * 
     * @param type
     * @return the status of this type
     */
    public abstract boolean getTag(EnTagType type);

    /**
     * Set special status for the program
     * 
     * @param type the tag type
     * @param on the status to set
     */
    public abstract int setTag(EnTagType type, boolean on);
    
    /**
     * Get channel FavTag
     * 
     * @return FavTag
     */
    public abstract List<EnFavTag> getFavTag();

    /**
     * Set channel in some group
     * 
     * @param favTag
     *  FavTag
     * @param on
     *  set
     */
    public abstract int setFavTag(List<EnFavTag> favTag, boolean on);

    /**
     * GetCaTag
     * 
     * @return CaTag
     */
    public abstract int getCaTag();
    
    /**
     * getTrackMode
     *
     * @return EnAudioTrackMode
     */
    public abstract EnAudioTrackMode getTrackMode();
    
    /**
     * Set track mode
     * 
     * @param enTrackMode the track mode
     */

    public abstract int setTrackMode(EnAudioTrackMode enTrackMode);
}
