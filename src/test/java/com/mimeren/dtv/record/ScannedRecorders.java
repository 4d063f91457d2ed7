/*
 * Base for recorder tests, which share one recorder. Before each test it looks up the channels
 * named News One and Radio Jazz, takes the stack's record manager and makes a recorder from it.
 * record starts that recorder on a new file in the temporary folder, moves the stack's clock on
 * with pass, and then stops it. No real waiting happens, and JUnit removes the folder and its
 * files after each test.
 */
package com.mimeren.dtv.record;

import com.mimeren.dtv.ScannedDtv;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.record.Recorder;
import com.selnelor.dtv.record.RecorderManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Date;

/**
 * The channels of ScannedDtv's cable scan and a recorder, as an app has them before it records;
 * files go to a temporary folder.
 */
abstract class ScannedRecorders extends ScannedDtv {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	RecorderManager recorders;
	Recorder recorder;
	Channel news;
	Channel radio;

	@Before
	public void createRecorder() {
		news = channel("News One");
		radio = channel("Radio Jazz");
		recorders = dtv.getRecordManager();
		recorder = recorders.createRecorder();
	}

	/** Lets the stack's clock run on. */
	void pass(int seconds) {
		TimeManager time = dtv.getNetworkManager().getTimeManager();
		// seconds * 1000L is widened to long before the multiply, so large counts do not overflow
		// int. For example, pass(90) sets the clock 90000 ms after its current time.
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
