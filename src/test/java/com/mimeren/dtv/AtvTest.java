/*
 * Each test gets a fresh DTV with an empty analog list and listeners on four scan events. It then
 * scans the first RF network and checks the resulting events, channels, edits, playback and
 * HiAtvInterface program data. Scan results arrive only once ShadowLooper.idleMainLooper() runs,
 * so every test reads events and channels after that call. The @After release means the next test
 * starts again from getInstance.
 */
package com.mimeren.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.hal.HiAtvInterface;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.AnalogChannel;
import com.selnelor.dtv.channel.AtvChannelManager;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.RFNetwork;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.network.ScanType.EnBaseScanType;
import com.selnelor.dtv.play.EnStopType;
import com.selnelor.dtv.play.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Analog TV through the DTV API: scans on the RF network, analog channels, play and freeze. */
@RunWith(RobolectricTestRunner.class)
public class AtvTest {
	/**
	 * Event ids for a scan's start, progress, lock and finish; open() subscribes to each, and the
	 * tests compare recorded ids against them.
	 */
	static final int START = 12582915, PROGRESS = 12582916, LOCK = 12582917, FINISH = 12582918;

	private DTV dtv;
	private RFNetwork rf;
	private AtvChannelManager atv;
	/** The analog events received: event, param1, param2. */
	private final List<int[]> events = new ArrayList<int[]>();

	@Before
	public void open() {
		dtv = DTV.getInstance("dtv-live://player");
		atv = dtv.getAtvChannelManager();
		// Clears analog channels left by earlier tests, so every channel count below starts from
		// zero.
		atv.deleteAll();
		// The tests use the first RF network; an empty list or a different network class would
		// stop the setup here.
		rf = (RFNetwork) dtv.getNetworkManager().getNetworks(EnNetworkType.RF).get(0);
		for (int event : new int[] {START, PROGRESS, LOCK, FINISH}) {
			// Each listener keeps only the id and the two int parameters and drops the object
			// argument; the list keeps growing across a test unless cleared.
			dtv.subScribeEvent(event, (id, p1, p2, obj) -> events.add(new int[] {id, p1, p2}), 0);
		}
	}

	@After
	public void release() {
		dtv.release();
	}

	/**
	 * Builds one multiplex per frequency and gives them to the RF network before starting. With no
	 * frequencies the auto scan in these tests covers the whole tuner range; with two, it covers
	 * only the range between them. Returns startScan's status, 0 on success.
	 */
	private int scan(EnBaseScanType type, int... frequencies) {
		List<Multiplex> tps = new ArrayList<Multiplex>();
		for (int frequency : frequencies) {
			Multiplex tp = rf.createMultiplex();
			tp.setFrequency(frequency);
			tps.add(tp);
		}
		rf.setScanMultiplexes(tps);
		return rf.startScan(new ScanType(type));
	}

	/**
	 * Ids come out in arrival order, so index 0 is the first event and the last index is the
	 * latest.
	 */
	private List<Integer> ids() {
		List<Integer> ids = new ArrayList<Integer>();
		for (int[] e : events) {
			ids.add(e[0]);
		}
		return ids;
	}

	/**
	 * Reads every channel from index 0 up to getChannelCount(), giving the names in list order.
	 */
	private List<String> names(ChannelList list) {
		List<String> names = new ArrayList<String>();
		for (Channel channel : list.getChannels(0, list.getChannelCount())) {
			names.add(channel.getChannelName());
		}
		return names;
	}

	@Test
	public void autoScanFindsTheAirsAnalogProgramsWithItsEvents() {
		// The tuner range, 44250 to 863250, also supplies the denominator of the progress check
		// below.
		assertEquals(44250, rf.getMinTuneFreq());
		assertEquals(863250, rf.getMaxTuneFreq());
		assertEquals(0, scan(EnBaseScanType.AUTO_FULL));
		// Runs the queued scan work; until this call no events have arrived.
		ShadowLooper.idleMainLooper();
		assertEquals(Integer.valueOf(START), ids().get(0));
		assertEquals(Integer.valueOf(FINISH), ids().get(ids().size() - 1));
		assertEquals(3, Collections.frequency(ids(), LOCK));
		// The first LOCK event carries 1 and 175250 as its two parameters.
		int[] lock = events.get(ids().indexOf(LOCK));
		assertEquals(1, lock[1]);
		assertEquals(175250, lock[2]);
		int[] progress = events.get(ids().lastIndexOf(PROGRESS));
		// Progress param1 is the integer percentage of the tuner range covered at frequency
		// param2. At 175250 it is (175250 - 44250) * 100 / 819000 = 13100000 / 819000, truncated
		// to 15.
		assertEquals((progress[2] - 44250) * 100 / (863250 - 44250), progress[1]);
		assertEquals(Arrays.asList("Analog One", "Analog Two", "Analog Three"), names(atv.getAllChannelList()));

		// a scan range: the RF's scan multiplexes
		assertEquals(0, scan(EnBaseScanType.AUTO_FULL, 170000, 190000));
		ShadowLooper.idleMainLooper();
		// The second auto scan replaces the earlier list instead of adding to it: Analog Three
		// lies outside 170000 to 190000 and is gone.
		assertEquals(Arrays.asList("Analog One", "Analog Two"), names(atv.getAllChannelList()));
	}

	@Test
	public void manualScanAndFineTune() {
		// The only program between 400000 and 500000 is Analog Three.
		assertEquals(0, scan(EnBaseScanType.ATV_MANUAL, 400000, 500000));
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("Analog Three"), names(atv.getAllChannelList()));
		// These bounds run downward. The channel found is appended after the existing one, unlike
		// the auto scan, which replaced the list.
		assertEquals(0, scan(EnBaseScanType.ATV_MANUAL, 200000, 100000));
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("Analog Three", "Analog Two"), names(atv.getAllChannelList()));
		// The default open channel is the one the latest manual scan found.
		assertEquals("Analog Two", atv.getDefaultOpenChannel().getChannelName());

		// The fine tune is not followed by idling the looper; program 2's offset and the tuned
		// frequency are read straight after the call.
		assertEquals(0, scan(EnBaseScanType.ATV_FINE, 183500));
		assertEquals(250000, HiAtvInterface.getProgInfo(2).lFreqOffset);
		assertEquals(183500, HiAtvInterface.getCurrentFrequency());
	}

	@Test
	public void pauseResumeAndStop() {
		scan(EnBaseScanType.AUTO_FULL);
		// Pausing right after the start lets only the START event through when the looper runs.
		assertEquals(0, rf.pauseScan());
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(START), ids());
		// Resuming completes the scan; a second resume on the finished scan returns -1.
		assertEquals(0, rf.resumeScan());
		ShadowLooper.idleMainLooper();
		assertEquals(Integer.valueOf(FINISH), ids().get(ids().size() - 1));
		assertEquals(3, atv.getAllChannelList().getChannelCount());
		assertEquals(-1, rf.resumeScan());

		// Drops earlier events so the stopped scan's ids can be compared exactly.
		events.clear();
		scan(EnBaseScanType.AUTO_FULL);
		// Stopping before the looper runs yields START then FINISH with no channels stored; a
		// second stop returns -1.
		assertEquals(0, rf.stopScan(true));
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(START, FINISH), ids());
		assertEquals(0, atv.getAllChannelList().getChannelCount());
		assertEquals(-1, rf.stopScan(true));
	}

	@Test
	public void editsTheAnalogChannels() {
		scan(EnBaseScanType.AUTO_FULL);
		ShadowLooper.idleMainLooper();
		ChannelList all = atv.getAllChannelList();
		assertEquals(372, all.getGroupType());
		// Ids 1 to 3 map to Analog One, Two and Three in the order the scan found them.
		assertEquals("Analog Two", atv.getChannelByID(2).getChannelName());

		assertEquals(0, atv.getChannelByID(2).setChannelName("BBC"));
		assertEquals(0, atv.getChannelByID(1).setFavTag(Arrays.asList(EnFavTag.FAV_ALL), true));
		// Channel 3 is both hidden and locked; the HIDE filter below leaves it out.
		assertEquals(0, atv.getChannelByID(3).setTag(EnTagType.HIDE, true));
		assertEquals(0, atv.getChannelByID(3).setTag(EnTagType.LOCK, true));
		assertTrue(atv.getChannelByID(3).getTag(EnTagType.LOCK));
		ChannelFilter fav = new ChannelFilter();
		fav.setFavType(Arrays.asList(EnFavTag.FAV_ALL));
		assertEquals(Arrays.asList("Analog One"), names(atv.getChannelList(fav)));
		ChannelFilter shown = new ChannelFilter();
		// A tag-type filter of HIDE keeps the channels without that tag, so hidden Analog Three is
		// dropped.
		shown.setTagType(Arrays.asList(EnTagType.HIDE));
		assertEquals(Arrays.asList("Analog One", "BBC"), names(atv.getChannelList(shown)));
		ChannelFilter letter = new ChannelFilter();
		// First-letter matching ignores case, so "b" matches renamed channel 2.
		letter.setFirstLetters("b");
		assertEquals(Arrays.asList("BBC"), names(atv.getChannelList(letter)));
		letter.setFirstLetters("Analog");
		// A multi-letter prefix also matches. Hidden Analog Three is included because this filter
		// sets no tag type, and channel 2 no longer matches after its rename.
		assertEquals(Arrays.asList("Analog One", "Analog Three"), names(atv.getChannelList(letter)));

		// The list fetched earlier reflects the swaps, deletes and deleteAll made afterwards, so
		// it is read again without refetching.
		assertEquals(0, all.swap(0, 2));
		assertEquals(Arrays.asList("Analog Three", "BBC", "Analog One"), names(all));
		assertEquals(0, atv.deleteChannelByID(2));
		assertEquals(Arrays.asList("Analog Three", "Analog One"), names(all));
		assertEquals(0, atv.deleteAll());
		assertEquals(0, all.getChannelCount());
		// After deleteAll, lookups by id and the default open channel both return null.
		assertNull(atv.getChannelByID(0));
		assertNull(atv.getDefaultOpenChannel());
	}

	@Test
	public void aProgramNumberTheServiceLacksGivesNoChannel() {
		// No scan runs in this test, so the analog list is empty and id 99 gives null.
		assertNull(atv.getChannelByID(99));
	}

	@Test
	public void playsFreezesAndSetsTheCurrentChannelsSystems() {
		scan(EnBaseScanType.AUTO_FULL);
		ShadowLooper.idleMainLooper();
		// RF becomes the current network type before the player is created and changes channel.
		assertEquals(0, dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.RF));
		Player player = dtv.getPlayerManager().createPlayer();
		assertEquals(0, player.changeChannel(atv.getChannelByID(3)));
		assertEquals("Analog Three", player.getCurrentChannel().getChannelName());
		// Changing to channel 3 tunes HiAtvInterface to 479250.
		assertEquals(479250, HiAtvInterface.getCurrentFrequency());

		// Values set on the channel looked up by id show up on the player's current channel read
		// afterwards.
		AnalogChannel current = atv.getChannelByID(3);
		assertEquals(0, current.enableAFT(false));
		assertEquals(0, current.setColorSystem(3));
		assertEquals(0, current.setAudioSystem(5));
		assertEquals(0, current.setMtsMode(1));
		current = (AnalogChannel) player.getCurrentChannel();
		assertFalse(current.isAFTEnable());
		assertEquals(3, current.getColorSystem());
		assertEquals(5, current.getAudioSystem());
		assertEquals(1, current.getMtsMode());

		assertEquals(0, player.setStopMode(EnStopType.FREEZE_FRAME));
		assertEquals(EnStopType.FREEZE_FRAME, player.getStopMode());
		// an analog freeze is the TV service's picture freeze
		assertEquals(0, player.freezeVideo(true));
		assertTrue(player.isVideoFreezed());
		// The freeze is also checked on HitvManager's picture object, not only on the player.
		assertTrue(HitvManager.getInstance().getPicture().isFreezeEnable());
		assertEquals(0, player.freezeVideo(false));
		assertFalse(player.isVideoFreezed());
	}

	@Test
	public void appCallsOfHiAtvInterfaceReadBackTheCurrentProgram() {
		scan(EnBaseScanType.AUTO_FULL);
		ShadowLooper.idleMainLooper();
		// selectProg makes program 2 current, so the save calls below write to program 2 and leave
		// program 1 at 0.
		assertEquals(0, HiAtvInterface.selectProg(2));
		assertEquals(0, HiAtvInterface.saveCurrentColorSystem(4));
		assertEquals(0, HiAtvInterface.saveCurrentAudioSystem(6));
		assertEquals(4, HiAtvInterface.getCurrentColorSystem());
		assertEquals(6, HiAtvInterface.getCurrentAudioSystem());
		assertEquals(4, HiAtvInterface.getProgInfo(2).iColorSysOriginal);
		assertEquals(0, HiAtvInterface.getProgInfo(1).iColorSysOriginal);
		assertEquals(0, HiAtvInterface.setVolOffset(2, -3));
		assertEquals(-3, HiAtvInterface.getVolOffset(2));
		// Program number 0 and negative numbers both give null.
		assertNull(HiAtvInterface.getProgInfo(0));
		assertNull(HiAtvInterface.getProgInfo(-1));
	}
}
