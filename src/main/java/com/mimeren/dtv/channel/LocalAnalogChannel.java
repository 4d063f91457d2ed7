/*
 * Wraps one analog channel record, an AtvChannelNode, behind the AnalogChannel interface. Getters
 * mostly read the node's fields. The name, favourite, skip and lock setters first change the node
 * and then pass the change to the HiDtvMediaPlayer under the node's iId, returning the player's
 * result. The multiplex is fetched from the player's current multiplex and kept. Members with no
 * node field or player call behind them return -2, null or false.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.AnalogChannel;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;

import java.util.ArrayList;
import java.util.List;

public class LocalAnalogChannel extends AnalogChannel {

    private static final String TAG = "LocalAnalogChannel";
    /**
     * Player that every write goes to; it is taken from the LocalDTV when the object is
     * constructed.
     */
    private HiDtvMediaPlayer hiDtvMediaPlayer =null;
    /**
     * Holds the node passed to the constructor by reference, not a copy, so setters change that
     * same object and anyone else holding it sees the change.
     */
    private AtvChannelNode mAtvChannelNode = null;
    /**
     * Stays null until getBelongMultiplexe or getBelongNetwork first asks the player for a
     * multiplex.
     */
    private Multiplex mMultiplex = null;
    /**
     * dtv must not be null because getHiDtvMediaPlayer is called on it. A null chNode is stored
     * as-is, and every method that reads the node would then throw NullPointerException.
     */
    public LocalAnalogChannel( LocalDTV dtv,AtvChannelNode chNode)
    {
        Log.v(TAG, "LocalAnalogChannel()");
        mAtvChannelNode = chNode;
        hiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
    }
    public List<AudioComponent> getAudioComponents() {
        return null;
    }
    /**
     * Returns the constant -2 without calling the player; the other members here that neither read
     * the node nor call the player return -2, null or false in the same way.
     */
    public int getAudioPID() {
        return -2;
    }
    public int setAudioType(int audioType) {
        return -2;
    }
    public int getAudioType() {
        return -2;
    }
    /**
     * If the player returns null, the cache stays null and the next call asks the player again.
     */
    public Multiplex getBelongMultiplexe() {
        if (null == mMultiplex){
            mMultiplex = hiDtvMediaPlayer.atvGetCurrentMultiplexe();
        }
        return mMultiplex;
    }
    /**
     * Shares the cache with getBelongMultiplexe and returns null instead of dereferencing when the
     * player has no multiplex.
     */
    public Network getBelongNetwork() {
        if (null == mMultiplex){
            mMultiplex = hiDtvMediaPlayer.atvGetCurrentMultiplexe();
        }
        if (null == mMultiplex){
            return null;
        }
        return mMultiplex.getBelongNetwork();
    }
    public int getChannelID() {
        return mAtvChannelNode.iId;
    }
    public String getChannelName() {

        return mAtvChannelNode.strName;
    }
    public int getCaTag() {
        return -2;
    }
    /**
     * Returns the same iId as getChannelID, so the channel number and channel ID are always equal.
     */
    public int getChannelNo() {

        return mAtvChannelNode.iId;
    }
    public EPGEvent getEventById(int eventID) {
        return null;
    }
    public List<EPGEvent> getEvents(int startTime, int duration) {
        return null;
    }
    /**
     * Returns null rather than an empty list when bFavorite is false. When it is true, the list
     * holds only FAV_ALL, whatever tag the favourite was set with.
     */
    public List<EnFavTag> getFavTag() {
        List<EnFavTag> favTagList = null;

        if (mAtvChannelNode.bFavorite) {
            favTagList = new ArrayList<EnFavTag>();
            favTagList.add(EnFavTag.FAV_ALL);
        }
        return favTagList;
    }
    public EPGEvent getFollowEvent() {
        return null;
    }
    public int getLCN() {
        return -2;
    }
    public int getNetWorkID() {
        return -2;
    }
    public String getNetWorkProviderName() {
        return null;
    }
    public EnNetworkType getNetworkType() {
        return EnNetworkType.RF;
    }
    public int getOrignalNetWorkID() {
        return -2;
    }
    public String getOrignalServiceName() {
        return null;
    }
    public int getPCRPID() {
        return -2;
    }
    public EPGEvent getPresentEvent() {
        return null;
    }
    public int getServiceID() {
        return -2;
    }
    public EnServiceType getServiceType() {
        return null;
    }
    public List<SubtitleComponent> getSubtitleComponents() {
        return null;
    }
    /**
     * HIDE reads bSkip, not bHide, and LOCK reads bLock. Any other tag gives false. For example,
     * setTag(HIDE, true) followed by getTag(HIDE) returns true because both use bSkip.
     */
    public boolean getTag(EnTagType tag) {
        if (EnTagType.HIDE == tag){
            return mAtvChannelNode.bSkip;
        }
        else  if (EnTagType.LOCK == tag){
            return mAtvChannelNode.bLock;
        }
        return false;
    }
    public List<TeletextComponent> getTeletextComponents() {
        return null;
    }
    public int getTSID() {
        return -2;
    }
    public int getVideoPID() {
        return -2;
    }
    public int setVideoType(int videoType) {
        return -2;
    }
    public int getVideoType() {
        return -2;
    }
    public int getParentLockLevel() {
        return -2;
    }
    public String getParentCountryCode() {
        return null;
    }
    public int getVolume() {
        return -2;
    }
    public EnAudioTrackMode getTrackMode() {
        return null;
    }
    public boolean havePFEvent() {
        return false;
    }
    public boolean haveScheduleEvent() {
        return false;
    }
    public boolean isScramble() {
        return false;
    }
    public int setAudioPID(int audioPID) {
        return -2;
    }
    /**
     * The node takes the new name before the player call, so it keeps that name even if atvRename
     * reports failure.
     */
    public int setChannelName(String name) {
        mAtvChannelNode.strName = name;
        return hiDtvMediaPlayer.atvRename(mAtvChannelNode.iId, name);
    }
    /**
     * Only enable is used; the tag list is not read, and one bFavorite flag stands for every
     * favourite tag.
     */
    public int setFavTag(List<EnFavTag> type, boolean enable) {
        mAtvChannelNode.bFavorite = enable;
        return hiDtvMediaPlayer.atvFavorite(mAtvChannelNode.iId, enable);
    }
    public int setMultiplexe(Multiplex multipexes) {
        return -2;
    }
    public int setPCRPID(int pcrPID) {
        return -2;
    }
    /**
     * Each tag updates the node before the matching player call. Tags other than HIDE and LOCK
     * leave the node untouched and return -2.
     */
    public int setTag(EnTagType tag, boolean enable) {
        if (EnTagType.HIDE == tag){
            mAtvChannelNode.bSkip = enable;
            return hiDtvMediaPlayer.atvSkip(mAtvChannelNode.iId, enable);
        }
        else  if (EnTagType.LOCK == tag) {
            mAtvChannelNode.bLock = enable;
            return hiDtvMediaPlayer.atvLock(mAtvChannelNode.iId, enable);
        }
        return -2;
    }
    public int setVideoPID(int videoPID) {
        return -2;
    }
    public int setVolume(int volume) {
        return -2;
    }
    public int setTrackMode(EnAudioTrackMode trackMode) {
        return -2;
    }
    public int setLCN(int channelLCN) {
        return -2;
    }
    /**
     * Passes only the flag, with no channel id, and does not update bAft, so isAFTEnable keeps
     * returning the node's stored value.
     */
    public int enableAFT(boolean bEnable) {
        return hiDtvMediaPlayer.atvEnableAFT(bEnable);
    }
    public boolean isAFTEnable() {
        return mAtvChannelNode.bAft;
    }
    /**
     * Like enableAFT, this sends the value to the player without a channel id and leaves iColorSys
     * unchanged, so getColorSystem returns the old value.
     */
    public int setColorSystem(int colorSystem) {
      return hiDtvMediaPlayer.atvSetColorSystem(colorSystem);
    }
    public int getColorSystem() {
        return mAtvChannelNode.iColorSys;
    }

    /**
     * Forwards to the player only and leaves iAudioSys as it was.
     */
    public int setAudioSystem(int audioSystem) {
        return hiDtvMediaPlayer.atvSetAudioSystem(audioSystem);
    }

    public int getAudioSystem() {
        return mAtvChannelNode.iAudioSys;
    }
    /**
     * Forwards to the player only and leaves iMtsMode as it was.
     */
    public int setMtsMode(int mtsMode) {
       return hiDtvMediaPlayer.atvSetMtsMode(mtsMode);
    }
    public int getMtsMode() {
        return mAtvChannelNode.iMtsMode;
    }

}
