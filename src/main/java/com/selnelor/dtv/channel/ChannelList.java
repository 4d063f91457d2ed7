/*
 * Abstract, filtered view of channels. A ChannelFilter decides membership; callers read the count,
 * page through channels by offset or index, and find positions by channel id or LCN. The order can
 * be changed by moving or swapping positions, and the list has a name and an int group type.
 */
package com.selnelor.dtv.channel;

import java.util.List;

public abstract class ChannelList {

    public static final int LIST_NAME_MAX_LENGTH = 32;

    /**
     * Used with getChannels(offset, count): at this size, reading 250 channels takes offsets 0,
     * 100 and 200 with counts 100, 100 and 50.
     */
    public static final int GET_CHANNELS_MAX_COUNT_ONCE = 100;

    /**
     * 
     * @param filter
     */
    public abstract void setFilter(ChannelFilter filter);

    public abstract ChannelFilter getFilter();
    
    

    public abstract int getChannelCount();

    public abstract List<Channel> getChannels(int offset, int count);


    public abstract Channel getChannelByIndex(int index);

    public abstract int setListName(String mlistName);

    public abstract String getListName();

    public abstract int getPosByChannelID(int channelID);

    /**
     * 
     * @param lcn
     * @return
     */
    public abstract int getPosByChannelLcn(int lcn);

    /**
     * 
     * @param fromPos
     * @param toPos
     * @return
     */
    public abstract int move(int fromPos, int toPos);

    /**
     * 
     * @param pos1
     * @param pos2
     * @return
     */
    public abstract int swap(int pos1, int pos2);

    public abstract int getGroupType();

    /**
     * 
     * @param language
     * @return
     */
    public abstract int setChannelNameLang(String language);

}
