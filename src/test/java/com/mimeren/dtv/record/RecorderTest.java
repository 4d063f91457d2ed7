/*
 * Checks the RecorderManager's limit of two recorders and how a Recorder records a channel from
 * ScannedRecorders into a file. It covers status, tuner and elapsed time while running, ending by
 * stop or by its duration, encryption and bad input. Time is moved with pass(), so elapsed time
 * and auto-stop trace directly to the seconds passed. A stopped recorder clears its channel, file
 * and duration but keeps the time it recorded.
 */
package com.mimeren.dtv.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.record.PVREncryption;
import com.selnelor.dtv.record.Recorder;
import com.selnelor.dtv.record.Recorder.EnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Recorders: at most two, recording a channel to a file, its state while it runs, stopping. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest extends ScannedRecorders {

	@Test
	public void createsListsAndDestroysAtMostTwoRecorders() throws Exception {
		Recorder second = recorders.createRecorder();
		assertNotNull(second);
		// One recorder already exists, so only one more can be made.
		assertNull(recorders.createRecorder());
		assertEquals(2, recorders.getAllRecorders().size());

		assertEquals(0, second.start(radio, folder.newFile(), 0));
		// A recorder that is still running cannot be destroyed (-2) until it is stopped.
		// Destroying one already destroyed gives -1, and null gives -3.
		assertEquals(-2, recorders.destroyRecorder(second));
		second.stop();
		assertEquals(0, recorders.destroyRecorder(second));
		assertEquals(-1, recorders.destroyRecorder(second));
		assertEquals(-3, recorders.destroyRecorder(null));
		assertEquals(1, recorders.getAllRecorders().size());
		assertNotNull(recorders.createRecorder());
	}

	@Test
	public void recordsAChannelToAFileUntilStopped() throws Exception {
		File file = folder.newFile("news.pvr");
		assertEquals(EnStatus.UNSTART, recorder.getRecordStatus());
		assertNull(recorder.getTuner());

		assertEquals(0, recorder.start(news, file, 120));
		assertEquals(EnStatus.RUNNING, recorder.getRecordStatus());
		assertEquals("News One", recorder.getChannel().getChannelName());
		assertEquals(file, recorder.getRecordFile());
		assertEquals(120, recorder.getDuration());
		// The first recorder records on tuner 0; before start it has no tuner.
		assertEquals(0, recorder.getTuner().getTunerID());
		pass(30);
		assertEquals(30, recorder.getAlreadyRecordTime());

		assertEquals(0, recorder.stop());
		assertEquals(EnStatus.UNSTART, recorder.getRecordStatus());
		assertNull(recorder.getChannel());
		assertNull(recorder.getRecordFile());
		assertEquals(-1, recorder.getDuration());
		// Stop resets the channel, file and duration to empty, but the recorded time stays at 30.
		assertEquals(30, recorder.getAlreadyRecordTime());
		// The written file contains the channel name.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("News One"));
	}

	@Test
	public void stopsByItselfWhenTheDurationHasPassed() throws Exception {
		assertEquals(0, recorder.start(news, folder.newFile(), 75));
		pass(100);
		assertEquals(EnStatus.UNSTART, recorder.getRecordStatus());
		// After 100 s passed, recording ended by itself at the 75 s duration, so a later stop has
		// nothing to stop.
		assertEquals(75, recorder.getAlreadyRecordTime());
		assertEquals(-1, recorder.stop());

		assertEquals(0, recorder.start(news, folder.newFile(), 30));
		// A requested duration of 30 is raised to 60.
		assertEquals(60, recorder.getDuration());
		pass(45);
		assertEquals(EnStatus.RUNNING, recorder.getRecordStatus());
		pass(30);
		// 45 + 30 = 75 s passed, so recording stopped at the 60 s duration.
		assertEquals(60, recorder.getAlreadyRecordTime());
	}

	@Test
	public void recordsEncrypted() throws Exception {
		assertEquals(0, recorder.start(news, folder.newFile(), 0, new PVREncryption(1, "0123456789abcdef")));
		assertEquals(EnStatus.RUNNING, recorder.getRecordStatus());
		assertEquals(0, recorder.stop());
	}

	@Test
	public void refusesBadInput() throws Exception {
		File file = folder.newFile();
		assertEquals(-1, recorder.start(null, file, 60));
		assertEquals(-1, recorder.start(news, null, 60));
		assertEquals(-1, recorder.start(news, file, -1));
		assertEquals(-1, recorder.start(null, file, 60, new PVREncryption(1, "k")));
		// A file in a folder that does not exist is refused, just like a null channel, a null file
		// or a negative duration.
		assertEquals(-1, recorder.start(news, new File(folder.getRoot(), "missing/news.pvr"), 60));
		assertEquals(EnStatus.UNSTART, recorder.getRecordStatus());
		// After only refused starts the recorder never ran, so stop returns -1.
		assertEquals(-1, recorder.stop());
	}
}
