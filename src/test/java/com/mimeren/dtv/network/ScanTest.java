/*
 * Runs cable, terrestrial, DTMB, ISDB-T and satellite scans through a Network and checks the
 * ScanStatus counts, the channel list and the events that each scan leaves behind. Each test gets
 * a DTV in setUp and picks a network from its NetworkManager. It then sets scan multiplexes where
 * the scan type reads them, starts the scan and reads the results once startScan returns. Scans
 * run to their end inside startScan, so listeners subscribed beforehand see every event in order
 * and can pause or stop the scan from within. tearDown drops every event subscription before
 * releasing the DTV.
 */
package com.mimeren.dtv.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.message.IDTVListener;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.ScanStatus;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.network.ScanType.EnBaseScanType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Scans and their events, on what stubs/air.txt carries: 474000 (101-103), 482000 (201), 11720 (301). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
	/** The scan events that the stand-in stack sends: begin, progress, locked, finish. */
	private static final int BEGIN = 0x100001;
	/**
	 * Only BEGIN carries the class comment above; the four ids are listed together in EVENTS so
	 * that setUp-time subscriptions and tearDown can loop over all of them.
	 */
	private static final int PROGRESS = 0x100002;
	private static final int LOCKED = 0x100003;
	private static final int FINISH = 0x100004;
	private static final int[] EVENTS = {BEGIN, PROGRESS, LOCKED, FINISH};

	private DTV dtv;
	private NetworkManager manager;
	private final List<String> events = new ArrayList<String>();
	/**
	 * Records each event as "id:arg1,arg2" and ignores obj, so a whole event sequence can be
	 * compared as one list string.
	 */
	private final IDTVListener recorder = (id, arg1, arg2, obj) -> events.add(id + ":" + arg1 + "," + arg2);

	@Before
	public void setUp() {
		dtv = DTV.getInstance("dtv-live://scan");
		manager = dtv.getNetworkManager();
	}

	@After
	public void tearDown() {
		for (int event : EVENTS) {
			// Each event id is unsubscribed as a whole, without naming a listener, so listeners
			// added inside a test are dropped too.
			dtv.unSubScribeEvent(event);
		}
		dtv.release();
	}

	private Network network(EnNetworkType type) {
		// Takes the first network of the type; List.get throws if the manager has none of that
		// type.
		return manager.getNetworks(type).get(0);
	}

	/** Sets the network's scan multiplexes to unregistered ones on these frequencies. */
	private void scanList(Network network, int... frequencies) {
		List<Multiplex> list = new ArrayList<Multiplex>();
		for (int frequency : frequencies) {
			// createTmpMultiplex is used rather than createMultiplex, so these frequencies are
			// only scanned and are not added to the network's own multiplex list.
			Multiplex mux = network.createTmpMultiplex();
			mux.setFrequency(frequency);
			list.add(mux);
		}
		network.setScanMultiplexes(list);
	}

	private static ScanType type(EnBaseScanType base) {
		return new ScanType(base);
	}

	/** Service IDs of the channels that the channel manager lists. */
	private Set<Integer> channels() {
		ChannelList list = dtv.getChannelManager().getChannelList(new ChannelFilter());
		// A TreeSet sorts the ids and merges duplicates, so toString gives a fixed ascending order
		// such as "[101, 102, 103, 201]".
		Set<Integer> ids = new TreeSet<Integer>();
		for (Channel channel : list.getChannels(0, list.getChannelCount())) {
			ids.add(channel.getServiceID());
		}
		return ids;
	}

	/** Scanned, with services, services found: from the network's ScanStatus. */
	private String status(Network network) {
		ScanStatus status = network.getScanStatues();
		// The format is "scanned,with services,services found progress%". For example "49,2,4
		// 100%" means 49 multiplexes tuned, 474000 and 482000 carrying services, and 3 + 1
		// services found.
		return status.getAlreadyScanMultiplexesNum() + "," + status.getHaveServiceMultiplexesNum() + ","
				+ status.getTotalServiceNum() + " " + status.getProgress() + "%";
	}

	@Test
	public void scansEachCableScanType() {
		Network cable = network(EnNetworkType.CABLE);
		assertEquals(0, cable.startScan(type(EnBaseScanType.AUTO_FULL)));
		// The auto scan tunes 49 multiplexes. Of those, only 474000 (101-103) and 482000 (201)
		// have services, which gives 2 and 4.
		assertEquals("49,2,4 100%", status(cable));
		assertEquals("[101, 102, 103, 201]", channels().toString());
		// the scan registered the multiplexes where it found services
		assertEquals(2, cable.getMultiplexes().size());

		scanList(cable, 482000);
		assertEquals(0, cable.startScan(type(EnBaseScanType.SINGLE_MULTI)));
		assertEquals("1,1,1 100%", status(cable));
		// Movies (201) was kept by the auto scan: found again, it is dropped, not new
		assertEquals(1, cable.getScanStatues().getDropServiceNum());
		// The total service count of 1 includes the dropped service. New-service and drop counts
		// are kept apart.
		assertEquals(0, cable.getScanStatues().getCurrentFrequencyNewServiceNum());
		scanList(cable, 490000);
		assertEquals(0, cable.startScan(type(EnBaseScanType.SINGLE_MULTI)));
		// 490000 carries nothing, so it counts as scanned but adds no multiplex with services.
		assertEquals("1,0,0 100%", status(cable));
		scanList(cable, 474000, 490000, 498000);
		assertEquals(0, cable.startScan(type(EnBaseScanType.SINGLE_MULTI)));
		// Three multiplexes are tuned, and only 474000 has services, which adds its 3 services.
		assertEquals("3,1,3 100%", status(cable));
		scanList(cable, 482000, 498000);
		assertEquals(0, cable.startScan(type(EnBaseScanType.ZONE)));
		// Two listed frequencies give three scanned. The counts match 482000, 490000 and 498000,
		// each 8000 apart, with only 482000 carrying a service.
		assertEquals("3,1,1 100%", status(cable));
		scanList(cable, 474000, 490000);
		assertEquals(0, cable.startScan(type(EnBaseScanType.STEP)));
		// The list runs from 474000 to 490000. Three are scanned, and the counts match 474000 and
		// 482000 adding 3 + 1 services.
		assertEquals("3,2,4 100%", status(cable));
		assertEquals(2, cable.getMultiplexes().size());
		// After all these scans the network still holds only its 2 multiplexes and 4 channels, so
		// rescanning the same services does not duplicate them.
		assertEquals(4, dtv.getChannelManager().getChannelList(new ChannelFilter()).getChannelCount());
	}

	@Test
	public void scansTerrestrialDtmbAndIsdbtNetworks() {
		// The same scan sequence must give the same counts on each of these network types.
		for (EnNetworkType type : new EnNetworkType[] {EnNetworkType.TERRESTRIAL, EnNetworkType.DTMB,
				EnNetworkType.ISDB_TER}) {
			Network network = network(type);
			assertEquals(0, network.startScan(type(EnBaseScanType.AUTO_FULL)));
			assertEquals("49,2,4 100%", status(network));
			scanList(network, 482000);
			assertEquals(0, network.startScan(type(EnBaseScanType.SINGLE_MULTI)));
			assertEquals("1,1,1 100%", status(network));
			scanList(network, 474000, 490000);
			assertEquals(0, network.startScan(type(EnBaseScanType.SINGLE_MULTI)));
			// Two listed frequencies give two scanned here, because SINGLE_MULTI tunes only the
			// listed ones. ZONE below, on the same list, reaches 3.
			assertEquals("2,1,3 100%", status(network));
			assertEquals(0, network.startScan(type(EnBaseScanType.ZONE)));
			assertEquals("3,2,4 100%", status(network));
		}
		// The channel list still ends with the four services after three network types scanned the
		// same air, so found services are not added twice.
		assertEquals("[101, 102, 103, 201]", channels().toString());
	}

	@Test
	public void scansSatellites() {
		Network satellite = manager.createNetwork(EnNetworkType.SATELLITE);
		List<Multiplex> tps = new ArrayList<Multiplex>();
		for (int frequency : new int[] {12000, 11720}) {
			// createMultiplex adds the multiplex to the satellite network itself, unlike the
			// scan-only multiplexes of scanList. setFrequency returns 0 on success.
			tps.add(satellite.createMultiplex());
			assertEquals(0, tps.get(tps.size() - 1).setFrequency(frequency));
		}
		// a TP scan tunes to the scan multiplexes only
		satellite.setScanMultiplexes(tps.subList(0, 1));
		assertEquals(0, satellite.startScan(type(EnBaseScanType.SINGLE_MULTI)));
		// 12000 carries no services, so the TP scan counts one tuned multiplex and nothing found.
		assertEquals("1,0,0 100%", status(satellite));
		// a satellite scan tunes to all of its multiplexes
		assertEquals(0, satellite.startScan(type(EnBaseScanType.AUTO_FULL)));
		// AUTO_FULL on a satellite tunes its two registered multiplexes and finds 301 on 11720
		// only.
		assertEquals("2,1,1 100%", status(satellite));
		assertEquals("[301]", channels().toString());
	}

	@Test
	public void pausesResumesAndStops() {
		Network cable = network(EnNetworkType.CABLE);
		// pause from inside the scan, as a listener on its progress
		IDTVListener pauser = (id, arg1, arg2, obj) -> {
			// PROGRESS events carry the frequency in arg2, so this pauses right after the first
			// multiplex is done.
			if (474000 == arg2) {
				assertEquals(0, cable.pauseScan());
			}
		};
		dtv.subScribeEvent(PROGRESS, pauser, 0);
		assertEquals(0, cable.startScan(type(EnBaseScanType.AUTO_FULL)));
		// startScan returns 0 even though it stopped early on a pause. One of 49 multiplexes is
		// done, and 1/49 rounds down to 2%.
		assertEquals("1,1,3 2%", status(cable));
		assertEquals(3, cable.getScanStatues().getCurrentFrequencyNewServiceNum());
		// A scan that is already paused cannot be paused again.
		assertTrue(cable.pauseScan() < 0);
		// The pauser must go before resuming, or it would not matter here; only 474000 triggers it
		// and that multiplex is already done.
		dtv.unSubScribeEvent(PROGRESS, pauser);
		assertEquals(0, cable.resumeScan());
		assertEquals("49,2,4 100%", status(cable));
		// Once the scan has finished there is nothing left to resume.
		assertTrue(cable.resumeScan() < 0);

		// stopScan(true) is called on the cable network while the terrestrial scan runs, and it
		// still ends that scan.
		dtv.subScribeEvent(PROGRESS, (id, arg1, arg2, obj) -> cable.stopScan(true), 0);
		dtv.subScribeEvent(FINISH, recorder, 0);
		assertEquals(0, network(EnNetworkType.TERRESTRIAL).startScan(type(EnBaseScanType.AUTO_FULL)));
		// FINISH arrives once, carrying 3 services on 1 multiplex, so the scan stopped after
		// 474000.
		assertEquals("[" + FINISH + ":3,1]", events.toString());
		// The cable's status now shows the cut terrestrial scan (1 of 49, 2%) rather than its own
		// finished scan. ScanStatus therefore follows the last scan run.
		assertEquals("1,1,3 2%", status(cable));
	}

	@Test
	public void savesAndRecoversScanResults() {
		Network cable = network(EnNetworkType.CABLE);
		assertEquals(0, cable.startScan(type(EnBaseScanType.AUTO_FULL)));
		// Recovery without a prior save goes back to the state before the scan, which here has no
		// channels and no multiplexes.
		assertEquals(0, cable.recoveryScanResult());
		assertEquals(0, channels().size());
		assertEquals(0, cable.getMultiplexes().size());

		assertEquals(0, cable.startScan(type(EnBaseScanType.AUTO_FULL)));
		// Saving first makes the scan's results the point that recovery returns to, so all 4
		// channels and 2 multiplexes stay.
		assertEquals(0, cable.saveScanResult());
		assertEquals(0, cable.recoveryScanResult());
		assertEquals(4, channels().size());
		assertEquals(2, cable.getMultiplexes().size());
	}

	@Test
	public void sendsScanEventsToSubscribers() {
		for (int event : EVENTS) {
			dtv.subScribeEvent(event, recorder, 7);
		}
		Network cable = network(EnNetworkType.CABLE);
		scanList(cable, 474000, 490000);
		assertEquals(0, cable.startScan(type(EnBaseScanType.SINGLE_MULTI)));
		// BEGIN carries 0 and the 2 listed multiplexes. LOCKED comes before PROGRESS for 474000
		// and carries its 3 services. PROGRESS carries the percent and the frequency, and 490000
		// sends no LOCKED. FINISH carries 3 services on 1 multiplex.
		assertEquals("[" + BEGIN + ":0,2, " + LOCKED + ":474000,3, " + PROGRESS + ":50,474000, "
				+ PROGRESS + ":100,490000, " + FINISH + ":3,1]", events.toString());

		events.clear();
		for (int event : EVENTS) {
			// Unsubscribing this one listener from each event silences it for the next scan.
			dtv.unSubScribeEvent(event, recorder);
		}
		assertEquals(0, cable.startScan(type(EnBaseScanType.SINGLE_MULTI)));
		assertEquals(0, events.size());
	}

	@Test
	public void refusesScansItCannotRun() {
		Network cable = network(EnNetworkType.CABLE);
		// A null scan type is refused with -1 before anything is tuned.
		assertEquals(-1, cable.startScan(null));
		// an empty multiplex list leaves nothing to scan
		cable.setScanMultiplexes(new ArrayList<Multiplex>());
		assertTrue(cable.startScan(type(EnBaseScanType.SINGLE_MULTI)) < 0);
		assertTrue(cable.startScan(type(EnBaseScanType.ZONE)) < 0);
		// STEP is refused on DTMB, and ZONE on satellite, with exactly -1, as scan types those
		// networks do not take.
		assertEquals(-1, network(EnNetworkType.DTMB).startScan(type(EnBaseScanType.STEP)));
		assertEquals(-1, manager.createNetwork(EnNetworkType.SATELLITE).startScan(type(EnBaseScanType.ZONE)));
		// a satellite without multiplexes has nothing to scan
		assertTrue(manager.createNetwork(EnNetworkType.SATELLITE).startScan(type(EnBaseScanType.AUTO_FULL)) < 0);
		assertTrue(cable.pauseScan() < 0);
		assertTrue(cable.stopScan(false) < 0);
		// None of the refused calls may add channels.
		assertEquals(0, channels().size());
	}
}
