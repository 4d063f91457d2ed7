/*
 * Abstract manager for the digital channel database. Channels are found by id or number and
 * created from a Multiplex. They can be deleted singly, by tag, by network type, by SIElement or
 * all at once. The database can be exported to a file or imported from a file or an INI file, and
 * save and recover sit beside these edits. Lists come from getChannelList with a ChannelFilter or
 * by an int group type and are ordered by sort or sortProgramView with an EnSortType. The default
 * channel to open is set per group.
 */
package com.selnelor.dtv.channel;

import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.si.SIElement;

import java.util.List;

public abstract class ChannelManager {

    /**
     * Sort keys accepted by sort and sortProgramView; each call pairs one key with an ascending or
     * descending flag.
     */
    public enum EnSortType {
    	DEFAULT,
        SERVICE_NAME,
        FTA,
        SRVCIDTSID,
        LCN,
        TPID,
        LOCK;

    }

    /**
     * 
     * @param channelId
     * @return
     */
    public abstract Channel getChannelByID(int channelId);

    /**
     * 
     * @param channelNo
     * @return
     */
    public abstract Channel getChannelByNo(int channelNo);

    /**
     * 
     * @param channelId
     * @return
     */
    public abstract int deleteChannelByID(int channelId);

    public abstract int delChannelByTag(EnTagType enTagType);

    /**
     * 
     * @param NetworkType
     * @return
     */
    public abstract int deleteChannelsByNetworkType(EnNetworkType NetworkType);

    /**
     * 
     * @param siElem
     * @return
     */
    public abstract int deleteChannelsBySIElement(SIElement siElem);

    public abstract int deleteAll();

    /**
     * 
     * @param eNetType
     * @param path
     * @return
     */
    public abstract int importDBFromIniFile(EnNetworkType eNetType, String path);
    /**
     * 
     * @param path
     * @return
     */
    public abstract int exportDBToFile(String path);

    /**
     * 
     * @param path
     * @return
     */
    public abstract int importDBFromFile(String path);

    /**
     * 
     * @param channel
     * @param groupId
     * @return
     */
    public abstract int setDefaultOpenChannel(Channel channel, int groupId);

    
    /**
     * Set here and read back through getChannelServiceTypeMode using the same EnTVRadioFilter
     * values: ALL, TV or RADIO.
     */
    public abstract int setChannelServiceTypeMode(EnTVRadioFilter enMode);
    
    public abstract int rebuildAllGroup();
    

    public abstract int save();

    public abstract int recover();

    /**
     * Converts a plain int from one signal-type numbering to another; neither numbering is defined
     * in this class.
     */
    public abstract int getFrmSignalTypeByUnfSignalType(int unfSignalType);

    public abstract Channel createChannel(Multiplex multiplex);

    /**
     * 
     * @param filter
     */
    public abstract ChannelList getChannelList(ChannelFilter filter);

    public abstract List<Integer> getSortType();

    /**
     * 
     * @param enSortType
     * @param bAscend
     * @return
     */
    public abstract int sort(EnSortType enSortType, boolean bAscend);

    /**
     * Takes the same sort key and direction as sort, plus an int curCCGroupPos.
     */
    public abstract int sortProgramView(int curCCGroupPos, EnSortType enSortType, boolean bAscend);

    public abstract int getDefaultOpenGroupType();

    /**
     * Group type is a plain int here, as in ChannelList.getGroupType and getDefaultOpenGroupType,
     * not an EnTVRadioFilter.
     */
    public abstract ChannelList getChannelListByGroupType(int groupType);

    
    
    public abstract List<ChannelList> getUseFavGroups();
    

    public abstract List<ChannelList> getUseStatalliteGroups();
    
    public abstract List<ChannelList> getUseGroups();
    
    /**
     * @return default open Channel
     */
    public abstract Channel getDefaultOpenChannel();

    
    public abstract EnTVRadioFilter getChannelServiceTypeMode();
    
}
