/*
 * Part of the stand-in for the TV's native TV service (see ShadowHitvManager): the commands it
 * answers over plain in-memory state. Settings are kept by name: a set command stores its value
 * under its name (with its leading arguments: the index, the line), the get command of the same
 * name reads it back; getters with no setter read the start values of stubs/tvservice.ini.
 */
package com.selnelor.android.tvapi;

import android.os.Parcel;

import com.mimeren.dtv.Commands;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class TvService extends Commands {
	static final String PATH = "stubs/tvservice.ini";

	static final int OK = 0;
	/** Answer of the commands whose caller reads 1 as done. */
	static final int YES = 1;
	static final int FAILURE = -1;

	private static final int CUS = 0xF100;
	/** Picture commands: a set at an even offset, its get one above. */
	private static final int PICTURE_START = 0x0100;
	private static final int PICTURE_END = 0x0178;

	final ShadowHitvManager manager;
	/** Start values of the ini file, then what the set commands store. */
	final Map<String, String> values = new HashMap<String, String>();
	final TvServiceAtv atv;
	/** The start values, which a reset of picture and sound brings back. */
	private final Map<String, String> start;
	/** What the factory saves kept: the values of a group, by the group. */
	private final Map<String, Map<String, String>> tables = new HashMap<String, Map<String, String>>();

	/** Groups of values, by the start of their names. The service holds no ADC values. */
	private static final String PICTURE = "picture.";
	private static final String SOUND_CURVE = "cus.nl.apoint.";
	private static final String ADC = "adc.";
	private static final String COLOR_TEMP = PICTURE + Integer.toHexString(PICTURE_START + 0x60);

	TvService(ShadowHitvManager manager) {
		this.manager = manager;
		load();
		start = new HashMap<String, String>(values);
		setInt(CUS + 0x01, "cus.xxx", OK);
		getInt(CUS + 0x02, "cus.xxx");
		setInt(CUS + 0x03, "cus.usb.update.projectid", YES);
		getStr(CUS + 0x04, "cus.project.name");
		setStr(CUS + 0x05, "cus.mac");
		getStr(CUS + 0x06, "cus.mac");
		getStr(CUS + 0x07, "cus.product.version.id");
		getInt(CUS + 0x08, "cus.hdcpkey.check");
		on(CUS + 0x09, (in, out) -> {
			String key = usb("usb.hdcpkey", "cus.hdcpkey");
			out.writeInt(null == key ? FAILURE : OK);
			out.writeString(key);
		});
		getStr(CUS + 0x0A, "cus.client.type");
		setInt(CUS + 0x0B, "cus.uart.reply", OK);
		setStr(CUS + 0x0C, "cus.root.cmd");
		getStr(CUS + 0x0D, "cus.svn.version");
		getInt(CUS + 0x0E, "cus.preset.frequency");
		setInt(CUS + 0x0F, "cus.preset.frequency", OK);
		getStr(CUS + 0x10, "cus.serial.number");
		getInt(CUS + 0x11, "cus.project.id");
		getInt(CUS + 0x12, "cus.nl.apoint");
		setInt(CUS + 0x13, "cus.nl.apoint", OK);
		on(CUS + 0x14, (in, out) -> {
			out.writeInt(OK);
			out.writeInt(group(SOUND_CURVE + in.readInt() + ".", values).size());
		});
		getInt(CUS + 0x15, "cus.nl.apoint.degree");
		save(CUS + 0x16, SOUND_CURVE);
		save(CUS + 0x17, ADC);
		save(CUS + 0x18, COLOR_TEMP);
		save(CUS + 0x19, PICTURE);
		setInt(CUS + 0x1A, "cus.project.id", OK);
		setInt(CUS + 0x1B, "cus.panel.bitwidth", YES);
		setInt(CUS + 0x1C, "cus.panel.lvdsfmt", YES);
		getInt(CUS + 0x1D, "cus.panel.bitwidth");
		getInt(CUS + 0x1E, "cus.panel.lvdsfmt");
		setInt(CUS + 0x1F, "cus.panel.linkmap", OK);
		getInt(CUS + 0x20, "cus.panel.linkmap");
		on(CUS + 0x21, (in, out) -> {
			out.writeInt(null == usb("usb.upgrade", "cus.product.version.id") ? FAILURE : OK);
			out.writeInt(YES);
		});
		getInt(CUS + 0x22, "cus.panel.resolution");
		getInt(CUS + 0x23, "cus.uart");
		setInt(CUS + 0x24, "cus.uart", OK);
		getStr(CUS + 0x25, "cus.product.customer");
		setInt(CUS + 0x26, "cus.wifi", OK);
		on(CUS + 0x27, (in, out) -> {
			out.writeInt(null == usb("usb.mac", "cus.mac") ? FAILURE : OK);
			out.writeInt(OK);
		});
		getInt(CUS + 0x28, "cus.panel.is4k");
		setInt(CUS + 0x29, "cus.led", OK);
		setInt(CUS + 0x2A, "cus.usb.update.deviceid", OK);
		getStr(CUS + 0x2B, "cus.device.id");
		setStr(CUS + 0x2C, "cus.device.id");
		load(CUS + 0x2D, ADC);
		load(CUS + 0x2E, COLOR_TEMP);
		load(CUS + 0x2F, PICTURE);
		getInt(CUS + 0x30, "cus.restore.power.mode");
		setInt(CUS + 0x31, "cus.restore.power.mode", OK);
		setInt(CUS + 0x32, "cus.panel.switch.info", OK);
		on(CUS + 0x33, (in, out) -> {
			restore(PICTURE, start);
			restore(SOUND_CURVE, start);
			out.writeInt(OK);
			out.writeInt(OK);
		});
		setInt(CUS + 0x34, "cus.first.boot", OK);
		getInt(CUS + 0x35, "cus.first.boot");
		setInt(CUS + 0x36, "cus.key.lock", OK);
		getInt(CUS + 0x37, "cus.key.lock");
		setInt(CUS + 0x38, "cus.hotel.item", OK);
		getInt(CUS + 0x39, "cus.hotel.item");
		setInt(CUS + 0x3A, "cus.backlight.on", OK);
		getInt(CUS + 0x3B, "cus.backlight.on");
		setInt(CUS + 0x3C, "cus.backlight.on", YES);
		getInt(CUS + 0x3D, "cus.environment.light");
		for (int cmd = PICTURE_START; cmd < PICTURE_END; cmd += 2) {
			String name = PICTURE + Integer.toHexString(cmd);
			setInt(cmd, name, OK);
			getInt(cmd + 1, name);
		}
		atv = new TvServiceAtv(this);
	}

	int value(String name) {
		return Integer.parseInt(values.get(name).trim());
	}

	/**
	 * Stores the int arguments so that a get with k arguments reads the (k+1)-th argument of the
	 * last set whose first k match: set(index, value) is read by get(index), set(aspect, save) by
	 * get(). No argument: records the call.
	 */
	private void setInt(int cmd, String name, int answer) {
		on(cmd, (in, out) -> {
			StringBuilder key = new StringBuilder(name);
			if (in.dataAvail() <= 0) {
				values.put(name, "1");
			}
			while (in.dataAvail() > 0) {
				String value = String.valueOf(in.readInt());
				values.put(key.toString(), value);
				key.append('.').append(value);
			}
			out.writeInt(answer);
		});
	}

	private void setStr(int cmd, String name) {
		on(cmd, (in, out) -> {
			values.put(name, in.readString());
			out.writeInt(OK);
		});
	}

	/** Reads the int under the name and the int arguments. */
	private void getInt(int cmd, String name) {
		on(cmd, (in, out) -> {
			String value = values.get(key(name, in));
			if (null == value) {
				out.writeInt(FAILURE);
				return;
			}
			out.writeInt(OK);
			out.writeInt(Integer.parseInt(value.trim()));
		});
	}

	private void getStr(int cmd, String name) {
		on(cmd, (in, out) -> {
			String value = values.get(key(name, in));
			if (null == value) {
				out.writeInt(FAILURE);
				return;
			}
			out.writeInt(OK);
			out.writeString(value);
		});
	}

	/** A factory save: keeps the current values of the group and answers done. */
	private void save(int cmd, String group) {
		on(cmd, (in, out) -> {
			tables.put(group, group(group, values));
			out.writeInt(OK);
			out.writeInt(YES);
		});
	}

	/** A factory load: brings back what the last save of the group kept, and fails before a save. */
	private void load(int cmd, String group) {
		on(cmd, (in, out) -> {
			if (!tables.containsKey(group)) {
				out.writeInt(FAILURE);
				return;
			}
			restore(group, tables.get(group));
			out.writeInt(OK);
			out.writeInt(YES);
		});
	}

	/** The values of a group in a table: those whose names start with it. */
	private static Map<String, String> group(String group, Map<String, String> table) {
		Map<String, String> values = new HashMap<String, String>();
		table.forEach((name, value) -> {
			if (name.startsWith(group)) {
				values.put(name, value);
			}
		});
		return values;
	}

	/** Gives the group the values it has in the table. */
	private void restore(String group, Map<String, String> table) {
		values.keySet().removeIf(name -> name.startsWith(group));
		values.putAll(group(group, table));
	}

	/** Takes a value of the USB stick (usb.* in the ini) as the device's; null when the stick lacks it. */
	private String usb(String name, String to) {
		String value = values.get(name);
		if (null != value) {
			values.put(to, value);
		}
		return value;
	}

	private static String key(String name, Parcel in) {
		StringBuilder key = new StringBuilder(name);
		while (in.dataAvail() > 0) {
			key.append('.').append(in.readInt());
		}
		return key.toString();
	}

	private void load() {
		try (BufferedReader reader = new BufferedReader(new FileReader(PATH))) {
			for (String line; null != (line = reader.readLine());) {
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.startsWith("#") || eq < 0) {
					continue;
				}
				values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + PATH, e);
		}
	}
}
