package com.mimeren.dtv.channel;

/**
 * Plain holder for one analog program. LocalAnalogChannel reads these fields directly and writes
 * some of them before forwarding the change to the player, with iId as the key.
 */
public class AtvChannelNode {
    public int iId;                 //program id(not unique)
    public String strName;          //program name
    public long lFreq;              //unit:khz
    public long lFreqOffset;        //unit:hz
    public int iMtsMode;            // bit0 serial bit1 +dbx bit2 sap
    public int iColorSys;           //ntsc, palm, ntsc443, paln，secam dk, secam bg, secam l
    public int iColorSysOriginal;    //ntsc, palm, ntsc443, palm，secam dk, secam bg, secam l
    public int iAudioSys;           //bg，bg + a2， bg + nicam,i,i+nicam,dk1,dk2,dk + a2,dk + nicam,dk3,l,l+nicam, m+btsc,m+a2
    public boolean bAft;
    public boolean bSkip;
    public boolean bHide;
    public boolean bLock;
    public boolean bFavorite;
    public int iVolComp;
}
