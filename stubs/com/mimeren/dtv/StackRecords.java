/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the recorders
 * (IDs 0 and 1) and the PVR file player, in plain in-memory state. No stream exists here, so a
 * recording file is a plain text description of what it holds: the channel, its service and video
 * as the air carries them (stubs/air.txt), the encryption and the seconds recorded. The file is
 * written when the recording starts and when it ends, and read back when the PVR file player opens
 * it. Recorded time and play position follow the stack's clock (StackTime).
 */
package com.mimeren.dtv;

import android.os.Parcel;

import com.selnelor.dtv.play.EnTrickMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class StackRecords {
	/** Recorder status codes: never started, recording, finished (stopped or its time ran out). */
	static final int IDLE = 0, RECORDING = 2, FINISHED = 4;

	static class Recording {
		int status = IDLE;
		int channelId;
		String path;
		/** Seconds to record; 0 records until stopped. */
		int duration;
		/** -1 for none. */
		int encryptionType = -1;
		String encryptionKey;
		int tuner = -1;
		/** Stack clock seconds at the start. */
		long startedAt;
		int recorded;
	}

	/** A recording file as read back: its service, encryption and seconds. */
	static class PvrFile {
		String path;
		Air.Service service = new Air.Service();
		int encryptionType = -1;
		String encryptionKey;
		int seconds;
	}

	final DtvStack stack;
	final Map<Integer, Recording> recordings = new HashMap<Integer, Recording>();
	/** The file being played; null when stopped. */
	PvrFile playing;
	boolean paused;
	int trickMode = EnTrickMode.FAST_FORWARD_NORMAL.ordinal();
	/** Play position in ms at the clock moment since (ms). */
	long positionMs;
	long since;
	int audio;
	int trackMode;
	/** Selected subtitle index, -1 for none. */
	int subtitle = -1;
	boolean subtitleShown;
	boolean subtitlePaused;
	boolean windowOpen;
	boolean surface;
	int[] window;

	StackRecords(DtvStack stack) {
		this.stack = stack;
		recorders();
		playback();
		components();
		place();
	}

	private long nowMs() {
		return stack.time.now() * 1000L;
	}

	// ---- recorders

	private void recorders() {
		stack.on(HiDtvMediaPlayer.CMD_RECORD_START, (in, out) -> start(in, out, false));
		stack.on(HiDtvMediaPlayer.CMD_RECORD_START_ENCRYPTED, (in, out) -> start(in, out, true));
		stack.on(HiDtvMediaPlayer.CMD_RECORD_STOP, (in, out) -> {
			Recording r = recording(in.readInt());
			boolean ok = RECORDING == r.status;
			if (ok) {
				finish(r, elapsed(r));
			}
			out.writeInt(ok ? 0 : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_RECORD_GET_STATUS, (in, out) -> reply(out, recording(in.readInt()).status));
		stack.on(HiDtvMediaPlayer.CMD_RECORD_GET_TUNER, (in, out) -> {
			Recording r = recording(in.readInt());
			reply(out, RECORDING == r.status ? r.tuner : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_RECORD_GET_TIME, (in, out) -> {
			Recording r = recording(in.readInt());
			if (IDLE == r.status) {
				out.writeInt(-1);
			} else {
				reply(out, RECORDING == r.status ? elapsed(r) : r.recorded);
			}
		});
	}

	private void start(Parcel in, Parcel out, boolean encrypted) {
		int id = in.readInt();
		Recording r = recording(id);
		StackChannels.Row row = stack.channels.get(in.readInt());
		String path = in.readString();
		int duration = in.readInt();
		int tuner = null == row ? -1 : freeTuner(row.muxId);
		if (RECORDING == r.status || null == row || null == path || duration < 0 || tuner < 0) {
			out.writeInt(-1);
			return;
		}
		Recording next = new Recording();
		next.channelId = row.id;
		next.path = path;
		next.duration = duration;
		next.tuner = tuner;
		next.startedAt = stack.time.now();
		if (encrypted) {
			next.encryptionType = in.readInt();
			next.encryptionKey = in.readString();
		}
		if (!write(next)) {
			out.writeInt(-1);
			return;
		}
		next.status = RECORDING;
		recordings.put(id, next);
		out.writeInt(0);
	}

	/** The recorder of an ID, brought up to the clock: a recording whose time ran out is finished. */
	private Recording recording(int id) {
		Recording r = recordings.get(id);
		if (null == r) {
			r = new Recording();
			recordings.put(id, r);
		}
		if (RECORDING == r.status && r.duration > 0 && elapsed(r) >= r.duration) {
			finish(r, r.duration);
		}
		return r;
	}

	private int elapsed(Recording r) {
		return (int) Math.max(0, stack.time.now() - r.startedAt);
	}

	private void finish(Recording r, int seconds) {
		r.recorded = seconds;
		r.status = FINISHED;
		write(r);
	}

	/** A tuner already on the multiplex for another recording, else one no recording uses; -1 for none. */
	private int freeTuner(int muxId) {
		List<Integer> used = new ArrayList<Integer>();
		for (Recording r : recordings.values()) {
			if (RECORDING == r.status) {
				if (stack.channels.get(r.channelId).muxId == muxId) {
					return r.tuner;
				}
				used.add(r.tuner);
			}
		}
		for (int id : stack.hardware.tuners.keySet()) {
			if (!used.contains(id)) {
				return id;
			}
		}
		return -1;
	}

	/** Writes what a recording holds; false when the file cannot be written. */
	private boolean write(Recording r) {
		Air.Service s = stack.channels.get(r.channelId).service;
		List<String> lines = new ArrayList<String>(Arrays.asList(
				"# PVR recording written by the stand-in of the DTV stack: what it holds, no stream.",
				"channel|" + r.channelId,
				"service|" + s.serviceId + "|" + s.name + "|" + (s.radio ? "RADIO" : "TV") + "|"
						+ (s.scrambled ? "SCRAMBLED" : "FREE") + "|" + languages(s.audio) + "|"
						+ languages(s.subtitle) + "|" + languages(s.teletext),
				"seconds|" + r.recorded));
		if (s.videoWidth > 0) {
			lines.add("video|" + s.videoWidth + "|" + s.videoHeight + "|" + s.fps);
		}
		if (r.encryptionType >= 0) {
			lines.add("encryption|" + r.encryptionType + "|" + r.encryptionKey);
		}
		try {
			Files.write(new File(r.path).toPath(), lines, StandardCharsets.UTF_8);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static String languages(List<String> list) {
		return list.isEmpty() ? "-" : String.join(",", list);
	}

	/** Reads a recording file back; null when it is missing or not a recording. */
	static PvrFile read(String path) {
		PvrFile file = new PvrFile();
		file.path = path;
		try {
			for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8)) {
				String[] f = line.split("\\|");
				switch (f[0]) {
				case "service":
					file.service.serviceId = Integer.parseInt(f[1]);
					file.service.name = f[2];
					file.service.radio = "RADIO".equals(f[3]);
					file.service.scrambled = "SCRAMBLED".equals(f[4]);
					file.service.audio = Air.languages(f[5]);
					file.service.subtitle = Air.languages(f[6]);
					file.service.teletext = Air.languages(f[7]);
					break;
				case "video":
					file.service.videoWidth = Integer.parseInt(f[1]);
					file.service.videoHeight = Integer.parseInt(f[2]);
					file.service.fps = Integer.parseInt(f[3]);
					break;
				case "encryption":
					file.encryptionType = Integer.parseInt(f[1]);
					file.encryptionKey = f[2];
					break;
				case "seconds":
					file.seconds = Integer.parseInt(f[1]);
					break;
				default:
					break;
				}
			}
		} catch (IOException | RuntimeException e) {
			return null;
		}
		return null == file.service.name ? null : file;
	}

	// ---- PVR file player

	private void playback() {
		stack.on(HiDtvMediaPlayer.CMD_PVR_START, (in, out) -> open(in.readString(), -1, null, out));
		stack.on(HiDtvMediaPlayer.CMD_PVR_START_ENCRYPTED, (in, out) -> open(in.readString(), in.readInt(),
				in.readString(), out));
		stack.on(HiDtvMediaPlayer.CMD_PVR_STOP, (in, out) -> {
			out.writeInt(null == playing ? -1 : 0);
			playing = null;
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_PAUSE, (in, out) -> move(out, () -> paused = true));
		stack.on(HiDtvMediaPlayer.CMD_PVR_RESUME, (in, out) -> move(out, () -> paused = false));
		stack.on(HiDtvMediaPlayer.CMD_PVR_TRICK_PLAY, (in, out) -> {
			int mode = in.readInt();
			if (!StackPlayers.validTrickMode(mode)) {
				out.writeInt(-1);
				return;
			}
			move(out, () -> trickMode = mode);
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_TRICK_MODE, (in, out) -> answer(out, () -> trickMode));
		stack.on(HiDtvMediaPlayer.CMD_PVR_SEEK, (in, out) -> {
			int position = in.readInt();
			if (null == playing || position < 0 || position > playing.seconds * 1000L) {
				out.writeInt(-1);
				return;
			}
			move(out, () -> positionMs = position);
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_POSITION, (in, out) -> answer(out, () -> (int) position()));
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_SIZE, (in, out) -> {
			if (null == playing) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			out.writeLong(new File(playing.path).length());
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_DURATION, (in, out) -> answer(out, () -> playing.seconds * 1000));
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_RESOLUTION, (in, out) -> {
			if (null == playing) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			out.writeInt(playing.service.videoWidth);
			out.writeInt(playing.service.videoHeight);
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_IS_RADIO, (in, out) -> answer(out, () -> playing.service.radio ? 1 : 0));
	}

	/** Opens a file to play; the encryption given must be the one it was recorded with. */
	private void open(String path, int type, String key, Parcel out) {
		PvrFile file = null == path ? null : read(path);
		if (null == file || file.encryptionType != type || !Objects.equals(key, file.encryptionKey)) {
			out.writeInt(-1);
			return;
		}
		playing = file;
		paused = false;
		trickMode = EnTrickMode.FAST_FORWARD_NORMAL.ordinal();
		positionMs = 0;
		since = nowMs();
		audio = 0;
		subtitle = -1;
		subtitleShown = false;
		subtitlePaused = false;
		out.writeInt(0);
	}

	/** The play position in ms: it runs with the clock at the trick mode's speed unless paused, within the file. */
	private long position() {
		long ms = paused ? positionMs : positionMs + StackPlayers.trickMs(trickMode, nowMs() - since);
		return Math.min(Math.max(0, ms), playing.seconds * 1000L);
	}

	/** Changes how the file plays, from the position reached; -1 when nothing plays. */
	private void move(Parcel out, Runnable change) {
		if (null == playing) {
			out.writeInt(-1);
			return;
		}
		positionMs = position();
		since = nowMs();
		change.run();
		out.writeInt(0);
	}

	interface Value {
		int get();
	}

	/** Answers a value of the file being played; -1 when nothing plays. */
	private void answer(Parcel out, Value value) {
		if (null == playing) {
			out.writeInt(-1);
		} else {
			reply(out, value.get());
		}
	}

	// ---- components of the file being played

	private void components() {
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_AUDIOS, (in, out) -> {
			if (ok(out, null != playing)) {
				out.writeInt(playing.service.audio.size());
				for (int i = 0; i < playing.service.audio.size(); i++) {
					writeAudio(out, i);
				}
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_SUBTITLES, (in, out) -> {
			if (ok(out, null != playing)) {
				out.writeInt(playing.service.subtitle.size());
				for (int i = 0; i < playing.service.subtitle.size(); i++) {
					writeSubtitle(out, i);
				}
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_CURRENT_AUDIO, (in, out) -> {
			if (ok(out, null != playing && audio < playing.service.audio.size())) {
				writeAudio(out, audio);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_SELECT_AUDIO, (in, out) -> {
			in.readString();
			int i = index(in.readInt(), true);
			if (ok(out, i >= 0)) {
				audio = i;
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_SET_TRACK_MODE, (in, out) -> {
			int mode = in.readInt();
			if (ok(out, null != playing)) {
				trackMode = mode;
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_TRACK_MODE, (in, out) -> answer(out, () -> trackMode));
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_CURRENT_SUBTITLE, (in, out) -> {
			if (ok(out, null != playing && subtitle >= 0)) {
				writeSubtitle(out, subtitle);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_SELECT_SUBTITLE, (in, out) -> {
			in.readString();
			int i = index(in.readInt(), false);
			if (ok(out, i >= 0)) {
				subtitle = i;
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_SHOW_SUBTITLE, (in, out) -> {
			boolean show = 1 == in.readInt();
			if (ok(out, null != playing)) {
				subtitleShown = show;
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_IS_SUBTITLE_VISIBLE, (in, out) ->
				answer(out, () -> subtitleShown && !subtitlePaused ? 1 : 0));
		stack.on(HiDtvMediaPlayer.CMD_PVR_PAUSE_SUBTITLE, (in, out) -> {
			if (ok(out, null != playing)) {
				subtitlePaused = true;
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_RESUME_SUBTITLE, (in, out) -> {
			if (ok(out, null != playing)) {
				subtitlePaused = false;
			}
		});
	}

	/** The index of the audio (or subtitle) with a PID in the file being played; -1 for none. */
	private int index(int pid, boolean isAudio) {
		if (null == playing) {
			return -1;
		}
		Air.Service s = playing.service;
		for (int i = 0; i < (isAudio ? s.audio : s.subtitle).size(); i++) {
			if (pid == (isAudio ? StackPlayers.audioPid(s, i) : StackPlayers.subtitlePid(s, i))) {
				return i;
			}
		}
		return -1;
	}

	/** As StackPlayers writes an audio: language, PID, stream type, description type, track mode. */
	private void writeAudio(Parcel out, int i) {
		StackPlayers.Audio a = new StackPlayers.Audio();
		out.writeString(playing.service.audio.get(i));
		out.writeInt(StackPlayers.audioPid(playing.service, i));
		out.writeInt(a.type);
		out.writeInt(a.adType);
		out.writeInt(a.trackMode);
	}

	/** As StackPlayers writes a subtitle: language, PID, type, component type, magazine, page, position. */
	private void writeSubtitle(Parcel out, int i) {
		StackPlayers.Subtitle t = new StackPlayers.Subtitle();
		out.writeString(playing.service.subtitle.get(i));
		out.writeInt(StackPlayers.subtitlePid(playing.service, i));
		out.writeInt(t.type);
		out.writeInt(t.componentType);
		out.writeInt(t.magazine);
		out.writeInt(t.page);
		out.writeInt(i);
	}

	// ---- window

	private void place() {
		stack.on(HiDtvMediaPlayer.CMD_PVR_OPEN, (in, out) -> {
			windowOpen = true;
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_CLOSE, (in, out) -> {
			out.writeInt(windowOpen ? 0 : -1);
			windowOpen = false;
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_SET_SURFACE, (in, out) -> {
			surface = 0 != in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_SET_WINDOW_RECT, (in, out) -> {
			int[] rect = {in.readInt(), in.readInt(), in.readInt(), in.readInt()};
			if (ok(out, rect[2] > 0 && rect[3] > 0)) {
				window = rect;
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_PVR_GET_WINDOW_RECT, (in, out) -> {
			if (ok(out, null != window)) {
				for (int v : window) {
					out.writeInt(v);
				}
			}
		});
	}

	private static boolean ok(Parcel out, boolean ok) {
		out.writeInt(ok ? 0 : -1);
		return ok;
	}

	private static void reply(Parcel out, int value) {
		out.writeInt(0);
		out.writeInt(value);
	}
}
