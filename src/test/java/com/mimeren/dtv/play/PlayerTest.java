/*
 * Checks how players are created and destroyed through the PlayerManager, and how a Player tunes
 * channels and keeps a history per TV and radio filter. It also covers play states, the video
 * window and clip, volume and audio, subtitles, and how bad arguments are refused. Every test
 * starts from the player and the channels that ScannedPlayers set up. Most reads such as
 * resolution, current audio or subtitle only have values after changeChannel, so each test tunes
 * first.
 */
package com.mimeren.dtv.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalChannel;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnPlayStatus;
import com.selnelor.dtv.play.EnStopType;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.EnZOrder;
import com.selnelor.dtv.play.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Players, playing a channel, the picture's place, the sound and the subtitles. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends ScannedPlayers {

	@Test
	public void createsListsAndDestroysAtMostTwoPlayers() {
		// ScannedPlayers already made one player, so this is the second, and the third attempt
		// returns null.
		Player second = players.createPlayer();
		assertNotNull(second);
		assertNull(players.createPlayer());
		assertEquals(2, players.getPlayers().size());
		assertTrue(players.getPlayers().contains(second));

		assertEquals(0, players.destroyPlayer(second));
		assertEquals(-1, players.destroyPlayer(second));
		// Return codes tell the cases apart: -1 for a player that is already destroyed and -2 for
		// null.
		assertEquals(-2, players.destroyPlayer(null));
		assertEquals(1, players.getPlayers().size());
		// Destroying frees a place, so a new player can be created again.
		assertNotNull(players.createPlayer());
	}

	@Test
	public void playsChannelsAndKeepsThePreviousOnes() {
		assertEquals(0, player.changeChannel(news));
		assertEquals("News One", player.getCurrentChannel().getChannelName());
		assertEquals(EnPlayStatus.LIVE_PLAY, player.getStatus());
		assertEquals(0, player.changeChannel(radio));
		assertEquals(0, player.changeChannel(sport));

		assertEquals("Sport Two", player.getCurrentChannel().getChannelName());
		// ALL and RADIO both give Radio Jazz, the last one before Sport Two. TV skips it and gives
		// News One.
		assertEquals("Radio Jazz", player.getPreviousChannel(EnTVRadioFilter.ALL).getChannelName());
		assertEquals("Radio Jazz", player.getPreviousChannel(EnTVRadioFilter.RADIO).getChannelName());
		assertEquals("News One", player.getPreviousChannel(EnTVRadioFilter.TV).getChannelName());
	}

	@Test
	public void stopsPausesResumesAndReleases() {
		player.changeChannel(news);
		assertEquals(0, player.setStopMode(EnStopType.FREEZE_FRAME));
		assertEquals(EnStopType.FREEZE_FRAME, player.getStopMode());
		assertEquals(0, player.pause());
		assertEquals(EnPlayStatus.PAUSE, player.getStatus());
		assertEquals(0, player.play());
		// Playing after a pause resumes through time-shift, not live.
		assertEquals(EnPlayStatus.TIMESHIFT_PLAY, player.getStatus());
		assertEquals(0, player.stop(EnStopType.BLACK_SCREEN));
		assertEquals(EnPlayStatus.STOP, player.getStatus());
		// Pause needs something playing; after stop it returns -1.
		assertEquals(-1, player.pause());

		player.changeChannel(news);
		assertEquals(0, player.releaseResource(1));
		assertEquals(EnPlayStatus.STOP, player.getStatus());
		assertEquals(0, player.resumeResource());
		// Resuming after releaseResource tunes back to live play. A second resume has nothing
		// released and returns -1.
		assertEquals(EnPlayStatus.LIVE_PLAY, player.getStatus());
		assertEquals(-1, player.resumeResource());
	}

	@Test
	public void showsFreezesAndDescribesTheVideo() {
		// Without a channel there is no video, so width reads -1 and snapshot fails.
		assertEquals(-1, player.getVideoResolutionWidth());
		assertEquals(-1, player.snapshot("/tmp/shot.png"));
		player.changeChannel(news);
		assertEquals(0, player.showVideo(false));
		assertEquals(0, player.freezeVideo(true));
		assertTrue(player.isVideoFreezed());
		// A snapshot works even with the video hidden and frozen.
		assertEquals(0, player.snapshot("/tmp/shot.png"));
		assertEquals(1920, player.getVideoResolutionWidth());
		assertEquals(1080, player.getVideoResolutionHeight());
		assertEquals(25, player.getFPS());
		assertEquals(0, player.getDolbyInfoStreamType());
		assertEquals(0, player.getDolbyInfoAcmod());
		assertEquals(0, player.setDolbyRange(1));
		assertEquals(0, player.getDRARawChannel());
		assertEquals(0, player.stopAudioStreamOutput());
		assertEquals(0, player.startAudioStreamOutput());
		assertEquals(0, player.ewsActionControl(true));

		player.changeChannel(radio);
		// Radio Jazz has no video, so frame rate and snapshot fail again.
		assertEquals(-1, player.getFPS());
		assertEquals(-1, player.snapshot("/tmp/shot.png"));
	}

	@Test
	public void placesThePicture() {
		assertEquals(0, player.setSurface(null));
		// The window defaults to the full 1920x1080 picture, and setSurface accepts null.
		assertEquals(new Rect(0, 0, 1920, 1080), player.getWindowRect());
		assertEquals(0, player.setWindowRect(new Rect(100, 50, 740, 410)));
		assertEquals(new Rect(100, 50, 740, 410), player.getWindowRect());
		assertEquals(0, player.setClipRect(new Rect(0, 0, 960, 540)));
		assertEquals(new Rect(0, 0, 960, 540), player.getClipRect());
		assertEquals(0, player.setZOrder(EnZOrder.MOVETOP));
	}

	@Test
	public void setsVolumeMuteAndAudio() {
		assertEquals(0, player.setVolume(30));
		assertEquals(30, player.getVolume());
		assertEquals(0, player.setMute(true));
		assertTrue(player.getMuteStatus());
		assertEquals(0, player.setMute(false));
		assertFalse(player.getMuteStatus());

		player.changeChannel(news);
		assertEquals("eng", player.getCurrentAudio().getLanguageCode());
		List<AudioComponent> audio = news.getAudioComponents();
		assertEquals(2, audio.size());
		assertEquals("fra", audio.get(1).getLanguageCode());
		assertEquals(0, player.selectAudio(audio.get(1)));
		// Selecting a component switches the current audio to it, so the PID matches too.
		assertEquals("fra", player.getCurrentAudio().getLanguageCode());
		assertEquals(audio.get(1).getPID(), player.getCurrentAudio().getPID());
		assertEquals(0, player.setAudioTrackMode(EnAudioTrackMode.AUDIO_TRACK_DOUBLE_LEFT));
		assertEquals(EnAudioTrackMode.AUDIO_TRACK_DOUBLE_LEFT, player.getAudioTrackMode());

		assertEquals(0, player.SetAudioLanguage("fra", "eng"));
		player.changeChannel(news);
		// After SetAudioLanguage("fra", "eng"), tuning News One again starts on French.
		assertEquals("fra", player.getCurrentAudio().getLanguageCode());
	}

	@Test
	public void selectsShowsAndPausesSubtitles() {
		player.changeChannel(news);
		List<SubtitleComponent> subtitles = news.getSubtitleComponents();
		assertEquals(1, subtitles.size());
		assertEquals(0, player.selectSubtitle(subtitles.get(0)));
		assertEquals("eng", player.getCurrentSubtitle().getLanguageCode());
		assertEquals(subtitles.get(0).getPID(), player.getCurrentSubtitle().getPID());

		assertEquals(0, player.showSubtitle(true));
		assertTrue(player.isSubtitleVisible());
		assertEquals(0, player.pauseSubtitle());
		// Pausing hides the subtitles until they are resumed.
		assertFalse(player.isSubtitleVisible());
		assertEquals(0, player.resumeSubtitle());
		assertTrue(player.isSubtitleVisible());
		assertEquals(0, player.setSubtitleHiAvailable(true));
		assertEquals(0, player.setSubtitleHiStatus(true));
		assertEquals(0, player.SetSubtitleLanguage("eng", "deu"));

		player.changeChannel(sport);
		// Sport Two has no subtitles, so the current subtitle is cleared on the change.
		assertNull(player.getCurrentSubtitle());
	}

	@Test
	public void refusesBadInput() {
		assertEquals(-1, player.changeChannel(null));
		ChannelNode node = new ChannelNode();
		// A node with channel id -1 makes a channel that cannot be tuned.
		node.channelID = -1;
		assertEquals(-1, player.changeChannel(new LocalChannel(((LocalDTV) dtv).getHiDtvMediaPlayer(), node)));
		// A failed change leaves no current channel.
		assertNull(player.getCurrentChannel());

		assertEquals(-1, player.setWindowRect(null));
		// Rectangles are refused when they have a negative edge, reach past 1920x1080, or have
		// zero width (left 10, right 10).
		assertEquals(-1, player.setWindowRect(new Rect(-1, 0, 100, 100)));
		assertEquals(-1, player.setClipRect(new Rect(0, 0, 1921, 1080)));
		assertEquals(-1, player.setClipRect(new Rect(10, 10, 10, 20)));
		assertEquals(-1, player.setZOrder(EnZOrder.INVALIDTYPE));
		assertEquals(-1, player.stop(null));
		assertEquals(-1, player.setStopMode(null));
		assertEquals(-1, player.snapshot(null));
		assertEquals(-1, player.selectAudio(null));
		assertEquals(-1, player.selectSubtitle(null));
		assertEquals(-1, player.setAudioTrackMode(EnAudioTrackMode.AUDIO_TRACK_BUTT));
		assertEquals(-1, player.trickPlay(EnTrickMode.INVALID_TRICK_MODE));
		assertEquals(-1, player.setTimeShiftEncryption(null));
	}
}
