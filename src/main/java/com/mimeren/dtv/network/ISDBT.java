/*
 * Represents an ISDB terrestrial delivery system on top of HiDtvMediaPlayer, forwarding multiplex
 * queries, table saves and restores, scan commands and selection changes to the player, usually
 * passing this object along. The deliver id (mLocalID, -1 until set) gates creating multiplexes,
 * listing stored ones and building the tuner. The tuner id gates the scan status and tuner
 * objects, which are created lazily and then cached. A scan is prepared by handing a multiplex
 * list to setScanMultiplexes, and that list's size then picks single or multi frequency scanning
 * in startScan.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.ScanStatus;
import com.selnelor.dtv.network.ScanType;

import java.util.ArrayList;
import java.util.List;

public class ISDBT extends DVBTNetwork {

    private final static String TAG = "ISDBT";

    private HiDtvMediaPlayer mLocalDtvPlayer = null;
    private LocalTuner mLocalTuner = null;
    private int mLocalTunerID = 0;
    /**
     * Built on the first getScanStatues call and reused on every later call.
     */
    private ScanStatus mLocalScanStatus = null;
    /**
     * Deliver id, -1 until a constructor or setID sets it; at -1, createMultiplex and
     * createTmpMultiplex return null and getTuner returns null.
     */
    private int mLocalID = -1;
    private String mLocalCountry = null;
    /**
     * Changed only through setSelect, and only after the player accepts the edit.
     */
    private boolean bLocalSelect = false;
    /**
     * Starts empty and is replaced, not copied, by setScanMultiplexes; its size decides the scan
     * mode in startScan.
     */
    private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();
    private final static int DELIVER_ID_IVALIDATE = -1;
    private final static int TUNER_ID_IVALIDATE = -1;
    /**
     * Page size for each preset or stored multiplex list request.
     */
    private final static int FREQUENCYLIST_MAX_SIZE = 200;
    /**
     * Status code the player returns on success, also returned by setSelect when nothing changes.
     */
    private final static int CMD_RETURN_VALUE_SUCCESS = 0;

    /**
     * constructor.
     * @param dtvPlayer player
     */
    public ISDBT(HiDtvMediaPlayer dtvPlayer) {
        // Only the player is set: deliver id stays -1, tuner id 0, country null and selection
        // false.
        mLocalDtvPlayer = dtvPlayer;
    }

    /**
     * constructor.
     * @param dtvPlayer player
     * @param id
     *
     * @param name
     * @param isSelect selected
     */
    public ISDBT(HiDtvMediaPlayer dtvPlayer, int id, String name,
            boolean isSelect) {
        // The tuner id keeps its default 0, which getTuner and getScanStatues accept.
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalCountry = name;
        bLocalSelect = isSelect;
    }

    /**
     * constructor.
     * @param dtvPlayer player
     * @param id
     *
     * @param name
     * @param isSelect selected
     */
    public ISDBT(HiDtvMediaPlayer dtvPlayer, int id, int tunerID, String name,
            boolean isSelect) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalTunerID = tunerID;
        mLocalCountry = name;
        bLocalSelect = isSelect;
    }

    @Override
    public String getCountry() {
        return mLocalCountry;
    }

    @Override
    public Multiplex createMultiplex() {
        Multiplex tp = null;
        LocalISDBTChannelDot tempTP = null;
        int nRet = -1;
        // With no deliver id, no dot is built; otherwise the new dot is registered with the player
        // under this deliver id and returned only when addTP reports 0, so on failure the caller
        // gets null.
        if (DELIVER_ID_IVALIDATE != mLocalID) {
            tempTP = new LocalISDBTChannelDot(mLocalDtvPlayer, this);
            nRet = mLocalDtvPlayer.addTP(EnNetworkType.ISDB_TER, mLocalID,
                    tempTP);
            if (CMD_RETURN_VALUE_SUCCESS == nRet) {
                tp = tempTP;
            }
        }
        return tp;
    }

    @Override
    public Multiplex createTmpMultiplex() {
        Multiplex tp = null;
        // Unlike createMultiplex, the dot is not registered with the player and exists only in
        // memory.
        if (DELIVER_ID_IVALIDATE != mLocalID) {
            tp = new LocalISDBTChannelDot(mLocalDtvPlayer, this);
        }
        return tp;
    }

    @Override
    public List<Multiplex> getPresetMultiplexes() {
        List<Multiplex> lstRet = new ArrayList<Multiplex>();

        Log.i(TAG, "getPresetMultiplexes deliver id =" + mLocalID);
        int nCount = mLocalDtvPlayer
                .getPresetTPCount(EnNetworkType.ISDB_TER);
        Log.i(TAG, "getPresetMultiplexes nCount =" + nCount);
        // The count only decides whether paging starts and does not bound the loop.
        if (nCount > 0) {

            int nStartIndex = 0;

            List<Multiplex> lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.ISDB_TER,
                    this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
            // Pages of up to 200 are requested, each starting at the number already collected,
            // until the player returns null or an empty page; for 450 presets the requests start
            // at 0, 200, 400 and then 450.
            while (null != lstGetTP && 0 < lstGetTP.size()) {
                lstRet.addAll(lstGetTP);
                nStartIndex = lstRet.size();
                lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.ISDB_TER,
                        this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
            }
        }

        return lstRet;
    }

    public void setID(int mID) {
        mLocalID = mID;
    }

    @Override
    public int getID() {
        return mLocalID;
    }

    @Override
    public Multiplex getMultiplexById(int nID) {
        // Negative ids return null without querying the player.
        if (nID >= 0) {
            return mLocalDtvPlayer.getTPByID(nID);
        }

        return null;
    }

    @Override
    public List<Multiplex> getMultiplexes() {
        List<Multiplex> lstRet = new ArrayList<Multiplex>();
        // Any negative deliver id yields null rather than an empty list, while a valid id with
        // nothing stored yields an empty list.
        if (mLocalID > DELIVER_ID_IVALIDATE) {
            Log.i(TAG, "getMultiplexes deliver id =" + mLocalID);
            int nCount = mLocalDtvPlayer.getTPCountByDeliverID(mLocalID);
            Log.i(TAG, "getMultiplexes nCount =" + nCount);
            if (nCount > 0) {

                int nStartIndex = 0;

                // Same paging as getPresetMultiplexes, over the stored multiplexes instead of the
                // presets.
                List<Multiplex> lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.ISDB_TER,
                        this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
                while (null != lstGetTP && 0 < lstGetTP.size()) {
                    lstRet.addAll(lstGetTP);
                    nStartIndex = lstRet.size();
                    lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.ISDB_TER,
                            this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
                }
            }
        } else {
            return null;
        }

        return lstRet;
    }

    @Override
    public List<Multiplex> getScanMultiplexes() {
        return mLstScanTPs;
    }

    @Override
    public int recoverMultiplexes() {
        // Restores every table, not only the multiplex table that saveMultiplexes writes.
        return mLocalDtvPlayer.restoreTable(EnTableType.ALL);
    }

    @Override
    public int removeMultiplex(Multiplex multiplexe) {
        int nRet = -1;
        if (null != multiplexe) {
            // The cast throws ClassCastException for a Multiplex that is not a
            // LocalISDBTChannelDot; a null argument returns -1 without calling the player.
            LocalISDBTChannelDot tp = (LocalISDBTChannelDot) multiplexe;
            nRet = mLocalDtvPlayer.removeTPByID(tp.getID());
        }

        return nRet;
    }

    @Override
    public int saveMultiplexes() {
        return mLocalDtvPlayer.saveTable(EnTableType.TP);
    }

    @Override
    public void setScanMultiplexes(List<Multiplex> tpLists) {
        if (null == tpLists) {
            Log.e(TAG, "setScanMultiplexes tpLists is null");
        } else {
            // The list is kept by reference, so later changes the caller makes to it are seen by
            // startScan.
            mLstScanTPs = tpLists;
        }
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.ISDB_TER;
    }

    @Override
    public ScanStatus getScanStatues() {

        // Only a tuner id of exactly -1 is rejected; any other id gets the cached status object.
        if (mLocalTunerID == TUNER_ID_IVALIDATE) {
            return null;
        }
        if (null == mLocalScanStatus) {
            mLocalScanStatus = new LocalScanStatus(mLocalDtvPlayer,
                    mLocalTunerID);
        }
        return mLocalScanStatus;
    }

    @Override
    public Tuner getTuner() {
        Tuner retTuner = null;
        // Needs a non-negative tuner id and a deliver id other than -1; the tuner is built once
        // with the ids current at that moment and is not rebuilt if setID later changes the
        // deliver id.
        if (mLocalTunerID > TUNER_ID_IVALIDATE
                && DELIVER_ID_IVALIDATE != mLocalID) {
            if (null == mLocalTuner) {
                mLocalTuner = new LocalTuner(mLocalDtvPlayer, mLocalTunerID,
                        mLocalID);
            }

            retTuner = mLocalTuner;
        }
        return retTuner;
    }

    public int getTunerID() {
        return mLocalTunerID;
    }

    @Override
    public int recoveryScanResult() {
        int nRet = -1;
        // Without a player this returns -1.
        if (null != mLocalDtvPlayer) {
            Log.d(TAG, "==recoveryScanResult==");
            nRet = mLocalDtvPlayer.restoreTable(EnTableType.ALL);
        }
        return nRet;
    }

    @Override
    public int saveScanResult() {
        int nRet = -1;
        if (null != mLocalDtvPlayer) {
            Log.d(TAG, "==saveScanResult==");
            // Saves all tables, whereas saveMultiplexes saves only the multiplex table.
            nRet = mLocalDtvPlayer.saveTable(EnTableType.ALL);
        }
        return nRet;
    }

    @Override
    public int startScan(ScanType type) {
        int nRet = -1;
        // A null scan type returns -1 without calling the player.
        if (null == type) {
            Log.i(TAG, "FAIL,the param is null, type="
                    );
            return nRet;
        }

        if (ScanType.EnBaseScanType.SINGLE_MULTI == type.getBaseType()) {
            Log.i(TAG, "startScan SINGLE_MULTI== ");

            // An empty or one-entry scan list uses the single frequency scan; two or more entries
            // use the multi frequency scan.
            if (mLstScanTPs.size() <= 1) {
                // single tp
                nRet = mLocalDtvPlayer.isdbtSingleFreqScan(this, type);
            } else {
                // multi tp
                nRet = mLocalDtvPlayer.isdbtMultiFreqScan(this, type);
            }
        } else if (ScanType.EnBaseScanType.ZONE == type.getBaseType()) {
            Log.i(TAG, "startScan zone== ");
            nRet = mLocalDtvPlayer.isdbtZoneScan(this, type);
        } else if (ScanType.EnBaseScanType.AUTO_FULL == type.getBaseType()) {
            Log.i(TAG, "startScan auto== ");
            nRet = mLocalDtvPlayer.isdbtAutoScan(this, type);
        }

        // Base types other than the three handled leave the result at -1.
        return nRet;
    }

    @Override
    public int pauseScan() {
        return mLocalDtvPlayer.pauseSearch();
    }

    @Override
    public int resumeScan() {
        return mLocalDtvPlayer.resumeSearch();
    }

    @Override
    public int stopScan(boolean bSync) {
        Log.d(TAG, "stopScan== bSync=" + bSync);
        return mLocalDtvPlayer.stopSearch(bSync);
    }

    @Override
    public boolean isSelected() {
        return bLocalSelect;
    }

    @Override
    public int setSelect(boolean bSelect) {
        int nRet = -1;

        // Asking for the state already held succeeds without contacting the player.
        if (bSelect == bLocalSelect) {
            return CMD_RETURN_VALUE_SUCCESS;
        }

        nRet = mLocalDtvPlayer.editDeliverSystem(this.getNetworkType(),
                this.getID(), bSelect, this.getCountry());

        // The local flag follows only a successful player edit, so after a failure isSelected
        // still reports the old state.
        if (CMD_RETURN_VALUE_SUCCESS == nRet) {
            bLocalSelect = bSelect;
        }

        return nRet;
    }

}
