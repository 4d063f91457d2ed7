/*
 * Implements the network manager by delegating to the player held by the LocalDTV passed in.
 * Creating, listing, removing and retyping networks, and saving, restoring or clearing the tables,
 * each become one or more player calls. Lists are read in pages of up to MAX_GET_COUNT entries,
 * with the start index moved forward until the player returns null or an empty page. The time
 * manager is built lazily on first request and reused after that.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.network.si.LocalTimeManager;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.si.TimeManager;

import java.util.ArrayList;
import java.util.List;

public class LocalNetworkManager extends NetworkManager {
    private static final String TAG = "LocalNetworkManager";

    /**
     * Page size for every getDeliverSystemList call in this class.
     */
    private static final int MAX_GET_COUNT = 100;

    /**
     * Player result code treated as success by createNetwork.
     */
    private static final int CMD_RETURN_VALUE_SUCCESS = 0;

    private LocalDTV mDtv = null;

    private HiDtvMediaPlayer mDtvPlayer = null;

    private LocalTimeManager mTimeManager = null;

    /**
     * The player is fetched once here and reused by every method, so it must be available from the
     * LocalDTV at construction.
     */
    public LocalNetworkManager(LocalDTV locaDtv) {
        mDtv = locaDtv;
        mDtvPlayer = mDtv.getHiDtvMediaPlayer();
    }

    @Override
    public int clearNetworks() {
        // Clears every table type at once, not only network entries.
        return mDtvPlayer.clearTable(EnTableType.ALL);
    }

    @Override
    public Network createNetwork(EnNetworkType networkType) {
        Network systemRet = null;
        // Only SATELLITE is handled. Any other type, or null, returns null without a player call.
        if ((null != networkType) && ((EnNetworkType.SATELLITE == networkType))) {
            Satellite stellite = new Satellite(mDtvPlayer);
            // The new Satellite is returned only if the player accepted it with 0. Otherwise the
            // method returns null.
            int nRet = mDtvPlayer.addSatellite(stellite);
            if (CMD_RETURN_VALUE_SUCCESS == nRet) {
                systemRet = stellite;
            }
        }

        return systemRet;
    }

    /**
     * Gathers delivery systems type by type in a fixed order: satellite, terrestrial, DTMB,
     * ISDB-T, cable, RF. Each type is fetched page by page.
     */
    @Override
    public List<Network> getAllSupportNetworks() {
        List<Network> lstRet = new ArrayList<Network>();
        int nStartIndex = 0;

        // Total reported by the player. The first four loops subtract what they read, and a type
        // is skipped once this count reaches 0 or below.
        int nCount = mDtvPlayer.getDeliverSystemCount();

        if (nCount > 0) {
            List<Network> lstSatellite = mDtvPlayer.getDeliverSystemList(
                    EnNetworkType.SATELLITE, nStartIndex, MAX_GET_COUNT);
            // For example, with a total of 130 and 120 satellites: the first page of 100 leaves
            // 30, the second of 20 leaves 10, and an empty third page ends the loop. Ten
            // terrestrial entries then bring the count to 0, and DTMB, ISDB-T, cable and RF are
            // not queried.
            while ((null != lstSatellite) && (0 < lstSatellite.size())) {
                lstRet.addAll(lstSatellite);
                nStartIndex += lstSatellite.size();
                nCount = nCount - lstSatellite.size();

                lstSatellite = mDtvPlayer.getDeliverSystemList(EnNetworkType.SATELLITE,
                        nStartIndex, MAX_GET_COUNT);
            }
        }
        if (nCount > 0) {
            // The start index restarts at 0 because each type is paged on its own.
            nStartIndex = 0;
            List<Network> lstTerrestrial = mDtvPlayer.getDeliverSystemList(
                    EnNetworkType.TERRESTRIAL, nStartIndex, MAX_GET_COUNT);
            while ((null != lstTerrestrial) && (0 < lstTerrestrial.size())) {
                lstRet.addAll(lstTerrestrial);
                nStartIndex += lstTerrestrial.size();
                nCount = nCount - lstTerrestrial.size();

                lstTerrestrial = mDtvPlayer.getDeliverSystemList(EnNetworkType.TERRESTRIAL,
                        nStartIndex, MAX_GET_COUNT);
            }
        }

        if (nCount > 0) {
            nStartIndex = 0;
            List<Network> lstDtmb = mDtvPlayer.getDeliverSystemList(
                    EnNetworkType.DTMB, nStartIndex, MAX_GET_COUNT);
            while ((null != lstDtmb) && (0 < lstDtmb.size())) {
                lstRet.addAll(lstDtmb);
                nStartIndex += lstDtmb.size();
                nCount = nCount - lstDtmb.size();

                lstDtmb = mDtvPlayer.getDeliverSystemList(EnNetworkType.DTMB,
                        nStartIndex, MAX_GET_COUNT);
            }
        }

        if (nCount > 0) {
            nStartIndex = 0;
            List<Network> lstIsdbt = mDtvPlayer.getDeliverSystemList(
                    EnNetworkType.ISDB_TER, nStartIndex, MAX_GET_COUNT);
            while ((null != lstIsdbt) && (0 < lstIsdbt.size())) {
                lstRet.addAll(lstIsdbt);
                nStartIndex += lstIsdbt.size();
                nCount = nCount - lstIsdbt.size();

                lstIsdbt = mDtvPlayer.getDeliverSystemList(EnNetworkType.ISDB_TER,
                        nStartIndex, MAX_GET_COUNT);
            }
        }

        if (nCount > 0) {
            nStartIndex = 0;
            List<Network> lstCable = mDtvPlayer.getDeliverSystemList(EnNetworkType.CABLE,
                    nStartIndex, MAX_GET_COUNT);
            // Unlike the loops before it, this one does not reduce nCount. RF is therefore queried
            // whenever cable was.
            while ((null != lstCable) && (0 < lstCable.size())) {
                lstRet.addAll(lstCable);
                nStartIndex += lstCable.size();

                lstCable = mDtvPlayer.getDeliverSystemList(EnNetworkType.CABLE, nStartIndex,
                        MAX_GET_COUNT);
            }
        }

        if (nCount > 0) {
            nStartIndex = 0;
            List<Network> lstRf = mDtvPlayer.getDeliverSystemList(EnNetworkType.RF, nStartIndex,
                    MAX_GET_COUNT);
            while ((null != lstRf) && (0 < lstRf.size())) {
                lstRet.addAll(lstRf);
                nStartIndex += lstRf.size();

                lstRf = mDtvPlayer.getDeliverSystemList(EnNetworkType.RF, nStartIndex,
                        MAX_GET_COUNT);
            }
        }

       
        return lstRet;
    }

    @Override
    public List<Network> getNetworks(EnNetworkType networkType) {
        // Returns an empty list, never null, for a null type or when the player reports no
        // delivery systems.
        List<Network> lstRet = new ArrayList<Network>();
        int nCount = mDtvPlayer.getDeliverSystemCount();
        int nStartIndex = 0;

        if (networkType == null) {
            return lstRet;
        }

        // Pages forward by the number of entries actually returned, until a null or empty page.
        if (nCount > 0) {
            List<Network> lstDeliver = mDtvPlayer.getDeliverSystemList(networkType,
                    nStartIndex, MAX_GET_COUNT);
            while ((null != lstDeliver) && (0 < lstDeliver.size())) {
                lstRet.addAll(lstDeliver);
                nStartIndex += lstDeliver.size();

                lstDeliver = mDtvPlayer.getDeliverSystemList(networkType, nStartIndex,
                        MAX_GET_COUNT);
            }
        }

        return lstRet;
    }

    /**
     * Filters by name inside the player. Each page moves the start index forward by MAX_GET_COUNT
     * rather than by the size of the page returned.
     */
    @Override
    public List<Network> getNetworks(EnNetworkType networkType, String networkName) {
        List<Network> lstRet = new ArrayList<Network>();
        int nCount = mDtvPlayer.getDeliverSystemCount();
        int nStartIndex = 0;

        if (nCount > 0) {
            List<Network> lstDeliver = mDtvPlayer.getDeliverSystemList(networkType, nStartIndex,
                    MAX_GET_COUNT, networkName);
            while ((null != lstDeliver) && (0 < lstDeliver.size())) {
                lstRet.addAll(lstDeliver);
                nStartIndex += MAX_GET_COUNT;
                lstDeliver = mDtvPlayer.getDeliverSystemList(networkType, nStartIndex,
                        MAX_GET_COUNT, networkName);
            }
        }

        return lstRet;
    }

    @Override
    public EnNetworkType getCurrentNetworkType() {
        return mDtvPlayer.getCurrentNetworkType();
    }

    @Override
    public int setCurrentNetworkType(EnNetworkType networkType) {
        return mDtvPlayer.setCurrentNetworkType(networkType);
    }

    @Override
    public TimeManager getTimeManager() {
        // Built on first call and cached, so later calls return the same instance.
        if (null == mTimeManager) {
            mTimeManager = new LocalTimeManager(mDtvPlayer);
        }

        return mTimeManager;
    }

    @Override
    public int recoverNetworks() {
        // Restores every table type, like clearNetworks and saveNetworks.
        return mDtvPlayer.restoreTable(EnTableType.ALL);
    }

    @Override
    public int removeNetwork(Network network) {
        int nRet = -1;
        // Only satellite networks are removed. Any other type, or null, returns -1 without a
        // player call.
        if ((null != network) && (network.getNetworkType() == EnNetworkType.SATELLITE)) {
            DVBSNetwork stellite = (DVBSNetwork) network;
            nRet = mDtvPlayer.removeDeliverSystem(stellite.getID());
        }
        
        return nRet;
    }

    @Override
    public int saveNetworks() {
        return mDtvPlayer.saveTable(EnTableType.ALL);
    }

    @Override
    public Network getNetworkById(int nID) {
        // Negative IDs return null without asking the player.
        if (nID < 0) {
            return null;
        }
        return mDtvPlayer.getDeliverSystemByID(nID);
    }

    @Override
    public int setNetworkType(Network network, EnNetworkType networkType) {
        int nRet = -1;
        if (null != network) {
            Log.v(TAG,"setNetworkType");
            // Passes the type as its getValue() code along with the network's ID.
            nRet = mDtvPlayer.setNetwork(network.getID(), networkType.getValue());
        } else {
            Log.e(TAG, "setNetworkType  network is null");
        }

        return nRet;
    }
}
