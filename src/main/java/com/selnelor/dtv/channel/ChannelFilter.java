/*
 * Mutable set of criteria handed to getChannelList or ChannelList.setFilter: an SIElement for the
 * network, service types, TV/radio, favorite groups, scrambling, edit tags, leading letters and a
 * service-name flag. Each field starts with a default value. The list setters keep the caller's
 * list itself and the getters return the stored objects, so a caller that changes a list after
 * passing it also changes the filter.
 */
package com.selnelor.dtv.channel;

import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.si.SIElement;

import java.util.ArrayList;
import java.util.List;

/**
 * ChannelFilter 用于控制channel list中各项内容
 */
public class ChannelFilter 
{
    /**
     * Default SIElement is an anonymous subclass reporting EnNetworkType.NONE, which lets toString
     * call getNetworkType on a fresh filter without a null check.
     */
    private SIElement siElement = new SIElement() {

		@Override
		public EnNetworkType getNetworkType() {
			return EnNetworkType.NONE;
		}
	};
    /**
     * Each list field starts as a new empty ArrayList per instance, so two filters never share a
     * default list until a setter installs a caller's list.
     */
    private List<EnServiceType> sTypes = new ArrayList<EnServiceType>();
    private EnTVRadioFilter tvRadio = EnTVRadioFilter.ALL;
    private List<EnFavTag> favGroupTypes = new ArrayList<EnFavTag>();
    private EnScrambleFilter scrambleType = EnScrambleFilter.ALL;
    private List<EnTagType> editTags = new ArrayList<EnTagType>();
    private String letters = "";
    /**
     * Defaults to false as an unset boolean field, and it is the only field that toString leaves
     * out.
     */
    private boolean mbServiceNameFilter;

    public EnScrambleFilter getCASType() {
        return scrambleType;
    }

    public List<EnFavTag> getFavType() {
        return favGroupTypes;
    }

    public String getFirstLetters() {
        return letters;
    }

    public EnTVRadioFilter getGroupType() {
        return tvRadio;
    }

    public List<EnServiceType> getServiceType() {
        return sTypes;
    }

    public SIElement getSIElement() {
        return siElement;
    }

    public List<EnTagType> getTagType() {
        return editTags;
    }

    public void setCASType(EnScrambleFilter cType) {
        this.scrambleType = cType;
    }
    
    public void setFavType(List<EnFavTag> favTypes) {
        this.favGroupTypes = favTypes;
    }

    public void setFirstLetters(String letters) {
        this.letters = letters;
    }

    public void setServiceNameFilter(boolean bServiceNameFilter)
    {
    	this.mbServiceNameFilter = bServiceNameFilter;
    }
    
    public boolean getServiceNameFilter()
    {
    	return this.mbServiceNameFilter;
    }

    public void setGroupType(EnTVRadioFilter gType) {
        this.tvRadio = gType;
    }

    public void setServiceType(List<EnServiceType> sTypes) {
        this.sTypes = sTypes;
    }

    public void setSIElement(SIElement siElement) {
        this.siElement = siElement;
    }

    public void setTagType(List<EnTagType> tagType) {
        this.editTags = tagType;
    }

    @Override
    public String toString() {
        // Calls toString on every field except letters, so a null stored through any other setter,
        // or a getNetworkType that returns null, makes this throw NullPointerException. A null
        // letters string just prints as "null".
        return "NetworkType:" + this.siElement.getNetworkType().toString() + " sTypes:" + this.sTypes.toString()
                + " tvRadio:" + this.tvRadio.toString() + " favGroupTypes:" + this.favGroupTypes.toString()
                + " scrambleType:" + this.scrambleType.toString() + " editTags:" + this.editTags.toString()
                + " letters:" + this.letters;
    }

}
