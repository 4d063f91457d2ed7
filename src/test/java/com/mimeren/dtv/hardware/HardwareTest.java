/*
 * Checks the single tuner, the satellite antenna settings and the two kinds of motor through a DTV
 * instance created for each test and released after it. Tuning results depend on the frequency. A
 * multiplex at a frequency that carries signal locks and reports fixed readings. One at a
 * frequency without signal stays unlocked, with zero readings and null modulation. Antenna setters
 * change the object, save() commits the values to the stack, and recover() restores the last saved
 * set, which a freshly read network object also sees. Out-of-range motor positions and angles give
 * -1 and leave the settings as they were.
 */
package com.mimeren.dtv.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.hardware.Antenna;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.hardware.EnTunerStatus;
import com.selnelor.dtv.hardware.HardwareManager;
import com.selnelor.dtv.hardware.LNBData;
import com.selnelor.dtv.hardware.Motor;
import com.selnelor.dtv.hardware.MotorDiSEqC12;
import com.selnelor.dtv.hardware.MotorUSALS;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tuners, antennas and motors, as an app reaches them through DTV. */
@RunWith(RobolectricTestRunner.class)
public class HardwareTest {
	private DTV dtv;
	private HardwareManager hw;

	@Before
	public void setUp() {
		dtv = DTV.getInstance("dtv-live://hardware");
		hw = dtv.getHWManager();
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	/** A cable multiplex registered with the stack. */
	private DVBCChannelDot cableMux(int frequency) {
		NetworkManager networks = dtv.getNetworkManager();
		// The first cable network's multiplex is a DVBCChannelDot, so symbol rate and modulation
		// can be set; each setter must answer 0.
		DVBCChannelDot mux = (DVBCChannelDot) networks.getNetworks(EnNetworkType.CABLE).get(0).createMultiplex();
		assertEquals(0, mux.setFrequency(frequency));
		assertEquals(0, mux.setSymbolRate(6875));
		assertEquals(0, mux.setModulation(EnModulation.QAM256));
		return mux;
	}

	private DVBSNetwork satellite() {
		DVBSNetwork satellite = (DVBSNetwork) dtv.getNetworkManager().createNetwork(EnNetworkType.SATELLITE);
		// Longitude is in tenths of a degree, as the USALS test reads it: 192 is 19.2 east.
		assertEquals(0, satellite.setLongitude(192));
		return satellite;
	}

	@Test
	public void listsTunersByIdAndStatus() {
		// The stack reports one tuner, with ID 0. ID 1 gives null, and the unconnected tuner is
		// UNLOCK.
		assertEquals(1, hw.getTunerNum());
		assertEquals(1, hw.getAllTuners().size());
		assertEquals(0, hw.getAllTuners().get(0).getTunerID());
		assertEquals(0, hw.getTunerByID(0).getTunerID());
		assertNull(hw.getTunerByID(1));
		assertEquals(EnTunerStatus.UNLOCK, hw.getTunerByID(0).getTunerStatus());
		assertEquals(1, hw.getTunersByStatus(EnTunerStatus.UNLOCK).size());
		assertEquals(0, hw.getTunersByStatus(EnTunerStatus.LOCK).size());
	}

	@Test
	public void tunerLocksWhereTheAirCarriesSomething() {
		DVBCChannelDot mux = cableMux(474000);
		Tuner tuner = hw.getTunerByID(0);
		// The one-argument connect must have locked by the time it returns, since status and
		// signal are read straight after it.
		assertEquals(0, tuner.connect(mux));

		assertEquals(EnTunerStatus.LOCK, tuner.getTunerStatus());
		assertEquals(1, hw.getTunersByStatus(EnTunerStatus.LOCK).size());
		// the signal that stubs/air.txt gives 474000
		assertEquals(82, tuner.getSignalStrength());
		assertEquals(91, tuner.getSignalQuality());
		assertEquals(2, tuner.getBER());
		assertEquals(31, tuner.getSNR());
		assertEquals(EnModulation.QAM256, tuner.getModulation());
		assertEquals(EnNetworkType.CABLE, tuner.getSignalType());
		// Another tuner object asks the stack what the tuner is locked to.
		Multiplex locked = hw.getTunerByID(0).getTuningMultiplexe();
		// The two objects differ, so they are compared by getID rather than by reference.
		assertEquals(mux.getID(), locked.getID());
		assertEquals(474000, locked.getFrequency());

		// Disconnecting drops the lock, zeroes the signal and leaves no tuned multiplex.
		assertEquals(0, tuner.disconnect());
		assertEquals(EnTunerStatus.UNLOCK, tuner.getTunerStatus());
		assertEquals(0, tuner.getSignalStrength());
		assertNull(tuner.getTuningMultiplexe());
	}

	@Test
	public void tunerHasNoSignalWhereTheAirCarriesNothing() {
		Tuner tuner = hw.getTunerByID(0);
		// The three-argument connect returns 0 even at a frequency with no signal, so 0 means the
		// request was taken, not that the tuner locked.
		assertEquals(0, tuner.connect(cableMux(490000), 1000, false));
		assertEquals(EnTunerStatus.UNLOCK, tuner.getTunerStatus());
		assertEquals(0, tuner.getSignalStrength());
		assertEquals(0, tuner.getSignalQuality());
		assertNull(tuner.getModulation());
		assertNull(tuner.getSignalType());
		assertNull(hw.getTunerByID(0).getTuningMultiplexe());
		// A null multiplex is refused with -1.
		assertEquals(-1, tuner.connect(null));
	}

	@Test
	public void tunerLocksOnAMultiplexTheStackDoesNotKeep() {
		// A temporary multiplex is not kept by the network, yet it can be tuned: at 482000 it
		// locks with strength 75.
		Multiplex tmp = dtv.getNetworkManager().getNetworks(EnNetworkType.CABLE).get(0).createTmpMultiplex();
		assertEquals(0, tmp.setFrequency(482000));
		Tuner tuner = hw.getTunerByID(0);
		assertEquals(0, tuner.connect(tmp));
		assertEquals(EnTunerStatus.LOCK, tuner.getTunerStatus());
		assertEquals(75, tuner.getSignalStrength());
	}

	@Test
	public void antennaSettingsAreSavedAndRecovered() {
		DVBSNetwork satellite = satellite();
		Antenna antenna = satellite.getAntenna();
		// A Ku band, dual-LO LNB with the two values 9750 and 10600, which toString gives back as
		// Ku-9750/10600.
		LNBData lnb = new LNBData(LNBData.EnLNBBand.LNB_BAND_KU, LNBData.EnLNBType.LNB_DUAL_LO, 9750, 10600);
		assertEquals(0, antenna.set22KSwitch(Antenna.EnSwitchType.ON));
		assertEquals(0, antenna.setToneBurstSwtich(Antenna.EnToneBurstSwitchType.BURST_A));
		// set12VSwitch is reached through a cast to LocalAntenna, so this throws
		// ClassCastException if getAntenna returns any other class.
		assertEquals(0, ((LocalAntenna) antenna).set12VSwitch(Antenna.EnSwitchType.ON));
		assertEquals(0, antenna.setLNBPower(Antenna.EnLNBPowerSwitch.ON));
		assertEquals(0, antenna.setLNBData(lnb));
		assertEquals(0, antenna.setDiSEqCType(Antenna.EnDiSEqCType.DISEQC10));
		assertEquals(0, antenna.setDiSEqC10Port(Antenna.EnDiSEqC10Port.PORT2));
		assertEquals(0, antenna.setDiSEqC11Port(Antenna.EnDiSEqC11Port.PORT3));
		assertEquals(0, antenna.setPolarity(Antenna.EnFilterPolarity.HORIZONTAL));
		assertEquals(0, antenna.setMotorType(Motor.EnMotorType.DISEQC12));
		assertEquals(0, antenna.setMotorPositionID(5));
		// save() commits the set above. The three changes that follow are discarded by recover().
		assertEquals(0, antenna.save());

		assertEquals(0, antenna.setLNBPower(Antenna.EnLNBPowerSwitch.OFF));
		assertEquals(0, antenna.setPolarity(Antenna.EnFilterPolarity.AUTO));
		assertEquals(0, antenna.setMotorPositionID(9));
		assertEquals(0, antenna.recover());
		// A fresh satellite object reads the antenna the stack keeps.
		Antenna read = ((DVBSNetwork) dtv.getNetworkManager().getNetworkById(satellite.getID())).getAntenna();
		// Both the edited object and a freshly read one must show the saved values, so recover has
		// to reach the stack and not only this object.
		for (Antenna a : new Antenna[] { antenna, read }) {
			assertEquals(Antenna.EnSwitchType.ON, a.get22KSwitch());
			assertEquals(Antenna.EnToneBurstSwitchType.BURST_A, a.getToneBurstSwtich());
			assertEquals(Antenna.EnSwitchType.ON, ((LocalAntenna) a).get12VSwitch());
			assertEquals(Antenna.EnLNBPowerSwitch.ON, a.getLNBPower());
			assertEquals("Ku-9750/10600", a.getLNBData().toString());
			assertEquals(Antenna.EnDiSEqCType.DISEQC10, a.getDiSEqCType());
			assertEquals(Antenna.EnDiSEqC10Port.PORT2, a.getDiSEqC10Port());
			assertEquals(Antenna.EnDiSEqC11Port.PORT3, a.getDiSEqC11Port());
			assertEquals(Antenna.EnFilterPolarity.HORIZONTAL, a.getPolarity());
			assertEquals(Motor.EnMotorType.DISEQC12, a.getMotorType());
			assertEquals(5, a.getMotorPositionID());
		}
	}

	@Test
	public void antennaGoesToAStoredMotorPosition() {
		Antenna antenna = satellite().getAntenna();
		assertEquals(0, antenna.setMotorPositionID(7));
		// Going to position 7 fails until the motor has stored it, even though the antenna already
		// has that ID.
		assertEquals(-1, antenna.gotoMotorPositionID(7));
		assertEquals(0, ((MotorDiSEqC12) hw.getMotor(Motor.EnMotorType.DISEQC12)).storePos(7));
		assertEquals(0, antenna.gotoMotorPositionID(7));
		// 0 and 64 lie outside the accepted position range, for setting and for going alike.
		assertEquals(-1, antenna.setMotorPositionID(0));
		assertEquals(-1, antenna.setMotorPositionID(64));
		assertEquals(-1, antenna.gotoMotorPositionID(64));
	}

	@Test
	public void diseqc12MotorMovesStoresAndGoes() {
		MotorDiSEqC12 motor = (MotorDiSEqC12) hw.getMotor(Motor.EnMotorType.DISEQC12);
		// Continuous and step moves take a direction flag. Each call in this sequence must answer
		// 0 in turn.
		assertEquals(0, motor.move(Motor.EnMotorMoveType.CONTINUOUS, true));
		assertEquals(0, motor.stopMove());
		assertEquals(0, motor.move(Motor.EnMotorMoveType.STEP, false));
		assertEquals(0, motor.storePos(3));
		assertEquals(0, motor.gotoZero());
		assertEquals(0, motor.gotoPos(3));
		// Position 4 was never stored, so going there fails.
		assertEquals(-1, motor.gotoPos(4));
		assertEquals(0, motor.setLimit(Motor.EnLimitType.EAST));
		assertEquals(0, motor.setAutoRolationSwitch(true));
		// recalculate accepts stored position 3. Below, position 64, or 3600 as the second
		// argument, makes it fail.
		assertEquals(0, motor.recalculate(3, 100, 500, 0));
		assertEquals(0, motor.reset());

		assertEquals(-1, motor.storePos(0));
		assertEquals(-1, motor.storePos(64));
		assertEquals(-1, motor.recalculate(64, 100, 500, 0));
		assertEquals(-1, motor.recalculate(3, 3600, 500, 0));
		assertEquals(-1, motor.move(null, true));
		assertEquals(-1, motor.setLimit(null));
		// NONE has no motor object.
		assertNull(hw.getMotor(Motor.EnMotorType.NONE));
	}

	@Test
	public void usalsMotorTurnsToTheSatelliteAngle() {
		MotorUSALS motor = (MotorUSALS) hw.getMotor(Motor.EnMotorType.USALS);
		assertEquals(0, motor.setLocalLongitude(100));
		assertEquals(0, motor.setLocalLatitude(500));
		assertEquals(100, motor.getLocalLongitude());
		assertEquals(500, motor.getLocalLatitude());
		// Another object from getMotor reads the same longitude, so the setting is not held per
		// object.
		assertEquals(100, ((MotorUSALS) hw.getMotor(Motor.EnMotorType.USALS)).getLocalLongitude());
		// 19.2E seen from 10.0E, 50.0N: 10.2 degrees east of south.
		assertEquals(102, motor.calcAngle(192));
		// A satellite at the local longitude itself gives angle 0.
		assertEquals(0, motor.calcAngle(100));
		assertEquals(0, motor.gotoAngle(102));

		// An angle of 0 is refused, as are a 3600 satellite longitude, a latitude of 1800 and a
		// longitude of -1. The refused latitude leaves 500 in place.
		assertEquals(-1, motor.gotoAngle(0));
		assertEquals(-1, motor.calcAngle(3600));
		assertEquals(-1, motor.setLocalLatitude(1800));
		assertEquals(-1, motor.setLocalLongitude(-1));
		assertEquals(500, motor.getLocalLatitude());
	}
}
