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

	TvService(ShadowHitvManager manager) {
		this.manager = manager;
		load();
		setInt(CUS + 0x01, "cus.xxx", OK);
		getInt(CUS + 0x02, "cus.xxx");
		setInt(CUS + 0x03, "cus.usb.update.projectid", YES);
		getStr(CUS + 0x04, "cus.project.name");
		setStr(CUS + 0x05, "cus.mac");
		getStr(CUS + 0x06, "cus.mac");
		getStr(CUS + 0x07, "cus.product.version.id");
		getInt(CUS + 0x08, "cus.hdcpkey.check");
		getStr(CUS + 0x09, "cus.hdcpkey.usb.upgrade");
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
		getInt(CUS + 0x14, "cus.nl.apoint.count");
		getInt(CUS + 0x15, "cus.nl.apoint.degree");
		getInt(CUS + 0x16, "cus.factory.save.sound.cure");
		getInt(CUS + 0x17, "cus.factory.save.adc");
		getInt(CUS + 0x18, "cus.factory.save.colortemp");
		getInt(CUS + 0x19, "cus.factory.save.picmode");
		setInt(CUS + 0x1A, "cus.project.id", OK);
		setInt(CUS + 0x1B, "cus.panel.bitwidth", YES);
		setInt(CUS + 0x1C, "cus.panel.lvdsfmt", YES);
		getInt(CUS + 0x1D, "cus.panel.bitwidth");
		getInt(CUS + 0x1E, "cus.panel.lvdsfmt");
		setInt(CUS + 0x1F, "cus.panel.linkmap", OK);
		getInt(CUS + 0x20, "cus.panel.linkmap");
		getInt(CUS + 0x21, "cus.usb.upgrade.result");
		getInt(CUS + 0x22, "cus.panel.resolution");
		getInt(CUS + 0x23, "cus.uart");
		setInt(CUS + 0x24, "cus.uart", OK);
		getStr(CUS + 0x25, "cus.product.customer");
		setInt(CUS + 0x26, "cus.wifi", OK);
		getInt(CUS + 0x27, "cus.usb.update.mac");
		getInt(CUS + 0x28, "cus.panel.is4k");
		setInt(CUS + 0x29, "cus.led", OK);
		setInt(CUS + 0x2A, "cus.usb.update.deviceid", OK);
		getStr(CUS + 0x2B, "cus.device.id");
		setStr(CUS + 0x2C, "cus.device.id");
		getInt(CUS + 0x2D, "cus.factory.load.adc");
		getInt(CUS + 0x2E, "cus.factory.load.colortemp");
		getInt(CUS + 0x2F, "cus.factory.load.picmode");
		getInt(CUS + 0x30, "cus.restore.power.mode");
		setInt(CUS + 0x31, "cus.restore.power.mode", OK);
		setInt(CUS + 0x32, "cus.panel.switch.info", OK);
		getInt(CUS + 0x33, "cus.reset.picture.audio");
		setInt(CUS + 0x34, "cus.first.boot", OK);
		getInt(CUS + 0x35, "cus.first.boot");
		setInt(CUS + 0x36, "cus.key.lock", OK);
		getInt(CUS + 0x37, "cus.key.lock");
		setInt(CUS + 0x38, "cus.hotel.item", OK);
		getInt(CUS + 0x39, "cus.hotel.item");
		setInt(CUS + 0x3A, "cus.backlight.on", OK);
		getInt(CUS + 0x3B, "cus.backlight.on");
		setInt(CUS + 0x3C, "cus.backlight", YES);
		getInt(CUS + 0x3D, "cus.environment.light");
		for (int cmd = PICTURE_START; cmd < PICTURE_END; cmd += 2) {
			String name = "picture." + Integer.toHexString(cmd);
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
