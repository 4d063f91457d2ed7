/*
 * Checks the network manager and its multiplexes through a DTV instance created for each test. It
 * covers the six network types present at start, creating, renaming and removing a satellite,
 * saving and recovering the network tables, and full multiplex edits for each delivery type. Many
 * checks re-read an object by ID and compare it by getID and field values, which shows the setters
 * reach the stack and not only the local object. tune and tuning work as a pair: one sets the
 * type-specific fields through casts, and the other renders them into one string so two copies
 * compare in a single assertEquals.
 */
package com.mimeren.dtv.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.DVBSTransponder;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Networks and their multiplexes, as an app reaches them through DTV.getNetworkManager(). */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	private DTV dtv;
	private NetworkManager manager;

	@Before
	public void setUp() {
		dtv = DTV.getInstance("dtv-live://network");
		manager = dtv.getNetworkManager();
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	private Network network(EnNetworkType type) {
		// The first network of a type. The first test checks that each type has exactly one at
		// start.
		return manager.getNetworks(type).get(0);
	}

	@Test
	public void listsNetworksAndKeepsTheCurrentType() {
		List<EnNetworkType> types = new ArrayList<EnNetworkType>();
		for (Network network : manager.getAllSupportNetworks()) {
			types.add(network.getNetworkType());
		}
		// Six networks, and each of the six types below is among them, so no type appears twice.
		assertEquals(6, types.size());
		for (EnNetworkType type : new EnNetworkType[] {EnNetworkType.CABLE, EnNetworkType.SATELLITE,
				EnNetworkType.TERRESTRIAL, EnNetworkType.DTMB, EnNetworkType.ISDB_TER, EnNetworkType.RF}) {
			assertTrue(type.toString(), types.contains(type));
			assertEquals(1, manager.getNetworks(type).size());
		}
		// Lookup by type and name. An unknown name gives an empty list, not null.
		DVBSNetwork satellite = (DVBSNetwork) manager.getNetworks(EnNetworkType.SATELLITE, "Sat 19.2E").get(0);
		assertEquals(192, satellite.getLongitude());
		assertEquals(0, manager.getNetworks(EnNetworkType.SATELLITE, "Nowhere").size());

		Network cable = network(EnNetworkType.CABLE);
		assertEquals(cable.getID(), manager.getNetworkById(cable.getID()).getID());
		assertEquals(EnNetworkType.CABLE, manager.getNetworkById(cable.getID()).getNetworkType());

		assertEquals(0, manager.setCurrentNetworkType(EnNetworkType.DTMB));
		assertEquals(EnNetworkType.DTMB, manager.getCurrentNetworkType());
	}

	@Test
	public void createsRenamesMovesAndRemovesASatellite() {
		DVBSNetwork satellite = (DVBSNetwork) manager.createNetwork(EnNetworkType.SATELLITE);
		assertNotNull(satellite);
		assertEquals(0, satellite.setName("Home Sat"));
		assertEquals(0, satellite.setLongitude(130));
		// The name and longitude set on the new object are found by a name lookup, so each setter
		// writes through to the stack.
		DVBSNetwork kept = (DVBSNetwork) manager.getNetworks(EnNetworkType.SATELLITE, "Home Sat").get(0);
		assertEquals(satellite.getID(), kept.getID());
		assertEquals(130, kept.getLongitude());
		assertEquals("Home Sat", ((DVBSNetwork) manager.getNetworkById(satellite.getID())).getName());

		// After removal the ID is unknown.
		assertEquals(0, manager.removeNetwork(satellite));
		assertNull(manager.getNetworkById(satellite.getID()));
		// A second cable network cannot be created and gives null, while a second satellite is
		// allowed.
		assertNull(manager.createNetwork(EnNetworkType.CABLE));
	}

	@Test
	public void savesRecoversAndClearsTheNetworkTables() {
		// saveNetworks takes a snapshot of the tables, and recoverNetworks rolls back to it,
		// dropping the satellite made since.
		assertEquals(0, manager.saveNetworks());
		Network satellite = manager.createNetwork(EnNetworkType.SATELLITE);
		assertEquals(2, manager.getNetworks(EnNetworkType.SATELLITE).size());
		assertEquals(0, manager.recoverNetworks());
		assertEquals(1, manager.getNetworks(EnNetworkType.SATELLITE).size());
		assertNull(manager.getNetworkById(satellite.getID()));

		// clearNetworks empties the live tables but not the saved snapshot, which recover brings
		// back.
		assertEquals(0, manager.clearNetworks());
		assertEquals(0, manager.getNetworks(EnNetworkType.SATELLITE).size());
		assertEquals(0, manager.recoverNetworks());
		assertEquals(1, manager.getNetworks(EnNetworkType.SATELLITE).size());
	}

	/** Sets a multiplex's tuning through its type's setters; each must reach the stack. */
	private void tune(Multiplex mux, int frequency) {
		assertEquals(0, mux.setFrequency(frequency));
		assertEquals(0, mux.setVersion(Multiplex.EnVersionType.Version_2));
		// Any multiplex that is neither cable nor DVBT-type falls to the satellite cast, so the
		// networks given here must yield only these three classes.
		if (mux instanceof DVBCChannelDot) {
			assertEquals(0, ((DVBCChannelDot) mux).setSymbolRate(6900));
			assertEquals(0, ((DVBCChannelDot) mux).setModulation(EnModulation.QAM256));
		} else if (mux instanceof DVBTChannelDot) {
			assertEquals(0, ((DVBTChannelDot) mux).setBandWidth(7000));
			assertEquals(0, ((DVBTChannelDot) mux).setModulation(EnModulation.QAM16));
		} else {
			assertEquals(0, ((DVBSTransponder) mux).setSymbolRate(27500));
			assertEquals(0, ((DVBSTransponder) mux).setPolarity(DVBSTransponder.EnPolarity.VERTICAL));
		}
	}

	private String tuning(Multiplex mux) {
		// For the cable multiplex below, the string is its ID, 474000 and its version, then 6900
		// and its modulation, joined with slashes.
		String s = mux.getID() + "/" + mux.getFrequency() + "/" + mux.getVersion();
		if (mux instanceof DVBCChannelDot) {
			return s + "/" + ((DVBCChannelDot) mux).getSymbolRate() + "/" + ((DVBCChannelDot) mux).getModulation();
		} else if (mux instanceof DVBTChannelDot) {
			return s + "/" + ((DVBTChannelDot) mux).getBandWidth() + "/" + ((DVBTChannelDot) mux).getModulation();
		}
		return s + "/" + ((DVBSTransponder) mux).getSymbolRate() + "/" + ((DVBSTransponder) mux).getPolarity();
	}

	@Test
	public void createsEditsListsAndRemovesMultiplexesOfEachType() {
		Network[] networks = {network(EnNetworkType.CABLE), network(EnNetworkType.TERRESTRIAL),
				network(EnNetworkType.DTMB), network(EnNetworkType.ISDB_TER),
				manager.createNetwork(EnNetworkType.SATELLITE)};
		for (Network network : networks) {
			Multiplex mux = network.createMultiplex();
			// New multiplex IDs are expected to be above 16.
			assertTrue(mux.getID() > 16);
			tune(mux, 474000);
			// a fresh copy from the stack reads back what the setters sent
			Multiplex kept = network.getMultiplexById(mux.getID());
			// Comparing the strings checks every field at once, and the failure message shows both
			// full values.
			assertEquals(tuning(mux), tuning(kept));
			assertEquals(network.getID(), kept.getBelongNetwork().getID());
			assertEquals(1, network.getMultiplexes().size());
			assertEquals(tuning(mux), tuning(network.getMultiplexes().get(0)));

			// After removal the network is back to no multiplexes, the state each iteration starts
			// from.
			assertEquals(0, network.removeMultiplex(mux));
			assertNull(network.getMultiplexById(mux.getID()));
			assertEquals(0, network.getMultiplexes().size());
		}
	}

	@Test
	public void givesPresetTablesAndUnregisteredMultiplexes() {
		// Preset tables are separate from the registered multiplexes: cable has 49, the first at
		// 474000 with symbol rate 6875.
		DVBCChannelDot cable = (DVBCChannelDot) network(EnNetworkType.CABLE).getPresetMultiplexes().get(0);
		assertEquals(474000, cable.getFrequency());
		assertEquals(6875, cable.getSymbolRate());
		assertEquals(49, network(EnNetworkType.CABLE).getPresetMultiplexes().size());
		assertEquals(8000, ((DVBTChannelDot) network(EnNetworkType.TERRESTRIAL).getPresetMultiplexes().get(1)).getBandWidth());
		assertEquals(482000, network(EnNetworkType.DTMB).getPresetMultiplexes().get(1).getFrequency());
		assertEquals(6000, ((DVBTChannelDot) network(EnNetworkType.ISDB_TER).getPresetMultiplexes().get(0)).getBandWidth());

		Network network = network(EnNetworkType.CABLE);
		// A temporary multiplex takes edits but is not listed among the network's multiplexes.
		Multiplex tmp = network.createTmpMultiplex();
		assertEquals(0, tmp.setFrequency(482000));
		assertEquals(482000, tmp.getFrequency());
		assertEquals(0, network.getMultiplexes().size());
	}

	@Test
	public void refusesBadInput() {
		Network cable = network(EnNetworkType.CABLE);
		assertNull(manager.getNetworkById(-1));
		assertNull(cable.getMultiplexById(-1));
		assertNull(cable.getMultiplexById(99));
		// A null type gives an empty list rather than null.
		assertEquals(0, manager.getNetworks(null).size());
		// The cable network present at start cannot be removed.
		assertEquals(-1, manager.removeNetwork(cable));
		assertEquals(-1, cable.removeMultiplex(null));

		// a network without a deliver system gives no multiplexes
		Cable unset = new Cable(((LocalDTV) dtv).getHiDtvMediaPlayer());
		assertNull(unset.createMultiplex());
		assertNull(unset.createTmpMultiplex());
		assertNull(unset.getMultiplexes());

		Multiplex mux = cable.createMultiplex();
		// A frequency of 0 is refused with -1.
		assertEquals(-1, mux.setFrequency(0));
		assertEquals(0, cable.removeMultiplex(mux));
		// an edit of a multiplex the stack no longer keeps fails and changes nothing
		assertTrue(mux.setFrequency(490000) < 0);
		assertEquals(-1, mux.getFrequency());
	}
}
