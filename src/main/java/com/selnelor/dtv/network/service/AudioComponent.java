package com.selnelor.dtv.network.service;

import com.selnelor.dtv.play.EnAudioTrackMode;

/**
 * One audio stream of a service. Besides PID and stream type, it reports language, description
 * type and track mode.
 */
public abstract class AudioComponent
{

    /** Method getLanguageCode.
     * @return ISO639 format of the Language Code */
    public abstract String getLanguageCode();

    /** Method getPID.
     * @return PID of audio component */
    public abstract int getPID();

    /** Method getType.
     * @return Stream type */
    public abstract EnStreamType getType();
    
    public abstract EnAudioType getAudioDescriptionType();
    
    public abstract EnAudioTrackMode getAudioTrackMode();
}
