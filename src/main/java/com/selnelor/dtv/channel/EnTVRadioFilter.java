package com.selnelor.dtv.channel;

/**
 * ChannelList/ChannelGroup group type
 */
public enum EnTVRadioFilter {

    /**
     * ALL is the value a new ChannelFilter starts with.
     */
    ALL,
    
    TV, 
    
    RADIO
   
}
