/*
 * Models one terrestrial (DVB-T) delivery system, identified by a deliver id and a country name,
 * on top of the media player. Nearly every operation forwards to that player with the TERRESTRIAL
 * network type, this object and, where needed, its deliver id or tuner id. Multiplex lists are
 * fetched in pages of 200 until a page comes back null or empty. A scan goes in order:
 * setScanMultiplexes supplies the frequencies, startScan picks the scan routine, and
 * saveScanResult or recoveryScanResult keeps or discards the result. The tuner and scan-status
 * objects are created on first request and then reused.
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

public class Terrestrial extends DVBTNetwork {

    private static final String TAG = "Terrestrial";

    /**
     * Media Player
     */
    private HiDtvMediaPlayer mLocalDtvPlayer = null;

    /**
     * Tuner
     */
    private LocalTuner mLocalTuner = null;
    /**
     * Defaults to 0, not TUNER_ID_IVALIDATE, so objects built without a tuner id still get a scan
     * status and, once the deliver id is valid, a tuner for tuner 0.
     */
    private int mLocalTunerID = 0;

    /**
     * ScanStatus
     */
    private ScanStatus mLocalScanStatus = null;
    /**
     * Local deliver id
     */
    private int mLocalID = Terrestrial.DELIVER_ID_IVALIDATE;

    /**
     * Local deliver country
     */
    private String mLocalCountry = null;

    /**
     * Local deliver select state
     */
    private boolean bLocalSelect = false;


    /**
     * Local scan multiplex list
     */
    private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();

    /**
     * There are invalidate deliver_id
     */
    private static final int DELIVER_ID_IVALIDATE = -1;
    /**
     * getScanStatues returns null only when the tuner id equals -1, while getTuner requires a
     * value above -1.
     */
    private static final int TUNER_ID_IVALIDATE = -1;

    /**
     * Command success return value
     */
    private static final int CMD_RETURN_VALUE_SUCCESS = 0;

    /**
     * List max size
     */
    private static final int FREQUENCYLIST_MAX_SIZE = 200;

    public Terrestrial(HiDtvMediaPlayer dtvPlayer) {
        mLocalDtvPlayer = dtvPlayer;
    }

    /**
     * Leaves the tuner id at 0.
     */
    public Terrestrial(HiDtvMediaPlayer dtvPlayer, int id, String name, boolean isSelect) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalCountry = name;
        bLocalSelect = isSelect;
    }

    public Terrestrial(HiDtvMediaPlayer dtvPlayer, int id, int tunerID, String name,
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

    /**
     * Registers a new channel dot with the player under this deliver id. The object is returned
     * only when addTP returns 0; otherwise the result is null and the object is dropped.
     */
    @Override
    public Multiplex createMultiplex() {
        Multiplex tp = null;
        int nRet = -1;

        if (Terrestrial.DELIVER_ID_IVALIDATE != mLocalID) {
            LocalDVBTChannelDot tempTP = new LocalDVBTChannelDot(mLocalDtvPlayer, this);
            nRet = mLocalDtvPlayer.addTP(EnNetworkType.TERRESTRIAL, mLocalID, tempTP);
            if (CMD_RETURN_VALUE_SUCCESS == nRet) {
                tp = tempTP;
            }
        }

        return tp;
    }

    /**
     * Unlike createMultiplex, the object is built but never passed to addTP.
     */
    @Override
    public Multiplex createTmpMultiplex() {
        Multiplex tp = null;
        if (Terrestrial.DELIVER_ID_IVALIDATE != mLocalID) {
            tp = new LocalDVBTChannelDot(mLocalDtvPlayer, this);
        }

        return tp;
    }

    /**
     * Does not check the deliver id. The preset list is requested by network type alone.
     */
    @Override
    public List<Multiplex> getPresetMultiplexes() {

        List<Multiplex> lstRet = new ArrayList<Multiplex>();
        Log.i(TAG, "getPresetMultiplexes deliver id =" + mLocalID);

        int nCount = mLocalDtvPlayer.getPresetTPCount(EnNetworkType.TERRESTRIAL);
        Log.i(TAG, "getPresetMultiplexes nCount =" + nCount);

        // The count only decides whether the first page is requested. After that the loop stops on
        // a null or empty page, not when the count is reached.
        if (nCount > 0) {
            int nStartIndex = 0;
            List<Multiplex> lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.TERRESTRIAL,
                    this, nStartIndex, FREQUENCYLIST_MAX_SIZE);

            while ((null != lstGetTP) && (0 < lstGetTP.size())) {

                lstRet.addAll(lstGetTP);
                // The next page starts at the number collected so far. For example, 450 entries
                // are requested at 0 (200 returned), 200 (200 returned), 400 (50 returned), then
                // 450 (empty), and the loop stops.
                nStartIndex = lstRet.size();

                lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.TERRESTRIAL, this,
                        nStartIndex, FREQUENCYLIST_MAX_SIZE);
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
        Multiplex multiplexe = null;
        // A negative id returns null without asking the player.
        if (nID >= 0) {
            multiplexe = mLocalDtvPlayer.getTPByID(nID);
        }
        return multiplexe;
    }

    @Override
    public List<Multiplex> getMultiplexes() {
        List<Multiplex> lstRet = new ArrayList<Multiplex>();

        // An invalid deliver id returns null, while a valid id with a count of 0 returns an empty
        // list. Callers must handle both.
        if (mLocalID > Terrestrial.DELIVER_ID_IVALIDATE) {

            Log.i(TAG, "getMultiplexes deliver id =" + mLocalID);

            int nCount = mLocalDtvPlayer.getTPCountByDeliverID(mLocalID);

            Log.i(TAG, "getMultiplexes nCount =" + nCount);

            if (nCount > 0) {
                int nStartIndex = 0;

                // The count is taken for this deliver id, but the page requests pass the network
                // type and this object. Paging works the same way as in getPresetMultiplexes.
                List<Multiplex> lstGetTP = mLocalDtvPlayer.getTPList(
                        EnNetworkType.TERRESTRIAL, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);

                while ((null != lstGetTP) && (0 < lstGetTP.size())) {

                    lstRet.addAll(lstGetTP);
                    nStartIndex = lstRet.size();

                    lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.TERRESTRIAL, this,
                            nStartIndex, FREQUENCYLIST_MAX_SIZE);
                }
            }

            return lstRet;
        }
        return null;
    }

    @Override
    public List<Multiplex> getScanMultiplexes() {
        // Returns the stored list itself, so changes made by the caller affect the next startScan.
        return mLstScanTPs;
    }

    @Override
    public int recoverMultiplexes() {
        // Restores ALL tables, the same call as recoveryScanResult, while saveMultiplexes saves
        // only the TP table.
        return mLocalDtvPlayer.restoreTable(EnTableType.ALL);
    }

    @Override
    public int removeMultiplex(Multiplex multiplexe) {
        int nRet = -1;
        if(null != multiplexe){
            // Any Multiplex that is not a LocalDVBTChannelDot throws ClassCastException here. A
            // null argument returns -1 without calling the player.
            LocalDVBTChannelDot tp = (LocalDVBTChannelDot)multiplexe;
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
        // A null list is only logged, and the previous scan list stays in place.
        if(null == tpLists){
            Log.e(TAG, "setScanMultiplexes tpLists is null");
        } else {
            mLstScanTPs = tpLists;
        }
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.TERRESTRIAL;
    }

    /**
     * 获得扫描状态对象
     *
     * @return 扫描状态对象
     */
    @Override
    public ScanStatus getScanStatues() {

        // Created once and cached. It keeps the tuner id it was built with.
        if (mLocalTunerID == TUNER_ID_IVALIDATE) {
            return null;
        }

        if (null == mLocalScanStatus) {
            mLocalScanStatus = new LocalScanStatus(mLocalDtvPlayer, mLocalTunerID);
        }

        return mLocalScanStatus;
    }

    @Override
    public Tuner getTuner() {
        Tuner retTuner = null;
        // Both ids must be valid. The cached tuner keeps the deliver id and tuner id from its
        // first creation, so a later setID does not reach it.
        if (mLocalTunerID > TUNER_ID_IVALIDATE && Terrestrial.DELIVER_ID_IVALIDATE != mLocalID) {
            if (null == mLocalTuner) {
                mLocalTuner = new LocalTuner(mLocalDtvPlayer, mLocalTunerID, mLocalID);
            }
            retTuner = mLocalTuner;
        }
        return retTuner;
    }

    public int getTunerID() {
        return mLocalTunerID;
    }

    /**
     *
     * @return 返回 获取成功/失败 ，错误码
     */
    @Override
    public int recoveryScanResult() {

        int nRet = -1;

        // The constructors accept a null player, and this guard then makes the method return -1.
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
            // Saves ALL tables, whereas saveMultiplexes saves only the TP table.
            nRet = mLocalDtvPlayer.saveTable(EnTableType.ALL);
        }

        return nRet;
    }

    /**
     * 开始搜索节目
     *
     * @param type
     *            搜索类型
     * @return 启动搜索 成功/失败 ， 错误码
     */
    @Override
    public int startScan(ScanType type) {
        int nRet = -1;
        // A null type returns -1 without starting anything.
        if(null == type){
            Log.i(TAG, "FAIL,the param is null, type=");
            return nRet;
        }
        if (ScanType.EnBaseScanType.SINGLE_MULTI == type.getBaseType()) {
            Log.i(TAG, "startScan SINGLE_MULTI== ");
            // Zero or one scan multiplex uses the single-frequency scan, and two or more use the
            // multi-frequency scan. For example, a list of 3 calls dvbtMultiFreqScan.
            if (mLstScanTPs.size() <= 1) {
                nRet = mLocalDtvPlayer.dvbtSingleFreqScan(this, type);
            } else {
                nRet = mLocalDtvPlayer.dvbtMultiFreqScan(this, type);
            }

        } else if (ScanType.EnBaseScanType.ZONE == type.getBaseType()) {
            Log.i(TAG, "startScan zone== ");
            nRet = mLocalDtvPlayer.dvbtZoneScan(this, type);

        } else if (ScanType.EnBaseScanType.AUTO_FULL == type.getBaseType()) {
            Log.i(TAG, "startScan auto== ");
            nRet = mLocalDtvPlayer.dvbtAutoScan(this, type);
        }
        // Base types other than SINGLE_MULTI, ZONE and AUTO_FULL fall through and return -1
        // without calling the player.
        return nRet;
    }

    /**
     * 暂停搜索
     *
     * @return 暂停搜索 成功/失败 ，错误码
     */
    @Override
    public int pauseScan() {
        return mLocalDtvPlayer.pauseSearch();
    }

    /**
     * 继续搜索
     *
     * @return 继续搜索 成功/失败 ，错误码
     */
    @Override
    public int resumeScan() {
        return mLocalDtvPlayer.resumeSearch();
    }

    /**
     * 停止搜索
     *
     * @param bSync
     *            是否同步停止
     * @return 停止搜索 成功/失败 ，错误码
     */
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
        // Asking for the current state succeeds at once without contacting the player.
        if(bSelect == bLocalSelect){
            return CMD_RETURN_VALUE_SUCCESS;
        }

        int nRet = mLocalDtvPlayer.editDeliverSystem(getNetworkType(),
                getID(), bSelect, getCountry());
        // The local flag changes only after the player accepts the edit. On failure, isSelected
        // still reports the old state and the player's error code is returned.
        if(CMD_RETURN_VALUE_SUCCESS == nRet){
            bLocalSelect = bSelect;
        }

        return nRet;
    }

}
