/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the tuners, the
 * antenna settings of each satellite (as applied, and as its antenna table holds them), the motor
 * of each tuner and the OTA state, in plain in-memory state. A tuner has the signal that the air
 * (stubs/air.txt) gives the frequency of the multiplex it is connected to where it carries
 * something there, and none elsewhere.
 */
package com.mimeren.dtv;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers, in its constructor, one handler per hardware command on the DtvStack. Each handler
 * reads its arguments from the request Parcel in a fixed order and writes a status int (0, or -1
 * for an unknown tuner or bad input) followed by any values. tunerSet and tunerDo share a read-ID,
 * act, reply pattern, so an unknown tuner ID gets -1 and its value is never read. Lock status,
 * signal values, multiplex ID, modulation and network type all go through locked(), so a tuner
 * counts as locked only while its mux is set and the air lists services on that frequency. The
 * applied and antennas maps create an Antenna for any satellite ID on its first write, while
 * CMD_ANTENNA_GET answers -1 for a satellite that was never edited. Motor commands only keep
 * books: a STEP move shifts motorPosition by one, stored slots and limits record the current
 * position, and a continuous move only sets motorMoving.
 */
class StackHardware {
	/** The tuners the stack drives, with the IDs 0 to TUNERS - 1. */
	static final int TUNERS = 1;
	/** Tuner status codes: the ordinals of EnTunerStatus. */
	static final int UNLOCK = 0, LOCK = 1;
	/** Motor move type codes: the ordinals of Motor.EnMotorMoveType. */
	static final int STEP = 0;
	/** OTA states. */
	static final int OTA_IDLE = 0, OTA_RUNNING = 1, OTA_DOWNLOADING = 2;
	/** Earth radius over the radius of the geostationary orbit, for the USALS angle. */
	static final double EARTH_TO_ORBIT = 6378.0 / 42164.0;

	static class Tuner {
		/** The tuning fields of the multiplex connected to; null for none. */
		StackNetworks.Mux mux;
		int timeout;
		boolean motorUsed;
		int switch22K;
		int toneBurst;
		int switch12V;
		int diseqc10Port;
		int diseqc11Port;
		int polarity;
		/** The motor on this tuner: position (steps from 0), stored positions, limits, USALS. */
		int motorPosition;
		boolean motorMoving;
		boolean motorWest;
		int motorMoveType;
		boolean autoRotation;
		final Map<Integer, Integer> storedPositions = new HashMap<Integer, Integer>();
		final Map<Integer, Integer> limits = new HashMap<Integer, Integer>();
		int longitude;
		int latitude;
		int angle;
	}

	/** The antenna settings of a satellite, in the order of CMD_ANTENNA_EDIT. */
	static class Antenna {
		int switch22K, toneBurst, switch12V, lnbPower, lnbType, lowLO, highLO, lnbBand;
		int diseqcType, diseqc10Port, polarity, diseqc11Port, motorType, position;
	}

	final DtvStack stack;
	final Map<Integer, Tuner> tuners = new HashMap<Integer, Tuner>();
	/** Satellite ID to the LNB and motor settings applied to its antenna now. */
	final Map<Integer, Antenna> applied = new HashMap<Integer, Antenna>();
	/** Satellite ID to its antenna settings as the antenna table holds them (CMD_ANTENNA_EDIT). */
	final Map<Integer, Antenna> antennas = new HashMap<Integer, Antenna>();
	int ota = OTA_IDLE;

	StackHardware(DtvStack stack) {
		this.stack = stack;
		for (int i = 0; i < TUNERS; i++) {
			tuners.put(i, new Tuner());
		}
		// ---- tuners
		stack.on(HiDtvMediaPlayer.CMD_TUNER_LOCK, (in, out) -> {
			Tuner t = tuners.get(in.readInt());
			int id = in.readInt();
			int[] p = in.createIntArray();
			int deliverId = in.readInt();
			if (null == t || p.length < 4) {
				out.writeInt(-1);
				return;
			}
			t.mux = stack.networks.tuned(id, deliverId, p);
			t.timeout = in.readInt();
			t.motorUsed = 1 == in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_TUNER_UNLOCK, (in, out) -> {
			Tuner t = tuners.get(in.readInt());
			if (null != t) {
				t.mux = null;
			}
			out.writeInt(null == t ? -1 : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_TUNER_GET_STATUS, (in, out) -> {
			Tuner t = tuners.get(in.readInt());
			answer(out, null == t ? -1 : null == locked(t) ? UNLOCK : LOCK);
		});
		stack.on(HiDtvMediaPlayer.CMD_TUNER_GET_STRENGTH, (in, out) -> signal(in, out, 0));
		stack.on(HiDtvMediaPlayer.CMD_TUNER_GET_QUALITY, (in, out) -> signal(in, out, 1));
		stack.on(HiDtvMediaPlayer.CMD_TUNER_GET_BER, (in, out) -> signal(in, out, 2));
		stack.on(HiDtvMediaPlayer.CMD_TUNER_GET_SNR, (in, out) -> signal(in, out, 3));
		stack.on(HiDtvMediaPlayer.CMD_TUNER_GET_LOCK_MULTIPLEX, (in, out) -> {
			StackNetworks.Mux mux = locked(tuners.get(in.readInt()));
			answer(out, null == mux ? -1 : mux.id);
		});
		stack.on(HiDtvMediaPlayer.CMD_TUNER_GET_MODULATION, (in, out) -> {
			StackNetworks.Mux mux = locked(tuners.get(in.readInt()));
			answer(out, null == mux ? -1 : mux.modulation);
		});
		stack.on(HiDtvMediaPlayer.CMD_TUNER_GET_SIGNAL_TYPE, (in, out) -> {
			StackNetworks.Mux mux = locked(tuners.get(in.readInt()));
			answer(out, null == mux ? -1 : stack.networks.networkType(mux));
		});
		// ---- antennas: settings of the tuner, and of each satellite
		stack.on(HiDtvMediaPlayer.CMD_SET_22K, (in, out) -> tunerSet(in, out, (t, v) -> t.switch22K = v));
		stack.on(HiDtvMediaPlayer.CMD_SET_TONE_BURST, (in, out) -> tunerSet(in, out, (t, v) -> t.toneBurst = v));
		stack.on(HiDtvMediaPlayer.CMD_SET_12V, (in, out) -> tunerSet(in, out, (t, v) -> t.switch12V = v));
		stack.on(HiDtvMediaPlayer.CMD_SET_DISEQC11_PORT, (in, out) -> tunerSet(in, out, (t, v) -> t.diseqc11Port = v));
		stack.on(HiDtvMediaPlayer.CMD_SET_DISEQC10_PORT, (in, out) -> tunerSet(in, out, (t, v) -> {
			t.diseqc10Port = v;
			t.switch22K = in.readInt();
			t.polarity = in.readInt();
		}));
		stack.on(HiDtvMediaPlayer.CMD_SET_LNB_POWER, (in, out) -> {
			Antenna a = antenna(applied, in.readInt());
			boolean ok = tuners.containsKey(in.readInt());
			if (ok) {
				a.lnbPower = in.readInt();
			}
			out.writeInt(ok ? 0 : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_LNB_PARAMETER, (in, out) -> {
			Antenna a = antenna(applied, in.readInt());
			boolean ok = tuners.containsKey(in.readInt());
			if (ok) {
				a.lnbType = in.readInt();
				a.lowLO = in.readInt();
				a.highLO = in.readInt();
				a.lnbBand = in.readInt();
			}
			out.writeInt(ok ? 0 : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_MOTOR_TYPE, (in, out) -> {
			antenna(applied, in.readInt()).motorType = in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_ANTENNA_EDIT, (in, out) -> {
			Antenna a = antenna(antennas, in.readInt());
			a.switch22K = in.readInt();
			a.toneBurst = in.readInt();
			a.switch12V = in.readInt();
			a.lnbPower = in.readInt();
			a.lnbType = in.readInt();
			a.lowLO = in.readInt();
			a.highLO = in.readInt();
			a.lnbBand = in.readInt();
			a.diseqcType = in.readInt();
			a.diseqc10Port = in.readInt();
			a.polarity = in.readInt();
			a.diseqc11Port = in.readInt();
			a.motorType = in.readInt();
			a.position = in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_ANTENNA_GET, (in, out) -> {
			Antenna a = antennas.get(in.readInt());
			if (null == a) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			for (int v : new int[] { a.switch22K, a.toneBurst, a.switch12V, a.lnbPower, a.lnbType, a.lowLO, a.highLO,
					a.lnbBand, a.diseqcType, a.diseqc10Port, a.polarity, a.diseqc11Port, a.motorType, a.position }) {
				out.writeInt(v);
			}
		});
		// ---- motors: DiSEqC 1.2
		stack.on(HiDtvMediaPlayer.CMD_MOTOR_MOVE, (in, out) -> tunerSet(in, out, (t, v) -> {
			// A STEP (0) turns the motor one step, west to lower positions; CONTINUOUS (1) runs until stopped.
			t.motorMoveType = v;
			t.motorWest = 1 == in.readInt();
			t.motorMoving = STEP != v;
			if (STEP == v) {
				t.motorPosition += t.motorWest ? -1 : 1;
			}
		}));
		stack.on(HiDtvMediaPlayer.CMD_MOTOR_STOP, (in, out) -> tunerDo(in, out, t -> t.motorMoving = false));
		stack.on(HiDtvMediaPlayer.CMD_MOTOR_STORE_POSITION, (in, out) -> tunerSet(in, out,
				(t, v) -> t.storedPositions.put(v, t.motorPosition)));
		stack.on(HiDtvMediaPlayer.CMD_MOTOR_GOTO_POSITION, (in, out) -> {
			Tuner t = tuners.get(in.readInt());
			int slot = in.readInt();
			// Position 0 is the motor's reference; the others are those stored.
			Integer position = (0 == slot) ? Integer.valueOf(0) : (null == t ? null : t.storedPositions.get(slot));
			if (null == t || null == position) {
				out.writeInt(-1);
				return;
			}
			t.motorMoving = false;
			t.motorPosition = position;
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_MOTOR_RESET, (in, out) -> tunerDo(in, out, t -> {
			t.motorMoving = false;
			t.motorPosition = 0;
		}));
		stack.on(HiDtvMediaPlayer.CMD_MOTOR_SET_LIMIT, (in, out) -> tunerSet(in, out, (t, v) -> t.limits.put(v, t.motorPosition)));
		stack.on(HiDtvMediaPlayer.CMD_MOTOR_RECALCULATE, (in, out) -> tunerSet(in, out, (t, v) -> {
			t.longitude = v;
			t.latitude = in.readInt();
			in.readInt();
		}));
		stack.on(HiDtvMediaPlayer.CMD_MOTOR_AUTO_ROTATION, (in, out) -> tunerSet(in, out, (t, v) -> t.autoRotation = 1 == v));
		// ---- motors: USALS
		stack.on(HiDtvMediaPlayer.CMD_USALS_SET_LOCATION, (in, out) -> tunerSet(in, out, (t, v) -> {
			t.longitude = v;
			t.latitude = in.readInt();
			stack.config.settings.put("u32LocalLongitude", String.valueOf(t.longitude));
			stack.config.settings.put("u32LocalLatitude", String.valueOf(t.latitude));
		}));
		stack.on(HiDtvMediaPlayer.CMD_USALS_CALC_ANGLE, (in, out) -> {
			Tuner t = tuners.get(in.readInt());
			int satellite = in.readInt();
			answer(out, null == t ? -1 : usalsAngle(t.longitude, t.latitude, satellite));
		});
		stack.on(HiDtvMediaPlayer.CMD_USALS_GOTO_ANGLE, (in, out) -> tunerSet(in, out, (t, v) -> {
			t.motorMoving = false;
			t.angle = v;
		}));
		// ---- OTA
		stack.on(HiDtvMediaPlayer.CMD_OTA_START, (in, out) -> {
			ota = OTA_RUNNING;
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_OTA_STOP, (in, out) -> {
			ota = OTA_IDLE;
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_OTA_START_DOWNLOAD, (in, out) -> {
			// A download needs a running OTA.
			boolean ok = OTA_IDLE != ota;
			if (ok) {
				ota = OTA_DOWNLOADING;
			}
			out.writeInt(ok ? 0 : -1);
		});
	}

	interface TunerSetter {
		void set(Tuner tuner, int value);
	}

	interface TunerAction {
		void run(Tuner tuner);
	}

	/** Reads a tuner ID and a value; sets it on a known tuner. */
	private void tunerSet(Parcel in, Parcel out, TunerSetter setter) {
		Tuner t = tuners.get(in.readInt());
		if (null != t) {
			setter.set(t, in.readInt());
		}
		out.writeInt(null == t ? -1 : 0);
	}

	private void tunerDo(Parcel in, Parcel out, TunerAction action) {
		Tuner t = tuners.get(in.readInt());
		if (null != t) {
			action.run(t);
		}
		out.writeInt(null == t ? -1 : 0);
	}

	private static Antenna antenna(Map<Integer, Antenna> map, int satelliteId) {
		Antenna a = map.get(satelliteId);
		if (null == a) {
			a = new Antenna();
			map.put(satelliteId, a);
		}
		return a;
	}

	/** The multiplex the tuner is connected to, when the air carries something on its frequency. */
	private StackNetworks.Mux locked(Tuner t) {
		StackNetworks.Mux mux = (null == t) ? null : t.mux;
		return (null == mux || stack.air.services(mux.frequency).isEmpty()) ? null : mux;
	}

	/**
	 * Reads a tuner ID; answers the index-th value of the signal that the air gives its multiplex
	 * (strength, quality, BER, SNR), 0 without a signal; -1 for an unknown tuner.
	 */
	private void signal(Parcel in, Parcel out, int index) {
		Tuner t = tuners.get(in.readInt());
		StackNetworks.Mux mux = locked(t);
		answer(out, null == t ? -1 : null == mux ? 0 : stack.air.signals.get(mux.frequency)[index]);
	}

	/** Writes 0 and the value; the value alone when it is a failure code. */
	static void answer(Parcel out, int value) {
		if (value < 0) {
			out.writeInt(value);
		} else {
			out.writeInt(0);
			out.writeInt(value);
		}
	}

	/**
	 * The angle a polar mount turns to from due south to reach a satellite, in 0.1 degree from 0 to
	 * 3599 (east of south below 1800): from the site's longitude and latitude and the satellite's
	 * longitude, all in 0.1 degree east / north.
	 */
	static int usalsAngle(int siteLongitude, int siteLatitude, int satelliteLongitude) {
		double delta = Math.toRadians((satelliteLongitude - siteLongitude) / 10.0);
		double latitude = Math.toRadians(siteLatitude / 10.0);
		double angle = Math.toDegrees(Math.atan2(Math.sin(delta), Math.cos(delta) - EARTH_TO_ORBIT * Math.cos(latitude)));
		return ((int) Math.round(angle * 10) + 3600) % 3600;
	}
}
