/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the channel
 * table and its groups, in plain in-memory state. A channel's fields come from what the air carries
 * for its service (stubs/air.txt) when a scan adds it, and are changed by the edit commands. A group
 * holds the channels that match its filter, in an order of its own that move, swap and sort change.
 * Export writes the table to a plain text file in INI form (one [channel] section each, then an
 * order= line for each group), and both imports read that file; the full import brings back the
 * groups' order. The favourite groups follow the channels' favourite tags.
 */
package com.mimeren.dtv;

import android.os.Parcel;

import com.mimeren.dtv.channel.LocalChannelManager.EnUseGroupType;
import com.selnelor.dtv.channel.ChannelManager.EnSortType;
import com.selnelor.dtv.channel.EnScrambleFilter;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.service.EnStreamType;
import com.selnelor.dtv.network.service.EnSubtComponentType;
import com.selnelor.dtv.network.service.EnSubtitleType;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class StackChannels {
	private static final int FAIL = -1;
	/** The PID that marks "no stream". */
	private static final int NO_PID = 0x1FFF;

	/** A channel that the stack keeps. */
	static class Row implements Cloneable {
		int id;
		int muxId;
		/** What the air carries for this channel. */
		Air.Service service;
		int serviceId;
		int serviceType;
		int tsId;
		int onId;
		int lcn;
		String name;
		int videoPid;
		int videoType;
		int audioPid;
		int audioType;
		int pcrPid;
		int volume = 50;
		int trackMode;
		int favTag;
		int editTag;
		int caMode;
		int hasPf;
		int hasSchedule;
		int parentalRating;
		String parentCountry = "";
		List<StackPlayers.Audio> audio = new ArrayList<StackPlayers.Audio>();

		Row copy() {
			try {
				return (Row) clone();
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A group's filter, with the fields of the request in their order. */
	static class Filter {
		int baseGroupType;
		int[] serviceTypes = new int[0];
		int editTag;
		int ca;
		int fav;
		String firstChar = "";
		boolean nameFilter;
		String firstNumber = "";
		String otherFirstChar = "";
		String serviceName = "";
		int signalType;
		int deliverId;
		int tunerId;
		int muxId;
		int networkId;

		static Filter read(Parcel in) {
			Filter f = new Filter();
			f.baseGroupType = in.readInt();
			f.serviceTypes = in.createIntArray();
			f.editTag = in.readInt();
			f.ca = in.readInt();
			f.fav = in.readInt();
			f.firstChar = in.readString();
			f.nameFilter = 1 == in.readInt();
			f.firstNumber = in.readString();
			f.otherFirstChar = in.readString();
			f.serviceName = in.readString();
			f.signalType = in.readInt();
			f.deliverId = in.readInt();
			f.tunerId = in.readInt();
			f.muxId = in.readInt();
			f.networkId = in.readInt();
			return f;
		}

		void write(Parcel out) {
			out.writeInt(baseGroupType);
			out.writeIntArray(serviceTypes);
			out.writeInt(editTag);
			out.writeInt(ca);
			out.writeInt(fav);
			out.writeString(firstChar);
			out.writeInt(nameFilter ? 1 : 0);
			out.writeString(firstNumber);
			out.writeString(otherFirstChar);
			out.writeString(serviceName);
			out.writeInt(signalType);
			out.writeInt(deliverId);
			out.writeInt(tunerId);
			out.writeInt(muxId);
			out.writeInt(networkId);
		}

		String key() {
			return baseGroupType + "|" + Arrays.toString(serviceTypes) + "|" + editTag + "|" + ca + "|" + fav + "|"
					+ firstChar + "|" + nameFilter + "|" + firstNumber + "|" + otherFirstChar + "|" + serviceName + "|"
					+ signalType + "|" + deliverId + "|" + tunerId + "|" + muxId + "|" + networkId;
		}
	}

	/** A group: its filter, name and the IDs of its channels in its order. */
	static class Group {
		int type;
		Filter filter;
		String name = "";
		List<Integer> order = new ArrayList<Integer>();
	}

	final DtvStack stack;
	final List<Row> rows = new ArrayList<Row>();
	/** Group 0 holds every channel (an empty filter); the others are made as filters ask for them. */
	final List<Group> groups = new ArrayList<Group>();
	int serviceMode = EnTVRadioFilter.TV.ordinal();
	String nameLanguage = "";
	int defaultChannel;
	int defaultGroup;
	private int nextId = 1;
	private int nextGroupType = 0;

	StackChannels(DtvStack stack) {
		this.stack = stack;
		group(new Filter());
		table();
		groupCommands();
		orderCommands();
		stack.on(HiDtvMediaPlayer.CMD_SET_SERVICE_MODE, (in, out) -> {
			serviceMode = in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_SERVICE_MODE, (in, out) -> reply(out, serviceMode));
		stack.on(HiDtvMediaPlayer.CMD_SET_CHANNEL_NAME_LANG, (in, out) -> {
			nameLanguage = in.readString();
			out.writeInt(null == nameLanguage ? FAIL : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_DEFAULT_OPEN_CHANNEL, (in, out) -> {
			int id = in.readInt();
			int group = in.readInt();
			boolean ok = null != get(id) && null != groupOf(group);
			if (ok) {
				defaultChannel = id;
				defaultGroup = group;
			}
			out.writeInt(ok ? 0 : FAIL);
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_DEFAULT_OPEN_CHANNEL, (in, out) -> reply(out, defaultChannel));
		stack.on(HiDtvMediaPlayer.CMD_GET_DEFAULT_OPEN_GROUP_TYPE, (in, out) -> reply(out, defaultGroup));
		stack.on(HiDtvMediaPlayer.CMD_GET_FRM_SIGNAL_TYPE, (in, out) -> {
			int type = frmSignalType(in.readInt());
			if (type < 0) {
				out.writeInt(FAIL);
			} else {
				reply(out, type);
			}
		});
		components();
	}

	/** Adds the channel that a scan found, or gives the one already kept for that service. */
	Row add(int muxId, Air.Service service) {
		for (Row row : rows) {
			if (row.muxId == muxId && row.serviceId == service.serviceId) {
				return row;
			}
		}
		return make(muxId, service);
	}

	/** A new channel of the service on the multiplex. */
	private Row make(int muxId, Air.Service service) {
		Row row = new Row();
		row.id = nextId++;
		row.muxId = muxId;
		row.service = service;
		row.serviceId = service.serviceId;
		row.serviceType = (service.radio ? EnServiceType.RADIO : EnServiceType.TV).getValue();
		StackNetworks.Mux mux = stack.networks.mux(muxId);
		// The transport stream ID is the multiplex ID and the LCN is the channel ID here. For a TV
		// service, the video PID is its service ID times 16, so service 5 gets PID 80. That PID
		// also serves as the PCR PID. A DVB stack reads all of these from the broadcast's own
		// tables (PAT, PMT, SDT, NIT) instead.
		row.tsId = muxId;
		row.onId = null == mux ? 0 : mux.deliverId;
		row.lcn = row.id;
		row.name = service.name;
		row.videoPid = service.radio ? NO_PID : service.serviceId * 16;
		// Every TV channel gets H.264 as its video type here, whatever the service carries. A DVB
		// stack takes the stream type from the service's PMT.
		row.videoType = service.radio ? 0 : EnStreamType.HI_PSISI_STREAM_VIDEO_H264.getValue();
		for (int i = 0; i < service.audio.size(); i++) {
			StackPlayers.Audio audio = new StackPlayers.Audio();
			audio.language = service.audio.get(i);
			audio.pid = StackPlayers.audioPid(service, i);
			row.audio.add(audio);
		}
		row.audioPid = row.audio.isEmpty() ? NO_PID : row.audio.get(0).pid;
		row.audioType = row.audio.isEmpty() ? 0 : row.audio.get(0).type;
		row.pcrPid = service.radio ? row.audioPid : row.videoPid;
		row.caMode = service.scrambled ? 1 : 0;
		row.hasPf = service.events.isEmpty() ? 0 : 1;
		row.hasSchedule = row.hasPf;
		rows.add(row);
		return row;
	}

	Row get(int id) {
		for (Row row : rows) {
			if (row.id == id) {
				return row;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ the table

	private void table() {
		stack.on(HiDtvMediaPlayer.CMD_CREATE_CHANNEL, (in, out) -> {
			StackNetworks.Mux mux = stack.networks.mux(in.readInt());
			if (null == mux) {
				out.writeInt(FAIL);
				return;
			}
			Row row = make(mux.id, blank(mux.frequency));
			out.writeInt(0);
			writeRow(out, row);
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_CHANNEL_BY_ID, (in, out) -> {
			Row row = get(in.readInt());
			out.writeInt(null == row ? FAIL : 0);
			if (null != row) {
				writeRow(out, row);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_EDIT_CHANNEL, (in, out) -> {
			Row row = get(in.readInt());
			if (null == row) {
				out.writeInt(FAIL);
				return;
			}
			row.name = in.readString();
			row.lcn = in.readInt();
			row.muxId = in.readInt();
			row.editTag = in.readInt();
			row.favTag = in.readInt();
			row.videoPid = in.readInt();
			row.videoType = in.readInt();
			row.audioPid = in.readInt();
			row.audioType = in.readInt();
			row.pcrPid = in.readInt();
			row.volume = in.readInt();
			row.trackMode = in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_DEL_CHANNEL_BY_ID, (in, out) -> {
			int id = in.readInt();
			out.writeInt(rows.removeIf(row -> row.id == id) ? 0 : FAIL);
		});
		stack.on(HiDtvMediaPlayer.CMD_DEL_CHANNEL_BY_TAG, (in, out) -> {
			int tag = in.readInt();
			if (tag < 0 || tag >= EnTagType.values().length) {
				out.writeInt(FAIL);
				return;
			}
			rows.removeIf(row -> 0 != (row.editTag & (1 << tag)));
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_DEL_CHANNEL_BY_NETWORK_TYPE, (in, out) -> {
			int type = in.readInt();
			rows.removeIf(row -> networkType(row) == type);
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_DEL_CHANNEL_BY_TP_ID, (in, out) -> {
			int muxId = in.readInt();
			rows.removeIf(row -> row.muxId == muxId);
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_DEL_CHANNEL_BY_NETWORK_ID, (in, out) -> {
			int type = in.readInt();
			int deliverId = in.readInt();
			rows.removeIf(row -> networkType(row) == type && deliverId(row) == deliverId);
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_EXPORT_DB, (in, out) -> out.writeInt(export(in.readString())));
		stack.on(HiDtvMediaPlayer.CMD_IMPORT_DB, (in, out) -> out.writeInt(load(in.readString(), -1)));
		stack.on(HiDtvMediaPlayer.CMD_IMPORT_DB_INI, (in, out) -> {
			int type = in.readInt();
			out.writeInt(load(in.readString(), type));
		});
	}

	/** A service that the air does not carry, for a channel made by hand. */
	private static Air.Service blank(int frequency) {
		Air.Service service = new Air.Service();
		service.frequency = frequency;
		service.name = "";
		service.audio = new ArrayList<String>();
		service.subtitle = new ArrayList<String>();
		service.teletext = new ArrayList<String>();
		return service;
	}

	private int deliverId(Row row) {
		StackNetworks.Mux mux = stack.networks.mux(row.muxId);
		return null == mux ? 0 : mux.deliverId;
	}

	/** The EnNetworkType value of the channel's deliver system; 0 or -1 when it has none. */
	private int networkType(Row row) {
		StackNetworks.Mux mux = stack.networks.mux(row.muxId);
		return null == mux ? 0 : stack.networks.networkType(mux);
	}

	private static void writeRow(Parcel out, Row row) {
		out.writeInt(row.id);
		out.writeInt(row.serviceId);
		out.writeInt(row.serviceType);
		out.writeInt(row.tsId);
		out.writeInt(row.onId);
		out.writeInt(row.muxId);
		out.writeInt(row.lcn);
		out.writeString(row.name);
		out.writeInt(row.videoPid);
		out.writeInt(row.videoType);
		out.writeInt(row.audioPid);
		out.writeInt(row.audioType);
		out.writeInt(row.pcrPid);
		out.writeInt(row.volume);
		out.writeInt(row.trackMode);
		out.writeInt(row.favTag);
		out.writeInt(row.editTag);
		out.writeInt(row.caMode);
		out.writeInt(row.hasPf);
		out.writeInt(row.hasSchedule);
		out.writeInt(row.parentalRating);
		out.writeString(row.parentCountry);
		out.writeInt(row.audio.size());
		for (StackPlayers.Audio audio : row.audio) {
			out.writeString(audio.language);
			out.writeInt(audio.pid);
			out.writeInt(audio.type);
			out.writeInt(audio.adType);
			out.writeInt(audio.trackMode);
		}
	}

	// ------------------------------------------------------------------ export and import

	private int export(String path) {
		try (PrintWriter w = new PrintWriter(new FileWriter(path))) {
			for (Row r : rows) {
				w.println("[channel]");
				w.println("id=" + r.id);
				w.println("mux=" + r.muxId);
				w.println("frequency=" + r.service.frequency);
				w.println("service=" + r.serviceId);
				w.println("serviceType=" + r.serviceType);
				w.println("ts=" + r.tsId);
				w.println("on=" + r.onId);
				w.println("lcn=" + r.lcn);
				w.println("name=" + r.name);
				w.println("video=" + r.videoPid + "," + r.videoType);
				w.println("audio=" + r.audioPid + "," + r.audioType);
				w.println("pcr=" + r.pcrPid);
				w.println("volume=" + r.volume + "," + r.trackMode);
				w.println("tags=" + r.favTag + "," + r.editTag);
				w.println("ca=" + r.caMode);
				w.println("parental=" + r.parentalRating + "," + r.parentCountry);
				for (StackPlayers.Audio a : r.audio) {
					w.println("stream=" + a.language + "," + a.pid + "," + a.type + "," + a.adType + "," + a.trackMode);
				}
			}
			for (Map.Entry<String, List<Integer>> e : groupOrders().entrySet()) {
				String ids = e.getValue().stream().map(String::valueOf).collect(Collectors.joining(","));
				w.println("order=" + ids + "|" + e.getKey());
			}
			return w.checkError() ? FAIL : 0;
		} catch (IOException e) {
			return FAIL;
		}
	}

	/** Reads the channels of an exported file: all of them over the table, or those of a network type. */
	private int load(String path, int networkType) {
		List<Row> read = new ArrayList<Row>();
		Map<String, List<Integer>> orders = new HashMap<String, List<Integer>>();
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			Map<String, String> section = null;
			List<String> streams = new ArrayList<String>();
			for (String line; null != (line = reader.readLine());) {
				if ("[channel]".equals(line.trim())) {
					if (null != section) {
						read.add(row(section, streams));
					}
					section = new LinkedHashMap<String, String>();
					streams = new ArrayList<String>();
				} else if (line.startsWith("order=")) {
					String[] f = line.substring("order=".length()).split("\\|", 2);
					List<Integer> ids = new ArrayList<Integer>();
					for (int id : f[0].isEmpty() ? new int[0] : ints(f[0])) {
						ids.add(id);
					}
					orders.put(f[1], ids);
				} else if (null != section && line.contains("=")) {
					String k = line.substring(0, line.indexOf('='));
					String v = line.substring(line.indexOf('=') + 1);
					if ("stream".equals(k)) {
						streams.add(v);
					} else {
						section.put(k, v);
					}
				}
			}
			if (null != section) {
				read.add(row(section, streams));
			}
		} catch (IOException | RuntimeException e) {
			return FAIL;
		}
		if (networkType < 0) {
			rows.clear();
			setGroupOrders(orders);
		} else {
			rows.removeIf(row -> networkType(row) == networkType);
			read.removeIf(row -> networkType(row) != networkType);
		}
		for (Row row : read) {
			rows.removeIf(kept -> kept.id == row.id);
			rows.add(row);
			nextId = Math.max(nextId, row.id + 1);
		}
		return 0;
	}

	private Row row(Map<String, String> s, List<String> streams) {
		Row r = new Row();
		r.id = Integer.parseInt(s.get("id"));
		r.muxId = Integer.parseInt(s.get("mux"));
		r.serviceId = Integer.parseInt(s.get("service"));
		int frequency = Integer.parseInt(s.get("frequency"));
		r.service = blank(frequency);
		for (Air.Service service : stack.air.services(frequency)) {
			if (service.serviceId == r.serviceId) {
				r.service = service;
			}
		}
		r.serviceType = Integer.parseInt(s.get("serviceType"));
		r.tsId = Integer.parseInt(s.get("ts"));
		r.onId = Integer.parseInt(s.get("on"));
		r.lcn = Integer.parseInt(s.get("lcn"));
		r.name = s.get("name");
		int[] video = ints(s.get("video"));
		r.videoPid = video[0];
		r.videoType = video[1];
		int[] audio = ints(s.get("audio"));
		r.audioPid = audio[0];
		r.audioType = audio[1];
		r.pcrPid = Integer.parseInt(s.get("pcr"));
		int[] volume = ints(s.get("volume"));
		r.volume = volume[0];
		r.trackMode = volume[1];
		int[] tags = ints(s.get("tags"));
		r.favTag = tags[0];
		r.editTag = tags[1];
		r.caMode = Integer.parseInt(s.get("ca"));
		String[] parental = s.get("parental").split(",", 2);
		r.parentalRating = Integer.parseInt(parental[0]);
		r.parentCountry = parental[1];
		r.hasPf = r.service.events.isEmpty() ? 0 : 1;
		r.hasSchedule = r.hasPf;
		for (String stream : streams) {
			String[] f = stream.split(",");
			StackPlayers.Audio a = new StackPlayers.Audio();
			a.language = f[0];
			a.pid = Integer.parseInt(f[1]);
			a.type = Integer.parseInt(f[2]);
			a.adType = Integer.parseInt(f[3]);
			a.trackMode = Integer.parseInt(f[4]);
			r.audio.add(a);
		}
		return r;
	}

	private static int[] ints(String value) {
		String[] f = value.split(",");
		int[] ints = new int[f.length];
		for (int i = 0; i < f.length; i++) {
			ints[i] = Integer.parseInt(f[i]);
		}
		return ints;
	}

	// ------------------------------------------------------------------ groups

	private void groupCommands() {
		stack.on(HiDtvMediaPlayer.CMD_GET_CHANNEL_GROUP, (in, out) -> reply(out, group(Filter.read(in)).type));
		stack.on(HiDtvMediaPlayer.CMD_GET_GROUP_FILTER, (in, out) -> {
			Group g = groupOf(in.readInt());
			out.writeInt(null == g ? FAIL : 0);
			if (null != g) {
				g.filter.write(out);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_REBUILD_GROUP, (in, out) -> {
			Group g = groupOf(in.readInt());
			Filter f = Filter.read(in);
			if (null == g) {
				out.writeInt(FAIL);
				return;
			}
			g.filter = f;
			g.order.clear();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_REBUILD_ALL_GROUP, (in, out) -> {
			for (Group g : groups) {
				g.order.clear();
			}
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_USE_GROUPS, (in, out) -> {
			int kind = in.readInt();
			for (Row row : rows) {
				for (int tag = row.favTag; 0 != tag; tag &= tag - 1) {
					Filter f = new Filter();
					f.fav = Integer.lowestOneBit(tag);
					group(f);
				}
			}
			List<Integer> types = new ArrayList<Integer>();
			for (Group g : groups) {
				if (!members(g).isEmpty() && inUse(g.filter, kind)) {
					types.add(g.type);
				}
			}
			out.writeInt(0);
			out.writeInt(types.size());
			for (int type : types) {
				out.writeInt(type);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_GROUP_NAME, (in, out) -> {
			Group g = groupOf(in.readInt());
			out.writeInt(null == g ? FAIL : 0);
			if (null != g) {
				out.writeString(g.name);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_GROUP_NAME, (in, out) -> {
			Group g = groupOf(in.readInt());
			String name = in.readString();
			if (null != g) {
				g.name = name;
			}
			out.writeInt(null != g ? 0 : FAIL);
		});
	}

	/** The group kept for a filter, made when there is none. */
	private Group group(Filter f) {
		for (Group g : groups) {
			if (g.filter.key().equals(f.key())) {
				return g;
			}
		}
		Group g = new Group();
		g.type = nextGroupType++;
		g.filter = f;
		groups.add(g);
		return g;
	}

	private Group groupOf(int type) {
		for (Group g : groups) {
			if (g.type == type) {
				return g;
			}
		}
		return null;
	}

	private boolean inUse(Filter f, int kind) {
		boolean satellite = EnNetworkType.SATELLITE.getValue() == f.signalType && f.deliverId > 0;
		if (EnUseGroupType.Satellite.ordinal() == kind) {
			return satellite;
		} else if (EnUseGroupType.Favorite.ordinal() == kind) {
			return 0 != f.fav;
		} else if (EnUseGroupType.Common.ordinal() == kind) {
			return 0 == f.fav && !satellite;
		}
		return EnUseGroupType.All.ordinal() == kind;
	}

	/** The channels of a group in its order: those kept that still match, then new ones in table order. */
	List<Integer> members(Group g) {
		List<Integer> now = new ArrayList<Integer>();
		for (int id : g.order) {
			Row row = get(id);
			if (null != row && matches(g.filter, row)) {
				now.add(id);
			}
		}
		for (Row row : rows) {
			if (!now.contains(row.id) && matches(g.filter, row)) {
				now.add(row.id);
			}
		}
		g.order = now;
		return now;
	}

	/** Each group's channels in its order, by the group's filter. */
	Map<String, List<Integer>> groupOrders() {
		Map<String, List<Integer>> orders = new LinkedHashMap<String, List<Integer>>();
		for (Group g : groups) {
			orders.put(g.filter.key(), new ArrayList<Integer>(members(g)));
		}
		return orders;
	}

	/** Gives the groups kept for these filters their order back. */
	void setGroupOrders(Map<String, List<Integer>> orders) {
		for (Group g : groups) {
			if (orders.containsKey(g.filter.key())) {
				g.order = new ArrayList<Integer>(orders.get(g.filter.key()));
			}
		}
	}

	/** Service types, favourites (any of them), edit tags (none of them), scrambling, SI element, name. */
	private boolean matches(Filter f, Row row) {
		if (f.serviceTypes.length > 0 && !contains(f.serviceTypes, row.serviceType)) {
			return false;
		}
		if (0 != f.fav && 0 == (f.fav & row.favTag)) {
			return false;
		}
		if (0 != (f.editTag & row.editTag)) {
			return false;
		}
		if ((EnScrambleFilter.FTA.ordinal() == f.ca && 0 != row.caMode)
				|| (EnScrambleFilter.SCRAMBLE.ordinal() == f.ca && 0 == row.caMode)) {
			return false;
		}
		if ((f.muxId > 0 && f.muxId != row.muxId) || (f.deliverId > 0 && f.deliverId != deliverId(row))) {
			return false;
		}
		String name = null == row.name ? "" : row.name;
		if (!f.serviceName.isEmpty()) {
			return name.toLowerCase().contains(f.serviceName.toLowerCase());
		}
		for (String first : new String[] {f.firstChar, f.firstNumber, f.otherFirstChar}) {
			if (!first.isEmpty()) {
				return name.toLowerCase().startsWith(first.toLowerCase());
			}
		}
		return true;
	}

	private static boolean contains(int[] values, int value) {
		for (int v : values) {
			if (v == value) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ a group's channels and order

	private void orderCommands() {
		stack.on(HiDtvMediaPlayer.CMD_GET_CHANNEL_LIST, (in, out) -> {
			Group g = groupOf(in.readInt());
			int start = in.readInt();
			int number = in.readInt();
			if (null == g || start < 0 || number < 0) {
				out.writeInt(FAIL);
				return;
			}
			List<Integer> ids = members(g);
			List<Integer> page = ids.subList(Math.min(start, ids.size()), Math.min(start + number, ids.size()));
			out.writeInt(0);
			out.writeInt(page.size());
			for (int id : page) {
				writeRow(out, get(id));
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_CHANNEL_NUM_IN_GROUP, (in, out) -> {
			Group g = groupOf(in.readInt());
			if (null == g) {
				out.writeInt(FAIL);
			} else {
				reply(out, members(g).size());
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_MOVE_CHANNEL, (in, out) -> {
			Group g = groupOf(in.readInt());
			int src = in.readInt();
			int dest = in.readInt();
			if (!inGroup(g, src) || !inGroup(g, dest)) {
				out.writeInt(FAIL);
				return;
			}
			g.order.add(dest, g.order.remove(src));
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_SWAP_CHANNEL, (in, out) -> {
			Group g = groupOf(in.readInt());
			int src = in.readInt();
			int dest = in.readInt();
			if (!inGroup(g, src) || !inGroup(g, dest)) {
				out.writeInt(FAIL);
				return;
			}
			Collections.swap(g.order, src, dest);
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_POS_BY_ID, (in, out) -> {
			Group g = groupOf(in.readInt());
			int id = in.readInt();
			int pos = null == g ? FAIL : members(g).indexOf(id);
			if (pos < 0) {
				out.writeInt(FAIL);
			} else {
				reply(out, pos);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_POS_BY_LCN, (in, out) -> {
			Group g = groupOf(in.readInt());
			int lcn = in.readInt();
			int pos = FAIL;
			List<Integer> ids = null == g ? new ArrayList<Integer>() : members(g);
			for (int i = ids.size() - 1; i >= 0; i--) {
				pos = get(ids.get(i)).lcn == lcn ? i : pos;
			}
			if (pos < 0) {
				out.writeInt(FAIL);
			} else {
				reply(out, pos);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_SUPPORT_SORT_TYPE, (in, out) -> {
			List<Integer> types = new ArrayList<Integer>();
			for (EnSortType type : EnSortType.values()) {
				if (null != sortBy(type.ordinal(), true)) {
					types.add(type.ordinal());
				}
			}
			out.writeInt(0);
			out.writeInt(types.size());
			for (int type : types) {
				out.writeInt(type);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_SORT, (in, out) -> {
			Comparator<Row> by = sortBy(in.readInt(), 1 == in.readInt());
			if (null == by) {
				out.writeInt(FAIL);
				return;
			}
			rows.sort(by);
			for (Group g : groups) {
				sort(g, by);
			}
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_SORT_PROGRAM_VIEW, (in, out) -> {
			Group g = groupOf(in.readInt());
			Comparator<Row> by = sortBy(in.readInt(), 1 == in.readInt());
			if (null == g || null == by) {
				out.writeInt(FAIL);
				return;
			}
			sort(g, by);
			out.writeInt(0);
		});
	}

	private boolean inGroup(Group g, int index) {
		return null != g && index >= 0 && index < members(g).size();
	}

	private void sort(Group g, Comparator<Row> by) {
		List<Row> list = new ArrayList<Row>();
		for (int id : members(g)) {
			list.add(get(id));
		}
		list.sort(by);
		g.order.clear();
		for (Row row : list) {
			g.order.add(row.id);
		}
	}

	/** The order of a sort type (EnSortType ordinal); null for an unknown one. */
	private static Comparator<Row> sortBy(int type, boolean ascend) {
		Comparator<Row> by;
		if (EnSortType.DEFAULT.ordinal() == type) {
			by = Comparator.comparingInt(row -> row.id);
		} else if (EnSortType.SERVICE_NAME.ordinal() == type) {
			by = Comparator.comparing(row -> String.valueOf(row.name), String.CASE_INSENSITIVE_ORDER);
		} else if (EnSortType.FTA.ordinal() == type) {
			by = Comparator.comparingInt(row -> row.caMode);
		} else if (EnSortType.SRVCIDTSID.ordinal() == type) {
			by = Comparator.<Row>comparingInt(row -> row.serviceId).thenComparingInt(row -> row.tsId);
		} else if (EnSortType.LCN.ordinal() == type) {
			by = Comparator.comparingInt(row -> row.lcn);
		} else if (EnSortType.TPID.ordinal() == type) {
			by = Comparator.comparingInt(row -> row.muxId);
		} else if (EnSortType.LOCK.ordinal() == type) {
			by = Comparator.comparingInt(row -> row.editTag & (1 << EnTagType.LOCK.ordinal()));
		} else {
			return null;
		}
		return ascend ? by : by.reversed();
	}

	// ------------------------------------------------------------------ the rest

	/** The subtitles and teletext of the service that the main player plays; -1 when none plays. */
	private void components() {
		stack.on(HiDtvMediaPlayer.CMD_GET_SUBTITLE_COMPONENTS, (in, out) -> {
			Air.Service s = stack.players.playing();
			out.writeInt(null == s ? FAIL : 0);
			if (null != s) {
				out.writeInt(s.subtitle.size());
				for (int i = 0; i < s.subtitle.size(); i++) {
					out.writeString(s.subtitle.get(i));
					out.writeInt(StackPlayers.subtitlePid(s, i));
					out.writeInt(EnSubtitleType.SUBTITLE.ordinal());
					out.writeInt(EnSubtComponentType.NORMAL.ordinal());
					out.writeInt(-1);
					out.writeInt(-1);
					out.writeInt(i);
				}
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_TELETEXT_COMPONENTS, (in, out) -> {
			Air.Service s = stack.players.playing();
			out.writeInt(null == s ? FAIL : 0);
			if (null != s) {
				out.writeInt(s.teletext.size());
				for (String language : s.teletext) {
					out.writeString(language);
					out.writeInt(1);
					out.writeInt(0);
				}
			}
		});
	}

	/** The stack's signal type (EnNetworkType value) of a tuner signal type (one bit each); -1 for none. */
	private static int frmSignalType(int unf) {
		int[][] map = {
				{0x01, EnNetworkType.CABLE.getValue()},
				{0x02, EnNetworkType.SATELLITE.getValue()},
				{0x04, EnNetworkType.TERRESTRIAL.getValue()},
				{0x08, EnNetworkType.TERRESTRIAL.getValue()},
				{0x10, EnNetworkType.ISDB_TER.getValue()},
				{0x40, EnNetworkType.DTMB.getValue()},
		};
		for (int[] pair : map) {
			if (pair[0] == unf) {
				return pair[1];
			}
		}
		return FAIL;
	}

	private static void reply(Parcel out, int value) {
		out.writeInt(0);
		out.writeInt(value);
	}
}
