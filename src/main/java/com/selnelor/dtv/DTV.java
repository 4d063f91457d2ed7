/*
 * Abstract entry point of a digital TV stack. A static synchronized factory hands out one shared
 * LocalDTV, and the subsystems (playback, channels, recording, booking, EPG, OTA, CI, hardware,
 * network, closed captions) are reached through abstract getters that this instance implements.
 * Callers subscribe to events with an IDTVListener and can pass raw requests through invoke as
 * Parcels. The Java API version is a fixed constant, while getStackVersion comes from the
 * implementation.
 */
package com.selnelor.dtv;

import android.os.Parcel;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.book.BookManager;
import com.selnelor.dtv.channel.AtvChannelManager;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.ci.CiManager;
import com.selnelor.dtv.config.DTVConfig;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.hardware.HardwareManager;
import com.selnelor.dtv.message.IDTVListener;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.service.ClosedCaptionManager;
import com.selnelor.dtv.ota.OTA;
import com.selnelor.dtv.play.PlayerManager;
import com.selnelor.dtv.pvrfileplay.PVRFilePlayer;
import com.selnelor.dtv.record.RecorderManager;

/**
 * DTV
 */
public abstract class DTV {
    /**
     * Holds the single shared instance. It is protected static, so subclasses can see it, and in
     * this class it is assigned only inside getInstance while the class lock is held.
     */
    protected static LocalDTV mLocalDTV = null;
    public final static String JAVA_API_VERSION = "v1.0.4.0";

    /**
     * Returns the shared DTV instance, creating it on first use.
     * 
     * @param app
     * @return DTV
     */
    synchronized public static final DTV getInstance(String app) {

        // The method is synchronized on the class, so two threads calling at once still create
        // only one LocalDTV. The app argument is used only on that first creation; a later caller
        // passing a different name gets the instance built for the first caller.
        if (null == mLocalDTV) {
            mLocalDTV = new LocalDTV(app);
        }
        return mLocalDTV;
    }

    /**
     * @return void
     */
    public abstract void release();

    /**
     * @return void
     */
    public abstract void subScribeEvent(int event, IDTVListener listener, int ID);

    /**
     * @return void
     */
    public abstract void unSubScribeEvent(int event);

    public abstract void unSubScribeEvent(int event, IDTVListener listener);

    // Manager

    /**
     * @return PlayerManager
     */
    public abstract PlayerManager getPlayerManager();

    /**
     * @return ChannelManager
     */
    public abstract ChannelManager getChannelManager();

    /**
     * @return AtvChannelManager
     */
    public abstract AtvChannelManager getAtvChannelManager();

    /**
     * @return ClosedCaptionManager
     */
    public abstract ClosedCaptionManager getCCManager();

    /**
     * @return RecorderManager
     */
    public abstract RecorderManager getRecordManager();

    /**
     * @return PVRFilePlayer
     */
    public abstract PVRFilePlayer getPVRFilePlayer();

    /**
     * @return CiManager
     */
    public abstract CiManager getCiManager();

    /**
     * @return BookManager
     */
    public abstract BookManager getBookManager();

    /**
     * @return EPG
     */
    public abstract EPG getEPG();

    /**
     * @return OTA
     */
    public abstract OTA getOTA();

    /**
     * @return Config
     */
    public abstract DTVConfig getConfig();

    /**
     * @return HardwareManager
     */
    public abstract HardwareManager getHWManager();

    /**
     * @return NetworkManager
     */
    public abstract NetworkManager getNetworkManager();

    /**
     * Generic pass-through: the request goes in p, the implementation writes its answer into
     * reply, and the int result also comes from the implementation.
     */
    public abstract int invoke(Parcel p, Parcel reply);

    /**
     * Get Java level API version
     * 
     * @return - Java API version
     */
    public static String getJavaAPIVersion() {
        return JAVA_API_VERSION;
    }

    public abstract String getStackVersion();

    /**
     * UNF prepare
     * @return
     */
    public abstract int prepareDTV();
    /**
     * UNF unPrepare
     * @return
     */
    public abstract int unPrepareDTV();
    public abstract int onStandby();
    public abstract int onWakeup();

    public abstract int setCountry(String strCountry);

    public abstract String getCountry();
    public abstract int setAreaCode(int nAreaCode);
    public abstract int getAreaCode();

    public abstract int startInject(String TunerName);

    public abstract int stopInject();

    public abstract int setFeFakeMode(boolean nFeFakeMode);
}
