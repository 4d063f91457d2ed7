/*
 * Keeps one ISDB-T multiplex's frequency, bandwidth, modulation and version in fields and sends a
 * change of any one of them to the player through editISDBTTP. Each setter first treats an
 * unchanged value as success and returns 0. While the ID is still -1, a new value is only stored
 * locally. Otherwise the player rewrites the whole entry with the new value in its slot, and the
 * field is updated only on a 0 result.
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

public class LocalISDBTChannelDot extends DVBTChannelDot {
    private static final String TAG = "LocalISDBTChannelDot";

    private DVBTNetwork mLocalParentNetwork = null;

    private HiDtvMediaPlayer mLocalDtvPlayer = null;

    /**
     * -1 marks the entry as local-only: while it holds, no setter calls editISDBTTP.
     */
    private int mLocalID = -1;

    private int mLocalFrequency = -1;

    private int mLocalBandWidth = -1;

    /**
     * Default used by the two-argument constructor. Setters compare against it by identity, so
     * setting QAM64 on a fresh object returns 0 and sends nothing.
     */
    private EnModulation mLocalMod = EnModulation.QAM64;

    private Multiplex.EnVersionType mLocalVersion = Multiplex.EnVersionType.Version_1;

    public LocalISDBTChannelDot(HiDtvMediaPlayer dtvPlayer, DVBTNetwork parent) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalParentNetwork = parent;
    }

    /**
     * Arguments are stored as given. The setters' checks for null and for values above zero do not
     * run here.
     */
    public LocalISDBTChannelDot(HiDtvMediaPlayer dtvPlayer, DVBTNetwork parent,
                                int Id, int nFreq,int nBandWidth,EnModulation enMod ,Multiplex.EnVersionType enVer) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalParentNetwork = parent;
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

        // Null is logged and answered with -1, with no field changed.
        if (null!= enMod) {
            if (enMod == mLocalMod) {
                nRet = 0;
            } else {
                if (mLocalID == -1) {
                    mLocalMod = enMod;
                    nRet = 0;
                } else {
                    // Sends the stored frequency, bandwidth and version with the new modulation
                    // value. The version is passed as its ordinal.
                    nRet = mLocalDtvPlayer.editISDBTTP(mLocalParentNetwork.getID(),
                                                                    mLocalID,
                                                                    mLocalFrequency,
                                                                    mLocalBandWidth,
                                                                    enMod.getValue(),
                                                                    mLocalVersion.ordinal());
                    
                    // The field changes only when the player returns 0. Any other code is returned
                    // unchanged.
                    if (0 == nRet) {
                        mLocalMod = enMod;                
                    }
                }
            }
        } else {
            Log.e(TAG, "error : set Modulation the input param is null");
        }
    
        return nRet;
    }

    /**
     * Bound used by setBandWidth and setFrequency: accepted values must be strictly greater than
     * 0.
     */
    private int MIN_DATE_VALUE = 0;
    @Override
    public int getBandWidth() {
        return mLocalBandWidth;
    }

    @Override
    public int setBandWidth(int nBandWidth) {
        int nRet = -1;

        // Checked before the range test, so passing the current value returns 0 even when that
        // value is -1.
        if (mLocalBandWidth == nBandWidth) {
            nRet = 0;
        } else {
            if (nBandWidth > MIN_DATE_VALUE) {
                if (mLocalID == -1) {
                    mLocalBandWidth = nBandWidth;
                    nRet = 0;
                } else {
                    // Write-through with the new bandwidth and the other three stored settings.
                    nRet = mLocalDtvPlayer.editISDBTTP(mLocalParentNetwork.getID(),
                                                                    mLocalID,
                                                                    mLocalFrequency,
                                                                    nBandWidth,
                                                                    mLocalMod.getValue(),
                                                                    mLocalVersion.ordinal());
                    if (0 == nRet) {
                        mLocalBandWidth = nBandWidth;    
                    }
                }
            } else {
                Log.e(TAG, "error : set setBandWidth is small than 0, nBandWidth = " + nBandWidth);
            }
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
     * Giving a real ID here makes later setters call the player. Setting -1 returns them to
     * local-only storage.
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

        // For example, a fresh object (frequency -1) with ID -1 given 474000 stores it and returns
        // 0. The same call with an ID of 3 stores it only if editISDBTTP returns 0.
        if (nFreq == mLocalFrequency) {
            nRet = 0;
        } else {
            if (nFreq > MIN_DATE_VALUE) {
                if (mLocalID == -1) {
                    mLocalFrequency = nFreq;
                    nRet = 0;
                } else {
                     nRet = mLocalDtvPlayer.editISDBTTP(mLocalParentNetwork.getID(),
                                                 mLocalID,
                                                 nFreq,
                                                 mLocalBandWidth,
                                                 mLocalMod.getValue(),
                                                 mLocalVersion.ordinal());
                    if (0 == nRet) {
                        mLocalFrequency = nFreq;
                    }
                }

            } else {
                Log.e(TAG, "error : set frequency is small than 0 nFreq = " + nFreq);
            }
            
        }

        

        return nRet;
    }

    @Override
    public int setVersion(Multiplex.EnVersionType enVer) {
        int nRet = -1;
        // Null is rejected with -1, and unlike setModulation nothing is logged.
        if (null == enVer) {
            return nRet;
        }
        if (mLocalVersion == enVer) {
            nRet = 0;
        } else {
            if (mLocalID == -1) {
                mLocalVersion = enVer;
                nRet = 0;
            } else {
                // The new version goes out as enVer.ordinal() together with the stored frequency,
                // bandwidth and modulation.
                nRet = mLocalDtvPlayer.editISDBTTP(mLocalParentNetwork.getID(),
                                                            mLocalID,
                                                            mLocalFrequency,
                                                            mLocalBandWidth,
                                                            mLocalMod.getValue(),
                                                            enVer.ordinal());
                if (0 == nRet) {
                    mLocalVersion = enVer;
                }
            }
        }

        return nRet;
    }

    /**
     * Reports ISDB_TER even though the class extends the DVB-T channel type.
     */
    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.ISDB_TER;
    }

}
