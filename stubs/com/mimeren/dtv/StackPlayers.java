/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the players
 * (IDs 0 and 1), in plain in-memory state - the channel each plays, its status, picture place,
 * sound, the selected components, teletext, audio description, time-shift and closed captions.
 * The video and the components come from what the air carries for the playing service
 * (stubs/air.txt); the time-shift times come from the stack's clock (StackTime).
 */
package com.mimeren.dtv;

import android.os.Parcel;

import com.selnelor.dtv.network.service.EnClosedCaptionType;
import com.selnelor.dtv.network.service.EnStreamType;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.EnPlayStatus;
import com.selnelor.dtv.play.EnTrickMode;

import java.util.List;
import java.util.function.ToIntFunction;

class StackPlayers {
	static final int SCREEN_WIDTH = 1920;
	static final int SCREEN_HEIGHT = 1080;
	/** The speed of each trick mode (EnTrickMode order, INVALID_TRICK_MODE left out), in quarters. */
	static final int[] TRICK_QUARTERS = {4, 8, 16, 32, 64, 128, -8, -16, -32, -64, -128, 2, 1};

	/** An audio stream: language, PID, stream type, description type, track mode. */
	static class Audio {
		String language;
		int pid;
		int type = EnStreamType.HI_PSISI_STREAM_AUDIO_MPEG2.getValue();
		int adType;
		int trackMode;
	}

	/** A subtitle: language, PID, type and component type (ordinals), magazine, page, position. */
	static class Subtitle {
		String language;
		int pid;
		int type;
		int componentType;
		int magazine = -1;
		int page = -1;
		int pos;
	}

	/** A closed caption: language, type (EnClosedCaptionType value), position in its list. */
	static class Caption {
		String language;
		int type;
		int pos;
	}

	static class Player {
		int channelId = -1;
		int status = EnPlayStatus.STOP.ordinal();
		int stopMode;
		int lastStopType;
		boolean released;
		int releasedHandle;
		boolean videoShown = true;
		boolean videoFrozen;
		String snapshot;
		int dolbyRange;
		boolean audioStreamOutput = true;
		boolean ews;
		int[] window = {0, 0, SCREEN_WIDTH, SCREEN_HEIGHT};
		int[] clip = {0, 0, SCREEN_WIDTH, SCREEN_HEIGHT};
		int zOrder;
		boolean mute;
		int trackMode;
		Audio audio;
		Subtitle subtitle;
		boolean subtitleShown;
		boolean subtitlePaused;
		boolean subtitleHiAvailable;
		boolean subtitleHiOn;
		boolean adEnable;
		int adBalance;
		boolean adToPort;
		int trickMode = EnTrickMode.FAST_FORWARD_NORMAL.ordinal();
		/** Time-shift: when the buffer began, and the play position (-1 = live) since a moment. */
		long beginMs;
		long playMs = -1;
		long playSince;
		int encryptionType;
		String encryptionKey;
	}

	final DtvStack stack;
	final Player[] players = {new Player(), new Player()};
	int volume = 50;
	String[] audioLanguages = new String[2];
	String[] subtitleLanguages = new String[2];
	String teletextLanguage;
	boolean teletextShown;
	int teletextMagazine = 1;
	int teletextPage = 0;
	String teletextDigits = "";
	Caption caption;
	boolean captionShown;
	/** The surface the app gave; false when the stack made its own. */
	boolean appSurface;

	StackPlayers(DtvStack stack) {
		this.stack = stack;
		play();
		place();
		sound();
		subtitles();
		teletext();
		adAndTimeShift();
		captions();
	}

	/** The player that an ID names, or null. */
	Player player(int id) {
		return (id >= 0 && id < players.length) ? players[id] : null;
	}

	/** The service that a player plays, or null. */
	Air.Service service(Player p) {
		StackChannels.Row row = (null == p || p.channelId < 0) ? null : stack.channels.get(p.channelId);
		return null == row ? null : row.service;
	}

	/** The service of the main player: the first one with a channel. */
	Air.Service playing() {
		for (Player p : players) {
			if (null != service(p)) {
				return service(p);
			}
		}
		return null;
	}

	static int audioPid(Air.Service s, int index) {
		return s.serviceId * 16 + 1 + index;
	}

	static int subtitlePid(Air.Service s, int index) {
		return s.serviceId * 16 + 8 + index;
	}

	/** The stack's clock, in milliseconds. */
	private long now() {
		return stack.time.now() * 1000L;
	}

	/** Registers a command on one player: its first argument is the player ID; -1 for a bad ID. */
	private void onPlayer(int cmd, PlayerCommand command) {
		stack.on(cmd, (in, out) -> {
			Player p = player(in.readInt());
			if (null == p) {
				out.writeInt(-1);
			} else {
				command.run(p, in, out);
			}
		});
	}

	interface PlayerCommand {
		void run(Player p, Parcel in, Parcel out);
	}

	/** Writes 0 and sets a value, or -1 when nothing plays. */
	private static boolean playing(Player p, Air.Service s, Parcel out) {
		boolean ok = null != s && EnPlayStatus.STOP.ordinal() != p.status;
		out.writeInt(ok ? 0 : -1);
		return ok;
	}

	private static void reply(Parcel out, int value) {
		out.writeInt(0);
		out.writeInt(value);
	}

	private static int index(List<String> languages, String[] preferred) {
		for (String language : preferred) {
			if (null != language && languages.contains(language)) {
				return languages.indexOf(language);
			}
		}
		return 0;
	}

	private void play() {
		onPlayer(HiDtvMediaPlayer.CMD_PLAY_BY_ID, (p, in, out) -> {
			StackChannels.Row row = stack.channels.get(in.readInt());
			if (null == row) {
				out.writeInt(-1);
				return;
			}
			p.channelId = row.id;
			p.status = EnPlayStatus.LIVE_PLAY.ordinal();
			p.released = false;
			p.audio = null;
			p.subtitle = null;
			p.trickMode = EnTrickMode.FAST_FORWARD_NORMAL.ordinal();
			p.beginMs = now();
			p.playMs = -1;
			if (service(p) == playing()) {
				caption = null;
				captionShown = false;
			}
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_CURRENT_CHANNEL_ID, (p, in, out) -> {
			if (p.channelId < 0) {
				out.writeInt(-1);
			} else {
				reply(out, p.channelId);
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_PLAY_STATUS, (p, in, out) -> reply(out, p.status));
		onPlayer(HiDtvMediaPlayer.CMD_STOP_LIVE_PLAY, (p, in, out) -> {
			p.lastStopType = in.readInt();
			p.status = EnPlayStatus.STOP.ordinal();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_PAUSE_PLAY, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				p.playMs = playTime(p);
				p.status = EnPlayStatus.PAUSE.ordinal();
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_RESUME_PLAY, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				p.playSince = now();
				p.status = (p.playMs < 0 ? EnPlayStatus.LIVE_PLAY : EnPlayStatus.TIMESHIFT_PLAY).ordinal();
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_RELEASE_PLAY_RESOURCE, (p, in, out) -> {
			p.releasedHandle = in.readInt();
			p.released = true;
			p.status = EnPlayStatus.STOP.ordinal();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_RESUME_PLAY_RESOURCE, (p, in, out) -> {
			if (!p.released || p.channelId < 0) {
				out.writeInt(-1);
				return;
			}
			p.released = false;
			p.status = EnPlayStatus.LIVE_PLAY.ordinal();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_SHOW_VIDEO, (p, in, out) -> {
			p.videoShown = 1 == in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_FREEZE_VIDEO, (p, in, out) -> {
			p.videoFrozen = 1 == in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_CATCH_SNAPSHOT, (p, in, out) -> {
			String file = in.readString();
			if (playing(p, withVideo(service(p)), out)) {
				p.snapshot = file;
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_VIDEO_RESOLUTION_HEIGHT, (p, in, out) -> video(p, out, s -> s.videoHeight));
		onPlayer(HiDtvMediaPlayer.CMD_GET_VIDEO_RESOLUTION_WIDTH, (p, in, out) -> video(p, out, s -> s.videoWidth));
		onPlayer(HiDtvMediaPlayer.CMD_GET_FPS, (p, in, out) -> video(p, out, s -> s.fps));
		onPlayer(HiDtvMediaPlayer.CMD_GET_DOLBY_INFO_STREAM_TYPE, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				int type = audio(p).type;
				out.writeInt(type == EnStreamType.HI_PSISI_STREAM_AUDIO_AC3.getValue() ? 1
						: type == EnStreamType.HI_PSISI_STREAM_AUDIO_EAC3.getValue() ? 2 : 0);
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_DOLBY_INFO_ACMOD, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				int type = audio(p).type;
				boolean dolby = type == EnStreamType.HI_PSISI_STREAM_AUDIO_AC3.getValue()
						|| type == EnStreamType.HI_PSISI_STREAM_AUDIO_EAC3.getValue();
				out.writeInt(dolby ? 2 : 0);
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_SET_DOLBY_RANGE, (p, in, out) -> {
			p.dolbyRange = in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_DRA_RAW_CHANNEL, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				out.writeInt(audio(p).type == EnStreamType.HI_PSISI_STREAM_AUDIO_DRA.getValue() ? 2 : 0);
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_START_AUDIO_STREAM_OUTPUT, (p, in, out) -> {
			p.audioStreamOutput = true;
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_STOP_AUDIO_STREAM_OUTPUT, (p, in, out) -> {
			p.audioStreamOutput = false;
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_EWS_ACTION_CONTROL, (p, in, out) -> {
			p.ews = 1 == in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_SET_STOP_MODE, (p, in, out) -> {
			p.stopMode = in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_STOP_MODE, (p, in, out) -> reply(out, p.stopMode));
	}

	/** A video property of the service that plays; -1 when it has no video or nothing plays. */
	private void video(Player p, Parcel out, ToIntFunction<Air.Service> value) {
		Air.Service s = withVideo(service(p));
		if (playing(p, s, out)) {
			out.writeInt(value.applyAsInt(s));
		}
	}

	/** The service if the air carries video for it, else null. */
	private static Air.Service withVideo(Air.Service s) {
		return null != s && s.videoWidth > 0 ? s : null;
	}

	private void place() {
		stack.on(HiDtvMediaPlayer.CMD_SET_SURFACE, (in, out) -> {
			appSurface = 0 != in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_SET_WINDOW_RECT, (p, in, out) -> readRect(p.window, in, out));
		onPlayer(HiDtvMediaPlayer.CMD_GET_WINDOW_RECT, (p, in, out) -> writeRect(p.window, out));
		onPlayer(HiDtvMediaPlayer.CMD_SET_CLIP_RECT, (p, in, out) -> readRect(p.clip, in, out));
		onPlayer(HiDtvMediaPlayer.CMD_GET_CLIP_RECT, (p, in, out) -> writeRect(p.clip, out));
		onPlayer(HiDtvMediaPlayer.CMD_SET_LAYER_ORDER, (p, in, out) -> {
			p.zOrder = in.readInt();
			out.writeInt(0);
		});
	}

	private static void readRect(int[] rect, Parcel in, Parcel out) {
		for (int i = 0; i < rect.length; i++) {
			rect[i] = in.readInt();
		}
		out.writeInt(0);
	}

	private static void writeRect(int[] rect, Parcel out) {
		out.writeInt(0);
		for (int v : rect) {
			out.writeInt(v);
		}
	}

	private void sound() {
		stack.on(HiDtvMediaPlayer.CMD_SET_VOLUME, (in, out) -> {
			int v = in.readInt();
			boolean ok = v >= 0 && v <= 100;
			volume = ok ? v : volume;
			out.writeInt(ok ? 0 : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_VOLUME, (in, out) -> reply(out, volume));
		onPlayer(HiDtvMediaPlayer.CMD_SET_MUTE, (p, in, out) -> {
			p.mute = 1 == in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_MUTE, (p, in, out) -> reply(out, p.mute ? 1 : 0));
		onPlayer(HiDtvMediaPlayer.CMD_SELECT_AUDIO, (p, in, out) -> {
			Audio a = new Audio();
			a.language = in.readString();
			a.pid = in.readInt();
			a.type = in.readInt();
			a.adType = in.readInt();
			a.trackMode = in.readInt();
			Air.Service s = service(p);
			if (playing(p, null != s && s.audio.contains(a.language) ? s : null, out)) {
				p.audio = a;
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_CURRENT_AUDIO, (p, in, out) -> {
			Air.Service s = service(p);
			if (playing(p, null != s && !s.audio.isEmpty() ? s : null, out)) {
				Audio a = audio(p);
				out.writeString(a.language);
				out.writeInt(a.pid);
				out.writeInt(a.type);
				out.writeInt(a.adType);
				out.writeInt(a.trackMode);
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_SET_TRACK_MODE, (p, in, out) -> {
			p.trackMode = in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_TRACK_MODE, (p, in, out) -> reply(out, p.trackMode));
		stack.on(HiDtvMediaPlayer.CMD_SET_AUDIO_LANGUAGE, (in, out) -> {
			audioLanguages = new String[] {in.readString(), in.readString()};
			out.writeInt(0);
		});
	}

	/** The selected audio, or the service's audio in the preferred language, else its first. */
	private Audio audio(Player p) {
		if (null != p.audio) {
			return p.audio;
		}
		Air.Service s = service(p);
		Audio a = new Audio();
		if (!s.audio.isEmpty()) {
			int i = index(s.audio, audioLanguages);
			a.language = s.audio.get(i);
			a.pid = audioPid(s, i);
		}
		return a;
	}

	private void subtitles() {
		onPlayer(HiDtvMediaPlayer.CMD_SELECT_SUBTITLE, (p, in, out) -> {
			Subtitle t = new Subtitle();
			t.language = in.readString();
			t.pid = in.readInt();
			t.type = in.readInt();
			t.componentType = in.readInt();
			t.magazine = in.readInt();
			t.page = in.readInt();
			t.pos = in.readInt();
			Air.Service s = service(p);
			if (playing(p, null != s && s.subtitle.contains(t.language) ? s : null, out)) {
				p.subtitle = t;
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_CURRENT_SUBTITLE, (p, in, out) -> {
			Air.Service s = service(p);
			if (playing(p, null != s && !s.subtitle.isEmpty() ? s : null, out)) {
				Subtitle t = p.subtitle;
				if (null == t) {
					t = new Subtitle();
					t.pos = index(s.subtitle, subtitleLanguages);
					t.language = s.subtitle.get(t.pos);
					t.pid = subtitlePid(s, t.pos);
				}
				out.writeString(t.language);
				out.writeInt(t.pid);
				out.writeInt(t.type);
				out.writeInt(t.componentType);
				out.writeInt(t.magazine);
				out.writeInt(t.page);
				out.writeInt(t.pos);
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_SHOW_SUBTITLE, (p, in, out) -> {
			p.subtitleShown = 1 == in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_IS_SUBTITLE_VISIBLE, (p, in, out) ->
				reply(out, p.subtitleShown && !p.subtitlePaused ? 1 : 0));
		onPlayer(HiDtvMediaPlayer.CMD_PAUSE_SUBTITLE, (p, in, out) -> {
			p.subtitlePaused = true;
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_RESUME_SUBTITLE, (p, in, out) -> {
			p.subtitlePaused = false;
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_SET_SUBTITLE_HI_AVAILABLE, (p, in, out) -> {
			p.subtitleHiAvailable = 1 == in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_SET_SUBTITLE_HI_STATUS, (p, in, out) -> {
			p.subtitleHiOn = 1 == in.readInt();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_SUBTITLE_LANGUAGE, (in, out) -> {
			subtitleLanguages = new String[] {in.readString(), in.readString()};
			out.writeInt(0);
		});
	}

	/** The service whose teletext shows: the recording being played, else the main player's. */
	private Air.Service teletextService() {
		return null != stack.records.playing ? stack.records.playing.service : playing();
	}

	/** Teletext belongs to teletextService(); -1 when that carries none. */
	private void teletext() {
		stack.on(HiDtvMediaPlayer.CMD_GET_CURRENT_TELETEXT, (in, out) -> {
			Air.Service s = teletextService();
			if (null == s || s.teletext.isEmpty()) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			out.writeString(s.teletext.get(index(s.teletext, new String[] {teletextLanguage})));
			out.writeInt(teletextMagazine);
			out.writeInt(teletextPage);
		});
		stack.on(HiDtvMediaPlayer.CMD_SET_TELETEXT_COMMAND, (in, out) -> {
			int key = in.readInt();
			Air.Service s = teletextService();
			boolean ok = null != s && !s.teletext.isEmpty() && key >= 0 && key < EnCMDCode.TTX_KEY_BUTT.getValue();
			if (ok) {
				teletextKey(key);
			}
			out.writeInt(ok ? 0 : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_SHOW_TELETEXT, (in, out) -> {
			boolean show = 1 == in.readInt();
			Air.Service s = teletextService();
			boolean ok = !show || (null != s && !s.teletext.isEmpty());
			teletextShown = ok ? show : teletextShown;
			out.writeInt(ok ? 0 : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_IS_TELETEXT_VISIBLE, (in, out) -> reply(out, teletextShown ? 1 : 0));
		stack.on(HiDtvMediaPlayer.CMD_SET_TELETEXT_LANGUAGE, (in, out) -> {
			teletextLanguage = in.readString();
			out.writeInt(0);
		});
	}

	/** Digits key in a page (magazine digit, then two page digits); the arrows step pages and magazines. */
	private void teletextKey(int key) {
		if (key <= EnCMDCode.TTX_KEY_9.getValue()) {
			teletextDigits += key;
			if (3 == teletextDigits.length()) {
				teletextMagazine = teletextDigits.charAt(0) - '0';
				teletextPage = Integer.parseInt(teletextDigits.substring(1));
				teletextDigits = "";
			}
		} else if (key == EnCMDCode.TTX_KEY_NEXT_PAGE.getValue()) {
			teletextPage = (teletextPage + 1) % 100;
		} else if (key == EnCMDCode.TTX_KEY_PREVIOUS_PAGE.getValue()) {
			teletextPage = (teletextPage + 99) % 100;
		} else if (key == EnCMDCode.TTX_KEY_NEXT_MAGAZINE.getValue()) {
			teletextMagazine = teletextMagazine % 8 + 1;
		} else if (key == EnCMDCode.TTX_KEY_PREVIOUS_MAGAZINE.getValue()) {
			teletextMagazine = (teletextMagazine + 6) % 8 + 1;
		}
	}

	private void adAndTimeShift() {
		onPlayer(HiDtvMediaPlayer.CMD_SET_AD_ENABLE, (p, in, out) -> {
			p.adEnable = 1 == in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_IS_AD_ENABLE, (p, in, out) -> reply(out, p.adEnable ? 1 : 0));
		onPlayer(HiDtvMediaPlayer.CMD_SET_AD_BALANCE, (p, in, out) -> {
			p.adBalance = in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_AD_BALANCE, (p, in, out) -> reply(out, p.adBalance));
		onPlayer(HiDtvMediaPlayer.CMD_SET_AD_TO_SOME_PORT, (p, in, out) -> {
			p.adToPort = 1 == in.readInt();
			out.writeInt(0);
		});
		onPlayer(HiDtvMediaPlayer.CMD_IS_AD_TO_SOME_PORT, (p, in, out) -> reply(out, p.adToPort ? 1 : 0));

		onPlayer(HiDtvMediaPlayer.CMD_START_TRICK_PLAY, (p, in, out) -> {
			int mode = in.readInt();
			if (playing(p, validTrickMode(mode) ? service(p) : null, out)) {
				p.playMs = playTime(p);
				p.playSince = now();
				p.trickMode = mode;
				p.status = (EnTrickMode.FAST_FORWARD_NORMAL.ordinal() == mode
						? EnPlayStatus.TIMESHIFT_PLAY : EnPlayStatus.TRICK_PLAY).ordinal();
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_TRICK_MODE, (p, in, out) -> reply(out, p.trickMode));
		onPlayer(HiDtvMediaPlayer.CMD_SEEK_PLAY, (p, in, out) -> {
			long position = in.readLong();
			boolean inBuffer = position >= 0 && p.beginMs + position <= now();
			if (playing(p, inBuffer ? service(p) : null, out)) {
				p.playMs = p.beginMs + position;
				p.playSince = now();
				p.status = EnPlayStatus.TIMESHIFT_PLAY.ordinal();
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_STOP_TIME_SHIFT, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				p.playMs = -1;
				p.trickMode = EnTrickMode.FAST_FORWARD_NORMAL.ordinal();
				p.status = EnPlayStatus.LIVE_PLAY.ordinal();
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_TIME_SHIFT_BEGIN_TIME, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				out.writeLong(p.beginMs);
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_TIME_SHIFT_PLAY_TIME, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				out.writeLong(playTime(p));
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_GET_TIME_SHIFT_RECORD_TIME, (p, in, out) -> {
			if (playing(p, service(p), out)) {
				out.writeInt((int) ((now() - p.beginMs) / 1000));
			}
		});
		onPlayer(HiDtvMediaPlayer.CMD_SET_TIME_SHIFT_ENCRYPTION, (p, in, out) -> {
			p.encryptionType = in.readInt();
			p.encryptionKey = in.readString();
			out.writeInt(0);
		});
	}

	/** Live: now; paused: where it paused; otherwise the position moves with the clock at the trick mode's speed. */
	private long playTime(Player p) {
		if (p.playMs < 0) {
			return now();
		}
		if (EnPlayStatus.PAUSE.ordinal() == p.status) {
			return p.playMs;
		}
		return Math.max(p.beginMs, Math.min(now(), p.playMs + trickMs(p.trickMode, now() - p.playSince)));
	}

	/** Whether a mode is one of TRICK_QUARTERS' (INVALID_TRICK_MODE is not). */
	static boolean validTrickMode(int mode) {
		return mode >= 0 && mode < TRICK_QUARTERS.length;
	}

	/** How far a trick mode moves the position while some ms of the clock pass. */
	static long trickMs(int mode, long ms) {
		return ms * TRICK_QUARTERS[mode] / 4;
	}

	/** Captions belong to the main player's service. */
	private void captions() {
		stack.on(HiDtvMediaPlayer.CMD_GET_CC_LIST, (in, out) -> {
			Air.Service s = playing();
			if (null == s) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			out.writeInt(s.captions.size());
			int pos = 0;
			for (String type : s.captions.keySet()) {
				int value = EnClosedCaptionType.valueOf(type).getValue();
				out.writeInt(value);
				out.writeInt(pos++);
				List<String> languages = s.captions.get(type);
				out.writeInt(languages.size());
				for (int i = 0; i < languages.size(); i++) {
					out.writeString(languages.get(i));
					out.writeInt(value);
					out.writeInt(i);
				}
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_GET_CURRENT_CC, (in, out) -> {
			Air.Service s = playing();
			Caption c = null != caption ? caption : firstCaption(s);
			if (null == s || null == c) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			out.writeString(c.language);
			out.writeInt(c.type);
			out.writeInt(c.pos);
		});
		stack.on(HiDtvMediaPlayer.CMD_SHOW_CC, (in, out) -> {
			boolean show = 1 == in.readInt();
			Caption c = new Caption();
			c.language = in.readString();
			c.type = in.readInt();
			c.pos = in.readInt();
			boolean ok = carries(playing(), c);
			if (ok) {
				caption = c;
				captionShown = show;
			}
			out.writeInt(ok ? 0 : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_IS_CC_VISIBLE, (in, out) -> reply(out, captionShown ? 1 : 0));
	}

	private static Caption firstCaption(Air.Service s) {
		if (null == s) {
			return null;
		}
		for (String type : s.captions.keySet()) {
			List<String> languages = s.captions.get(type);
			if (!languages.isEmpty()) {
				Caption c = new Caption();
				c.language = languages.get(0);
				c.type = EnClosedCaptionType.valueOf(type).getValue();
				return c;
			}
		}
		return null;
	}

	private static boolean carries(Air.Service s, Caption c) {
		if (null == s) {
			return false;
		}
		for (String type : s.captions.keySet()) {
			List<String> languages = s.captions.get(type);
			if (EnClosedCaptionType.valueOf(type).getValue() == c.type && c.pos >= 0 && c.pos < languages.size()
					&& languages.get(c.pos).equals(c.language)) {
				return true;
			}
		}
		return false;
	}
}
