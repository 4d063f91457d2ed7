/*
 * An RF channel point that holds only a frequency. Its frequency is set without any player call,
 * its ID stays 0, and it does not support a version.
 */
package com.mimeren.dtv.network;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.RFChannelDot;
import com.selnelor.dtv.network.RFNetwork;

public class LocalRFChannelDot extends RFChannelDot {
    private static final String TAG = "LocalRFChannelDot";

    private RFNetwork mLocalParentNetwork = null;

    private HiDtvMediaPlayer mLocalDtvPlayer = null;

    /**
     * No method changes this, so getID always returns 0.
     */
    private int mLocalID = 0;

    private int mLocalFrequency = -1;

    private int MIN_DATE_VALUE = 0;

    public LocalRFChannelDot(HiDtvMediaPlayer dtvPlayer, RFNetwork parent) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalParentNetwork = parent;
    }

    public LocalRFChannelDot(HiDtvMediaPlayer dtvPlayer, RFNetwork parent, int nFreq) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalParentNetwork = parent;
        mLocalFrequency = nFreq;
    }

    @Override
    public Network getBelongNetwork() {
        return mLocalParentNetwork;
    }

    @Override
    public int getID() {
        return mLocalID;
    }

    @Override
    public int getFrequency() {
        return mLocalFrequency;
    }

    @Override
    public int setFrequency(int nFreq) {
        // Any value, including 0 or a negative one, is stored locally and reported as success.
        mLocalFrequency = nFreq;
        return 0;
    }

    @Override
    public Multiplex.EnVersionType getVersion() {
        // No version applies. getVersion returns null and setVersion always returns -2.
        return null;
    }

    @Override
    public int setVersion(Multiplex.EnVersionType enVer) {
        return -2;
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.RF;
    }
}
