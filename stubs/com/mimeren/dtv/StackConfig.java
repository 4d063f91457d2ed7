/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): country, area
 * code, stream injection, front-end fake mode and the settings, in plain in-memory state; standby
 * and wake-up go to the clock (StackTime).
 * Its config file is stubs/dtv.ini: getConfigFileInt reads its items, and its [default] section
 * holds the settings that restoreDefaultConfig brings back.
 */
package com.mimeren.dtv;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class StackConfig {
	static final String PATH = "stubs/dtv.ini";

	/** "section.item" to its value, as the config file gives them. */
	final Map<String, String> file = load();
	final Map<String, String> settings = new HashMap<String, String>();
	String country = "";
	int areaCode;
	/** What is being injected; null when nothing is. */
	String injectPath;
	boolean feFakeMode;

	StackConfig(DtvStack stack) {
		restoreDefault();
		stack.on(HiDtvMediaPlayer.CMD_STANDBY, (in, out) -> {
			stack.time.standby();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_WAKEUP, (in, out) -> {
			stack.time.wakeup();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_COUNTRY, (in, out) -> {
			country = in.readString();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_COUNTRY, (in, out) -> {
			out.writeInt(0);
			out.writeString(country);
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_AREA_CODE, (in, out) -> {
			areaCode = in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_AREA_CODE, (in, out) -> {
			out.writeInt(0);
			out.writeInt(areaCode);
		});
		stack.on(HiDtvMediaPlayer.CMD_START_INJECT, (in, out) -> {
			String path = in.readString();
			if (null == path || null != injectPath) {
				out.writeInt(-1);
				return;
			}
			injectPath = path;
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_STOP_INJECT, (in, out) -> {
			if (null == injectPath) {
				out.writeInt(-1);
				return;
			}
			injectPath = null;
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_FE_FAKE_MODE, (in, out) -> {
			feFakeMode = 0 != in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CONFIG_SET_INT, (in, out) -> {
			settings.put(in.readString(), String.valueOf(in.readInt()));
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CONFIG_GET_INT, (in, out) -> {
			String tag = in.readString();
			int value = in.readInt();
			out.writeInt(0);
			out.writeInt(toInt(settings.get(tag), value));
		});
		stack.on(HiDtvMediaPlayer.CMD_CONFIG_SET_STRING, (in, out) -> {
			settings.put(in.readString(), in.readString());
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CONFIG_GET_STRING, (in, out) -> {
			String tag = in.readString();
			String value = in.readString();
			out.writeInt(0);
			out.writeString(settings.containsKey(tag) ? settings.get(tag) : value);
		});
		stack.on(HiDtvMediaPlayer.CMD_CONFIG_RESTORE_DEFAULT, (in, out) -> {
			restoreDefault();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CONFIG_GET_FILE_INT, (in, out) -> {
			String section = in.readString();
			String item = in.readString();
			int value = in.readInt();
			out.writeInt(0);
			out.writeInt(toInt(file.get(section + "." + item), value));
		});
	}

	/** The settings become those of the file's [default] section. */
	private void restoreDefault() {
		settings.clear();
		for (Map.Entry<String, String> entry : file.entrySet()) {
			if (entry.getKey().startsWith("default.")) {
				settings.put(entry.getKey().substring("default.".length()), entry.getValue());
			}
		}
	}

	private static int toInt(String value, int defaultValue) {
		try {
			return null == value ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	private static Map<String, String> load() {
		Map<String, String> map = new HashMap<String, String>();
		try (BufferedReader reader = new BufferedReader(new FileReader(PATH))) {
			String section = "";
			for (String line; null != (line = reader.readLine());) {
				line = line.trim();
				if (line.startsWith("[") && line.endsWith("]")) {
					section = line.substring(1, line.length() - 1);
				} else if (!line.startsWith(";") && line.contains("=")) {
					int i = line.indexOf('=');
					map.put(section + "." + line.substring(0, i).trim(), line.substring(i + 1).trim());
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + PATH, e);
		}
		return map;
	}
}
