/*
 * Base for the channel tests: it adds the inherited dtv's channel manager, a shorthand for the
 * unfiltered list, and a reader that turns a list into channel names.
 */
package com.mimeren.dtv.channel;

import com.mimeren.dtv.ScannedDtv;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.ChannelManager;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** The channels that the cable scan of ScannedDtv finds, with helpers to read lists. */
abstract class ScannedChannels extends ScannedDtv {
	ChannelManager manager;

	@Before
	public void getManager() {
		manager = dtv.getChannelManager();
	}

	ChannelList all() {
		// An empty filter lets every channel through, in the list's current order.
		return manager.getChannelList(new ChannelFilter());
	}

	/** The names of a list's channels, in its order. */
	static List<String> names(ChannelList list) {
		List<String> names = new ArrayList<String>();
		// Reads the whole list as one page from index 0, so an empty list gives an empty result.
		for (Channel channel : list.getChannels(0, list.getChannelCount())) {
			names.add(channel.getChannelName());
		}
		return names;
	}
}
