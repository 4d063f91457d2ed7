/*
 * Implements AtvChannelManager on top of the HiDtvMediaPlayer. Deletes and lookups go straight to
 * the player, and each node it returns is wrapped in a LocalAnalogChannel. Channel lists are
 * LocalChannelList objects built for one fixed group with a ChannelFilter. getUseGroups returns
 * the full list named "AV" and, when it has channels, a "Fav" list filtered on FAV_ALL.
 * getUseFavGroups returns only that favourite list.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.AnalogChannel;
import com.selnelor.dtv.channel.AtvChannelManager;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.network.Multiplex;

import java.util.ArrayList;
import java.util.List;

public class LocalAtvChannelManager extends AtvChannelManager {

    private static final String TAG = "LocalAtvChannelManager";
    private HiDtvMediaPlayer  mHiDtvMediaPlayer = null;
    private LocalDTV mlocalDtv = null;
    /**
     * Group value passed to every LocalChannelList built here.
     */
    private final static int ATV_GROUP = 372;


    public LocalAtvChannelManager(final LocalDTV dtv) {
        Log.v(TAG, "LocalAtvChannelManager()");
        this.mlocalDtv = dtv;
        this.mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
    }

    @Override
    public AnalogChannel createChannel(final Multiplex multiplex) {
        final AtvChannelNode chNode = new AtvChannelNode();
        return new LocalAnalogChannel(mlocalDtv,chNode);
    }

    @Override
    public int deleteAll() {
        return mHiDtvMediaPlayer.atvDeleteAll();
    }

    @Override
    public int deleteChannelByID(final int channelID) {
        return mHiDtvMediaPlayer.atvDelete(channelID);
    }

    /**
     * Uses an unconfigured filter and names the list "AV".
     */
    @Override
    public ChannelList getAllChannelList() {
        final ChannelFilter filter = new ChannelFilter();
        final ChannelList list = new LocalChannelList(mlocalDtv,ATV_GROUP,filter);
        list.setListName("AV");
        return list;
    }

    @Override
    public ChannelList getChannelList(final ChannelFilter filter) {
        return new LocalChannelList(mlocalDtv,ATV_GROUP,filter);
    }

    /**
     * Returns null when the player has no node for the id; otherwise returns a new wrapper on each
     * call.
     */
    @Override
    public AnalogChannel getChannelByID(final int channelID) {
        final AtvChannelNode chNode = mHiDtvMediaPlayer.atvGetProgInfo(channelID);
        if (null != chNode) {
            return new LocalAnalogChannel(mlocalDtv, chNode);
        }
        return null;
    }

    /**
     * Asks the player for the current program id and looks it up by ID, so this gives null if that
     * lookup fails.
     */
    @Override
    public AnalogChannel getDefaultOpenChannel() {
        int channelID = 0;

        channelID = mHiDtvMediaPlayer.atvGetCurrentProgId();
        return getChannelByID(channelID);
    }

    @Override
    public List<ChannelList> getUseGroups() {
        final List<ChannelList> retList = new ArrayList<ChannelList>();

        final ChannelList channelList = getAllChannelList();
        retList.add(channelList);

        final ChannelFilter filter = new ChannelFilter();
        List<EnFavTag> favTypes = new ArrayList<EnFavTag>();
        favTypes.add(EnFavTag.FAV_ALL);
        filter.setFavType(favTypes);
        final ChannelList favList = getChannelList(filter);
        // The favourite list is added only when it has channels, so the result holds one or two
        // lists.
        if(0 != favList.getChannelCount())
        {

            favList.setListName("Fav");
            retList.add(favList);
        }
        return retList;
    }

    @Override
    public List<ChannelList> getUseFavGroups() {
        final List<ChannelList> retList = new ArrayList<ChannelList>();
        final ChannelFilter filter = new ChannelFilter();
        List<EnFavTag> favTypes = new ArrayList<EnFavTag>();
        favTypes.add(EnFavTag.FAV_ALL);
        filter.setFavType(favTypes);
        final ChannelList favList = getChannelList(filter);
        // When there are no favourites this gives an empty result list rather than a list holding
        // an empty group.
        if(0 != favList.getChannelCount()) {
            favList.setListName("Fav");
            retList.add(favList);
        }
        return retList;
    }
}
