/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the CI slot.
 * The card in it and its MMI menus and enquiries come from stubs/ci.txt (the file says its format;
 * no card when it holds none); the open menus and the TS pass-by mode are plain in-memory state.
 */
package com.mimeren.dtv;

import android.os.Parcel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StackCi {
	static final String PATH = "stubs/ci.txt";
	/** Card status and MMI type codes: the ordinals of EnCICardStatus and EnCIMMIType. */
	static final int NOTINSERT = 0, READY = 1;
	static final int MESSAGE = 0, MENU = 1, LIST = 2, ENQ = 3, CLOSE = 4;

	/** A menu or an enquiry of the card. */
	static class Mmi {
		int type;
		String title;
		String subtitle;
		String bottom;
		final List<String> choices = new ArrayList<String>();
		final List<String> targets = new ArrayList<String>();
		int length;
		boolean blind;
	}

	final DtvStack stack;
	String card;
	Mmi main;
	final Map<String, Mmi> mmis = new HashMap<String, Mmi>();
	/** The open menus, the current one on top; empty when closed. */
	final Deque<Mmi> open = new ArrayDeque<Mmi>();
	String answer;
	boolean passby;

	StackCi(DtvStack stack) {
		this.stack = stack;
		load();
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_CARD_STATUS, (in, out) -> {
			out.writeInt(0);
			out.writeInt(null == card ? NOTINSERT : READY);
		});
		stack.on(HiDtvMediaPlayer.CMD_CI_ENTER_MAIN_MENU, (in, out) -> {
			open.clear();
			if (null != card) {
				open.push(main);
			}
			out.writeInt(null == card ? -1 : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CI_ENTER_SUB_MENU, (in, out) -> {
			int index = in.readInt();
			Mmi mmi = open.peek();
			Mmi sub = (null == mmi || index < 0 || index >= mmi.targets.size()) ? null : mmis.get(mmi.targets.get(index));
			if (null != sub) {
				open.push(sub);
			}
			out.writeInt(null == sub ? -1 : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CI_IS_MENU_SHOW, (in, out) -> StackHardware.answer(out, open.isEmpty() ? 0 : 1));
		stack.on(HiDtvMediaPlayer.CMD_CI_MENU_HAS_DATA, (in, out) -> {
			Mmi mmi = open.peek();
			StackHardware.answer(out, null != mmi && (!mmi.choices.isEmpty() || ENQ == mmi.type) ? 1 : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_MMI_TYPE, (in, out) -> StackHardware.answer(out, open.isEmpty() ? CLOSE : open.peek().type));
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_MENU_TITLE, (in, out) -> text(out, open.isEmpty() ? null : open.peek().title));
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_MENU_SUBTITLE, (in, out) -> text(out, open.isEmpty() ? null : open.peek().subtitle));
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_MENU_BOTTOM, (in, out) -> text(out, open.isEmpty() ? null : open.peek().bottom));
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_CHOICE_NUM, (in, out) -> StackHardware.answer(out, open.isEmpty() ? 0 : open.peek().choices.size()));
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_CHOICE_TEXT, (in, out) -> {
			int index = in.readInt();
			List<String> choices = open.isEmpty() ? new ArrayList<String>() : open.peek().choices;
			text(out, index < 0 || index >= choices.size() ? null : choices.get(index));
		});
		stack.on(HiDtvMediaPlayer.CMD_CI_BACK, (in, out) -> {
			if (!open.isEmpty()) {
				open.pop();
			}
			out.writeInt(null == card ? -1 : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CI_CLOSE, (in, out) -> {
			open.clear();
			out.writeInt(null == card ? -1 : 0);
		});
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_ENQ_CONTENT, (in, out) -> text(out, enquiry() ? open.peek().title : null));
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_ENQ_LENGTH, (in, out) -> StackHardware.answer(out, enquiry() ? open.peek().length : -1));
		stack.on(HiDtvMediaPlayer.CMD_CI_GET_ENQ_BLIND, (in, out) -> StackHardware.answer(out, enquiry() ? (open.peek().blind ? 1 : 0) : -1));
		stack.on(HiDtvMediaPlayer.CMD_CI_SET_ENQ_ANSWER, (in, out) -> {
			String text = in.readString();
			boolean ok = enquiry() && null != text;
			if (ok) {
				// The card takes the answer and closes the enquiry, back to the menu it came from.
				answer = text;
				open.pop();
			}
			out.writeInt(ok ? 0 : -1);
		});
		stack.on(HiDtvMediaPlayer.CMD_CI_SET_TS_PASSBY, (in, out) -> {
			passby = 1 == in.readInt();
			out.writeInt(0);
		});
	}

	private boolean enquiry() {
		return !open.isEmpty() && ENQ == open.peek().type;
	}

	private static void text(Parcel out, String value) {
		if (null == value) {
			out.writeInt(-1);
		} else {
			out.writeInt(0);
			out.writeString(value);
		}
	}

	private void load() {
		try (BufferedReader reader = new BufferedReader(new FileReader(PATH))) {
			Mmi menu = null;
			for (String line; null != (line = reader.readLine());) {
				String[] f = line.trim().split("\\|");
				switch (f[0]) {
				case "card":
					card = f[1];
					break;
				case "menu":
					menu = new Mmi();
					menu.type = "LIST".equals(f[2]) ? LIST : "MESSAGE".equals(f[2]) ? MESSAGE : MENU;
					menu.title = f[3];
					menu.subtitle = f[4];
					menu.bottom = f[5];
					mmis.put(f[1], menu);
					if (null == main) {
						main = menu;
					}
					break;
				case "choice":
					menu.choices.add(f[1]);
					menu.targets.add(f[2]);
					break;
				case "enq":
					Mmi enq = new Mmi();
					enq.type = ENQ;
					enq.title = f[2];
					enq.length = Integer.parseInt(f[3]);
					enq.blind = "BLIND".equals(f[4]);
					mmis.put(f[1], enq);
					break;
				default:
					break;
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + PATH, e);
		}
	}
}
