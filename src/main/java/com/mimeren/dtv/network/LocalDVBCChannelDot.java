/*
 * Holds one cable channel dot's frequency, symbol rate, modulation and version, and pushes edits
 * to the player through editCableTP. Each setter returns 0 without further work when the value is
 * unchanged, and only updates the field while the id is 16. Otherwise it sends the parent
 * network's id, this id and all four parameters with the new one in place, and keeps the new value
 * only when the player returns 0. Modulation is sent as getValue() and version as its enum
 * ordinal.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBCNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;

public class LocalDVBCChannelDot extends DVBCChannelDot {

    private final static String TAG = "LocalDVBCChannelDot";
    private DVBCNetwork mLocalParentNetwork = null;
    private HiDtvMediaPlayer mLocalDtvPlayer = null;
    /**
     * Starting id; while it is 16, setters change only local fields and never call editCableTP.
     */
    private int mLocalID = 16;
    /**
     * Stays -1 until set by the full constructor or setFrequency.
     */
    private int mLocalFrequency = -1;
    private int mLocalSymbolRate = -1;
    private EnModulation mLocalMod = EnModulation.QAM64;
    private Multiplex.EnVersionType mLocalVersion = Multiplex.EnVersionType.Version_1;

    /**
     * A new frequency or symbol rate must be above this value to be accepted.
     */
    private int MIN_DATE_VALUE = 0;

    /**
     * constructor .
     *
     * @param dtvPlayer
     *            player
     * @param parent
     *            network
     */
    public LocalDVBCChannelDot(HiDtvMediaPlayer dtvPlayer, DVBCNetwork parent) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalParentNetwork = parent;
        // Restates the field default, so a dot built here starts at id 16.
        mLocalID = 16;
    }

    /**
     * constructor .
     *
     * @param dtvPlayer
     *            player
     * @param parent
     *            network
     * @param Id
     * @param nFreq
     *            frequency
     * @param nSymb
     *            symbol rate
     * @param enMod
     *            modulation
     * @param enVer
     *            version
     */
    public LocalDVBCChannelDot(HiDtvMediaPlayer dtvPlayer,
            DVBCNetwork parent, int Id, int nFreq, int nSymb,
            EnModulation enMod, Multiplex.EnVersionType enVer) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalParentNetwork = parent;
        // Any id other than 16 makes setters write through the player.
        mLocalID = Id;
        mLocalFrequency = nFreq;
        mLocalSymbolRate = nSymb;
        mLocalMod = enMod;
        mLocalVersion = enVer;
    }

    @Override
    public EnModulation getModulation() {
        return mLocalMod;
    }

    @Override
    public int getSymbolRate() {
        return mLocalSymbolRate;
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
                // A null parent throws NullPointerException here; with id 16 the parent is never
                // touched.
                nRet = mLocalDtvPlayer.editCableTP(mLocalParentNetwork.getID(),
                        mLocalID, mLocalFrequency, mLocalSymbolRate,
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
    public int setSymbolRate(int nSymbRate) {
        int nRet = -1;
        // The unchanged check comes first, so setSymbolRate(-1) on a new dot returns 0; any other
        // value must exceed 0, and for example 6875 on a dot with id 5 is sent to the player and
        // kept only on a 0 reply.
        if (mLocalSymbolRate == nSymbRate) {
            nRet = 0;
        } else if (nSymbRate > MIN_DATE_VALUE) {
            if (mLocalID == 16) {
                mLocalSymbolRate = nSymbRate;
                nRet = 0;
            } else {
                nRet = mLocalDtvPlayer.editCableTP(mLocalParentNetwork.getID(),
                        mLocalID, mLocalFrequency, nSymbRate,
                        mLocalMod.getValue(), mLocalVersion.ordinal());

                // On failure the old symbol rate stays and the player's nonzero code is returned.
                if (0 == nRet) {
                    mLocalSymbolRate = nSymbRate;
                }
            }

        } else {
            Log.e(TAG,
                    "error : set symbolRate is small than 0, nSymbRate = "
                            + nSymbRate);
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
     * Only the field changes and the player is not told.
     */
    public void setID(int id) {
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
        // Follows the same order as setSymbolRate: unchanged, then the positive check, then either
        // the id 16 shortcut or the player edit.
        if (nFreq == mLocalFrequency) {
            nRet = 0;
        } else if (nFreq > MIN_DATE_VALUE) {

            if (mLocalID == 16) {
                mLocalFrequency = nFreq;
                nRet = 0;
            } else {
                nRet = mLocalDtvPlayer.editCableTP(mLocalParentNetwork.getID(),
                        mLocalID, nFreq, mLocalSymbolRate,
                        mLocalMod.getValue(), mLocalVersion.ordinal());

                if (0 == nRet) {
                    mLocalFrequency = nFreq;
                }
            }

        } else {
            Log.e(TAG, "error : set frequency is small than 0, nFreq = "
                    + nFreq);
        }
        return nRet;
    }

    @Override
    public int setVersion(Multiplex.EnVersionType enVer) {
        int nRet = -1;
        // A null version returns -1 without the log line that setModulation writes.
        if (null == enVer) {
            return nRet;
        }
        if (mLocalVersion == enVer) {
            nRet = 0;
        } else if (mLocalID == 16) {
            mLocalVersion = enVer;
            nRet = 0;
        } else {
            // Version is passed as its ordinal, so the constant order in EnVersionType decides the
            // number sent.
            nRet = mLocalDtvPlayer.editCableTP(mLocalParentNetwork.getID(),
                    mLocalID, mLocalFrequency, mLocalSymbolRate,
                    mLocalMod.getValue(), enVer.ordinal());
            if (0 == nRet) {
                mLocalVersion = enVer;
            }
        }

        return nRet;
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.CABLE;
    }

}
