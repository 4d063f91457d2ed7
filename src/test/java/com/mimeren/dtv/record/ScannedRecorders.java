package com.mimeren.dtv.record;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.record.Recorder;
import com.selnelor.dtv.record.RecorderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

/**
 * Opens DTV, scans cable 474000 kHz of stubs/air.txt (News One, Sport Two, Radio Jazz) and
 * creates a recorder, as an app does before it records; files go to a temporary folder.
 */
abstract class ScannedRecorders {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	DTV dtv;
	RecorderManager recorders;
	Recorder recorder;
	Channel news;
	Channel radio;

	@Before
	public void scanAndCreateRecorder() {
		dtv = DTV.getInstance("dtv-live://record");
		Network cable = dtv.getNetworkManager().getNetworks(EnNetworkType.CABLE).get(0);
		Multiplex mux = cable.createMultiplex();
		mux.setFrequency(474000);
		cable.setScanMultiplexes(Arrays.asList(mux));
		cable.startScan(new ScanType(ScanType.EnBaseScanType.SINGLE_MULTI));
		ChannelList list = dtv.getChannelManager().getChannelList(new ChannelFilter());
		for (Channel channel : list.getChannels(0, list.getChannelCount())) {
			if ("News One".equals(channel.getChannelName())) {
				news = channel;
			} else if ("Radio Jazz".equals(channel.getChannelName())) {
				radio = channel;
			}
		}
		recorders = dtv.getRecordManager();
		recorder = recorders.createRecorder();
	}

	@After
	public void release() {
		dtv.release();
	}

	/** Lets the stack's clock run on. */
	void pass(int seconds) {
		TimeManager time = dtv.getNetworkManager().getTimeManager();
		time.setTime(new Date(time.getTime().getTime() + seconds * 1000L));
	}

	/** Records a channel for some seconds, then stops; gives the file. */
	File record(Channel channel, int seconds) throws Exception {
		File file = folder.newFile();
		recorder.start(channel, file, 0);
		pass(seconds);
		recorder.stop();
		return file;
	}
}
