/*
 * Carries one digital service as public mutable fields with no behavior: identifiers, stream PIDs
 * and types, an audio track list, volume, favorite and edit bit masks, EPG and scrambling flags,
 * and parental rating.
 */
package com.mimeren.dtv.channel;

/**
 * Plain holder for one digital channel. LocalChannel reads these fields directly and writes some
 * of them before forwarding the change to the player, with channelID as the key.
 */
public class ChannelNode {
    /** One audio stream of the channel. */
    public static class AudioStream {
        public String szLangCode;       //ISO 639 language code
        public int Pid;
        public int Type;                //EnStreamType value
        public int AudioType;           //EnAudioType value
        public int TrackMode;           //EnAudioTrackMode value
    }

    /** Volume and audio channel of the channel. */
    public static class VolumeTrack {
        public int Volume;
        public int AudioChannel;        //EnAudioTrackMode value
    }

    public int channelID;
    public int serviceID;
    public int serviceType;             //EnServiceType value
    public int TSID;
    public int origNetworkID;
    public int TPID;                    //row ID of the multiplex
    public int LCN;
    /**
     * Starts as the empty string rather than null, as does ParentCountryCode.
     */
    public String OrignalServiceName = "";
    public int VidPid;
    public int VidType;
    public int AudPid;
    public int AudType;
    public int PcrPID;
    /**
     * Nothing ties AudioNum to esidAudioStream.length, which starts at 0, so loops over the tracks
     * should stay within both.
     */
    public int AudioNum;                //number of valid entries in esidAudioStream
    public AudioStream[] esidAudioStream = new AudioStream[0];
    public VolumeTrack volTrack = new VolumeTrack();
    /**
     * Favorite bits are offset by one: a value of 5 sets bits 0 and 2, marking
     * EnFavTag.values()[1] and values()[3].
     */
    public int favorTag;                //bit i: EnFavTag.values()[i + 1]
    public int editTag;                 //bit i: EnTagType.values()[i]
    public int bCAMode;                 //> 0: scrambled
    public int HasPFEPG;                //> 0: has present/following events
    public int HasScheduleEPG;          //> 0: has schedule events
    public int ParentalRating;
    public String ParentCountryCode = "";
}
