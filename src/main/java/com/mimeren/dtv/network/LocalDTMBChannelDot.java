/*
 * Holds one DTMB channel dot's frequency, bandwidth, modulation and version, and writes edits
 * through the player. Each setter returns 0 when the value is unchanged. While the id is still 16,
 * its starting value, a setter only updates the field. Otherwise it calls editDTMBTP with the
 * parent network's id, this id and the full parameter set with the new value substituted, and it
 * stores the value only when that call returns 0. Modulation is sent as its getValue() and version
 * as its enum ordinal.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;

/**
 * @attention this class is a channel of DTMB.
 *
 */
public class LocalDTMBChannelDot extends DVBTChannelDot {

    /**
     * constant variable.
     */
    private final static String TAG = "LocalDTMBChannelDot";
    /**
     * parent network.
     */
    private DVBTNetwork mLocalParentNetwork = null;
    /**
     * player instance.
     */
    private HiDtvMediaPlayer mLocalDtvPlayer = null;
    /**
     * local id.
     */
    private int mLocalID = 16;
    /**
     * local freq.
     */
    private int mLocalFrequency = -1;
    /**
     * local bandWidth.
     */
    private int mLocalBandWidth = -1;
    /**
     * local modulation.
     */
    private EnModulation mLocalMod = EnModulation.QAM64;
    /**
     * local version.
     */
    private Multiplex.EnVersionType mLocalVersion = Multiplex.EnVersionType.Version_1;

    /**
     * default min value.
     */
    private int MIN_DATE_VALUE = 0;

    /**
     * constructor.
     *
     * @param dtvPlayer
     *            dtvPlayer
     * @param parent
     *            parent network
     */
    public LocalDTMBChannelDot(HiDtvMediaPlayer dtvPlayer, DVBTNetwork parent) {
        // Frequency and bandwidth stay -1, modulation QAM64, version Version_1 and id 16 until
        // set.
        mLocalDtvPlayer = dtvPlayer;
        mLocalParentNetwork = parent;

    }

    /**
     * constructor.
     *
     * @param dtvPlayer
     *            dtvPlayer
     * @param parent
     *            network
     * @param Id
     *            local id
     * @param nFreq
     *            local freq
     * @param nBandWidth
     *            bandWidth
     * @param enMod
     *            modulation
     * @param enVer
     *            version
     */
    public LocalDTMBChannelDot(HiDtvMediaPlayer dtvPlayer,
            DVBTNetwork parent, int Id, int nFreq, int nBandWidth,
            EnModulation enMod, Multiplex.EnVersionType enVer) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalParentNetwork = parent;
        // An id other than 16 makes later setters write through the player instead of only
        // changing fields.
        mLocalID = Id;
        mLocalFrequency = nFreq;
        mLocalBandWidth = nBandWidth;
        mLocalMod = enMod;
        mLocalVersion = enVer;
    }

    @Override
    public EnModulation getModulation() {
        return mLocalMod;
    }

    @Override
    public int setModulation(EnModulation enMod) {
        int nRet = -1;
        // A null modulation is logged and returns -1.
        if (null != enMod) {
            if (enMod == mLocalMod) {
                nRet = 0;
            } else if (mLocalID == 16) {
                mLocalMod = enMod;
                nRet = 0;
            } else {
                // The parent network's id is read on each edit, so a null parent throws
                // NullPointerException here; with id 16 the parent is never touched.
                nRet = mLocalDtvPlayer.editDTMBTP(mLocalParentNetwork.getID(),
                        mLocalID, mLocalFrequency, mLocalBandWidth,
                        enMod.getValue(), mLocalVersion.ordinal());
                if (0 == nRet) {
                    mLocalMod = enMod;
                }
            }

        } else {
            Log.e(TAG, "error : set Modulation the input param is null");
        }
        return nRet;
    }

    @Override
    public int getBandWidth() {
        return mLocalBandWidth;
    }

    @Override
    public int setBandWidth(int nBandWidth) {
        int nRet = -1;
        // The equality check comes first, so repeating the current value returns 0 even when it is
        // not positive, for example setBandWidth(-1) on a new dot; a different value must be above
        // 0.
        if (mLocalBandWidth == nBandWidth) {
            nRet = 0;
        } else if (nBandWidth > MIN_DATE_VALUE) {
            if (mLocalID == 16) {
                mLocalBandWidth = nBandWidth;
                nRet = 0;
            } else {
                nRet = mLocalDtvPlayer.editDTMBTP(mLocalParentNetwork.getID(),
                        mLocalID, mLocalFrequency, nBandWidth,
                        mLocalMod.getValue(), mLocalVersion.ordinal());
                // On failure the field keeps its old value and the player's code is returned.
                if (0 == nRet) {
                    mLocalBandWidth = nBandWidth;
                }
            }

        } else {
            Log.e(TAG, "error : set setBandWidth is small than 0, nBandWidth = "
                    + nBandWidth);
        }
        return nRet;
    }

    @Override
    public Network getBelongNetwork() {
        return mLocalParentNetwork;
    }

    @Override
    public int getFrequency() {
        return mLocalFrequency;
    }

    /**
     *
     * @param id
     *            local id
     */
    public void setID(int id) {
        // Only the field changes and the player is not told; moving the id away from 16 makes
        // later setters write through the player.
        mLocalID = id;
    }

    @Override
    public int getID() {
        return mLocalID;
    }

    @Override
    public Multiplex.EnVersionType getVersion() {
        return mLocalVersion;
    }

    @Override
    public int setFrequency(int nFreq) {
        int nRet = -1;
        // Follows the same order as setBandWidth: unchanged first, then a check that the new
        // frequency exceeds MIN_DATE_VALUE (0).
        if (nFreq == mLocalFrequency) {
            nRet = 0;
        } else if (nFreq > MIN_DATE_VALUE) {
            if (mLocalID == 16) {
                mLocalFrequency = nFreq;
                nRet = 0;
            } else {
                nRet = mLocalDtvPlayer.editDTMBTP(mLocalParentNetwork.getID(),
                        mLocalID, nFreq, mLocalBandWidth,
                        mLocalMod.getValue(), mLocalVersion.ordinal());
                if (0 == nRet) {
                    mLocalFrequency = nFreq;
                }
            }

        } else {
            Log.e(TAG, "error : set frequency is small than 0 nFreq = " + nFreq);
        }

        return nRet;
    }

    @Override
    public int setVersion(Multiplex.EnVersionType enVer) {
        int nRet = -1;
        // Unlike setModulation, a null version returns -1 without logging.
        if (null == enVer) {
            return nRet;
        }
        if (mLocalVersion == enVer) {
            nRet = 0;
        } else if (mLocalID == 16) {
            mLocalVersion = enVer;
            nRet = 0;
        } else {
            // The new version is sent as its ordinal, so reordering the EnVersionType constants
            // changes the number passed to the player.
            nRet = mLocalDtvPlayer.editDTMBTP(mLocalParentNetwork.getID(),
                    mLocalID, mLocalFrequency, mLocalBandWidth,
                    mLocalMod.getValue(), enVer.ordinal());
            if (0 == nRet) {
                mLocalVersion = enVer;
            }
        }

        return nRet;
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.DTMB;
    }

}
