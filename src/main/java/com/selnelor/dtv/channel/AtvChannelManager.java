/*
 * Abstract manager for analog channels, parallel to ChannelManager. It looks up AnalogChannel
 * records by id, creates them from a Multiplex and deletes them singly or all at once. It exposes
 * channels as ChannelList views, either filtered by a ChannelFilter or as groups and favorite
 * groups.
 */
package com.selnelor.dtv.channel;

import com.selnelor.dtv.network.Multiplex;

import java.util.List;

public abstract class AtvChannelManager {
	public abstract AnalogChannel getChannelByID(int channelID);

	public abstract int deleteChannelByID(int channelId);

	public abstract int deleteAll();

	public abstract ChannelList getAllChannelList();
	public abstract ChannelList getChannelList(ChannelFilter filter);

	public abstract AnalogChannel createChannel(Multiplex mul);
	
	public abstract AnalogChannel getDefaultOpenChannel();
	
	public abstract List<ChannelList> getUseGroups();
	
	public abstract List<ChannelList> getUseFavGroups();
}
