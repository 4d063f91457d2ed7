/*
 * Talks to a native TV service through one process-wide instance. Class initialisation loads the
 * JNI library, and the first getInstance call registers a weak reference to the manager with
 * native_setup. Commands travel as Parcels built by excuteCommand; the typed helpers
 * excuteCommandSet, excuteCommandGet, excuteCommandGetStr and excuteCommandGetList unpack the
 * reply and recycle it. Events travel the other way: the native side calls postEventFromNative,
 * which looks up the listeners registered in mListeners for that event type and calls the matching
 * callback. getAtvChannel and getPicture hand out the singletons that build their commands on
 * these helpers.
 */
package com.selnelor.android.tvapi;

import android.os.Parcel;
import android.util.Log;

import com.selnelor.android.tvapi.impl.AtvChannelImpl;
import com.selnelor.android.tvapi.impl.PictureImpl;
import com.selnelor.android.tvapi.listener.OnChannelScanListener;
import com.selnelor.android.tvapi.listener.OnPlayerListener;
import com.selnelor.android.tvapi.vo.ChannelScanInfo;
import com.selnelor.android.tvapi.vo.TimingInfo;
import com.selnelor.android.tvapi.vo.TvProgram;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client of the TV's native TV service, one per process. Its native methods are its only link to
 * that service: every command writes a command id and its arguments into a request Parcel, invokes
 * the service, and reads its result from the reply. A reply starts with the command's return code
 * (0 = OK, negative = failure); the data that a command gives back follows it.
 */
public class HitvManager {
	private static final String TAG = "HitvManager";

	/** Events of the service, as the listeners register for them. */
	public static final int EVENT_SIGNAL_STATUS = 65538;
	/**
	 * Like every event constant here, this is compared with the what argument of
	 * postEventFromNative, so it must equal the number the native side sends; an event number that
	 * no constant equals reaches no callback.
	 */
	public static final int EVENT_TIMMING_CHANGED = 65541;
	public static final int EVENT_PC_AUTO_ADJUST = 65542;
	public static final int EVENT_SCAN_START = 131074;
	public static final int EVENT_SCAN_PROGRESS = 131075;
	public static final int EVENT_SCAN_LOCK = 131076;
	public static final int EVENT_SCAN_FINISH = 131077;
	public static final int EVENT_SRC_PLUGIN = 262145;
	public static final int EVENT_SRC_PLUGOUT = 262146;

	static {
		// Runs once when the class is initialised, so the JNI methods are bound before the
		// constructor calls native_setup.
		System.loadLibrary("hitvmanager_jni");
	}

	private static HitvManager mInstance = null;

	/** Native context, kept by the native code. */
	private int mNativeContext;

	/** Event type to the listeners registered for it. */
	private final Map<Integer, List<Object>> mListeners = new HashMap<Integer, List<Object>>();

	/**
	 * The second null check inside the lock keeps two concurrent first callers from both
	 * constructing, which would run native_setup twice.
	 */
	public static HitvManager getInstance() {
		if (null == mInstance) {
			synchronized (HitvManager.class) {
				if (null == mInstance) {
					mInstance = new HitvManager();
				}
			}
		}
		return mInstance;
	}

	private HitvManager() {
		// Only a weak reference is handed to the native side; postEventFromNative unwraps it and
		// drops the event once the manager has been collected.
		native_setup(new WeakReference<HitvManager>(this));
	}

	private native void native_setup(Object weakThis);

	private native int native_invoke(Parcel request, Parcel reply);

	public int getNativeContext() {
		return mNativeContext;
	}

	public AtvChannel getAtvChannel() {
		return AtvChannelImpl.getInstance();
	}

	public Picture getPicture() {
		return PictureImpl.getInstance();
	}

	// ------------------------------------------------------------------ commands

	/**
	 * Runs a command with its arguments (Integer, Long, Boolean as 1/0, String) and returns the
	 * reply at its start: the return code, then the data. The caller recycles the reply.
	 */
	public Parcel excuteCommand(int cmdId, Object... args) {
		Parcel request = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// The command id always goes first, then the arguments in the order given, so the service
		// must read them in that same order and width.
		request.writeInt(cmdId);
		for (Object arg : args) {
			if (arg instanceof Integer) {
				request.writeInt((Integer) arg);
			} else if (arg instanceof Long) {
				request.writeLong((Long) arg);
			} else if (arg instanceof Boolean) {
				request.writeInt((Boolean) arg ? 1 : 0);
			} else if (arg instanceof String || null == arg) {
				// A null argument matches none of the instanceof tests, so it is accepted here and
				// written as a null string.
				request.writeString((String) arg);
			} else {
				// Any other type is rejected before the service is called, including an int[]
				// passed as a single varargs element.
				throw new IllegalArgumentException("unsupported argument " + arg);
			}
		}
		// Writing left the position at the end; rewinding lets the request be read from the
		// command id onward.
		request.setDataPosition(0);
		native_invoke(request, reply);
		request.recycle();
		// Rewound so that the caller's first readInt is the return code.
		reply.setDataPosition(0);
		// From here the caller owns the reply and must recycle it; every helper below does so
		// after reading.
		return reply;
	}

	/** Runs a command and returns its return code. */
	public int excuteCommandSet(int cmdId, int... args) {
		// boxed turns the int[] into Integer objects; passed as it is, the int[] would become one
		// varargs element and hit the unsupported-argument branch.
		Parcel reply = excuteCommand(cmdId, boxed(args));
		// Only the return code is read, and any data after it is dropped with the reply.
		int ret = reply.readInt();
		reply.recycle();
		return ret;
	}

	/** Runs a command that answers one int: the int, or the return code when it failed. */
	public int excuteCommandGet(int cmdId, int... args) {
		Parcel reply = excuteCommand(cmdId, boxed(args));
		int ret = reply.readInt();
		// Example: a reply of 0, 42 gives 42; a reply of -3 gives -3 with nothing more read, so a
		// caller sees a failure as a negative value.
		if (0 == ret) {
			ret = reply.readInt();
		}
		reply.recycle();
		return ret;
	}

	/** Runs a command with one string and returns its return code. */
	public int excuteCommandSetStr(int cmdId, String val) {
		// The single String becomes the only element of the varargs array and is written with
		// writeString.
		Parcel reply = excuteCommand(cmdId, val);
		int ret = reply.readInt();
		reply.recycle();
		return ret;
	}

	/** Runs a command that answers one string: the string, or null when it failed. */
	public String excuteCommandGetStr(int cmdId, int... args) {
		Parcel reply = excuteCommand(cmdId, boxed(args));
		// The string is read only after a 0 return code; any other code gives null.
		String ret = (0 == reply.readInt()) ? reply.readString() : null;
		reply.recycle();
		return ret;
	}

	/** Runs a command that answers a list of ints: the list, empty when it failed. */
	public ArrayList<Integer> excuteCommandGetList(int cmdId, int... args) {
		Parcel reply = excuteCommand(cmdId, boxed(args));
		ArrayList<Integer> list = new ArrayList<Integer>();
		// Example: a reply of 0, 3, 10, 20, 30 gives [10, 20, 30]; a count of 0 or below, or a
		// nonzero return code, gives an empty list.
		if (0 == reply.readInt()) {
			for (int i = reply.readInt(); i > 0; i--) {
				list.add(reply.readInt());
			}
		}
		reply.recycle();
		return list;
	}

	/**
	 * Autoboxes each int to Integer so that excuteCommand writes it with writeInt; an empty array
	 * sends no arguments.
	 */
	private static Object[] boxed(int[] args) {
		Object[] objects = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = args[i];
		}
		return objects;
	}

	// ------------------------------------------------------------------ events

	public int registerListener(int eventType, OnPlayerListener listener) {
		// Both listener types share one list per event type; the type chosen here only decides
		// which callbacks the listener can later receive.
		return addListener(eventType, listener);
	}

	public int registerListener(int eventType, OnChannelScanListener listener) {
		return addListener(eventType, listener);
	}

	public int unregisterListener(int eventType, OnPlayerListener listener) {
		return removeListener(eventType, listener);
	}

	public int unregisterListener(int eventType, OnChannelScanListener listener) {
		return removeListener(eventType, listener);
	}

	private int addListener(int eventType, Object listener) {
		synchronized (mListeners) {
			List<Object> list = mListeners.get(eventType);
			// The list for an event type is created the first time a listener registers for it.
			if (null == list) {
				list = new ArrayList<Object>();
				mListeners.put(eventType, list);
			}
			// A listener already in the list, by equals, is not added again, so registering twice
			// still gives one call per event.
			if (!list.contains(listener)) {
				list.add(listener);
			}
		}
		return 0;
	}

	private int removeListener(int eventType, Object listener) {
		synchronized (mListeners) {
			List<Object> list = mListeners.get(eventType);
			if (null != list) {
				// Removes one occurrence; an unknown event type or listener is ignored, and an
				// emptied list stays in the map.
				list.remove(listener);
			}
		}
		return 0;
	}

	/**
	 * Called by the native service for each event it sends. Ints come in arg1 (the scan's current
	 * frequency, a status), objects the native side builds in obj (the program locked, the timing,
	 * the list of sources).
	 */
	@SuppressWarnings("unchecked")
	static void postEventFromNative(Object weakThis, int what, int arg1, int arg2, Object obj) {
		// weakThis is the reference handed to native_setup; if it has been cleared, the manager is
		// gone and the event is dropped.
		HitvManager manager = (HitvManager) ((WeakReference<?>) weakThis).get();
		if (null == manager) {
			return;
		}
		List<Object> listeners;
		synchronized (manager.mListeners) {
			List<Object> list = manager.mListeners.get(what);
			if (null == list) {
				return;
			}
			// The list is copied under the lock and the callbacks run outside it. A listener can
			// therefore register or unregister from inside its callback without changing the list
			// being iterated, and other threads are not blocked on the lock.
			listeners = new ArrayList<Object>(list);
		}
		// Logged only when someone listens for this event, since the method has already returned
		// otherwise.
		Log.d(TAG, "event " + what + " arg1=" + arg1 + " arg2=" + arg2);
		for (Object listener : listeners) {
			// Each listener gets only the events its own type handles: a scan listener registered
			// for EVENT_SIGNAL_STATUS falls to default and is not called.
			if (listener instanceof OnChannelScanListener) {
				OnChannelScanListener scan = (OnChannelScanListener) listener;
				switch (what) {
				case EVENT_SCAN_START:
					scan.onChannelScanStart();
					break;
				case EVENT_SCAN_PROGRESS:
					ChannelScanInfo info = new ChannelScanInfo();
					// Only arg1, the current frequency, is put into the ChannelScanInfo.
					info.setCurrFreq(arg1);
					scan.onChannelScanProgress(info);
					break;
				case EVENT_SCAN_LOCK:
					// For this event obj must be a TvProgram or null; anything else makes the cast
					// throw on the thread that delivers the native callback.
					scan.onChannelScanLock((TvProgram) obj);
					break;
				case EVENT_SCAN_FINISH:
					scan.onChannelScanFinish();
					break;
				default:
					break;
				}
			} else if (listener instanceof OnPlayerListener) {
				OnPlayerListener player = (OnPlayerListener) listener;
				switch (what) {
				case EVENT_SIGNAL_STATUS:
					player.onSignalStatus(arg1);
					break;
				case EVENT_TIMMING_CHANGED:
					player.onTimmingChanged((TimingInfo) obj);
					break;
				case EVENT_PC_AUTO_ADJUST:
					player.onPCAutoAdjustStatus(arg1);
					break;
				case EVENT_SRC_PLUGIN:
					// obj must be an ArrayList here. Its elements are not checked, because of
					// erasure, so a wrong element type fails only when the listener reads it.
					player.onSrcDetectPlugin((ArrayList<Integer>) obj);
					break;
				case EVENT_SRC_PLUGOUT:
					player.onSrcDetectPlugout((ArrayList<Integer>) obj);
					break;
				default:
					break;
				}
			}
		}
	}
}
