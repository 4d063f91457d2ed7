/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): deliver
 * systems, multiplexes, preset tables and scans, in plain in-memory state. A scan looks up what
 * the air carries (stubs/air.txt) on each frequency it scans and adds the services found to the
 * channel table; it runs inside the command that starts it and sends its events on the way.
 */
package com.mimeren.dtv;

import android.os.Parcel;

import com.mimeren.dtv.channel.EnTableType;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.EnNetworkType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StackNetworks {
	/** Events of a scan: begin (tuner, frequencies to scan), locked (frequency, services on it),
	 * progress (percent, frequency), finish (services found, multiplexes with services). */
	static final int EVENT_SCAN_BEGIN = 0x100001;
	static final int EVENT_SCAN_PROGRESS = 0x100002;
	static final int EVENT_SCAN_LOCKED = 0x100003;
	static final int EVENT_SCAN_FINISH = 0x100004;

	/** Multiplex IDs up to 16 mean "not registered" to the Java side. */
	private static final int FIRST_MUX_ID = 17;
	/** The stepping scan's step, kHz. */
	private static final int STEP = 8000;
	private static final int SATELLITE = EnNetworkType.SATELLITE.getValue();
	private static final int CABLE = EnNetworkType.CABLE.getValue();
	private static final int FAIL = -1;
	private static final int SAVE = 0;
	private static final int RESTORE = 1;
	private static final int CLEAR = 2;

	/** A deliver system (network) that the stack keeps. */
	static class Deliver implements Cloneable {
		int id;
		int type;
		int tunerId;
		/** Satellite name, or the country of the other types. */
		String name;
		boolean selected;
		int longitude;

		Deliver copy() {
			try {
				return (Deliver) clone();
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A multiplex that the stack keeps. */
	static class Mux implements Cloneable {
		int id;
		int deliverId;
		int frequency;
		int symbolRate;
		int bandwidth;
		int modulation;
		int polarity;
		int version;

		Mux copy() {
			try {
				return (Mux) clone();
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The scan in progress, or the last one. */
	static class Scan {
		int tunerId;
		int deliverId;
		/** Tuning fields of the frequencies to scan, as in the request (4 ints each). */
		final List<int[]> todo = new ArrayList<int[]>();
		int done;
		boolean running = true;
		boolean paused;
		int muxesWithServices;
		int services;
		int dropped;
		int currentNew;
	}

	/** Scan kinds, by the command that starts them. */
	private enum Kind { AUTO, SINGLE, MULTI, ZONE, STEP, SATELLITE_TPS, SATELLITE_ALL }

	final DtvStack stack;
	final List<Deliver> delivers = new ArrayList<Deliver>();
	final List<Mux> muxes = new ArrayList<Mux>();
	int currentType = CABLE;
	Scan scan;
	private int nextDeliverId = 1;
	private int nextMuxId = FIRST_MUX_ID;
	/** What saveTable kept, per table. */
	private List<Deliver> savedSatellites = new ArrayList<Deliver>();
	private List<Mux> savedMuxes = new ArrayList<Mux>();
	private List<StackChannels.Row> savedRows = new ArrayList<StackChannels.Row>();
	private Map<String, List<Integer>> savedOrders = new HashMap<String, List<Integer>>();

	StackNetworks(DtvStack stack) {
		this.stack = stack;
		deliver(CABLE, "Cable");
		deliver(EnNetworkType.TERRESTRIAL.getValue(), "Terrestrial");
		deliver(EnNetworkType.DTMB.getValue(), "DTMB");
		deliver(EnNetworkType.ISDB_TER.getValue(), "ISDB-T");
		deliver(EnNetworkType.RF.getValue(), "RF");
		deliver(SATELLITE, "Sat 19.2E").longitude = 192;
		savedSatellites = copyDelivers(SATELLITE);

		on(HiDtvMediaPlayer.CMD_GET_DELIVER_SYSTEM_COUNT, (in, out) -> ok(out).writeInt(delivers.size()));
		on(HiDtvMediaPlayer.CMD_GET_DELIVER_SYSTEM_LIST, this::deliverList);
		on(HiDtvMediaPlayer.CMD_GET_DELIVER_SYSTEM_BY_ID, (in, out) -> {
			Deliver d = deliver(in.readInt());
			if (null == d) {
				out.writeInt(FAIL);
			} else {
				writeDeliver(ok(out), d);
			}
		});
		on(HiDtvMediaPlayer.CMD_ADD_SATELLITE, (in, out) -> {
			Deliver d = deliver(SATELLITE, null);
			d.longitude = in.readInt();
			d.selected = 0 != in.readInt();
			d.name = in.readString();
			ok(out).writeInt(d.id);
		});
		on(HiDtvMediaPlayer.CMD_EDIT_SATELLITE, (in, out) -> {
			Deliver d = deliver(in.readInt());
			if (null == d || SATELLITE != d.type) {
				out.writeInt(FAIL);
				return;
			}
			d.longitude = in.readInt();
			d.selected = 0 != in.readInt();
			d.name = in.readString();
			ok(out);
		});
		on(HiDtvMediaPlayer.CMD_EDIT_DELIVER_SYSTEM, (in, out) -> {
			int type = in.readInt();
			Deliver d = deliver(in.readInt());
			if (null == d || type != d.type) {
				out.writeInt(FAIL);
				return;
			}
			d.selected = 0 != in.readInt();
			d.name = in.readString();
			ok(out);
		});
		on(HiDtvMediaPlayer.CMD_REMOVE_DELIVER_SYSTEM, (in, out) -> {
			Deliver d = deliver(in.readInt());
			if (null == d) {
				out.writeInt(FAIL);
				return;
			}
			delivers.remove(d);
			muxes.removeIf(m -> m.deliverId == d.id);
			ok(out);
		});
		on(HiDtvMediaPlayer.CMD_SET_NETWORK, (in, out) -> {
			Deliver d = deliver(in.readInt());
			if (null == d) {
				out.writeInt(FAIL);
				return;
			}
			d.type = in.readInt();
			ok(out);
		});
		on(HiDtvMediaPlayer.CMD_GET_CURRENT_NETWORK_TYPE, (in, out) -> ok(out).writeInt(currentType));
		on(HiDtvMediaPlayer.CMD_SET_CURRENT_NETWORK_TYPE, (in, out) -> {
			currentType = in.readInt();
			ok(out);
		});

		on(HiDtvMediaPlayer.CMD_ADD_TP, (in, out) -> {
			int type = in.readInt();
			Deliver d = deliver(in.readInt());
			int[] p = in.createIntArray();
			if (null == d || type != d.type || p.length < 4) {
				out.writeInt(FAIL);
				return;
			}
			ok(out).writeInt(addMux(d, p).id);
		});
		on(HiDtvMediaPlayer.CMD_GET_TP_COUNT_BY_DELIVER_ID, (in, out) -> ok(out).writeInt(muxesOf(in.readInt()).size()));
		on(HiDtvMediaPlayer.CMD_GET_TP_LIST, (in, out) -> {
			in.readInt();
			List<Mux> list = muxesOf(in.readInt());
			int start = in.readInt();
			int end = Math.min(list.size(), start + in.readInt());
			ok(out).writeInt(Math.max(0, end - start));
			for (int i = start; i < end; i++) {
				writeMux(out, list.get(i));
			}
		});
		on(HiDtvMediaPlayer.CMD_GET_TP_BY_ID, (in, out) -> {
			Mux m = mux(in.readInt());
			if (null == m) {
				out.writeInt(FAIL);
				return;
			}
			ok(out).writeInt(m.deliverId);
			writeMux(out, m);
		});
		on(HiDtvMediaPlayer.CMD_REMOVE_TP_BY_ID, (in, out) -> out.writeInt(muxes.remove(mux(in.readInt())) ? 0 : FAIL));
		DtvStack.Command editTP = (in, out) -> {
			int deliverId = in.readInt();
			Mux m = mux(in.readInt());
			if (null == m || m.deliverId != deliverId) {
				out.writeInt(FAIL);
				return;
			}
			setParams(m, deliver(deliverId), new int[] {in.readInt(), in.readInt(), in.readInt(), in.readInt()});
			ok(out);
		};
		on(HiDtvMediaPlayer.CMD_EDIT_CABLE_TP, editTP);
		on(HiDtvMediaPlayer.CMD_EDIT_TERRESTRIAL_TP, editTP);
		on(HiDtvMediaPlayer.CMD_EDIT_DTMB_TP, editTP);
		on(HiDtvMediaPlayer.CMD_EDIT_ISDBT_TP, editTP);
		on(HiDtvMediaPlayer.CMD_EDIT_SATELLITE_TP, editTP);
		on(HiDtvMediaPlayer.CMD_GET_PRESET_TP_COUNT, (in, out) -> ok(out).writeInt(presets(in.readInt()).size()));
		on(HiDtvMediaPlayer.CMD_GET_PRESET_TP_LIST, (in, out) -> {
			List<int[]> list = presets(in.readInt());
			int start = in.readInt();
			int end = Math.min(list.size(), start + in.readInt());
			ok(out).writeInt(Math.max(0, end - start));
			for (int i = start; i < end; i++) {
				out.writeInt(list.get(i)[0]);
				out.writeInt(list.get(i)[1]);
				out.writeInt(list.get(i)[2]);
			}
		});

		scanCommand(Kind.AUTO, HiDtvMediaPlayer.CMD_DVBC_AUTO_SCAN, HiDtvMediaPlayer.CMD_DVBT_AUTO_SCAN,
				HiDtvMediaPlayer.CMD_DTMB_AUTO_SCAN, HiDtvMediaPlayer.CMD_ISDBT_AUTO_SCAN);
		scanCommand(Kind.SINGLE, HiDtvMediaPlayer.CMD_DVBC_SINGLE_FREQ_SCAN, HiDtvMediaPlayer.CMD_DVBT_SINGLE_FREQ_SCAN,
				HiDtvMediaPlayer.CMD_DTMB_SINGLE_FREQ_SCAN, HiDtvMediaPlayer.CMD_ISDBT_SINGLE_FREQ_SCAN);
		scanCommand(Kind.MULTI, HiDtvMediaPlayer.CMD_DVBC_MULTI_FREQ_SCAN, HiDtvMediaPlayer.CMD_DVBT_MULTI_FREQ_SCAN,
				HiDtvMediaPlayer.CMD_DTMB_MULTI_FREQ_SCAN, HiDtvMediaPlayer.CMD_ISDBT_MULTI_FREQ_SCAN);
		scanCommand(Kind.ZONE, HiDtvMediaPlayer.CMD_DVBC_ZONE_SCAN, HiDtvMediaPlayer.CMD_DVBT_ZONE_SCAN,
				HiDtvMediaPlayer.CMD_DTMB_ZONE_SCAN, HiDtvMediaPlayer.CMD_ISDBT_ZONE_SCAN);
		scanCommand(Kind.STEP, HiDtvMediaPlayer.CMD_DVBC_STEPPING_SCAN);
		scanCommand(Kind.SATELLITE_TPS, HiDtvMediaPlayer.CMD_SATELLITE_TP_SCAN);
		scanCommand(Kind.SATELLITE_ALL, HiDtvMediaPlayer.CMD_SINGLE_SATELLITE_SCAN);
		on(HiDtvMediaPlayer.CMD_PAUSE_SEARCH, (in, out) -> {
			if (null == scan || !scan.running || scan.paused) {
				out.writeInt(FAIL);
				return;
			}
			scan.paused = true;
			ok(out);
		});
		on(HiDtvMediaPlayer.CMD_RESUME_SEARCH, (in, out) -> {
			if (null == scan || !scan.running || !scan.paused) {
				out.writeInt(FAIL);
				return;
			}
			scan.paused = false;
			ok(out);
			run();
		});
		on(HiDtvMediaPlayer.CMD_STOP_SEARCH, (in, out) -> {
			in.readInt();
			if (null == scan) {
				out.writeInt(FAIL);
				return;
			}
			ok(out);
			if (scan.running) {
				finish();
			}
		});
		on(HiDtvMediaPlayer.CMD_GET_SCAN_STATUS, (in, out) -> {
			if (null == scan || scan.tunerId != in.readInt()) {
				out.writeInt(FAIL);
				return;
			}
			ok(out).writeInt(scan.done);
			out.writeInt(scan.muxesWithServices);
			out.writeInt(scan.services);
			out.writeInt(scan.dropped);
			out.writeInt(scan.currentNew);
		});
		on(HiDtvMediaPlayer.CMD_GET_SEARCH_PROGRESS, (in, out) -> {
			if (null == scan || scan.tunerId != in.readInt()) {
				out.writeInt(FAIL);
				return;
			}
			ok(out).writeInt(progress());
		});

		on(HiDtvMediaPlayer.CMD_SAVE_TABLE, (in, out) -> table(in.readInt(), out, SAVE));
		on(HiDtvMediaPlayer.CMD_RESTORE_TABLE, (in, out) -> table(in.readInt(), out, RESTORE));
		on(HiDtvMediaPlayer.CMD_CLEAR_TABLE, (in, out) -> table(in.readInt(), out, CLEAR));
	}

	Mux mux(int id) {
		for (Mux mux : muxes) {
			if (mux.id == id) {
				return mux;
			}
		}
		return null;
	}

	Deliver deliver(int id) {
		for (Deliver d : delivers) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	/** The network type (EnNetworkType value) of the multiplex's deliver system; -1 when it has none. */
	int networkType(Mux mux) {
		Deliver d = deliver(mux.deliverId);
		return null == d ? FAIL : d.type;
	}

	List<Mux> muxesOf(int deliverId) {
		List<Mux> list = new ArrayList<Mux>();
		for (Mux m : muxes) {
			if (m.deliverId == deliverId) {
				list.add(m);
			}
		}
		return list;
	}

	private void on(int cmd, DtvStack.Command command) {
		stack.on(cmd, command);
	}

	private static Parcel ok(Parcel out) {
		out.writeInt(0);
		return out;
	}

	private Deliver deliver(int type, String name) {
		Deliver d = new Deliver();
		d.id = nextDeliverId++;
		d.type = type;
		d.name = name;
		delivers.add(d);
		return d;
	}

	private void deliverList(Parcel in, Parcel out) {
		int type = in.readInt();
		int start = in.readInt();
		int count = in.readInt();
		String name = in.readString();
		List<Deliver> list = new ArrayList<Deliver>();
		for (Deliver d : delivers) {
			if (d.type == type && (null == name || name.equals(d.name))) {
				list.add(d);
			}
		}
		int end = Math.min(list.size(), start + count);
		ok(out).writeInt(Math.max(0, end - start));
		for (int i = start; i < end; i++) {
			writeDeliver(out, list.get(i));
		}
	}

	private static void writeDeliver(Parcel out, Deliver d) {
		out.writeInt(d.type);
		out.writeInt(d.id);
		out.writeInt(d.tunerId);
		out.writeString(d.name);
		out.writeInt(d.selected ? 1 : 0);
		out.writeInt(d.longitude);
	}

	/** ID, frequency, symbol rate (bandwidth for terrestrial types), modulation (polarity for satellites), version. */
	private void writeMux(Parcel out, Mux m) {
		Deliver d = deliver(m.deliverId);
		out.writeInt(m.id);
		out.writeInt(m.frequency);
		int type = null == d ? 0 : d.type;
		out.writeInt(usesSymbolRate(type) ? m.symbolRate : m.bandwidth);
		out.writeInt(SATELLITE == type ? m.polarity : m.modulation);
		out.writeInt(m.version);
	}

	private static boolean usesSymbolRate(int type) {
		return SATELLITE == type || CABLE == type;
	}

	/** Sets the tuning fields from the request's 4 ints (see writeMux). */
	private static void setParams(Mux m, Deliver d, int[] p) {
		int type = null == d ? FAIL : d.type;
		m.frequency = p[0];
		if (usesSymbolRate(type)) {
			m.symbolRate = p[1];
		} else {
			m.bandwidth = p[1];
		}
		if (SATELLITE == type) {
			m.polarity = p[2];
		} else {
			m.modulation = p[2];
		}
		m.version = p[3];
	}

	/**
	 * What a tuner tunes to: the tuning fields, with the ID and deliver system of the kept multiplex
	 * that the ID names, else ID -1 and the deliver system sent.
	 */
	Mux tuned(int id, int deliverId, int[] p) {
		Mux kept = mux(id);
		Mux m = new Mux();
		m.id = null == kept ? FAIL : id;
		m.deliverId = null == kept ? deliverId : kept.deliverId;
		setParams(m, deliver(m.deliverId), p);
		return m;
	}

	private int preset(String item) {
		return Integer.parseInt(stack.config.file.get("preset." + item));
	}

	private Mux addMux(Deliver d, int[] p) {
		Mux m = new Mux();
		m.id = nextMuxId++;
		m.deliverId = d.id;
		setParams(m, d, p);
		muxes.add(m);
		return m;
	}

	/**
	 * The preset frequency table of a network type: frequency, symbol rate or bandwidth, modulation;
	 * its band and step are those of the config file's [preset] section.
	 */
	private List<int[]> presets(int type) {
		List<int[]> list = new ArrayList<int[]>();
		int qam64 = EnModulation.QAM64.getValue();
		if (CABLE == type || EnNetworkType.TERRESTRIAL.getValue() == type || EnNetworkType.DTMB.getValue() == type
				|| EnNetworkType.ISDB_TER.getValue() == type) {
			// the symbol rate for cable, else the bandwidth
			int rate = CABLE == type ? 6875 : EnNetworkType.ISDB_TER.getValue() == type ? 6000 : 8000;
			for (int f = preset("start"), end = preset("end"), step = preset("step"); f <= end; f += step) {
				list.add(new int[] {f, rate, qam64});
			}
		}
		return list;
	}

	private void scanCommand(Kind kind, int... cmds) {
		for (int cmd : cmds) {
			on(cmd, (in, out) -> {
				int tunerId = in.readInt();
				Deliver d = deliver(in.readInt());
				in.readInt();
				List<int[]> tps = new ArrayList<int[]>();
				int[] p = in.createIntArray();
				for (int i = 0; i + 3 < p.length; i += 4) {
					tps.add(new int[] {p[i], p[i + 1], p[i + 2], p[i + 3]});
				}
				List<int[]> todo = null == d ? null : frequencies(kind, d, tps);
				if (null == todo || todo.isEmpty() || (null != scan && scan.running)) {
					out.writeInt(FAIL);
					return;
				}
				scan = new Scan();
				scan.tunerId = tunerId;
				scan.deliverId = d.id;
				scan.todo.addAll(todo);
				ok(out);
				stack.player.post(EVENT_SCAN_BEGIN, tunerId, todo.size(), null);
				run();
			});
		}
	}

	/** What a scan of this kind tunes to; null when its input does not fit the kind. */
	private List<int[]> frequencies(Kind kind, Deliver d, List<int[]> tps) {
		List<int[]> list = new ArrayList<int[]>();
		switch (kind) {
		case AUTO:
			for (int[] preset : presets(d.type)) {
				list.add(new int[] {preset[0], preset[1], preset[2], 0});
			}
			return list;
		case SINGLE:
			return 1 == tps.size() ? tps : null;
		case MULTI:
		case SATELLITE_TPS:
			return tps;
		case ZONE:
			if (tps.isEmpty()) {
				return null;
			}
			int low = Integer.MAX_VALUE;
			int high = Integer.MIN_VALUE;
			for (int[] tp : tps) {
				low = Math.min(low, tp[0]);
				high = Math.max(high, tp[0]);
			}
			for (int[] preset : presets(d.type)) {
				if (preset[0] >= low && preset[0] <= high) {
					list.add(new int[] {preset[0], preset[1], preset[2], 0});
				}
			}
			return list;
		case STEP:
			if (tps.isEmpty()) {
				return null;
			}
			int[] first = tps.get(0);
			for (int f = first[0]; f <= tps.get(tps.size() - 1)[0]; f += STEP) {
				list.add(new int[] {f, first[1], first[2], first[3]});
			}
			return list;
		case SATELLITE_ALL:
			for (Mux m : muxesOf(d.id)) {
				list.add(new int[] {m.frequency, m.symbolRate, m.polarity, m.version});
			}
			return list;
		default:
			return null;
		}
	}

	/** Scans the frequencies left, until the scan is paused or stopped from an event listener. */
	private void run() {
		Scan s = scan;
		while (s.running && !s.paused && s.done < s.todo.size()) {
			int[] tp = s.todo.get(s.done);
			List<Air.Service> found = stack.air.services(tp[0]);
			s.currentNew = 0;
			if (!found.isEmpty()) {
				Deliver d = deliver(s.deliverId);
				Mux m = null;
				for (Mux kept : muxesOf(d.id)) {
					if (kept.frequency == tp[0]) {
						m = kept;
					}
				}
				if (null == m) {
					m = addMux(d, tp);
				}
				for (Air.Service service : found) {
					int before = stack.channels.rows.size();
					stack.channels.add(m.id, service);
					if (stack.channels.rows.size() > before) {
						s.currentNew++;
					} else {
						s.dropped++;
					}
				}
				s.muxesWithServices++;
				s.services += found.size();
				stack.player.post(EVENT_SCAN_LOCKED, tp[0], found.size(), null);
			}
			s.done++;
			stack.player.post(EVENT_SCAN_PROGRESS, progress(), tp[0], null);
		}
		if (s.running && s.done == s.todo.size()) {
			finish();
		}
	}

	private void finish() {
		scan.running = false;
		stack.player.post(EVENT_SCAN_FINISH, scan.services, scan.muxesWithServices, null);
	}

	private int progress() {
		return scan.done * 100 / scan.todo.size();
	}

	/** Saves, restores or clears a table: SATELLITE, TP, PROGRAME or ALL (EnTableType order). */
	private void table(int table, Parcel out, int action) {
		boolean all = EnTableType.ALL.ordinal() == table;
		if (table < 0 || table > EnTableType.ALL.ordinal()) {
			out.writeInt(FAIL);
			return;
		}
		if (all || EnTableType.SATELLITE.ordinal() == table) {
			if (SAVE == action) {
				savedSatellites = copyDelivers(SATELLITE);
			} else {
				delivers.removeIf(d -> SATELLITE == d.type);
				if (RESTORE == action) {
					for (Deliver d : savedSatellites) {
						delivers.add(d.copy());
					}
				}
			}
		}
		if (all || EnTableType.TP.ordinal() == table) {
			if (SAVE == action) {
				savedMuxes = copyMuxes(muxes);
			} else {
				muxes.clear();
				if (RESTORE == action) {
					muxes.addAll(copyMuxes(savedMuxes));
				}
			}
		}
		if (all || EnTableType.PROGRAME.ordinal() == table) {
			if (SAVE == action) {
				savedRows = copyRows(stack.channels.rows);
				savedOrders = stack.channels.groupOrders();
			} else {
				stack.channels.rows.clear();
				if (RESTORE == action) {
					stack.channels.rows.addAll(copyRows(savedRows));
					stack.channels.setGroupOrders(savedOrders);
				}
			}
		}
		ok(out);
	}

	private List<Deliver> copyDelivers(int type) {
		List<Deliver> list = new ArrayList<Deliver>();
		for (Deliver d : delivers) {
			if (d.type == type) {
				list.add(d.copy());
			}
		}
		return list;
	}

	private static List<Mux> copyMuxes(List<Mux> from) {
		List<Mux> list = new ArrayList<Mux>();
		for (Mux m : from) {
			list.add(m.copy());
		}
		return list;
	}

	private static List<StackChannels.Row> copyRows(List<StackChannels.Row> from) {
		List<StackChannels.Row> list = new ArrayList<StackChannels.Row>();
		for (StackChannels.Row row : from) {
			list.add(row.copy());
		}
		return list;
	}
}
