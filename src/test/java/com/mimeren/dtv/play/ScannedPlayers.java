package com.mimeren.dtv.play;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.PlayerManager;

import org.junit.After;
import org.junit.Before;

import java.util.Arrays;

/**
 * Opens DTV, scans cable 474000 kHz of stubs/air.txt (News One, Sport Two, Radio Jazz) and
 * creates a player, as an app does before it plays.
 */
abstract class ScannedPlayers {
	DTV dtv;
	PlayerManager players;
	Player player;
	Channel news;
	Channel sport;
	Channel radio;

	@Before
	public void scanAndCreatePlayer() {
		dtv = DTV.getInstance("dtv-live://player");
		Network cable = dtv.getNetworkManager().getNetworks(EnNetworkType.CABLE).get(0);
		Multiplex mux = cable.createMultiplex();
		mux.setFrequency(474000);
		cable.setScanMultiplexes(Arrays.asList(mux));
		cable.startScan(new ScanType(ScanType.EnBaseScanType.SINGLE_MULTI));
		ChannelList list = dtv.getChannelManager().getChannelList(new ChannelFilter());
		for (Channel channel : list.getChannels(0, list.getChannelCount())) {
			if ("News One".equals(channel.getChannelName())) {
				news = channel;
			} else if ("Sport Two".equals(channel.getChannelName())) {
				sport = channel;
			} else if ("Radio Jazz".equals(channel.getChannelName())) {
				radio = channel;
			}
		}
		players = dtv.getPlayerManager();
		player = players.createPlayer();
	}

	@After
	public void release() {
		dtv.release();
	}
}
