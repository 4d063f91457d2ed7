/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the commands
 * it answers, each registered by the area that keeps its state, over plain in-memory state.
 */
package com.mimeren.dtv;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

class DtvStack {
	/** One command: reads its arguments from the request, writes its return code and data. */
	interface Command {
		void run(Parcel in, Parcel out);
	}

	static final int UNKNOWN_COMMAND = -1;

	/** Set first: the area classes below register their commands while they are built. */
	private final Map<Integer, Command> commands = new HashMap<Integer, Command>();
	final StackTime time = new StackTime(this);
	final StackConfig config = new StackConfig(this);
	final StackEpg epg = new StackEpg(this);
	final StackBook book = new StackBook(this);
	final ShadowHiDtvMediaPlayer player;
	final Air air = Air.load();
	final StackNetworks networks = new StackNetworks(this);
	final StackChannels channels = new StackChannels(this);
	final StackHardware hardware = new StackHardware(this);
	final StackCi ci = new StackCi(this);
	final StackRecords records = new StackRecords(this);
	final StackPlayers players = new StackPlayers(this);
	boolean connected = true;
	boolean prepared;

	DtvStack(ShadowHiDtvMediaPlayer player) {
		this.player = player;
		on(HiDtvMediaPlayer.CMD_PREPARE, (in, out) -> {
			prepared = true;
			out.writeInt(0);
		});
		on(HiDtvMediaPlayer.CMD_UNPREPARE, (in, out) -> {
			out.writeInt(prepared ? 0 : -1);
			prepared = false;
		});
		on(HiDtvMediaPlayer.CMD_GET_STACK_VERSION, (in, out) -> {
			out.writeInt(0);
			out.writeString("stand-in 1.0");
		});
	}

	void on(int cmd, Command command) {
		commands.put(cmd, command);
	}

	int invoke(int cmd, Parcel in, Parcel out) {
		Command command = commands.get(cmd);
		if (!connected || null == command) {
			out.writeInt(UNKNOWN_COMMAND);
			return UNKNOWN_COMMAND;
		}
		int start = out.dataPosition();
		command.run(in, out);
		int end = out.dataPosition();
		out.setDataPosition(start);
		int ret = out.readInt();
		out.setDataPosition(end);
		return ret;
	}

	void disconnect() {
		connected = false;
	}
}
