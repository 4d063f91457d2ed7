/*
 * Part of the stand-ins for the TV's native DTV stack and TV service: what the air carries, read
 * from stubs/air.txt (the file says its format). A scan finds here what lies on the frequencies
 * it scans, and nothing else.
 */
package com.mimeren.dtv;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Air {
	public static final String PATH = "stubs/air.txt";

	public static class Event {
		public int id;
		public int startMinutes;
		public int durationMinutes;
		public String name;
		public String shortText;
		public String extendedText;
		/** Language to the event's texts in it, from the text lines under the event. */
		public final Map<String, Event> languages = new LinkedHashMap<String, Event>();
	}

	public static class Service {
		public int frequency;
		public int serviceId;
		public String name;
		public boolean radio;
		public boolean scrambled;
		public List<String> audio;
		public List<String> subtitle;
		public List<String> teletext;
		/** Closed caption type (CC608, CC708, CCARIB) to its languages, in the file's order. */
		public final Map<String, List<String>> captions = new LinkedHashMap<String, List<String>>();
		/** The video's width, height and frames per second; 0 when the service has none. */
		public int videoWidth, videoHeight, fps;
		public final List<Event> events = new ArrayList<Event>();
	}

	public static class Analog {
		public int frequency;
		public String name;
	}

	/** Frequency to the services on it, in the file's order. */
	public final Map<Integer, List<Service>> muxes = new LinkedHashMap<Integer, List<Service>>();
	/** Frequency to the signal a tuner reads there: strength %, quality %, BER, SNR dB. */
	public final Map<Integer, int[]> signals = new LinkedHashMap<Integer, int[]>();
	public final List<Analog> analog = new ArrayList<Analog>();

	public static Air load() {
		Air air = new Air();
		try (BufferedReader reader = new BufferedReader(new FileReader(PATH))) {
			List<Service> mux = null;
			Service service = null;
			Event event = null;
			for (String line; null != (line = reader.readLine());) {
				String[] f = line.trim().split("\\|");
				switch (f[0]) {
				case "mux":
					mux = new ArrayList<Service>();
					air.muxes.put(Integer.parseInt(f[1]), mux);
					air.signals.put(Integer.parseInt(f[1]), new int[] {Integer.parseInt(f[2]), Integer.parseInt(f[3]),
							Integer.parseInt(f[4]), Integer.parseInt(f[5])});
					break;
				case "service":
					service = new Service();
					service.frequency = lastKey(air.muxes);
					service.serviceId = Integer.parseInt(f[1]);
					service.name = f[2];
					service.radio = "RADIO".equals(f[3]);
					service.scrambled = "SCRAMBLED".equals(f[4]);
					service.audio = languages(f[5]);
					service.subtitle = languages(f[6]);
					service.teletext = languages(f[7]);
					mux.add(service);
					break;
				case "cc":
					service.captions.put(f[1], languages(f[2]));
					break;
				case "video":
					service.videoWidth = Integer.parseInt(f[1]);
					service.videoHeight = Integer.parseInt(f[2]);
					service.fps = Integer.parseInt(f[3]);
					break;
				case "event":
					event = new Event();
					event.id = Integer.parseInt(f[1]);
					event.startMinutes = Integer.parseInt(f[2]);
					event.durationMinutes = Integer.parseInt(f[3]);
					event.name = f[4];
					event.shortText = f[5];
					event.extendedText = f[6];
					service.events.add(event);
					break;
				case "text":
					Event text = new Event();
					text.name = f[2];
					text.shortText = f[3];
					text.extendedText = f[4];
					event.languages.put(f[1], text);
					break;
				case "atv":
					Analog program = new Analog();
					program.frequency = Integer.parseInt(f[1]);
					program.name = f[2];
					air.analog.add(program);
					break;
				default:
					break;
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + PATH, e);
		}
		return air;
	}

	/** The services on a frequency; none where the air carries nothing. */
	public List<Service> services(int frequency) {
		List<Service> list = muxes.get(frequency);
		return null == list ? new ArrayList<Service>() : list;
	}

	static List<String> languages(String field) {
		return "-".equals(field) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(field.split(",")));
	}

	private static int lastKey(Map<Integer, List<Service>> map) {
		int key = 0;
		for (int k : map.keySet()) {
			key = k;
		}
		return key;
	}
}
