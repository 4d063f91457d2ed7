/*
 * Part of the stand-in for the TV's native DTV stack (see ShadowHiDtvMediaPlayer): the commands
 * it answers, each registered by the area that keeps its state, over plain in-memory state.
 */
package com.mimeren.dtv;

import android.os.Parcel;

class DtvStack extends Commands {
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

	/** Once disconnected, the stack answers no command. */
	@Override
	public int invoke(int cmd, Parcel in, Parcel out) {
		if (!connected) {
			out.writeInt(UNKNOWN_COMMAND);
			return UNKNOWN_COMMAND;
		}
		return super.invoke(cmd, in, out);
	}

	void disconnect() {
		connected = false;
	}
}
