/*
 * Presents one channel group of the player as a channel list, wrapping each entry as a
 * LocalChannel or LocalAnalogChannel. Calls for an ordinary group are passed straight to
 * HiDtvMediaPlayer with mGroupType. For ATV_GROUP the list is built in this class instead: each
 * call fetches the analog programmes again and applies mChannelFilter through
 * getAtvChannelNodeList. Indexes, counts and positions for ATV therefore refer to the filtered
 * list as it is at the moment of the call. The name and the filter of an ATV list exist only in
 * this object.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.EnTagType;

import java.util.ArrayList;
import java.util.List;

public class LocalChannelList extends ChannelList {

    private static final String TAG = "ChannelList";

    private ChannelFilter mChannelFilter = null;
    /**
     * Chooses between the two paths in every method; ATV_GROUP means the analog list, any other
     * value is a player group id.
     */
    private int mGroupType = 0;
    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
    private LocalDTV mDtv = null;
    private ArrayList<AtvChannelNode> mAtvChannelNodeList = null;
    /**
     * Used only for ATV_GROUP and stays null until setListName succeeds.
     */
    private String mListName = null;

    // Group type of the analog (ATV) channel list, handled locally instead of by the player groups
    private static final int ATV_GROUP = 372;

    /**
     * Starts with an empty ChannelFilter and group 0, so every call goes to the player's group 0.
     */
    public LocalChannelList(LocalDTV dtv) {
        Log.v(TAG, "ChannelList()");
        mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
        mDtv = dtv;
        mChannelFilter = new ChannelFilter();
        mGroupType = 0;
    }

    /**
     * channelFilter is stored without conversion or a group rebuild, and may be null; for ATV a
     * null filter leaves the list unfiltered.
     */
    public LocalChannelList(LocalDTV dtv, int groupType, ChannelFilter channelFilter) {
        Log.v(TAG, "ChannelList()");
        mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
        mDtv = dtv;
        mChannelFilter = channelFilter;
        mGroupType = groupType;
    }

    // Returns the analog channels, reduced by the favourite, hide and name filters
    private List<AtvChannelNode> getAtvChannelNodeList() {
        // Filters apply one after another, each keeping only what it accepts, so a node must pass
        // all active filters.
        List<AtvChannelNode> atvNodeList = mHiDtvMediaPlayer.atvGetProgList();
        if (null == atvNodeList) {
            return null;
        }

        if (null != mChannelFilter) {
            // Any non-empty favourite type set keeps only nodes with bFavorite, whatever types the
            // set holds.
            if (null != mChannelFilter.getFavType()
                    && mChannelFilter.getFavType().size() > 0) {
                for(int i=0;i<atvNodeList.size();i++) {
                    AtvChannelNode node = atvNodeList.get(i);
                    if (!node.bFavorite) {
                        atvNodeList.remove(node);
                        // Stepping back after a removal rechecks slot i, which now holds the next
                        // node; without it, of two adjacent non-favourites at 2 and 3, the one at
                        // 3 would be skipped.
                        i--;
                    }
                }
            }

            if (null != mChannelFilter.getTagType() && mChannelFilter.getTagType().size() > 0) {
                // Hidden channels are dropped only when HIDE is among the tag types; other tags
                // have no effect on analog nodes.
                if(mChannelFilter.getTagType().contains(EnTagType.HIDE)) {
                    for(int i=0;i<atvNodeList.size();i++) {
                        AtvChannelNode node = atvNodeList.get(i);
                        if (node.bSkip) {
                            atvNodeList.remove(node);
                            i--;
                        }
                    }
                }
            }

            if (null != mChannelFilter.getFirstLetters()
                    && mChannelFilter.getFirstLetters().length() > 0) {
                String letter = mChannelFilter.getFirstLetters();
                // One character matches the first letter of the name case-insensitively, so "a"
                // keeps "ARD"; a longer string is a case-sensitive substring test, so "RD" keeps
                // "ARD" but "rd" does not. Nameless nodes are removed in both cases.
                if(letter.length() == 1) {
                    for(int i=0;i<atvNodeList.size();i++) {
                        AtvChannelNode node = atvNodeList.get(i);
                        if (node.strName.length() == 0
                                || !letter.equalsIgnoreCase(node.strName.substring(0, 1))) {
                            atvNodeList.remove(node);
                            i--;
                        }

                    }
                } else {
                    for(int i=0;i<atvNodeList.size();i++) {
                        AtvChannelNode node = atvNodeList.get(i);
                        if (node.strName.length() == 0
                                || !node.strName.contains(letter)) {
                            atvNodeList.remove(node);
                            i--;
                        }
                    }
                }
            }
        }

        return atvNodeList;
    }

    @Override
    public Channel getChannelByIndex(int index) {
        if (ATV_GROUP == mGroupType) {
            List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
            if (null == atvNodeList || (index < 0 || index >= atvNodeList.size())) {
                return null;
            }

            return new LocalAnalogChannel(mDtv, atvNodeList.get(index));
        }

        // Asks the player for a single channel starting at index; anything other than exactly one
        // node means no channel there.
        List<ChannelNode> nodeList = mHiDtvMediaPlayer.getChannelList(mGroupType, index, 1);
        if (null == nodeList || 1 != nodeList.size()) {
            return null;
        }

        return new LocalChannel(mDtv, nodeList.get(0));
    }

    @Override
    public int getChannelCount() {
        if (ATV_GROUP == mGroupType) {
            List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
            if (null == atvNodeList) {
                return 0;
            }

            return atvNodeList.size();
        }

        return mHiDtvMediaPlayer.getChannelNumInGroup(mGroupType);
    }

    @Override
    public List<Channel> getChannels(int startIndex, int number) {
        List<Channel> channelList = new ArrayList<Channel>();
        if (ATV_GROUP == mGroupType) {
            List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
            // A range that overruns yields an empty list, not a partial one: with 10 nodes, start
            // 8 and number 3 give 11 > 10 and nothing is returned.
            if (null == atvNodeList || (startIndex >= atvNodeList.size())
                    || (startIndex + number > atvNodeList.size())) {
                return channelList;
            }

            for (int i=startIndex; i<(startIndex+number); i++) {
                channelList.add(new LocalAnalogChannel(mDtv, atvNodeList.get(i)));
            }
            return channelList;
        }

        // Range checks for player groups are left to the player; whatever nodes it returns are
        // wrapped.
        List<ChannelNode> nodeList = mHiDtvMediaPlayer.getChannelList(mGroupType, startIndex, number);
        if (null == nodeList) {
            return channelList;
        }
        for (int i = 0; i < nodeList.size(); i++) {
            channelList.add(new LocalChannel(mDtv, nodeList.get(i)));
        }

        return channelList;
    }

    @Override
    public ChannelFilter getFilter() {
        return mChannelFilter;
    }

    @Override
    public String getListName() {
        if (ATV_GROUP == mGroupType) {
            return mListName;
        }

        return mHiDtvMediaPlayer.getChannelGroupName(mGroupType);
    }

    @Override
    public int move(int srcIndex, int destIndex) {
        if (ATV_GROUP == mGroupType) {
            // -2 marks an operation the analog list does not support, unlike -1 for bad arguments.
            return -2;
        }

        if ((srcIndex < 0) || (destIndex < 0)) {
            return -1;
        }

        if (srcIndex == destIndex) {
            return 0;
        }

        return mHiDtvMediaPlayer.moveChannel(mGroupType, srcIndex, destIndex);
    }

    @Override
    public void setFilter(ChannelFilter channelFilter) {
        // A null filter is ignored and the current one stays.
        if (null == channelFilter) {
            return;
        }

        if (ATV_GROUP == mGroupType) {
            // For ATV the filter is only stored; it takes effect on the next list fetch.
            mChannelFilter = channelFilter;
          return;
        }

        LocalFilter localFilter = LocalChannelManager.getLocalFilter(channelFilter);
        // The player rebuilds the group from the converted filter; the new filter is kept only
        // when that returns 0, so getFilter still reports the old one after a failed rebuild.
        int ret = mHiDtvMediaPlayer.rebuildGroup(mGroupType, localFilter);
        if (0 == ret) {
            mChannelFilter = channelFilter;
        }
    }

    @Override
    public int setListName(String name) {
        if (null == name) {
            return -1;
        }

        // Names longer than 32 characters are rejected for both paths, before the group is
        // checked.
        if (name.length() > 32) {
            return -1;
        }

        if (ATV_GROUP == mGroupType) {
            mListName = name;
            return 0;
        }

        return mHiDtvMediaPlayer.setChannelGroupName(mGroupType, name);
    }

    @Override
    public int swap(int srcIndex, int destIndex) {
        // These checks come before the ATV test, so the analog list also returns -1 or 0 here.
        if (srcIndex < 0 || destIndex < 0) {
            return -1;
        }

        if (srcIndex == destIndex) {
            return 0;
        }

        if (ATV_GROUP == mGroupType) {
            List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
            if (null == atvNodeList || (srcIndex >= atvNodeList.size())
                    || (destIndex >= atvNodeList.size())) {
                return -1;
            }

            // Positions in the filtered list are turned into node ids, because atvSwap works on
            // ids rather than positions.
            int srcID = atvNodeList.get(srcIndex).iId;
            int destID = atvNodeList.get(destIndex).iId;
            return mHiDtvMediaPlayer.atvSwap(srcID, destID);
        } else {
            return mHiDtvMediaPlayer.swapChannel(mGroupType, srcIndex, destIndex);
        }
    }

    @Override
    public int getPosByChannelID(int id) {
        if (ATV_GROUP == mGroupType) {
            List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
            if (null == atvNodeList) {
                return -1;
            }

            // Linear search; the position returned is within the filtered list, so it can change
            // when the filter changes.
            for(int i=0;i<atvNodeList.size();i++) {
                AtvChannelNode atvNode = atvNodeList.get(i);
                if (atvNode.iId == id) {
                    return i;
                }
            }

            return -1;
        }

        return mHiDtvMediaPlayer.getPosByID(mGroupType, id);
    }

    @Override
    public int getPosByChannelLcn(int lcn) {
        if (ATV_GROUP == mGroupType) {
            // Analog nodes are searched by iId, so for ATV the lcn is compared with the node id.
            return getPosByChannelID(lcn);
        }

        return mHiDtvMediaPlayer.getPosByLcn(mGroupType, lcn);
    }

    @Override
    public int getGroupType() {
        return mGroupType;
    }

    @Override
    public int setChannelNameLang(String Language){
        // Analog channels have no name language setting, so this gives the same -2 as move.
        if (ATV_GROUP == mGroupType) {
            return -2;
        }else{
            return mHiDtvMediaPlayer.setChannelNameLang(Language);
        }
    }
}
