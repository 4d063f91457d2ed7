/*
 * Calls the DTV API in the order a first run needs. The stack is prepared before any manager is
 * used. The scan fills the channel list that playback and the EPG then read, and release ends the
 * session. Each step prints its result instead of asserting, so the test fails only on an
 * exception.
 */
package com.mimeren.dtv.example;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.play.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * A TV app's first steps, run on the stand-ins in stubs/: open DTV, add a cable multiplex, scan
 * it, list the channels found, play the first, read its present and following EPG events.
 * Robolectric is the Android host; see the README for the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class TvAppExample {
	@Test
	public void firstSteps() {
		DTV dtv = DTV.getInstance("dtv-live://example");
		System.out.println("prepareDTV: " + dtv.prepareDTV());

		// get(0) throws IndexOutOfBoundsException when the network manager reports no cable
		// network.
		Network cable = dtv.getNetworkManager().getNetworks(EnNetworkType.CABLE).get(0);
		Multiplex multiplex = cable.createMultiplex();
		multiplex.setFrequency(474000);
		cable.setScanMultiplexes(Arrays.asList(multiplex));
		// startScan's return code is printed, not checked, so the steps after it run on whatever
		// the scan left in the channel list.
		System.out.println("scan 474000 kHz: " + cable.startScan(new ScanType(ScanType.EnBaseScanType.SINGLE_MULTI)));

		ChannelList list = dtv.getChannelManager().getChannelList(new ChannelFilter());
		// Asks for every channel: from index 0, as many as the list counts.
		List<Channel> channels = list.getChannels(0, list.getChannelCount());
		for (Channel channel : channels) {
			System.out.println("channel " + channel.getChannelNo() + ": " + channel.getChannelName());
		}

		// Throws IndexOutOfBoundsException when the scan found no channel, because get(0) is
		// called on an empty list.
		Channel first = channels.get(0);
		Player player = dtv.getPlayerManager().createPlayer();
		System.out.println("play " + first.getChannelName() + ": " + player.changeChannel(first));

		EPG epg = dtv.getEPG();
		epg.startEpg(first);
		// print turns a null event into "none", so a channel without EPG data still prints both
		// lines.
		print("present", epg.getPresentEvent(first));
		print("following", epg.getFollowEvent(first));

		dtv.release();
	}

	private static void print(String which, EPGEvent event) {
		System.out.println(which + ": " + (null == event ? "none"
				: event.getEventName() + ", starts " + event.getStartTime() + ", duration " + event.getDuration()));
	}
}
