/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the EPG. Once
 * its EPG is started, the events of a channel are those that air.txt lists for its service, at the
 * stack clock's start (StackTime.START) plus their minutes, with their texts in the event
 * languages; present and following come from the clock (StackTime). The booked flag comes from the
 * booked tasks (StackBook).
 */
package com.mimeren.dtv;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

class StackEpg {
	/** An event of a channel, as the stack gives it. */
	static class Event {
		StackChannels.Row row;
		Air.Event air;

		/** Milliseconds since 1970 UTC. */
		long start() {
			return (StackTime.START + air.startMinutes * 60L) * 1000L;
		}

		long end() {
			return start() + air.durationMinutes * 60000L;
		}
	}

	/** The content level of every event: air.txt gives none. */
	static final int CONTENT_LEVEL = 0;

	final DtvStack stack;
	String firstLang;
	String secondLang;
	/** The channels whose EPG was started. */
	final Set<Integer> started = new HashSet<Integer>();

	StackEpg(DtvStack stack) {
		this.stack = stack;
		stack.on(HiDtvMediaPlayer.CMD_EPG_SET_LANG, (in, out) -> {
			firstLang = in.readString();
			secondLang = in.readString();
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_EPG_START, (in, out) -> {
			int channelId = in.readInt();
			if (null == stack.channels.get(channelId)) {
				out.writeInt(-1);
				return;
			}
			started.add(channelId);
			out.writeInt(0);
		});
		stack.on(HiDtvMediaPlayer.CMD_EPG_GET_EVENTS, (in, out) -> {
			int channelId = in.readInt();
			long start = in.readLong();
			long end = in.readLong();
			int level = in.readInt();
			int weekday = in.readInt();
			int offset = in.readInt();
			int number = in.readInt();
			List<Event> list = new ArrayList<Event>();
			for (Event event : events(channelId)) {
				if ((start < 0 || event.end() > start) && (end < 0 || event.start() < end)
						&& (level < 0 || level == CONTENT_LEVEL) && (weekday < 0 || weekday == weekday(event))) {
					list.add(event);
				}
			}
			list.sort((a, b) -> Long.compare(a.start(), b.start()));
			list = list.subList(Math.min(offset, list.size()), Math.min(offset + number, list.size()));
			out.writeInt(0);
			out.writeInt(list.size());
			for (Event event : list) {
				write(out, event);
			}
		});
		stack.on(HiDtvMediaPlayer.CMD_EPG_GET_EVENT_BY_ID, (in, out) -> {
			Event event = event(in.readInt(), in.readInt());
			if (null == event) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			write(out, event);
		});
		stack.on(HiDtvMediaPlayer.CMD_EPG_GET_PF, (in, out) -> {
			int channelId = in.readInt();
			if (null == stack.channels.get(channelId)) {
				out.writeInt(-1);
				return;
			}
			long now = stack.time.now() * 1000L;
			Event present = null;
			Event following = null;
			for (Event event : events(channelId)) {
				if (event.start() <= now && now < event.end()) {
					present = event;
				} else if (event.start() > now && (null == following || event.start() < following.start())) {
					following = event;
				}
			}
			out.writeInt(0);
			out.writeInt(2);
			write(out, present);
			write(out, following);
		});
		stack.on(HiDtvMediaPlayer.CMD_EPG_GET_SHORT_DESC, (in, out) -> {
			Event event = event(in.readInt(), in.readInt());
			if (null == event) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			out.writeString(text(event).shortText);
		});
		stack.on(HiDtvMediaPlayer.CMD_EPG_GET_DETAIL_DESC, (in, out) -> {
			Event event = event(in.readInt(), in.readInt());
			if (null == event) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(0);
			out.writeString(text(event).extendedText);
			out.writeInt(0); // no items: air.txt gives none
		});
	}

	/** The events of a channel whose EPG was started, or of every such channel for -1. */
	List<Event> events(int channelId) {
		List<Event> list = new ArrayList<Event>();
		for (StackChannels.Row row : stack.channels.rows) {
			if ((channelId < 0 || row.id == channelId) && started.contains(row.id)) {
				for (Air.Event air : row.service.events) {
					Event event = new Event();
					event.row = row;
					event.air = air;
					list.add(event);
				}
			}
		}
		return list;
	}

	Event event(int channelId, int eventId) {
		for (Event event : events(channelId)) {
			if (event.air.id == eventId) {
				return event;
			}
		}
		return null;
	}

	/** The event's texts in the first event language, else in the second, else as the event line gives them. */
	private Air.Event text(Event event) {
		Air.Event text = event.air.languages.get(firstLang);
		if (null == text) {
			text = event.air.languages.get(secondLang);
		}
		return null == text ? event.air : text;
	}

	/** The day of the week (Sunday 0) on which the event starts, in the stack's time zone. */
	private int weekday(Event event) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTimeInMillis(event.start() + stack.time.zone * 1000L);
		return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	/** An event; for none, an empty one (channel and event ID 0). */
	private void write(Parcel out, Event event) {
		boolean none = null == event;
		out.writeInt(none ? 0 : event.row.id);
		out.writeInt(none ? 0 : event.air.id);
		out.writeInt(none || event.row.service.scrambled ? 0 : 1);
		out.writeInt(0); // no parental rating: air.txt gives none
		out.writeString("");
		out.writeLong(none ? 0 : event.start());
		out.writeLong(none ? 0 : event.end());
		out.writeInt(none ? 0 : event.air.durationMinutes * 60);
		out.writeString(none ? "" : text(event).name);
		for (int i = 0; i < 4; i++) {
			out.writeInt(CONTENT_LEVEL);
		}
		out.writeInt(!none && stack.book.booked(event.row.id, event.air.id) ? 1 : 0);
	}
}
