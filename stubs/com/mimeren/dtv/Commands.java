/*
 * Part of the stand-ins for the TV's native DTV stack and TV service (see ShadowHiDtvMediaPlayer
 * and ShadowHitvManager): the table of the commands that a native service answers.
 */
package com.mimeren.dtv;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class Commands {
	/** One command: reads its arguments from the request, writes its return code and data. */
	public interface Command {
		void run(Parcel in, Parcel out);
	}

	/** The answer to a command that the service does not know. */
	public static final int UNKNOWN_COMMAND = -1;

	private final Map<Integer, Command> commands = new HashMap<Integer, Command>();

	public void on(int cmd, Command command) {
		commands.put(cmd, command);
	}

	/** Runs the command and gives the return code it wrote first. */
	public int invoke(int cmd, Parcel in, Parcel out) {
		Command command = commands.get(cmd);
		if (null == command) {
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
}
