package com.mimeren.dtv.channel;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens DTV and scans cable 474000 kHz of stubs/air.txt, which carries News One (TV, free),
 * Sport Two (TV, scrambled) and Radio Jazz (radio, free).
 */
abstract class ScannedChannels {
	DTV dtv;
	ChannelManager manager;
	Network cable;
	Multiplex mux;

	@Before
	public void scan() {
		dtv = DTV.getInstance("dtv-live://channels");
		manager = dtv.getChannelManager();
		cable = dtv.getNetworkManager().getNetworks(EnNetworkType.CABLE).get(0);
		mux = cable.createMultiplex();
		mux.setFrequency(474000);
		cable.setScanMultiplexes(Arrays.asList(mux));
		cable.startScan(new ScanType(ScanType.EnBaseScanType.SINGLE_MULTI));
	}

	@After
	public void release() {
		dtv.release();
	}

	ChannelList all() {
		return manager.getChannelList(new ChannelFilter());
	}

	Channel channel(String name) {
		for (Channel channel : all().getChannels(0, all().getChannelCount())) {
			if (name.equals(channel.getChannelName())) {
				return channel;
			}
		}
		return null;
	}

	/** The names of a list's channels, in its order. */
	static List<String> names(ChannelList list) {
		List<String> names = new ArrayList<String>();
		for (Channel channel : list.getChannels(0, list.getChannelCount())) {
			names.add(channel.getChannelName());
		}
		return names;
	}
}
