/*
 * Part of the stand-in for the TV's native TV service (see ShadowHitvManager): the analog program
 * table, the current program and the analog scans. A scan runs on the main looper a step at a
 * time, as the service's scan thread would: each step covers one scan step of frequencies, sends
 * its progress and a lock for each analog program of stubs/air.txt in it.
 */
package com.selnelor.android.tvapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.mimeren.dtv.Air;
import com.selnelor.android.tvapi.constant.EnumAtvBand;
import com.selnelor.android.tvapi.vo.TvProgram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the analog programs as a table numbered from 1, where current and previous are program
 * numbers (0 for none) and currentFrequency follows selection, fine tuning and scanning. The
 * constructor binds each command above 0x0200 to a handler that reads its arguments from the
 * request, writes OK or FAILURE, then any value. A running scan lives in the scan field, and each
 * queued step first checks that its Scan is still that field and not paused, so stopping or
 * starting a scan makes older queued steps do nothing. Ending a scan clears the field and selects
 * program 1 after an auto scan that found any.
 */
class TvServiceAtv {
	private static final int CMD = 0x0200;

	/** One analog program of the table; its number is its place in the table, from 1. */
	static class Program {
		int frequency;
		long offset;
		String name;
		int audioSystem;
		int mtsMode;
		int colorSystem;
		int colorSystemOriginal;
		boolean aft;
		boolean skip;
		boolean hide;
		boolean lock;
		boolean favorite;
		int volComp;
	}

	/** A scan in progress: its range, where it stands, and whether it is paused. */
	static class Scan {
		boolean manual;
		boolean forward;
		int from;
		int to;
		int next;
		boolean paused;
		Handler handler;
	}

	final TvService service;
	final List<Air.Analog> air = Air.load().analog;
	final List<Program> programs = new ArrayList<Program>();
	int current;
	int previous;
	int currentFrequency;
	boolean changeMode;
	int minFreq;
	int maxFreq;
	Scan scan;

	TvServiceAtv(TvService s) {
		service = s;
		minFreq = s.value("atv.min.freq");
		maxFreq = s.value("atv.max.freq");
		currentFrequency = minFreq;
		changeMode = 1 == s.value("atv.change.mode.freeze");
		s.on(CMD + 0x01, (in, out) -> out.writeInt(startScan(false, true, minFreq, maxFreq)));
		s.on(CMD + 0x02, (in, out) -> out.writeInt(startScan(false, true, in.readInt(), in.readInt())));
		s.on(CMD + 0x03, (in, out) -> {
			boolean forward = 1 == in.readInt();
			out.writeInt(forward ? startScan(true, true, currentFrequency + 1, maxFreq)
					: startScan(true, false, minFreq, currentFrequency - 1));
		});
		s.on(CMD + 0x04, (in, out) -> {
			int from = in.readInt();
			int to = in.readInt();
			out.writeInt(startScan(true, 1 == in.readInt(), from, to));
		});
		s.on(CMD + 0x05, (in, out) -> out.writeInt(fineTune(in.readInt())));
		s.on(CMD + 0x06, (in, out) -> out.writeInt(pause(true)));
		s.on(CMD + 0x07, (in, out) -> out.writeInt(pause(false)));
		s.on(CMD + 0x08, (in, out) -> out.writeInt(null != scan && scan.manual ? stopScan() : TvService.FAILURE));
		s.on(CMD + 0x09, (in, out) -> out.writeInt(null != scan ? stopScan() : TvService.FAILURE));
		s.on(CMD + 0x0A, (in, out) -> {
			programs.clear();
			current = 0;
			previous = 0;
			out.writeInt(TvService.OK);
		});
		s.on(CMD + 0x0B, (in, out) -> out.writeInt(delete(in.readInt())));
		s.on(CMD + 0x0C, (in, out) -> {
			Program p = program(in.readInt());
			out.writeInt(null == p ? TvService.FAILURE : TvService.OK);
			if (null != p) {
				p.favorite = 1 == in.readInt();
			}
		});
		s.on(CMD + 0x0D, (in, out) -> {
			Program p = program(in.readInt());
			out.writeInt(null == p ? TvService.FAILURE : TvService.OK);
			if (null != p) {
				p.lock = 1 == in.readInt();
			}
		});
		s.on(CMD + 0x0E, (in, out) -> {
			Program p = program(in.readInt());
			out.writeInt(null == p ? TvService.FAILURE : TvService.OK);
			if (null != p) {
				p.name = in.readString();
			}
		});
		s.on(CMD + 0x0F, (in, out) -> {
			Program p = program(in.readInt());
			out.writeInt(null == p ? TvService.FAILURE : TvService.OK);
			if (null != p) {
				p.skip = 1 == in.readInt();
			}
		});
		s.on(CMD + 0x10, (in, out) -> {
			int a = in.readInt();
			int b = in.readInt();
			if (null == program(a) || null == program(b)) {
				out.writeInt(TvService.FAILURE);
				return;
			}
			Collections.swap(programs, a - 1, b - 1);
			out.writeInt(TvService.OK);
		});
		s.on(CMD + 0x11, (in, out) -> out.writeInt(step(-1)));
		s.on(CMD + 0x12, (in, out) -> out.writeInt(select(previous)));
		s.on(CMD + 0x13, (in, out) -> out.writeInt(step(1)));
		s.on(CMD + 0x14, (in, out) -> out.writeInt(select(in.readInt())));
		s.on(CMD + 0x15, (in, out) -> answer(out, programs.size()));
		s.on(CMD + 0x16, (in, out) -> {
			int freq = in.readInt();
			answer(out, freq < s.value("atv.band.vhf.low.max") ? EnumAtvBand.BAND_VHF_LOW
					: freq < s.value("atv.band.vhf.high.max") ? EnumAtvBand.BAND_VHF_HIGH : EnumAtvBand.BAND_UHF);
		});
		s.on(CMD + 0x17, (in, out) -> answer(out, current));
		s.on(CMD + 0x18, (in, out) -> answer(out, currentFrequency));
		s.on(CMD + 0x19, (in, out) -> answer(out, maxFreq));
		s.on(CMD + 0x1A, (in, out) -> answer(out, minFreq));
		s.on(CMD + 0x1B, (in, out) -> {
			int number = in.readInt();
			Program p = program(number);
			out.writeInt(null == p ? TvService.FAILURE : TvService.OK);
			if (null != p) {
				write(out, number, p);
			}
		});
		s.on(CMD + 0x1C, (in, out) -> {
			Program p = program(in.readInt());
			out.writeInt(null == p ? TvService.FAILURE : TvService.OK);
			if (null != p) {
				read(in, p);
			}
		});
		s.on(CMD + 0x1D, (in, out) -> {
			out.writeInt(TvService.OK);
			out.writeInt(programs.size());
			for (int i = 0; i < programs.size(); i++) {
				write(out, i + 1, programs.get(i));
			}
		});
		s.on(CMD + 0x1E, (in, out) -> out.writeInt(setCurrent(p -> p.aft = 1 == in.readInt())));
		s.on(CMD + 0x1F, (in, out) -> answerCurrent(out, null == program(current) ? 0 : program(current).aft ? 1 : 0));
		s.on(CMD + 0x20, (in, out) -> {
			changeMode = 1 == in.readInt();
			out.writeInt(TvService.OK);
		});
		s.on(CMD + 0x21, (in, out) -> answer(out, changeMode ? 1 : 0));
		s.on(CMD + 0x22, (in, out) -> out.writeInt(setCurrent(p -> p.audioSystem = in.readInt())));
		s.on(CMD + 0x23, (in, out) -> answerCurrent(out, null == program(current) ? 0 : program(current).audioSystem));
		s.on(CMD + 0x24, (in, out) -> out.writeInt(setCurrent(p -> p.colorSystem = in.readInt())));
		s.on(CMD + 0x25, (in, out) -> answerCurrent(out, null == program(current) ? 0 : program(current).colorSystem));
		s.on(CMD + 0x26, (in, out) -> {
			Program p = program(in.readInt());
			out.writeInt(null == p ? TvService.FAILURE : TvService.OK);
			if (null != p) {
				p.volComp = in.readInt();
			}
		});
		s.on(CMD + 0x27, (in, out) -> {
			Program p = program(in.readInt());
			if (null == p) {
				out.writeInt(TvService.FAILURE);
			} else {
				answer(out, p.volComp);
			}
		});
		s.on(CMD + 0x28, (in, out) -> out.writeInt(setCurrent(p -> p.mtsMode = in.readInt())));
	}

	interface Change {
		void apply(Program p);
	}

	private Program program(int number) {
		return (number >= 1 && number <= programs.size()) ? programs.get(number - 1) : null;
	}

	private static void answer(Parcel out, int value) {
		out.writeInt(TvService.OK);
		out.writeInt(value);
	}

	/** The value of the current program; a failure when there is none. */
	private void answerCurrent(Parcel out, int value) {
		if (null == program(current)) {
			out.writeInt(TvService.FAILURE);
		} else {
			answer(out, value);
		}
	}

	private int setCurrent(Change change) {
		Program p = program(current);
		if (null == p) {
			return TvService.FAILURE;
		}
		change.apply(p);
		return TvService.OK;
	}

	private int select(int number) {
		Program p = program(number);
		if (null == p) {
			return TvService.FAILURE;
		}
		if (number != current) {
			previous = current;
		}
		current = number;
		currentFrequency = (int) (p.frequency + p.offset / 1000);
		return TvService.OK;
	}

	/** Up or down to the next program not skipped, round the table. */
	private int step(int direction) {
		int count = programs.size();
		for (int i = 1; i <= count; i++) {
			int number = Math.floorMod(current - 1 + direction * i, count) + 1;
			if (!programs.get(number - 1).skip) {
				return select(number);
			}
		}
		return TvService.FAILURE;
	}

	private int delete(int number) {
		if (null == program(number)) {
			return TvService.FAILURE;
		}
		programs.remove(number - 1);
		if (current > number || current > programs.size()) {
			current--;
		}
		previous = 0;
		return TvService.OK;
	}

	/** Retunes the current program to the frequency: its offset from its own frequency, in Hz. */
	private int fineTune(int freq) {
		Program p = program(current);
		if (null == p) {
			return TvService.FAILURE;
		}
		p.offset = (freq - p.frequency) * 1000L;
		currentFrequency = freq;
		return TvService.OK;
	}

	/** An auto scan fills a new table; a manual one adds the first program it locks. */
	private int startScan(boolean manual, boolean forward, int from, int to) {
		if (from > to || from < minFreq || to > maxFreq) {
			return TvService.FAILURE;
		}
		Scan s = new Scan();
		s.manual = manual;
		s.forward = forward;
		s.from = from;
		s.to = to;
		s.next = forward ? from : to;
		s.handler = new Handler(Looper.getMainLooper());
		scan = s;
		if (!manual) {
			programs.clear();
			current = 0;
			previous = 0;
		}
		service.manager.post(HitvManager.EVENT_SCAN_START, 0, 0, null);
		s.handler.post(() -> scanStep(s));
		return TvService.OK;
	}

	private void scanStep(Scan s) {
		if (s != scan || s.paused) {
			return;
		}
		int step = service.value("atv.scan.step");
		int low = s.forward ? s.next : Math.max(s.from, s.next - step + 1);
		int high = s.forward ? Math.min(s.to, s.next + step - 1) : s.next;
		currentFrequency = s.next;
		service.manager.post(HitvManager.EVENT_SCAN_PROGRESS, s.next, 0, null);
		List<Air.Analog> found = new ArrayList<Air.Analog>();
		for (Air.Analog a : air) {
			if (a.frequency >= low && a.frequency <= high) {
				found.add(s.forward ? found.size() : 0, a);
			}
		}
		boolean locked = false;
		for (Air.Analog a : found) {
			if (s == scan && !(s.manual && locked)) {
				lock(a);
				locked = true;
			}
		}
		s.next = s.forward ? high + 1 : low - 1;
		if (s != scan) {
			return;
		}
		if ((s.manual && locked) || s.next > s.to || s.next < s.from) {
			finishScan();
		} else {
			s.handler.post(() -> scanStep(s));
		}
	}

	/** A program found: added to the table (a manual scan selects it), and its lock sent. */
	private void lock(Air.Analog a) {
		int number = 0;
		for (int i = 0; i < programs.size(); i++) {
			if (programs.get(i).frequency == a.frequency) {
				number = i + 1;
			}
		}
		if (0 == number) {
			Program p = new Program();
			p.frequency = a.frequency;
			p.name = a.name;
			p.audioSystem = service.value("atv.audio.system");
			p.mtsMode = service.value("atv.mts.mode");
			p.colorSystem = service.value("atv.color.system");
			p.colorSystemOriginal = p.colorSystem;
			p.aft = 1 == service.value("atv.aft");
			programs.add(p);
			number = programs.size();
		}
		currentFrequency = a.frequency;
		TvProgram program = new TvProgram();
		program.setiId(number);
		program.setlFreq(a.frequency);
		program.setStrName(programs.get(number - 1).name);
		if (scan.manual) {
			select(number);
		}
		service.manager.post(HitvManager.EVENT_SCAN_LOCK, 0, 0, program);
	}

	private void finishScan() {
		boolean manual = scan.manual;
		scan = null;
		if (!manual && !programs.isEmpty()) {
			select(1);
		}
		service.manager.post(HitvManager.EVENT_SCAN_FINISH, 0, 0, null);
	}

	private int stopScan() {
		finishScan();
		return TvService.OK;
	}

	private int pause(boolean pause) {
		if (null == scan || scan.paused == pause) {
			return TvService.FAILURE;
		}
		scan.paused = pause;
		if (!pause) {
			Scan s = scan;
			s.handler.post(() -> scanStep(s));
		}
		return TvService.OK;
	}

	private static void write(Parcel out, int number, Program p) {
		out.writeInt(number);
		out.writeLong(p.frequency);
		out.writeLong(p.offset);
		out.writeString(p.name);
		out.writeInt(p.audioSystem);
		out.writeInt(p.mtsMode);
		out.writeInt(p.colorSystem);
		out.writeInt(p.colorSystemOriginal);
		out.writeInt(p.aft ? 1 : 0);
		out.writeInt(p.skip ? 1 : 0);
		out.writeInt(p.hide ? 1 : 0);
		out.writeInt(p.lock ? 1 : 0);
		out.writeInt(p.favorite ? 1 : 0);
		out.writeInt(p.volComp);
	}

	/** Frequency, offset, name and attributes, as setProgInfo sends them. */
	private static void read(Parcel in, Program p) {
		p.frequency = (int) in.readLong();
		p.offset = in.readLong();
		p.name = in.readString();
		p.audioSystem = in.readInt();
		p.mtsMode = in.readInt();
		p.colorSystem = in.readInt();
		p.colorSystemOriginal = in.readInt();
		p.aft = 1 == in.readInt();
		p.skip = 1 == in.readInt();
		p.hide = 1 == in.readInt();
		p.lock = 1 == in.readInt();
		p.favorite = 1 == in.readInt();
		p.volComp = in.readInt();
	}
}
