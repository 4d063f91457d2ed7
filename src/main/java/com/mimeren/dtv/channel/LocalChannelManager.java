/*
 * Implements the channel manager on top of HiDtvMediaPlayer, which holds the channel database:
 * most operations forward to the player and wrap returned nodes in LocalChannel or group numbers
 * in LocalChannelList. The static getLocalFilter and the instance method getChannelFilter convert
 * between the public ChannelFilter and the flat LocalFilter the player understands. They pack enum
 * lists into bit masks, SI elements into row IDs plus a signal type, and first-letter text into
 * one of four string fields. The group-listing methods ask the player for in-use group numbers,
 * fetch each group's stored LocalFilter, convert it back, and wrap the pair in a LocalChannelList.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.TP;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnScrambleFilter;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBCNetwork;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.si.SIElement;

import java.util.ArrayList;
import java.util.List;

public class LocalChannelManager extends ChannelManager {
    private static final String TAG = "LcoalChannelManager";
    /**
     * Byte count of a single-byte first letter; getLocalFilter compares the encoded length of a
     * lone non-alphanumeric character against it to choose between otherFirstChar and serviceName.
     */
    private static final int ENGLISH_FRIST_LETTER_BYTE = 1;
    /**
     * createChannel refuses any multiplex whose ID is below this value, so an ID of 15 yields null
     * while 16 reaches the player.
     */
    private static final int INVALID_ID_VALUE = 16;

    /**
     * 
     * getLocalFilter 设置LocalFilter 
     * @param filter 需要设置的filter
     * @return 设置好的localfilter的值
     */
    public static LocalFilter getLocalFilter(ChannelFilter filter) {
        // Every field starts at its LocalFilter default (zero, empty string or empty list), so any
        // part of the ChannelFilter that is null leaves the matching field at that default.
        LocalFilter localFilter = new LocalFilter();

        // The TV or radio group type seeds serviceTypeList with the matching service type values;
        // any other group type leaves the list empty at this point.
        if (filter.getGroupType() == EnTVRadioFilter.RADIO) {
            List<EnServiceType> serviceTypes = EnServiceType.getRadioServiceTypes();

            for (int i = 0; i < serviceTypes.size(); i++) {
                localFilter.serviceTypeList.add(serviceTypes.get(i).getValue());
            }
        } else if (filter.getGroupType() == EnTVRadioFilter.TV) {
            List<EnServiceType> mServiceTypes = EnServiceType.getTVServiceTypes();

            for (int i = 0; i < mServiceTypes.size(); i++) {
                localFilter.serviceTypeList.add(mServiceTypes.get(i).getValue());
            }
        }

        // A non-empty explicit service type list takes precedence: it clears whatever the group
        // type added and replaces it, so a RADIO group with an explicit list keeps only the
        // explicit values.
        List<EnServiceType> mServiceTypes = filter.getServiceType();
        if ((null != mServiceTypes) && (mServiceTypes.size() > 0)) {
            localFilter.serviceTypeList.clear();

            for (int i = 0; i < mServiceTypes.size(); i++) {
                localFilter.serviceTypeList.add(mServiceTypes.get(i).getValue());
            }
        }

        // Edit tags become a bit mask with bit n set for the tag of ordinal n; for example, tags
        // with ordinals 0 and 2 give 1 | 4 = 5, and getChannelFilter reverses this.
        List<EnTagType> mEditTypes = filter.getTagType();
        if (null != mEditTypes) {
            int valueTag = 0;

            for (int i = 0; i < mEditTypes.size(); i++) {
                valueTag |= (1 << mEditTypes.get(i).ordinal());
            }
            Log.v(TAG, "editTagFilter valueTag =" + valueTag);

            localFilter.editTagFilter = valueTag;

        }

        // The SI element fills mtpRowID when it is a multiplex and deliverySystemRowID when it is
        // a network, with the concrete class chosen by network type; signalType is taken from
        // every non-null element so the reverse mapping can pick the right class again.
        if (null != filter.getSIElement()) {
            if (filter.getSIElement() instanceof Multiplex) {
                if (filter.getSIElement().getNetworkType() == EnNetworkType.SATELLITE) {
                    localFilter.mtpRowID = ((TP) filter.getSIElement()).getID();
                } else if (filter.getSIElement().getNetworkType() == EnNetworkType.CABLE) {
                    localFilter.mtpRowID = ((DVBCChannelDot) filter.getSIElement()).getID();
                } else {
                    // Any multiplex that is neither satellite nor cable is cast as a terrestrial
                    // channel dot.
                    localFilter.mtpRowID = ((DVBTChannelDot) filter.getSIElement()).getID();
                }

            }
            Log.v(TAG, "localFilter.mtpRowID = " + localFilter.mtpRowID);
            if (filter.getSIElement() instanceof Network) {
                if (filter.getSIElement().getNetworkType() == EnNetworkType.SATELLITE) {
                    localFilter.deliverySystemRowID =
                            ((DVBSNetwork) filter.getSIElement()).getID();
                } else if (filter.getSIElement().getNetworkType() == EnNetworkType.CABLE) {
                    localFilter.deliverySystemRowID =
                            ((DVBCNetwork) filter.getSIElement()).getID();
                } else {
                    localFilter.deliverySystemRowID =
                            ((DVBTNetwork) filter.getSIElement()).getID();
                }

            }
            Log.v(TAG, "localFilter.deliverySystemRowID = " + localFilter.deliverySystemRowID);
            localFilter.signalType = filter.getSIElement().getNetworkType().getValue();
            Log.v(TAG, "getLocalFilter localFilter.signalType = " + localFilter.signalType);

        }

        // Favourite tags are packed one bit lower than their ordinal, so ordinal 1 sets bit 0
        // (value 1) and ordinal 3 sets bit 2 (value 4); getChannelFilter adds the one back when
        // decoding.
        List<EnFavTag> mFavgroupTypes = filter.getFavType();

        if (null != mFavgroupTypes) {
            int valueTag = 0;
            for (int i = 0; i < mFavgroupTypes.size(); i++) {
                valueTag |= 1 << (mFavgroupTypes.get(i).ordinal() - 1);
            }
            Log.v(TAG, "favFilter valueTag =" + valueTag);

            localFilter.favFilter = valueTag;
        }

        // The scramble filter is stored as its ordinal and compared against the FTA and SCRAMBLE
        // ordinals when converted back.
        if (null != filter.getCASType()) {
            localFilter.CAFilter = filter.getCASType().ordinal();
        }

        localFilter.bServiceNameFilter = filter.getServiceNameFilter();

        // First-letter text lands in exactly one of four fields: a single ASCII letter goes in
        // firstChar, and a single digit goes in firstNumber. Another single character goes in
        // otherFirstChar if it encodes to one byte, and anything longer or multi-byte goes in
        // serviceName. For example, "k" goes to firstChar, "#" to otherFirstChar, and a CJK
        // character, three bytes under Android's UTF-8 default charset, to serviceName.
        String mFirstLetter = filter.getFirstLetters();

        if ((null != mFirstLetter) && (mFirstLetter.length() > 0)) {
            if (mFirstLetter.length() == 1) {
                char firstChar = mFirstLetter.toCharArray()[0];

                if (((firstChar >= 'A') && (firstChar <= 'Z'))
                        || ((firstChar >= 'a') && (firstChar <= 'z'))) {
                    localFilter.firstChar = mFirstLetter;
                } else if ((firstChar >= '0') && (firstChar <= '9')) {
                    localFilter.firstNumber = mFirstLetter;
                } else {
                    if (mFirstLetter.getBytes().length > ENGLISH_FRIST_LETTER_BYTE) {
                        localFilter.serviceName = filter.getFirstLetters();
                    } else {
                        localFilter.otherFirstChar = mFirstLetter;
                    }

                }
            } else {
                localFilter.serviceName = filter.getFirstLetters();
            }
        }

        return localFilter;
    }

    /**
     * Kept so that every LocalChannel and LocalChannelList built here can reach the same DTV
     * instance.
     */
    private LocalDTV mlocalDtv;
    /**
     * Player taken from the DTV once at construction; most methods here delegate to it.
     */
    private HiDtvMediaPlayer hiDtvMediaPlayer = null;

    public LocalChannelManager(LocalDTV dtv) {
        Log.v(TAG, "LcoalChannelManager()");
        this.mlocalDtv = dtv;
        this.hiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Channel createChannel(Multiplex multiplex) {
        if (null == multiplex) {
            return null;
        }

        if (multiplex.getID() < INVALID_ID_VALUE) {
            return null;
        }

        // A null node from the player is passed through as a null result; only a non-null node is
        // wrapped.
        ChannelNode chNode = hiDtvMediaPlayer.createChannel(multiplex);

        if (null != chNode) {
            return new LocalChannel(mlocalDtv, chNode);
        }

        return null;
    }

    /**
     * 
     * 将频道列表导出到文件中
     * 
     * @param fileNamePath 导出文件的路径
     * @return 返回对应错误码
     */
    @Override
    public int exportDBToFile(String fileNamePath) {

        // A null path is rejected with -1 before reaching the player; otherwise the player's error
        // code is returned unchanged.
        if (null == fileNamePath) {
            return -1;
        }

        return hiDtvMediaPlayer.exportDBToFile(fileNamePath);
    }

    /**
     * 
     * 将文件导入到当前的频道列表中
     * 
     * @param enType 导入文件的网络类型
     * @param fileNamePath 导入文件的路径
     * @return 返回对应的错误码
     */
    @Override
    public int importDBFromIniFile(EnNetworkType enType, String fileNamePath) {

        // Same -1 guard for a null path as exportDBToFile.
        if (null == fileNamePath) {
            return -1;
        }

        return hiDtvMediaPlayer.importDBFromIniFile(enType, fileNamePath);
    }

    /**
     * 
     * 将文件导入到当前的频道列表中
     * 
     * @param fileNamePath 导入文件的路径
     * @return 返回对应的错误码
     */
    @Override
    public int importDBFromFile(String fileNamePath) {
        // Same -1 guard for a null path as exportDBToFile.
        if (null == fileNamePath) {
            return -1;
        }
        return hiDtvMediaPlayer.importDBFromFile(fileNamePath);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int deleteAll() {
        // Clears only the program table, whereas recover and save act on all tables.
        return hiDtvMediaPlayer.clearTable(EnTableType.PROGRAME);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int deleteChannelByID(int channelID) {
        return hiDtvMediaPlayer.delChannelByID(channelID);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int deleteChannelsByNetworkType(EnNetworkType networkType) {
        // The player receives the enum's integer value here, not its ordinal.
        return hiDtvMediaPlayer.delChannelByNetworkType(networkType.getValue());
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int deleteChannelsBySIElement(SIElement sie) {
        // Returns -1 for null input and for any element that matches none of the branches below.
        if (null == sie) {
            return -1;
        }

        // A Multiplex whose network type is not listed here falls through to the Network check and
        // then to -1.
        if (sie instanceof Multiplex) {
            if (sie.getNetworkType() == EnNetworkType.SATELLITE) {
                return hiDtvMediaPlayer.delChannelByTPID(((TP) sie).getID());
            } else if (sie.getNetworkType() == EnNetworkType.CABLE) {
                return hiDtvMediaPlayer.delChannelByTPID(((DVBCChannelDot) sie).getID());
            } else if (sie.getNetworkType() == EnNetworkType.DTMB
                    || (sie.getNetworkType() == EnNetworkType.TERRESTRIAL)
                    || (sie.getNetworkType() == EnNetworkType.ISDB_TER)) {
                return hiDtvMediaPlayer.delChannelByTPID(((DVBTChannelDot) sie).getID());
            }
        }

        // Networks are deleted by passing the network type's value together with the network's row
        // ID, with the cast chosen by type: satellite, cable, or one of the three terrestrial
        // kinds.
        if (sie instanceof Network) {
            if (sie.getNetworkType() == EnNetworkType.SATELLITE) {
                return hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.SATELLITE.getValue(),
                        ((DVBSNetwork) sie).getID());
            } else if (sie.getNetworkType() == EnNetworkType.CABLE) {
                return hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.CABLE.getValue(),
                        ((DVBCNetwork) sie).getID());
            } else if (sie.getNetworkType() == EnNetworkType.DTMB) {
                return hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.DTMB.getValue(),
                        ((DVBTNetwork) sie).getID());
            } else if (sie.getNetworkType() == EnNetworkType.TERRESTRIAL) {
                return hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.TERRESTRIAL.getValue(),
                        ((DVBTNetwork) sie).getID());
            } else if (sie.getNetworkType() == EnNetworkType.ISDB_TER) {
                return hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.ISDB_TER.getValue(),
                        ((DVBTNetwork) sie).getID());
            }
        }

        return -1;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Channel getChannelByID(int channelID) {
        // Each call builds a new LocalChannel wrapper around the node the player returns.
        ChannelNode chNode = hiDtvMediaPlayer.getChannelByID(channelID);

        if (null != chNode) {
            return new LocalChannel(mlocalDtv, chNode);
        }

        return null;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Channel getChannelByNo(int channelNo) {
        return null;
    }

    /**
     * 
     * 将localFilter对象转换成ChannelFilter
     * 
     * @param localFilter 需要转换的对象
     * @return 返回转换后的结果
     */
    public ChannelFilter getChannelFilter(LocalFilter localFilter) {
        // Returns null for null input; otherwise it builds a ChannelFilter in which each part
        // stays unset wherever the LocalFilter field holds its default.
        if (null == localFilter) {
            return null;
        }

        ChannelFilter channelFilter = new ChannelFilter();

        // Order-sensitive comparison: a list equal to the radio types maps back to RADIO and one
        // equal to the TV types maps to TV. Any other list is converted entry by entry into
        // explicit service types.
        if (localFilter.serviceTypeList.size() > 0) {
            if (isEqualServiceTypes(localFilter.serviceTypeList, EnServiceType.getRadioServiceTypes())) {
                channelFilter.setGroupType(EnTVRadioFilter.RADIO);
            } else if (isEqualServiceTypes(localFilter.serviceTypeList,
                    EnServiceType.getTVServiceTypes())) {
                channelFilter.setGroupType(EnTVRadioFilter.TV);
            } else {
                List<EnServiceType> serviceTypes = new ArrayList<EnServiceType>();

                for (int i = 0; i < localFilter.serviceTypeList.size(); i++) {
                    serviceTypes.add(EnServiceType.valueOf(localFilter.serviceTypeList.get(i)));
                }

                channelFilter.setServiceType(serviceTypes);
            }
        }

        if (localFilter.editTagFilter > 0) {
            List<EnTagType> editTagList = new ArrayList<EnTagType>();
            Log.v(TAG, "editTagFilter = " + localFilter.editTagFilter);

            // Bit i maps to the tag with ordinal i, for i up to and including DEL's ordinal; a
            // mask of 5 yields the tags at ordinals 0 and 2.
            for (int i = 0; i <= EnTagType.DEL.ordinal(); i++) {
                int tag = (1 << i);
                int value = localFilter.editTagFilter & tag;

                if (value > 0) {
                    editTagList.add(EnTagType.values()[i]);
                }
            }

            channelFilter.setTagType(editTagList);
        }

        Log.v(TAG, "getChannelFilter localFilter.signalType=" + localFilter.signalType
                + " mtpRowID =" + localFilter.mtpRowID + " deliverySystemRowID ="
                + localFilter.deliverySystemRowID);
        // Row IDs are resolved back into SI objects through the player, with signalType choosing
        // the cast. When both row IDs are positive, the network lookup below runs last, so the
        // filter ends up holding its element.
        if (localFilter.mtpRowID > 0) {
            if (EnNetworkType.SATELLITE.getValue() == localFilter.signalType) {
                TP tp = (TP) hiDtvMediaPlayer.getTPByID(localFilter.mtpRowID);
                channelFilter.setSIElement(tp);
            } else if (EnNetworkType.CABLE.getValue() == localFilter.signalType) {
                DVBCChannelDot channelDot =
                        (DVBCChannelDot) hiDtvMediaPlayer.getTPByID(localFilter.mtpRowID);
                channelFilter.setSIElement(channelDot);
            } else if ((EnNetworkType.TERRESTRIAL.getValue() == localFilter.signalType)
                    || (EnNetworkType.DTMB.getValue() == localFilter.signalType)
                    || (EnNetworkType.ISDB_TER.getValue() == localFilter.signalType)) {
                DVBTChannelDot channelDot =
                        (DVBTChannelDot) hiDtvMediaPlayer.getTPByID(localFilter.mtpRowID);
                channelFilter.setSIElement(channelDot);
            }

        }

        if (localFilter.deliverySystemRowID > 0) {
            if (EnNetworkType.SATELLITE.getValue() == localFilter.signalType) {
                DVBSNetwork netWork =
                        (DVBSNetwork) hiDtvMediaPlayer
                                .getDeliverSystemByID(localFilter.deliverySystemRowID);
                channelFilter.setSIElement(netWork);
            } else if (EnNetworkType.CABLE.getValue() == localFilter.signalType) {
                DVBCNetwork netWork =
                        (DVBCNetwork) hiDtvMediaPlayer
                                .getDeliverSystemByID(localFilter.deliverySystemRowID);
                channelFilter.setSIElement(netWork);
            } else if ((EnNetworkType.TERRESTRIAL.getValue() == localFilter.signalType)
                    || (EnNetworkType.DTMB.getValue() == localFilter.signalType)
                    || (EnNetworkType.ISDB_TER.getValue() == localFilter.signalType)) {
                DVBTNetwork netWork =
                        (DVBTNetwork) hiDtvMediaPlayer
                                .getDeliverSystemByID(localFilter.deliverySystemRowID);
                channelFilter.setSIElement(netWork);
            }
        }

        if (localFilter.favFilter > 0) {
            List<EnFavTag> favTagList = new ArrayList<EnFavTag>();

            // Bit i maps to the favourite tag with ordinal i + 1, covering ordinals 1 through
            // FAV_16's ordinal; a mask of 4 yields the tag at ordinal 3.
            for (int i = 0; i < EnFavTag.FAV_16.ordinal(); i++) {
                int tag = (1 << i);
                int value = localFilter.favFilter & tag;

                if (value > 0) {
                    favTagList.add(EnFavTag.values()[i + 1]);
                }
            }

            channelFilter.setFavType(favTagList);
        }

        // Only a positive value is decoded, and only the FTA and SCRAMBLE ordinals produce a
        // setting.
        if (localFilter.CAFilter > 0) {
            if (EnScrambleFilter.FTA.ordinal() == localFilter.CAFilter) {
                channelFilter.setCASType(EnScrambleFilter.FTA);
            } else if (EnScrambleFilter.SCRAMBLE.ordinal() == localFilter.CAFilter) {
                channelFilter.setCASType(EnScrambleFilter.SCRAMBLE);
            }
        }

        // The first non-empty field wins, in the order serviceName, firstChar, firstNumber,
        // otherFirstChar; the defaults are empty strings, hence the length checks.
        if ((null != localFilter.serviceName) && (localFilter.serviceName.length() > 0)) {
            channelFilter.setFirstLetters(localFilter.serviceName);
        } else if ((null != localFilter.firstChar) && (localFilter.firstChar.length() > 0)) {
            channelFilter.setFirstLetters(localFilter.firstChar);
        } else if ((null != localFilter.firstNumber) && (localFilter.firstNumber.length() > 0)) {
            channelFilter.setFirstLetters(localFilter.firstNumber);
        } else if ((null != localFilter.otherFirstChar)
                && (localFilter.otherFirstChar.length() > 0)) {
            channelFilter.setFirstLetters(localFilter.otherFirstChar);
        }
        return channelFilter;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public ChannelList getChannelList(ChannelFilter filter) {
        if (null == filter) {
            return null;
        }

        // The player turns the flattened filter into a group number. A negative result means a
        // null return, while zero or more wraps that group with the caller's original filter.
        LocalFilter localFilter = getLocalFilter(filter);
        int groupType = hiDtvMediaPlayer.getChannelGroup(localFilter);

        ChannelList channelList = null;

        if (groupType >= 0) {
            channelList = new LocalChannelList(mlocalDtv, groupType, filter);
        }

        return channelList;
    }

    /**
     * 
     * getChannelListByGroupTypes 根据group的信息设置频道列表的信息
     * 
     * @param groupTypes 需要设置频道列表的group
     * @param retList 存放设置好的频道列表的list
     */
    private void getChannelListByGroupTypes(List<Integer> groupTypes, List<ChannelList> retList) {
        // Null inputs leave retList untouched, so the public callers then return an empty list.
        if ((null == groupTypes) || (null == retList)) {
            return;
        }

        // Group numbers are processed in the order the player returned them, and each one has its
        // filter rebuilt from the player's stored LocalFilter.
        for (int i = 0; i < groupTypes.size(); i++) {
            LocalFilter localFilter = hiDtvMediaPlayer.getGroupFilter(groupTypes.get(i));

            ChannelFilter channelFilter = getChannelFilter(localFilter);

            ChannelList channelList =
                    new LocalChannelList(mlocalDtv, groupTypes.get(i), channelFilter);

            retList.add(channelList);

        }
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public ChannelList getChannelListByGroupType(int groupType) {
        // A null stored filter converts to a null ChannelFilter, which is still wrapped in a list.
        LocalFilter localFilter = hiDtvMediaPlayer.getGroupFilter(groupType);

        ChannelFilter channelFilter = getChannelFilter(localFilter);

        return new LocalChannelList(mlocalDtv, groupType, channelFilter);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public EnTVRadioFilter getChannelServiceTypeMode() {
        // The player's mode is an ordinal: values 0 through RADIO's ordinal map to EnTVRadioFilter
        // constants, and anything else, including negatives, returns null.
        final int mode = hiDtvMediaPlayer.getServiceMode();

        if ((0 <= mode) && (mode <= EnTVRadioFilter.RADIO.ordinal())) { // 模式只有
                                                                        // TV
                                                                        // & RADIO
            return EnTVRadioFilter.values()[mode];
        }

        return null;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Channel getDefaultOpenChannel() {
        // Only a positive ID is looked up; zero or a negative value yields null without calling
        // getChannelByID.
        final int channelID = hiDtvMediaPlayer.getDefaultOpenChannel();

        if (channelID > 0) {
            return getChannelByID(channelID);
        }

        return null;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int getDefaultOpenGroupType() {
        return hiDtvMediaPlayer.getDefaultOpenGroupType();
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public List<Integer> getSortType() {
        return hiDtvMediaPlayer.getSupportSortType();
    }

    /**
     * 
     * getUseFavGroups 获取频道的使用了的自定义group
     * 
     * @return 自定义group的频道列表
     */
    @Override
    public List<ChannelList> getUseFavGroups() {
        List<ChannelList> retList = new ArrayList<ChannelList>();

        // Favorite selects only the in-use favourite groups; the result list stays empty if the
        // player returns null.
        List<Integer> groupTypes = hiDtvMediaPlayer.getUseGroups(EnUseGroupType.Favorite);

        getChannelListByGroupTypes(groupTypes, retList);

        return retList;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public List<ChannelList> getUseGroups() {
        List<ChannelList> retList = new ArrayList<ChannelList>();
        // All selects every in-use group, converted the same way as the favourite groups.
        List<Integer> allGroupTypes = hiDtvMediaPlayer.getUseGroups(EnUseGroupType.All);

        getChannelListByGroupTypes(allGroupTypes, retList);

        return retList;
    }

    /**
     * 
     * getUseStatalliteGroups 获取所有使用了的卫星group
     * 
     * @return 卫星group的信息
     */
    @Override
    public List<ChannelList> getUseStatalliteGroups() {
        List<ChannelList> retList = new ArrayList<ChannelList>();

        // Satellite selects the in-use satellite groups.
        List<Integer> groupTypes = hiDtvMediaPlayer.getUseGroups(EnUseGroupType.Satellite);

        getChannelListByGroupTypes(groupTypes, retList);

        return retList;
    }

    /**
     * 
     * isEqualServiceTypes 判断两个servicettype是否相等
     * 
     * @param serviceTypeList 需要判断的service的Id list
     * @param serviceTypes 被判断的service类型
     * @return 两个是否相同
     */
    private boolean isEqualServiceTypes(List<Integer> serviceTypeList, List<EnServiceType> serviceTypes) {
        // Both lists must have the same length and the same value at each index, so the same types
        // in a different order compare unequal; a null argument gives false.
        if ((null == serviceTypeList) || (null == serviceTypes)) {
            return false;
        }

        if (serviceTypeList.size() != serviceTypes.size()) {
            return false;
        }

        for (int i = 0; i < serviceTypeList.size(); i++) {
            if (serviceTypeList.get(i) != serviceTypes.get(i).getValue()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int recover() {
        // Both recover and save act on EnTableType.ALL rather than on a single table.
        return hiDtvMediaPlayer.restoreTable(EnTableType.ALL);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int save() {
        return hiDtvMediaPlayer.saveTable(EnTableType.ALL);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int setChannelServiceTypeMode(EnTVRadioFilter tvRadioMode) {
        if (null == tvRadioMode) {
            return -1;
        }

        // The mode is sent as its ordinal, matching how getChannelServiceTypeMode decodes it; null
        // returns -1.
        return hiDtvMediaPlayer.setServiceMode(tvRadioMode.ordinal());
    }

    /**
     * 
     * rebuildAllGroup 重新创建所有的group
     * 
     * @return 操作的错误码
     */
    @Override
    public int rebuildAllGroup() {
        return hiDtvMediaPlayer.rebuildAllGroup();
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int setDefaultOpenChannel(Channel channel, int grouptype) {
        // A null channel returns -1; the group type is passed through as given.
        if (null == channel) {
            return -1;
        }

        return hiDtvMediaPlayer.setDefaultOpenChannel(channel, grouptype);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int sort(EnSortType sortType, boolean bAscend) {
        if (null == sortType) {
            return -1;
        }

        // The sort type travels as its ordinal; null returns -1.
        return hiDtvMediaPlayer.sort(sortType.ordinal(), bAscend);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int sortProgramView(int groupType, EnSortType sortType, boolean bAscend) {
        if (null == sortType) {
            return -1;
        }

        // Same ordinal encoding and null guard as sort, plus the group number.
        return hiDtvMediaPlayer.sortProgramView(groupType, sortType.ordinal(), bAscend);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int delChannelByTag(EnTagType enProgTag) {

        // The tag is sent as its ordinal, the same numbering getLocalFilter uses for edit-tag bit
        // positions.
        return hiDtvMediaPlayer.delChannelByTag(enProgTag.ordinal());
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public int getFrmSignalTypeByUnfSignalType(int unfSignalType) {

        return hiDtvMediaPlayer.getFrmSignalTypeByUnfSignalType(unfSignalType);
    }

    /**
     * Selects which set of in-use groups the player reports; getUseFavGroups, getUseGroups and
     * getUseStatalliteGroups pass Favorite, All and Satellite respectively.
     */
    public enum EnUseGroupType {
        Satellite, // 所有已经使用了的卫星类型
        Favorite, // 所有已经使用了的自定义GROUP
        Common, // 所有常用GROUP
        All; // 所有GROUP
    }

}
