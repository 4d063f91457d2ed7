/*
 * Tests editing scanned channels through the channel manager. The checks cover renaming, tags and
 * favourites, setters with range checks, and components of a playing channel. They also cover
 * deletion by id, tag, network type and SI element, created channels, and the default open
 * channel. Export, import, save and recover of the channel database are tested last. Each change
 * is confirmed on a fresh lookup by id, so it is known to be stored and not just held on the
 * object.
 */
package com.mimeren.dtv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** Channel editing, deleting, creating, the default channel and the channel database. */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest extends ScannedChannels {
	/**
	 * Looks the channel up again by its id, so the asserts read what the manager stored.
	 */
	private Channel byId(Channel channel) {
		return manager.getChannelByID(channel.getChannelID());
	}

	@Test
	public void getAndRename() {
		Channel news = channel("News One");
		assertEquals("News One", byId(news).getChannelName());
		assertEquals(101, news.getServiceID());
		assertTrue(channel("Sport Two").isScramble());
		assertEquals(2, news.getAudioComponents().size());
		assertEquals("fra", news.getAudioComponents().get(1).getLanguageCode());
		// An id that no channel has gives null.
		assertNull(manager.getChannelByID(9999));

		assertEquals(0, news.setChannelName("Breaking News"));
		assertEquals("Breaking News", news.getChannelName());
		assertEquals("Breaking News", byId(news).getChannelName());
		// Null, empty and 33-character names are refused with -1, and the stored name stays.
		assertEquals(-1, news.setChannelName(null));
		assertEquals(-1, news.setChannelName(""));
		assertEquals(-1, news.setChannelName("123456789012345678901234567890123"));
		assertEquals("Breaking News", byId(news).getChannelName());
	}

	@Test
	public void tagsAndFavourites() {
		Channel sport = channel("Sport Two");
		assertEquals(0, sport.setTag(EnTagType.LOCK, true));
		assertEquals(0, sport.setTag(EnTagType.HIDE, true));
		assertTrue(byId(sport).getTag(EnTagType.LOCK));
		// Clearing LOCK leaves HIDE set; each tag is kept apart.
		assertEquals(0, sport.setTag(EnTagType.LOCK, false));
		assertFalse(byId(sport).getTag(EnTagType.LOCK));
		assertTrue(byId(sport).getTag(EnTagType.HIDE));
		assertEquals(-1, sport.setTag(null, true));

		// Setting any favourite also sets FAV_ALL, listed first; clearing FAV_1 keeps FAV_ALL
		// while FAV_3 remains.
		assertEquals(0, sport.setFavTag(Arrays.asList(EnFavTag.FAV_1, EnFavTag.FAV_3), true));
		assertEquals(Arrays.asList(EnFavTag.FAV_ALL, EnFavTag.FAV_1, EnFavTag.FAV_3), byId(sport).getFavTag());
		assertEquals(0, sport.setFavTag(Arrays.asList(EnFavTag.FAV_1), false));
		assertEquals(Arrays.asList(EnFavTag.FAV_ALL, EnFavTag.FAV_3), byId(sport).getFavTag());
		assertEquals(-1, sport.setFavTag(null, true));
	}

	@Test
	public void settersReachTheStack() {
		Channel news = channel("News One");
		assertEquals(0, news.setVolume(30));
		assertEquals(0, news.setTrackMode(EnAudioTrackMode.AUDIO_TRACK_DOUBLE_LEFT));
		assertEquals(0, news.setAudioPID(1000));
		assertEquals(0, news.setVideoPID(1001));
		assertEquals(0, news.setPCRPID(1002));
		assertEquals(0, news.setAudioType(0x81));
		assertEquals(0, news.setVideoType(0x02));
		assertEquals(0, news.setLCN(7));
		Channel stored = byId(news);
		assertEquals(30, stored.getVolume());
		assertEquals(EnAudioTrackMode.AUDIO_TRACK_DOUBLE_LEFT, stored.getTrackMode());
		assertEquals(1000, stored.getAudioPID());
		assertEquals(1001, stored.getVideoPID());
		assertEquals(1002, stored.getPCRPID());
		assertEquals(0x81, stored.getAudioType());
		assertEquals(0x02, stored.getVideoType());
		assertEquals(7, stored.getLCN());

		// Out-of-range values are refused: volume 101, a null mode, PIDs outside the 13-bit
		// transport-stream range 0 to 8191, and an audio type above one byte.
		assertEquals(-1, news.setVolume(101));
		assertEquals(-1, news.setTrackMode(null));
		assertEquals(-1, news.setAudioPID(8192));
		assertEquals(-1, news.setVideoPID(-1));
		assertEquals(-1, news.setPCRPID(9000));
		assertEquals(-1, news.setAudioType(0x100));
		assertEquals(-1, news.setMultiplexe(mux));
		// The refused calls left the stored volume at 30.
		assertEquals(30, byId(news).getVolume());
	}

	@Test
	public void componentsOfThePlayingChannel() {
		Channel news = channel("News One");
		Player player = dtv.getPlayerManager().createPlayer();
		// Subtitle and teletext components are read once the player has changed to the channel.
		assertEquals(0, player.changeChannel(news));
		assertEquals("eng", news.getSubtitleComponents().get(0).getLanguageCode());
		assertEquals("eng", news.getTeletextComponents().get(0).getLanguageCode());
	}

	@Test
	public void deletes() {
		int radioId = channel("Radio Jazz").getChannelID();
		assertEquals(0, manager.deleteChannelByID(radioId));
		assertNull(manager.getChannelByID(radioId));
		// Deleting the same id a second time returns -1.
		assertEquals(-1, manager.deleteChannelByID(radioId));
		channel("Sport Two").setTag(EnTagType.DEL, true);
		assertEquals(0, manager.delChannelByTag(EnTagType.DEL));
		assertEquals(Arrays.asList("News One"), names(all()));
		// Deleting a network type that has no channels returns 0 and removes nothing.
		assertEquals(0, manager.deleteChannelsByNetworkType(EnNetworkType.SATELLITE));
		assertEquals(1, all().getChannelCount());
		assertEquals(0, manager.deleteChannelsByNetworkType(EnNetworkType.CABLE));
		assertEquals(0, all().getChannelCount());

		manager.createChannel(mux);
		// deleteChannelsBySIElement accepts either a multiplex or a whole network; null is
		// refused.
		assertEquals(0, manager.deleteChannelsBySIElement(mux));
		assertEquals(0, all().getChannelCount());
		manager.createChannel(mux);
		assertEquals(0, manager.deleteChannelsBySIElement(cable));
		assertEquals(0, all().getChannelCount());
		assertEquals(-1, manager.deleteChannelsBySIElement(null));
		manager.createChannel(mux);
		assertEquals(0, manager.deleteAll());
		assertEquals(0, all().getChannelCount());
	}

	@Test
	public void createOnAMultiplex() {
		Channel created = manager.createChannel(mux);
		// Three scanned channels plus the one created.
		assertEquals(4, all().getChannelCount());
		assertEquals(474000, created.getBelongMultiplexe().getFrequency());
		assertEquals(0, created.setChannelName("Own"));
		assertEquals("Own", byId(created).getChannelName());
		assertNull(manager.createChannel(null));
		// A multiplex from createTmpMultiplex is refused with null, as is null.
		assertNull(manager.createChannel(cable.createTmpMultiplex()));
	}

	@Test
	public void defaultOpenChannelAndGroup() {
		Channel sport = channel("Sport Two");
		int group = all().getGroupType();
		assertNull(manager.getDefaultOpenChannel());
		assertEquals(0, manager.setDefaultOpenChannel(sport, group));
		assertEquals(sport.getChannelID(), manager.getDefaultOpenChannel().getChannelID());
		assertEquals(group, manager.getDefaultOpenGroupType());
		assertEquals(-1, manager.setDefaultOpenChannel(null, group));
	}

	@Test
	public void exportAndImportTheDatabase() throws Exception {
		File file = File.createTempFile("channels", ".ini");
		file.deleteOnExit();
		channel("News One").setChannelName("Renamed");
		// Moving index 0 to 2 gives Sport Two, Radio Jazz, Renamed. The export captures that
		// order; the swap and deleteAll afterwards do not change the file.
		assertEquals(0, all().move(0, 2));
		assertEquals(0, manager.exportDBToFile(file.getPath()));
		assertEquals(0, all().swap(0, 1));
		assertEquals(0, manager.deleteAll());
		assertEquals(0, manager.importDBFromFile(file.getPath()));
		assertEquals(Arrays.asList("Sport Two", "Radio Jazz", "Renamed"), names(all()));
		assertEquals(2, channel("Renamed").getAudioComponents().size());

		assertEquals(0, manager.deleteAll());
		// The ini import takes a network type: the file from the cable scan gives no channels for
		// SATELLITE and all three for CABLE.
		assertEquals(0, manager.importDBFromIniFile(EnNetworkType.SATELLITE, file.getPath()));
		assertEquals(0, all().getChannelCount());
		assertEquals(0, manager.importDBFromIniFile(EnNetworkType.CABLE, file.getPath()));
		assertEquals(3, all().getChannelCount());

		assertEquals(-1, manager.exportDBToFile(null));
		assertEquals(-1, manager.importDBFromFile(null));
		assertEquals(-1, manager.importDBFromIniFile(EnNetworkType.CABLE, null));
		// A missing file returns -1, as do the null paths above.
		assertEquals(-1, manager.importDBFromFile(file.getPath() + ".missing"));
	}

	@Test
	public void saveAndRecoverTheTables() {
		assertEquals(0, all().move(0, 2));
		// save keeps the moved order, and recover restores it after deleteAll.
		assertEquals(0, manager.save());
		assertEquals(0, manager.deleteAll());
		assertEquals(0, all().getChannelCount());
		assertEquals(0, manager.recover());
		assertEquals(Arrays.asList("Sport Two", "Radio Jazz", "News One"), names(all()));
	}
}
