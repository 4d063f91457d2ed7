/*
 * Base class for tests that need scanned channels. JUnit runs this @Before before a subclass's
 * own, and this @After after the subclass's, so subclass setup can already look channels up by
 * name.
 */
package com.mimeren.dtv;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;

import org.junit.After;
import org.junit.Before;

import java.util.Arrays;

/**
 * Opens DTV and scans cable 474000 kHz of stubs/air.txt, which carries News One (TV, free),
 * Sport Two (TV, scrambled) and Radio Jazz (radio, free); releases DTV after each test.
 */
public abstract class ScannedDtv {
	protected DTV dtv;
	protected Network cable;
	protected Multiplex mux;

	@Before
	public void scanCable() {
		dtv = DTV.getInstance("dtv-live://scanned");
		cable = dtv.getNetworkManager().getNetworks(EnNetworkType.CABLE).get(0);
		mux = cable.createMultiplex();
		mux.setFrequency(474000);
		cable.setScanMultiplexes(Arrays.asList(mux));
		// The scan status is not checked, and channel lookups follow straight away without idling
		// a looper.
		cable.startScan(new ScanType(ScanType.EnBaseScanType.SINGLE_MULTI));
	}

	@After
	public void release() {
		dtv.release();
	}

	/** The channel of that name in the list of all channels; null where there is none. */
	protected Channel channel(String name) {
		// An empty ChannelFilter lists all channels; the first matching name wins, and a null name
		// throws.
		ChannelList list = dtv.getChannelManager().getChannelList(new ChannelFilter());
		for (Channel channel : list.getChannels(0, list.getChannelCount())) {
			if (name.equals(channel.getChannelName())) {
				return channel;
			}
		}
		return null;
	}
}
