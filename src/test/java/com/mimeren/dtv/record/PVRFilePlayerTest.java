/*
 * Checks the PVRFilePlayer on files that ScannedRecorders records, before each test, from News One
 * over 90 seconds of passed time. It covers the file's PVRFileInfo, start, pause, resume and stop,
 * encrypted files, trick play and seeking against the file's duration, audio and subtitle
 * selection, teletext, and the surface and window. Playback position moves with pass(), so a
 * position check traces directly to the seconds passed and the trick speed.
 */
package com.mimeren.dtv.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.pvrfileplay.PVRFileInfo;
import com.selnelor.dtv.pvrfileplay.PVRFilePlayer;
import com.selnelor.dtv.record.PVREncryption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.List;

/** Playing a recorded file: its information, playing, moving in it, its components, its window. */
@RunWith(RobolectricTestRunner.class)
public class PVRFilePlayerTest extends ScannedRecorders {
	/**
	 * Taken from the DTV in recordNews, before each test.
	 */
	PVRFilePlayer pvr;
	/** News One, recorded for 90 seconds. */
	File file;

	@Before
	public void recordNews() throws Exception {
		pvr = dtv.getPVRFilePlayer();
		file = record(news, 90);
	}

	@Test
	public void opensARecordedFileAndReadsItsInfo() throws Exception {
		// There is no info until a file is started.
		assertNull(pvr.getPVRFileInfo());
		assertEquals(0, pvr.start(file.getPath()));
		PVRFileInfo info = pvr.getPVRFileInfo();
		assertEquals(file.getPath(), info.getFullPath());
		assertEquals(file.length(), info.getSize());
		assertEquals(90, info.getDuration());
		assertEquals(1920, info.getVideoResolution().getWidth());
		assertEquals(1080, info.getVideoResolution().getHeight());
		assertFalse(info.isRadio());
		List<AudioComponent> audios = info.getAudioComponents();
		assertEquals(2, audios.size());
		assertEquals("fra", audios.get(1).getLanguageCode());
		assertEquals("eng", info.getSubtitleComponents().get(0).getLanguageCode());

		// Starting a second file while one plays is accepted and replaces the info.
		assertEquals(0, pvr.start(record(radio, 10).getPath()));
		assertTrue(pvr.getPVRFileInfo().isRadio());
		assertEquals(0, pvr.getPVRFileInfo().getSubtitleComponents().size());
	}

	@Test
	public void startsPausesResumesAndStops() throws Exception {
		assertEquals(0, pvr.start(file.getPath()));
		assertEquals(0, pvr.pause());
		assertEquals(0, pvr.resume());
		assertEquals(0, pvr.stop());
		assertEquals(-1, pvr.pause());
		// Stop ends playback but keeps the file info readable.
		assertNotNull(pvr.getPVRFileInfo());

		File secret = folder.newFile();
		recorder.start(news, secret, 0, new PVREncryption(1, "0123456789abcdef"));
		recorder.stop();
		// An encrypted recording needs its key: without it, or with a wrong one, start returns -1.
		assertEquals(-1, pvr.start(secret.getPath()));
		assertEquals(-1, pvr.start(secret.getPath(), new PVREncryption(1, "wrong")));
		assertEquals(0, pvr.start(secret.getPath(), new PVREncryption(1, "0123456789abcdef")));
	}

	@Test
	public void tricksSeeksAndTellsThePosition() {
		pvr.start(file.getPath());
		assertEquals(EnTrickMode.FAST_FORWARD_NORMAL, pvr.getCurrentTrickMode());
		assertEquals(0, pvr.trickPlay(EnTrickMode.FAST_FORWARD_FOUR));
		assertEquals(EnTrickMode.FAST_FORWARD_FOUR, pvr.getCurrentTrickMode());
		assertEquals(-1, pvr.trickPlay(null));
		assertEquals(-1, pvr.trickPlay(EnTrickMode.INVALID_TRICK_MODE));
		// A refused mode leaves the current trick mode unchanged.
		assertEquals(EnTrickMode.FAST_FORWARD_FOUR, pvr.getCurrentTrickMode());

		assertEquals(0, pvr.seekTo(30));
		assertEquals(30, pvr.getCurrentPosition());
		pass(10);
		// Ten seconds at 4x move the position from 30 to 70.
		assertEquals(70, pvr.getCurrentPosition());
		pvr.pause();
		pass(10);
		// While paused, passing time does not move the position.
		assertEquals(70, pvr.getCurrentPosition());
		assertEquals(-1, pvr.seekTo(-1));
		// Positions run from 0 to the duration of 90; -1 and 91 are refused.
		assertEquals(-1, pvr.seekTo(91));
	}

	@Test
	public void selectsAudioSubtitleAndTrackMode() {
		pvr.start(file.getPath());
		List<AudioComponent> audios = pvr.getPVRFileInfo().getAudioComponents();
		assertEquals("eng", pvr.getCurrentAudio().getLanguageCode());
		assertEquals(0, pvr.selectAudio(audios.get(1)));
		assertEquals("fra", pvr.getCurrentAudio().getLanguageCode());
		assertEquals(0, pvr.setAudioTrackMode(EnAudioTrackMode.AUDIO_TRACK_DOUBLE_MONO));
		assertEquals(EnAudioTrackMode.AUDIO_TRACK_DOUBLE_MONO, pvr.getAudioTrackMode());
		assertEquals(-1, pvr.setAudioTrackMode(EnAudioTrackMode.AUDIO_TRACK_BUTT));
		assertEquals(-1, pvr.setAudioTrackMode(null));

		// No subtitle is current until one is selected, although the recording has one.
		assertNull(pvr.getCurrentSubtitle());
		SubtitleComponent subtitle = pvr.getSubtitleComponents().get(0);
		assertEquals(0, pvr.selectSubtitle(subtitle));
		assertEquals(subtitle.getPID(), pvr.getCurrentSubtitle().getPID());
		assertEquals(0, pvr.showSubtitle(true));
		assertTrue(pvr.isSubtitleVisible());
		assertEquals(0, pvr.pauseSubtitle());
		assertFalse(pvr.isSubtitleVisible());
		assertEquals(0, pvr.resumeSubtitle());
		assertTrue(pvr.isSubtitleVisible());
	}

	@Test
	public void showsTheRecordingsTeletext() {
		TeletextControl ttx = pvr.getTeletextControl();
		// Teletext needs a started file.
		assertEquals(-1, ttx.showTTX(true));
		pvr.start(file.getPath());
		assertEquals(0, ttx.showTTX(true));
		assertTrue(ttx.isTTXVisible());
		assertEquals("eng", ttx.getCurrentTTX().getLanguageCode());
	}

	@Test
	public void setsSurfaceAndWindow() {
		Surface surface = new Surface(new SurfaceTexture(0));
		ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Surface getSurface() {
				return surface;
			}
		};
		assertEquals(0, pvr.open());
		assertEquals(0, pvr.setSurface(holder));
		// A null holder is refused, and so is a holder whose surface has been released.
		assertEquals(-1, pvr.setSurface(null));
		surface.release();
		assertEquals(-1, pvr.setSurface(holder));

		Rect rect = new Rect(100, 50, 740, 410);
		assertEquals(0, pvr.setWindowRect(rect));
		assertEquals(rect, pvr.getWindowRect());
		// open and close bracket the surface and window calls, which need no started file.
		assertEquals(0, pvr.close());
	}

	@Test
	public void refusesAFileThatDoesNotExist() {
		assertEquals(-1, pvr.start(new File(folder.getRoot(), "none.pvr").getPath()));
		// After a failed start nothing plays, so pause and seek fail too.
		assertEquals(-1, pvr.pause());
		assertEquals(-1, pvr.seekTo(10));
	}
}
