/*
 * Maps app-facing DTV calls onto numbered stack commands and turns the replies back into channel,
 * network, EPG, booking, antenna and component objects; analog TV calls go to HiAtvInterface
 * instead. Public methods pick a code and pass their arguments to call, which serializes each one
 * by its Java type. The excute helpers, readOne, readList and readItems then check the return code
 * and hand the payload to a per-type reader. Every writer and reader keeps a fixed field order, so
 * pairs such as selectAudio and readAudio, or taskFields and readTask, must change together.
 */
package com.mimeren.dtv;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;
import android.view.Surface;

import com.mimeren.dtv.book.LocalBookTask;
import com.mimeren.dtv.epg.LocalEPGEvent;
import com.mimeren.dtv.epg.LocalExtendedDescription;
import com.mimeren.dtv.channel.AtvChannelNode;
import com.mimeren.dtv.hal.HiAtvInterface;
import com.mimeren.dtv.network.LocalRFChannelDot;
import com.mimeren.dtv.hardware.LocalAntenna;
import com.mimeren.dtv.network.service.LocalAudioComponent;
import com.mimeren.dtv.network.service.LocalClosedCaptionComponent;
import com.mimeren.dtv.network.service.LocalClosedCaptionList;
import com.mimeren.dtv.network.service.LocalSubtitleComponent;
import com.mimeren.dtv.network.service.LocalTeletextComponent;
import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.book.EnTaskCycle;
import com.selnelor.dtv.book.EnTaskType;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.ci.EnCICardStatus;
import com.selnelor.dtv.ci.EnCIMMIType;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;
import com.selnelor.dtv.epg.EnWeekDay;
import com.selnelor.dtv.epg.IExtendedDescription;
import com.selnelor.dtv.hardware.Antenna;
import com.selnelor.dtv.hardware.LNBData;
import com.selnelor.dtv.hardware.Motor;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalChannelManager;
import com.mimeren.dtv.channel.LocalFilter;
import com.mimeren.dtv.network.Cable;
import com.mimeren.dtv.network.DTMB;
import com.mimeren.dtv.network.ISDBT;
import com.mimeren.dtv.network.LocalDTMBChannelDot;
import com.mimeren.dtv.network.LocalDVBCChannelDot;
import com.mimeren.dtv.network.LocalDVBTChannelDot;
import com.mimeren.dtv.network.LocalISDBTChannelDot;
import com.mimeren.dtv.network.LocalScanStatus;
import com.mimeren.dtv.network.RF;
import com.mimeren.dtv.network.Satellite;
import com.mimeren.dtv.network.TP;
import com.mimeren.dtv.network.Terrestrial;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBCNetwork;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.DVBSTransponder;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.message.IDTVListener;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.ClosedCaptionComponent;
import com.selnelor.dtv.network.service.ClosedCaptionList;
import com.selnelor.dtv.network.service.EnAudioType;
import com.selnelor.dtv.network.service.EnClosedCaptionType;
import com.selnelor.dtv.network.service.EnStreamType;
import com.selnelor.dtv.network.service.EnSubtComponentType;
import com.selnelor.dtv.network.service.EnSubtitleType;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.EnPlayStatus;
import com.selnelor.dtv.play.EnStopType;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.EnZOrder;
import com.selnelor.dtv.record.PVREncryption;
import com.selnelor.dtv.pvrfileplay.Resolution;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Client of the TV's native DTV stack. Its native methods are its only link to that stack: every
 * other method writes a command code and its arguments into a request Parcel, invokes the stack,
 * and reads its result from the reply. A reply starts with the command's return code; the data
 * that a command gives back follows it.
 */
public class HiDtvMediaPlayer {
	private static final String TAG = "HiDtvMediaPlayer";

	static {
		// The library must load before native_init runs, because that native body lives in it. If
		// the library is missing, class initialization fails and no player can be created.
		System.loadLibrary("dtvplayer_jni");
		native_init();
	}

	/** Event number to the listeners subscribed to it. */
	private final Map<Integer, Set<IDTVListener>> mListeners = new HashMap<Integer, Set<IDTVListener>>();

	/**
	 * Gives the stack a weak reference to this player, which postEventFromNative gets back with
	 * each event. Once the player has been collected, the reference yields null and events for it
	 * are dropped.
	 */
	public HiDtvMediaPlayer() {
		native_setup(new WeakReference<HiDtvMediaPlayer>(this));
	}

	private static native void native_init();

	private native void native_setup(Object weakThis);

	/** Opens the player plugin that the dtv-live:// URI names. */
	public native void setPlugins(String uri) throws IOException;

	public native void _disconnect();

	/**
	 * Every command path of this class ends here, through invoke, call or excuteSurface.
	 */
	private native int native_invoke(Parcel request, Parcel reply);

	/** Passes an app's raw request to the stack and its answer back. */
	public int invoke(Parcel request, Parcel reply) {
		// Unlike call, this method neither rewinds the request nor recycles either parcel; both
		// stay the caller's. Only the reply is rewound, so the caller's first read is the return
		// code.
		int ret = native_invoke(request, reply);
		reply.setDataPosition(0);
		return ret;
	}

	// ------------------------------------------------------------------ request helpers

	/** Writes the command and its arguments, invokes the stack and returns the reply at its data. */
	private Parcel call(int cmd, Object... args) {
		// Both parcels come from the Parcel pool. The request is recycled here, but the reply goes
		// to the caller, who must recycle it; readOne and the excute helpers do that.
		Parcel request = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		request.writeInt(cmd);
		for (Object arg : args) {
			// The order of these checks sets the wire form: Integer as int, Long as long, Boolean
			// as int 1 or 0, String or null as string, and int[] as a length-prefixed array.
			// Example: excute(CMD_SORT, 2, true) writes 1541, 2, 1.
			if (arg instanceof Integer) {
				request.writeInt((Integer) arg);
			} else if (arg instanceof Long) {
				request.writeLong((Long) arg);
			} else if (arg instanceof Boolean) {
				request.writeInt((Boolean) arg ? 1 : 0);
			} else if (arg instanceof String || null == arg) {
				request.writeString((String) arg);
			} else if (arg instanceof int[]) {
				request.writeIntArray((int[]) arg);
			} else {
				// Any other type, such as an enum, a List or a Surface, fails here before anything
				// is sent. Callers therefore convert enums with ordinal() or getValue() and lists
				// to int[] first.
				throw new IllegalArgumentException("unsupported argument " + arg);
			}
		}
		// After writing, the data position sits at the end of the parcel. Rewinding makes the
		// stack read from the command code.
		request.setDataPosition(0);
		// The int that native_invoke returns is ignored here; the return code is read from the
		// reply instead.
		native_invoke(request, reply);
		request.recycle();
		// Rewinding the reply makes the first read the return code. Every reply in this class
		// begins with it.
		reply.setDataPosition(0);
		return reply;
	}

	/** Runs a command and returns its return code. */
	private int excute(int cmd, Object... args) {
		Parcel reply = call(cmd, args);
		// Anything the stack wrote after the return code stays unread, and the reply is recycled
		// at once.
		int ret = reply.readInt();
		reply.recycle();
		return ret;
	}

	/** Runs a command that answers one int: the int, or the return code when it failed. */
	private int excuteGetInt(int cmd, Object... args) {
		Parcel reply = call(cmd, args);
		int ret = reply.readInt();
		// The value is read only after a 0 return code. A nonzero code comes back in the value's
		// place, so callers that need to tell the two apart rely on range; addSatellite and addTP,
		// for example, treat a negative result as failure.
		if (0 == ret) {
			ret = reply.readInt();
		}
		reply.recycle();
		return ret;
	}

	/** Runs a command that answers one string: the string, or null when it failed. */
	private String excuteGetString(int cmd, Object... args) {
		Parcel reply = call(cmd, args);
		// Unlike the int helpers, failure has its own marker here: null, never the return code.
		String ret = (0 == reply.readInt()) ? reply.readString() : null;
		reply.recycle();
		return ret;
	}

	/** Runs a command that answers one long: the long, or the return code when it failed. */
	private long excuteGetLong(int cmd, Object... args) {
		Parcel reply = call(cmd, args);
		int ret = reply.readInt();
		// A failing return code is widened to long, so -1 comes back as -1L.
		long value = (0 == ret) ? reply.readLong() : ret;
		reply.recycle();
		return value;
	}

	/** Runs a command that answers a list of ints: the list, empty when it failed. */
	private List<Integer> excuteGetIntList(int cmd, Object... args) {
		// The empty list stands both for failure and for a count of 0.
		return readList(call(cmd, args), Parcel::readInt);
	}

	/** A reply of one item: the item as the reader reads it, or null when the command failed. */
	private static <T> T readOne(Parcel reply, Function<Parcel, T> reader) {
		// The reader runs only after a 0 return code and must consume exactly the item's fields.
		// The reply is recycled afterwards in either case, so the reader must not keep it.
		T item = (0 == reply.readInt()) ? reader.apply(reply) : null;
		reply.recycle();
		return item;
	}

	/** A count, then that many items as the reader reads them. */
	private static <T> List<T> readItems(Parcel p, Function<Parcel, ? extends T> reader) {
		List<T> items = new ArrayList<T>();
		// A count of 0 or below gives an empty list. Items are read in turn, each reader starting
		// where the previous one stopped. Example: a count of 2 followed by two channel records
		// gives a two-element list.
		for (int i = p.readInt(); i > 0; i--) {
			items.add(reader.apply(p));
		}
		return items;
	}

	/** A reply of a list (count, then each item as the reader reads it); empty when the command failed. */
	private static <T> List<T> readList(Parcel reply, Function<Parcel, ? extends T> reader) {
		List<T> list = readOne(reply, p -> readItems(p, reader));
		// Failure becomes a new empty list, so callers of readList never get null. readEvents,
		// readTasks and getCCList differ: they return readOne's null as it is.
		return null == list ? new ArrayList<T>() : list;
	}

	// ------------------------------------------------------------------ events

	public void subScribeEvent(int event, IDTVListener listener, int id) {
		// Listeners are notified in subscription order, and subscribing the same listener a second
		// time adds nothing.
		synchronized (mListeners) {
			Set<IDTVListener> set = mListeners.get(event);
			if (null == set) {
				set = new LinkedHashSet<IDTVListener>();
				mListeners.put(event, set);
			}
			set.add(listener);
		}
		// Called outside the lock. For event numbers that are not analog events it returns at
		// once, so DTV events only touch the map.
		atvSubScribeEvent(event);
	}

	/** A null listener removes every listener of the event. */
	public void unSubScribeEvent(int event, IDTVListener listener) {
		synchronized (mListeners) {
			Set<IDTVListener> set = mListeners.get(event);
			// Trace with listeners A and B: removing A keeps the entry; removing B then empties it
			// and drops it. A null listener drops the entry whatever it holds.
			if (null != set && null != listener) {
				set.remove(listener);
			}
			if (null != set && (null == listener || set.isEmpty())) {
				mListeners.remove(event);
			}
		}
		// Runs after the map update, because atvUnSubScribeEvent unregisters from HiAtvInterface
		// only when the event has no entry left.
		atvUnSubScribeEvent(event);
	}

	/** Called by the native stack for each event it sends. */
	static void postEventFromNative(Object weakThis, int event, int arg1, int arg2, Object obj) {
		// weakThis is the object given to native_setup. The cast throws ClassCastException for
		// anything but a WeakReference.
		HiDtvMediaPlayer player = (HiDtvMediaPlayer) ((WeakReference<?>) weakThis).get();
		if (null != player) {
			player.notifyListeners(event, arg1, arg2, obj);
		}
	}

	private void notifyListeners(int event, int arg1, int arg2, Object obj) {
		List<IDTVListener> listeners;
		synchronized (mListeners) {
			Set<IDTVListener> set = mListeners.get(event);
			if (null == set) {
				// Events that no one subscribed to are dropped without logging.
				return;
			}
			// The set is copied under the lock and listeners run outside it. A listener may
			// therefore subscribe or unsubscribe inside notifyMessage without a
			// ConcurrentModificationException and without holding mListeners.
			listeners = new ArrayList<IDTVListener>(set);
		}
		Log.d(TAG, "event " + event + " arg1=" + arg1 + " arg2=" + arg2);
		for (IDTVListener listener : listeners) {
			// Listeners run on the calling thread: the thread postEventFromNative runs on for
			// stack events, and the main looper for analog events.
			listener.notifyMessage(event, arg1, arg2, obj);
		}
	}

	// ------------------------------------------------------------------ command codes
	// Each area's codes sit in a block of their own.

	static final int CMD_PREPARE = 1;
	static final int CMD_UNPREPARE = 2;
	static final int CMD_GET_STACK_VERSION = 3;

	// ------------------------------------------------------------------ DTV

	public int prepareDTV() {
		// Returns the raw return code. Every helper of this class treats 0 as success.
		return excute(CMD_PREPARE);
	}

	public int unPrepareDTV() {
		return excute(CMD_UNPREPARE);
	}

	public String getStackVersion() {
		return excuteGetString(CMD_GET_STACK_VERSION);
	}

	// ---- channels ----

	static final int CMD_CREATE_CHANNEL = 1500;
	static final int CMD_GET_CHANNEL_BY_ID = 1501;
	static final int CMD_EDIT_CHANNEL = 1502;
	static final int CMD_DEL_CHANNEL_BY_ID = 1503;
	static final int CMD_DEL_CHANNEL_BY_TAG = 1504;
	static final int CMD_DEL_CHANNEL_BY_NETWORK_TYPE = 1505;
	static final int CMD_DEL_CHANNEL_BY_TP_ID = 1506;
	static final int CMD_DEL_CHANNEL_BY_NETWORK_ID = 1507;
	static final int CMD_EXPORT_DB = 1508;
	static final int CMD_IMPORT_DB = 1509;
	static final int CMD_IMPORT_DB_INI = 1510;
	static final int CMD_GET_CHANNEL_GROUP = 1520;
	static final int CMD_GET_GROUP_FILTER = 1521;
	static final int CMD_REBUILD_GROUP = 1522;
	static final int CMD_REBUILD_ALL_GROUP = 1523;
	static final int CMD_GET_USE_GROUPS = 1524;
	static final int CMD_GET_CHANNEL_LIST = 1525;
	static final int CMD_GET_CHANNEL_NUM_IN_GROUP = 1526;
	static final int CMD_GET_GROUP_NAME = 1527;
	static final int CMD_SET_GROUP_NAME = 1528;
	static final int CMD_MOVE_CHANNEL = 1529;
	static final int CMD_SWAP_CHANNEL = 1530;
	static final int CMD_GET_POS_BY_ID = 1531;
	static final int CMD_GET_POS_BY_LCN = 1532;
	static final int CMD_SET_CHANNEL_NAME_LANG = 1533;
	static final int CMD_GET_SUPPORT_SORT_TYPE = 1540;
	static final int CMD_SORT = 1541;
	static final int CMD_SORT_PROGRAM_VIEW = 1542;
	static final int CMD_SET_SERVICE_MODE = 1543;
	static final int CMD_GET_SERVICE_MODE = 1544;
	static final int CMD_SET_DEFAULT_OPEN_CHANNEL = 1545;
	static final int CMD_GET_DEFAULT_OPEN_CHANNEL = 1546;
	static final int CMD_GET_DEFAULT_OPEN_GROUP_TYPE = 1547;
	static final int CMD_GET_FRM_SIGNAL_TYPE = 1548;
	static final int CMD_GET_SUBTITLE_COMPONENTS = 1550;
	static final int CMD_GET_TELETEXT_COMPONENTS = 1551;

	/** Creates a channel on the multiplex; null when the stack refuses. */
	public ChannelNode createChannel(Multiplex multiplex) {
		// Only the multiplex ID goes to the stack. The node comes back with the channelID the
		// stack assigned, laid out as readChannelNodeData reads it.
		return readChannelNode(call(CMD_CREATE_CHANNEL, multiplex.getID()));
	}

	public ChannelNode getChannelByID(int channelID) {
		return readChannelNode(call(CMD_GET_CHANNEL_BY_ID, channelID));
	}

	/** Stores the node's editable fields under its channelID. */
	public int editChannel(ChannelNode node) {
		// Sends 13 values in an order of their own, not the order readChannelNodeData reads: ID,
		// name, LCN, TPID, edit and favour tags, video, audio and PCR PIDs and types, then volume
		// and audio channel. Fields such as serviceID or the audio streams are not sent, so
		// changes to them are not stored.
		return excute(CMD_EDIT_CHANNEL, node.channelID, node.OrignalServiceName, node.LCN, node.TPID,
				node.editTag, node.favorTag, node.VidPid, node.VidType, node.AudPid, node.AudType,
				node.PcrPID, node.volTrack.Volume, node.volTrack.AudioChannel);
	}

	public int delChannelByID(int channelID) {
		return excute(CMD_DEL_CHANNEL_BY_ID, channelID);
	}

	/** The tag goes as its EnTagType ordinal. */
	public int delChannelByTag(int tag) {
		return excute(CMD_DEL_CHANNEL_BY_TAG, tag);
	}

	/** The network type goes as its EnNetworkType value. */
	public int delChannelByNetworkType(int networkType) {
		return excute(CMD_DEL_CHANNEL_BY_NETWORK_TYPE, networkType);
	}

	public int delChannelByTPID(int tpID) {
		return excute(CMD_DEL_CHANNEL_BY_TP_ID, tpID);
	}

	public int delChannelByNetWorkID(int networkType, int networkID) {
		return excute(CMD_DEL_CHANNEL_BY_NETWORK_ID, networkType, networkID);
	}

	public int exportDBToFile(String path) {
		return excute(CMD_EXPORT_DB, path);
	}

	public int importDBFromFile(String path) {
		return excute(CMD_IMPORT_DB, path);
	}

	public int importDBFromIniFile(EnNetworkType networkType, String path) {
		// The network type goes by getValue(), not by ordinal.
		return excute(CMD_IMPORT_DB_INI, networkType.getValue(), path);
	}

	/** The group that the filter gives, made by the stack when it has none yet; negative on failure. */
	public int getChannelGroup(LocalFilter filter) {
		// filterArgs returns an Object[], which Java passes as the whole varargs array. The stack
		// therefore gets the filter's 15 values right after the command code, not one nested
		// array.
		return excuteGetInt(CMD_GET_CHANNEL_GROUP, filterArgs(filter));
	}

	public LocalFilter getGroupFilter(int groupType) {
		Parcel reply = call(CMD_GET_GROUP_FILTER, groupType);
		// Null on failure. readLocalFilter reads the fields in the order that filterArgs writes
		// them.
		LocalFilter filter = (0 == reply.readInt()) ? readLocalFilter(reply) : null;
		reply.recycle();
		return filter;
	}

	public int rebuildGroup(int groupType, LocalFilter filter) {
		// groupType travels as the head, so it comes before the filter fields: 1522, groupType,
		// BaseGroupType, the service type array, and so on.
		return excute(CMD_REBUILD_GROUP, filterArgs(filter, groupType));
	}

	public int rebuildAllGroup() {
		return excute(CMD_REBUILD_ALL_GROUP);
	}

	/** The group types in use of a kind, which goes as its ordinal. */
	public List<Integer> getUseGroups(LocalChannelManager.EnUseGroupType type) {
		return excuteGetIntList(CMD_GET_USE_GROUPS, type.ordinal());
	}

	/** Channels of a group from a position; an empty list when the stack has none there. */
	public List<ChannelNode> getChannelList(int groupType, int startIndex, int number) {
		// The list's length comes from the count in the reply, not from number.
		return readList(call(CMD_GET_CHANNEL_LIST, groupType, startIndex, number), HiDtvMediaPlayer::readChannelNodeData);
	}

	public int getChannelNumInGroup(int groupType) {
		return excuteGetInt(CMD_GET_CHANNEL_NUM_IN_GROUP, groupType);
	}

	public String getChannelGroupName(int groupType) {
		return excuteGetString(CMD_GET_GROUP_NAME, groupType);
	}

	public int setChannelGroupName(int groupType, String name) {
		return excute(CMD_SET_GROUP_NAME, groupType, name);
	}

	public int moveChannel(int groupType, int srcIndex, int destIndex) {
		return excute(CMD_MOVE_CHANNEL, groupType, srcIndex, destIndex);
	}

	public int swapChannel(int groupType, int srcIndex, int destIndex) {
		return excute(CMD_SWAP_CHANNEL, groupType, srcIndex, destIndex);
	}

	public int getPosByID(int groupType, int channelID) {
		// Position and failure share one int: a nonzero return code comes back as if it were a
		// position.
		return excuteGetInt(CMD_GET_POS_BY_ID, groupType, channelID);
	}

	public int getPosByLcn(int groupType, int lcn) {
		return excuteGetInt(CMD_GET_POS_BY_LCN, groupType, lcn);
	}

	public int setChannelNameLang(String language) {
		return excute(CMD_SET_CHANNEL_NAME_LANG, language);
	}

	/** The EnSortType ordinals that the stack sorts by. */
	public List<Integer> getSupportSortType() {
		return excuteGetIntList(CMD_GET_SUPPORT_SORT_TYPE);
	}

	public int sort(int sortType, boolean ascend) {
		// ascend goes as 1 or 0 after the sort type.
		return excute(CMD_SORT, sortType, ascend);
	}

	public int sortProgramView(int groupType, int sortType, boolean ascend) {
		return excute(CMD_SORT_PROGRAM_VIEW, groupType, sortType, ascend);
	}

	/** The mode goes as its EnTVRadioFilter ordinal. */
	public int setServiceMode(int mode) {
		return excute(CMD_SET_SERVICE_MODE, mode);
	}

	public int getServiceMode() {
		return excuteGetInt(CMD_GET_SERVICE_MODE);
	}

	public int setDefaultOpenChannel(Channel channel, int groupType) {
		// Only the channel's ID is sent, followed by the group type.
		return excute(CMD_SET_DEFAULT_OPEN_CHANNEL, channel.getChannelID(), groupType);
	}

	/** The channel ID; 0 or less when none is set. */
	public int getDefaultOpenChannel() {
		return excuteGetInt(CMD_GET_DEFAULT_OPEN_CHANNEL);
	}

	public int getDefaultOpenGroupType() {
		return excuteGetInt(CMD_GET_DEFAULT_OPEN_GROUP_TYPE);
	}

	public int getFrmSignalTypeByUnfSignalType(int unfSignalType) {
		return excuteGetInt(CMD_GET_FRM_SIGNAL_TYPE, unfSignalType);
	}

	/** The subtitles of the channel being played, as readSubtitle reads them. */
	public List<SubtitleComponent> getSubtitleComponents() {
		return readList(call(CMD_GET_SUBTITLE_COMPONENTS), HiDtvMediaPlayer::readSubtitle);
	}

	/** The teletext of the channel being played, as readTeletext reads it. */
	public List<TeletextComponent> getTeletectComponents() {
		return readList(call(CMD_GET_TELETEXT_COMPONENTS), HiDtvMediaPlayer::readTeletext);
	}

	/** A reply of one channel: the node, or null when the command failed. */
	private ChannelNode readChannelNode(Parcel reply) {
		// readOne makes this null on failure and recycles the reply either way.
		return readOne(reply, HiDtvMediaPlayer::readChannelNodeData);
	}

	/** The fields of a ChannelNode; its audio streams come last. */
	private static ChannelNode readChannelNodeData(Parcel p) {
		ChannelNode node = new ChannelNode();
		// Reads exactly in the stack's write order. A field added on one side and not the other
		// shifts every later read.
		node.channelID = p.readInt();
		node.serviceID = p.readInt();
		node.serviceType = p.readInt();
		node.TSID = p.readInt();
		node.origNetworkID = p.readInt();
		node.TPID = p.readInt();
		node.LCN = p.readInt();
		node.OrignalServiceName = p.readString();
		node.VidPid = p.readInt();
		node.VidType = p.readInt();
		node.AudPid = p.readInt();
		node.AudType = p.readInt();
		node.PcrPID = p.readInt();
		// Writes into the volTrack that a new ChannelNode already holds rather than creating one.
		node.volTrack.Volume = p.readInt();
		node.volTrack.AudioChannel = p.readInt();
		node.favorTag = p.readInt();
		node.editTag = p.readInt();
		node.bCAMode = p.readInt();
		node.HasPFEPG = p.readInt();
		node.HasScheduleEPG = p.readInt();
		node.ParentalRating = p.readInt();
		node.ParentCountryCode = p.readString();
		node.AudioNum = p.readInt();
		// The array is sized by AudioNum as read. The loop reads five values per stream: language,
		// PID, type, audio type and track mode. With AudioNum 0 the array is empty and nothing
		// more is read.
		node.esidAudioStream = new ChannelNode.AudioStream[node.AudioNum];
		for (int i = 0; i < node.AudioNum; i++) {
			ChannelNode.AudioStream audio = new ChannelNode.AudioStream();
			audio.szLangCode = p.readString();
			audio.Pid = p.readInt();
			audio.Type = p.readInt();
			audio.AudioType = p.readInt();
			audio.TrackMode = p.readInt();
			node.esidAudioStream[i] = audio;
		}
		return node;
	}

	/** The arguments that come first, then the filter's fields in the order of its declaration. */
	private static Object[] filterArgs(LocalFilter f, Object... head) {
		// call writes int[] but rejects a List, so the Integer list is unboxed into an array here.
		// A null element would throw NullPointerException on unboxing.
		int[] serviceTypes = new int[f.serviceTypeList.size()];
		for (int i = 0; i < serviceTypes.length; i++) {
			serviceTypes[i] = f.serviceTypeList.get(i);
		}
		// bServiceNameFilter goes as 1 or 0, and readLocalFilter reads it back with 0 !=
		// readInt().
		Object[] fields = { f.BaseGroupType, serviceTypes, f.editTagFilter, f.CAFilter, f.favFilter,
				f.firstChar, f.bServiceNameFilter, f.firstNumber, f.otherFirstChar, f.serviceName,
				f.signalType, f.deliverySystemRowID, f.TunerID, f.mtpRowID, f.NetworkID };
		// Example: a head of {groupType} gives 1 + 15 = 16 arguments, with the head first.
		Object[] args = new Object[head.length + fields.length];
		System.arraycopy(head, 0, args, 0, head.length);
		System.arraycopy(fields, 0, args, head.length, fields.length);
		return args;
	}

	private static LocalFilter readLocalFilter(Parcel p) {
		LocalFilter f = new LocalFilter();
		f.BaseGroupType = p.readInt();
		// createIntArray reads the length that writeIntArray wrote, then that many ints. Each one
		// is appended to serviceTypeList of the new filter.
		for (int type : p.createIntArray()) {
			f.serviceTypeList.add(type);
		}
		f.editTagFilter = p.readInt();
		f.CAFilter = p.readInt();
		f.favFilter = p.readInt();
		f.firstChar = p.readString();
		f.bServiceNameFilter = 0 != p.readInt();
		f.firstNumber = p.readString();
		f.otherFirstChar = p.readString();
		f.serviceName = p.readString();
		f.signalType = p.readInt();
		f.deliverySystemRowID = p.readInt();
		f.TunerID = p.readInt();
		f.mtpRowID = p.readInt();
		f.NetworkID = p.readInt();
		return f;
	}

	// ---- play ----

	static final int CMD_PLAY_BY_ID = 2000;
	static final int CMD_GET_CURRENT_CHANNEL_ID = 2001;
	static final int CMD_GET_PLAY_STATUS = 2002;
	static final int CMD_STOP_LIVE_PLAY = 2003;
	static final int CMD_PAUSE_PLAY = 2004;
	static final int CMD_RESUME_PLAY = 2005;
	static final int CMD_RELEASE_PLAY_RESOURCE = 2006;
	static final int CMD_RESUME_PLAY_RESOURCE = 2007;
	static final int CMD_SHOW_VIDEO = 2008;
	static final int CMD_FREEZE_VIDEO = 2009;
	static final int CMD_CATCH_SNAPSHOT = 2010;
	static final int CMD_GET_VIDEO_RESOLUTION_HEIGHT = 2011;
	static final int CMD_GET_VIDEO_RESOLUTION_WIDTH = 2012;
	static final int CMD_GET_FPS = 2013;
	static final int CMD_GET_DOLBY_INFO_STREAM_TYPE = 2014;
	static final int CMD_GET_DOLBY_INFO_ACMOD = 2015;
	static final int CMD_SET_DOLBY_RANGE = 2016;
	static final int CMD_GET_DRA_RAW_CHANNEL = 2017;
	static final int CMD_START_AUDIO_STREAM_OUTPUT = 2018;
	static final int CMD_STOP_AUDIO_STREAM_OUTPUT = 2019;
	static final int CMD_EWS_ACTION_CONTROL = 2020;
	static final int CMD_SET_STOP_MODE = 2021;
	static final int CMD_GET_STOP_MODE = 2022;
	static final int CMD_SET_SURFACE = 2030;
	static final int CMD_SET_WINDOW_RECT = 2031;
	static final int CMD_GET_WINDOW_RECT = 2032;
	static final int CMD_SET_CLIP_RECT = 2033;
	static final int CMD_GET_CLIP_RECT = 2034;
	static final int CMD_SET_LAYER_ORDER = 2035;
	static final int CMD_SET_VOLUME = 2040;
	static final int CMD_GET_VOLUME = 2041;
	static final int CMD_SET_MUTE = 2042;
	static final int CMD_GET_MUTE = 2043;
	static final int CMD_SELECT_AUDIO = 2044;
	static final int CMD_GET_CURRENT_AUDIO = 2045;
	static final int CMD_SET_TRACK_MODE = 2046;
	static final int CMD_GET_TRACK_MODE = 2047;
	static final int CMD_SET_AUDIO_LANGUAGE = 2048;
	static final int CMD_SELECT_SUBTITLE = 2050;
	static final int CMD_GET_CURRENT_SUBTITLE = 2051;
	static final int CMD_SHOW_SUBTITLE = 2052;
	static final int CMD_IS_SUBTITLE_VISIBLE = 2053;
	static final int CMD_PAUSE_SUBTITLE = 2054;
	static final int CMD_RESUME_SUBTITLE = 2055;
	static final int CMD_SET_SUBTITLE_HI_AVAILABLE = 2056;
	static final int CMD_SET_SUBTITLE_HI_STATUS = 2057;
	static final int CMD_SET_SUBTITLE_LANGUAGE = 2058;
	static final int CMD_GET_CURRENT_TELETEXT = 2060;
	static final int CMD_SET_TELETEXT_COMMAND = 2061;
	static final int CMD_SHOW_TELETEXT = 2062;
	static final int CMD_IS_TELETEXT_VISIBLE = 2063;
	static final int CMD_SET_TELETEXT_LANGUAGE = 2064;
	static final int CMD_SET_AD_ENABLE = 2070;
	static final int CMD_IS_AD_ENABLE = 2071;
	static final int CMD_SET_AD_BALANCE = 2072;
	static final int CMD_GET_AD_BALANCE = 2073;
	static final int CMD_SET_AD_TO_SOME_PORT = 2074;
	static final int CMD_IS_AD_TO_SOME_PORT = 2075;
	static final int CMD_START_TRICK_PLAY = 2080;
	static final int CMD_GET_TRICK_MODE = 2081;
	static final int CMD_SEEK_PLAY = 2082;
	static final int CMD_STOP_TIME_SHIFT = 2083;
	static final int CMD_GET_TIME_SHIFT_BEGIN_TIME = 2084;
	static final int CMD_GET_TIME_SHIFT_PLAY_TIME = 2085;
	static final int CMD_GET_TIME_SHIFT_RECORD_TIME = 2086;
	static final int CMD_SET_TIME_SHIFT_ENCRYPTION = 2087;
	static final int CMD_GET_CC_LIST = 2090;
	static final int CMD_GET_CURRENT_CC = 2091;
	static final int CMD_SHOW_CC = 2092;
	static final int CMD_IS_CC_VISIBLE = 2093;

	public int playById(int playerId, int channelId) {
		return excute(CMD_PLAY_BY_ID, playerId, channelId);
	}

	public int getCurrentChannelID(int playerId) {
		return excuteGetInt(CMD_GET_CURRENT_CHANNEL_ID, playerId);
	}

	public EnPlayStatus getPlayStatus(int playerId) {
		// enumAt turns an out-of-range number, such as a negative failure code, into null instead
		// of throwing.
		return enumAt(EnPlayStatus.values(), excuteGetInt(CMD_GET_PLAY_STATUS, playerId));
	}

	/** The stop type goes as the EnStopType ordinal. */
	public int stopLivePlay(int playerId, int stopType) {
		return excute(CMD_STOP_LIVE_PLAY, playerId, stopType);
	}

	public int pausePlay(int playerId) {
		return excute(CMD_PAUSE_PLAY, playerId);
	}

	public int play(int playerId) {
		return excute(CMD_RESUME_PLAY, playerId);
	}

	public int releasePlayResource(int playerId, int serviceHandle) {
		return excute(CMD_RELEASE_PLAY_RESOURCE, playerId, serviceHandle);
	}

	public int resumePlayResource(int playerId) {
		return excute(CMD_RESUME_PLAY_RESOURCE, playerId);
	}

	public int showVideo(int playerId, boolean show) {
		return excute(CMD_SHOW_VIDEO, playerId, show);
	}

	public int freezeVideo(int playerId, boolean freeze) {
		return excute(CMD_FREEZE_VIDEO, playerId, freeze);
	}

	/** Analog picture freeze, kept by the TV service. */
	public int enableFreeze(boolean enable) {
		// Unlike freezeVideo, this takes no player ID and does not go through the stack; it calls
		// HiAtvInterface directly.
		return HiAtvInterface.enableFreeze(enable);
	}

	public boolean isFreezeEnable() {
		return HiAtvInterface.isFreezeEnable();
	}

	public int catchSnapshot(int playerId, String fileName) {
		return excute(CMD_CATCH_SNAPSHOT, playerId, fileName);
	}

	public int getVideoResolutionHeight(int playerId) {
		return excuteGetInt(CMD_GET_VIDEO_RESOLUTION_HEIGHT, playerId);
	}

	public int getVideoResolutionWidth(int playerId) {
		return excuteGetInt(CMD_GET_VIDEO_RESOLUTION_WIDTH, playerId);
	}

	public int getFPS(int playerId) {
		return excuteGetInt(CMD_GET_FPS, playerId);
	}

	public int getDolbyInfoStreamType(int playerId) {
		return excuteGetInt(CMD_GET_DOLBY_INFO_STREAM_TYPE, playerId);
	}

	public int getDolbyInfoAcmod(int playerId) {
		return excuteGetInt(CMD_GET_DOLBY_INFO_ACMOD, playerId);
	}

	public int setDolbyRange(int playerId, int flag) {
		return excute(CMD_SET_DOLBY_RANGE, playerId, flag);
	}

	public int getDRARawChannel(int playerId) {
		return excuteGetInt(CMD_GET_DRA_RAW_CHANNEL, playerId);
	}

	public int startAudioStreamOutput(int playerId) {
		return excute(CMD_START_AUDIO_STREAM_OUTPUT, playerId);
	}

	public int stopAudioStreamOutput(int playerId) {
		return excute(CMD_STOP_AUDIO_STREAM_OUTPUT, playerId);
	}

	public int ewsActionControl(int playerId, boolean start) {
		return excute(CMD_EWS_ACTION_CONTROL, playerId, start);
	}

	public int setStopMode(int playerId, EnStopType stopMode) {
		// The stop mode goes by ordinal, and getStopMode maps the answer back by ordinal through
		// enumAt, so both depend on the same EnStopType order.
		return excute(CMD_SET_STOP_MODE, playerId, stopMode.ordinal());
	}

	public EnStopType getStopMode(int playerId) {
		return enumAt(EnStopType.values(), excuteGetInt(CMD_GET_STOP_MODE, playerId));
	}

	/** A null surface asks the stack to create the surface itself. */
	public int setSurface(Surface surface) {
		// call cannot write a Surface, so excuteSurface writes it as a typed object.
		return excuteSurface(CMD_SET_SURFACE, surface);
	}

	/** Rectangles go as left, top, width, height. */
	public int setWindowRect(int playerId, Rect rect) {
		// Example: Rect(10, 20, 110, 70) is sent as 10, 20, 100, 50, and readRect turns those four
		// values back into the same Rect.
		return excute(CMD_SET_WINDOW_RECT, playerId, rect.left, rect.top, rect.width(), rect.height());
	}

	public Rect getWindowSize(int playerId) {
		// Null on failure, through readOne.
		return readOne(call(CMD_GET_WINDOW_RECT, playerId), HiDtvMediaPlayer::readRect);
	}

	public int setClipRect(int playerId, Rect rect) {
		return excute(CMD_SET_CLIP_RECT, playerId, rect.left, rect.top, rect.width(), rect.height());
	}

	public Rect getClipRect(int playerId) {
		return readOne(call(CMD_GET_CLIP_RECT, playerId), HiDtvMediaPlayer::readRect);
	}

	public int setLayerOrder(int playerId, EnZOrder order) {
		// The stack gets getValue(), not the ordinal.
		return excute(CMD_SET_LAYER_ORDER, playerId, order.getValue());
	}

	public int setVolume(int volume) {
		return excute(CMD_SET_VOLUME, volume);
	}

	public int getVolume() {
		return excuteGetInt(CMD_GET_VOLUME);
	}

	public int setMuteStatus(int playerId, boolean mute) {
		return excute(CMD_SET_MUTE, playerId, mute);
	}

	public boolean getMuteStatus(int playerId) {
		// Only an answer of exactly 1 counts as muted; 0 and every other int give false.
		return 1 == excuteGetInt(CMD_GET_MUTE, playerId);
	}

	/** The component goes as language, PID, stream type, description type and track mode. */
	public int selectAudio(int playerId, AudioComponent audio) {
		// Type, description type and track mode go by getValue(), matching the valueOf lookups in
		// readAudio. A component read by getCurrentAudio can therefore be sent back unchanged.
		return excute(CMD_SELECT_AUDIO, playerId, audio.getLanguageCode(), audio.getPID(),
				audio.getType().getValue(), audio.getAudioDescriptionType().getValue(),
				audio.getAudioTrackMode().getValue());
	}

	public AudioComponent getCurrentAudio(int playerId) {
		return readOne(call(CMD_GET_CURRENT_AUDIO, playerId), HiDtvMediaPlayer::readAudio);
	}

	public int setTrackMode(int playerId, EnAudioTrackMode trackMode) {
		return excute(CMD_SET_TRACK_MODE, playerId, trackMode.getValue());
	}

	public EnAudioTrackMode getTrackMode(int playerId) {
		// Null on failure. On success the int is looked up with EnAudioTrackMode.valueOf, the
		// counterpart of the getValue() that setTrackMode sends.
		return readOne(call(CMD_GET_TRACK_MODE, playerId), p -> EnAudioTrackMode.valueOf(p.readInt()));
	}

	public int SetAudioLanguage(String firstLanguage, String secondLanguage) {
		return excute(CMD_SET_AUDIO_LANGUAGE, firstLanguage, secondLanguage);
	}

	/** The component goes as in readSubtitle: language, PID, type, component type, magazine, page, position. */
	public int selectSubtitle(int playerId, SubtitleComponent subtitle) {
		// Subtitle and component types go by ordinal, matching the values() indexing in
		// readSubtitle.
		return excute(CMD_SELECT_SUBTITLE, playerId, subtitle.getLanguageCode(), subtitle.getPID(),
				subtitle.getSubtitleType().ordinal(), subtitle.getSubtComponentType().ordinal(),
				subtitle.getMagazingNum(), subtitle.getPageNum(), subtitle.getPos());
	}

	public SubtitleComponent getCurrentSubtitle(int playerId) {
		return readOne(call(CMD_GET_CURRENT_SUBTITLE, playerId), HiDtvMediaPlayer::readSubtitle);
	}

	public int showSubtitle(int playerId, boolean show) {
		return excute(CMD_SHOW_SUBTITLE, playerId, show);
	}

	public boolean isSubtitleVisible(int playerId) {
		return 1 == excuteGetInt(CMD_IS_SUBTITLE_VISIBLE, playerId);
	}

	public int pauseSubtitle(int playerId) {
		return excute(CMD_PAUSE_SUBTITLE, playerId);
	}

	public int resumeSubtitle(int playerId) {
		return excute(CMD_RESUME_SUBTITLE, playerId);
	}

	public int setSubtitleHiAvailable(int playerId, boolean available) {
		return excute(CMD_SET_SUBTITLE_HI_AVAILABLE, playerId, available);
	}

	public int setSubtitleHiStatus(int playerId, boolean on) {
		return excute(CMD_SET_SUBTITLE_HI_STATUS, playerId, on);
	}

	public int SetSubtitleLanguage(String firstLanguage, String secondLanguage) {
		return excute(CMD_SET_SUBTITLE_LANGUAGE, firstLanguage, secondLanguage);
	}

	public TeletextComponent getCurrentTeletext() {
		// Teletext commands take no player ID.
		return readOne(call(CMD_GET_CURRENT_TELETEXT), HiDtvMediaPlayer::readTeletext);
	}

	public int setCommand(EnCMDCode command) {
		return excute(CMD_SET_TELETEXT_COMMAND, command.getValue());
	}

	public int showTeletext(boolean show) {
		return excute(CMD_SHOW_TELETEXT, show);
	}

	public boolean isTeletextVisible() {
		return 1 == excuteGetInt(CMD_IS_TELETEXT_VISIBLE);
	}

	public int setTtxLang(String language) {
		return excute(CMD_SET_TELETEXT_LANGUAGE, language);
	}

	public int setAdEnable(int playerId, boolean enable) {
		return excute(CMD_SET_AD_ENABLE, playerId, enable);
	}

	public boolean isAdEnable(int playerId) {
		return 1 == excuteGetInt(CMD_IS_AD_ENABLE, playerId);
	}

	public int setAdBalance(int playerId, int balance) {
		return excute(CMD_SET_AD_BALANCE, playerId, balance);
	}

	public int getAdBalance(int playerId) {
		return excuteGetInt(CMD_GET_AD_BALANCE, playerId);
	}

	public int setAdToSomePort(int playerId, boolean enable) {
		return excute(CMD_SET_AD_TO_SOME_PORT, playerId, enable);
	}

	public boolean isAdToSomePort(int playerId) {
		return 1 == excuteGetInt(CMD_IS_AD_TO_SOME_PORT, playerId);
	}

	/** The trick mode goes as its ordinal. */
	public int startTrickPlay(int playerId, EnTrickMode trickMode) {
		return excute(CMD_START_TRICK_PLAY, playerId, trickMode.ordinal());
	}

	public EnTrickMode getCurrentTrickMode(int playerId) {
		return enumAt(EnTrickMode.values(), excuteGetInt(CMD_GET_TRICK_MODE, playerId));
	}

	public int seekPlay(int playerId, long position) {
		// position is a long, so call writes it with writeLong. recordPlaybackSeekTo takes an int
		// and sends an int.
		return excute(CMD_SEEK_PLAY, playerId, position);
	}

	public int stopTimeShift(int playerId) {
		return excute(CMD_STOP_TIME_SHIFT, playerId);
	}

	/** Times come as milliseconds since the epoch. */
	public Date getTimeShitBeginTime(int playerId) {
		return readDate(call(CMD_GET_TIME_SHIFT_BEGIN_TIME, playerId));
	}

	public Date getTimeShiftPlayTime(int playerId) {
		return readDate(call(CMD_GET_TIME_SHIFT_PLAY_TIME, playerId));
	}

	/** Seconds recorded so far. */
	public int getTimeShiftRecordTime(int playerId) {
		return excuteGetInt(CMD_GET_TIME_SHIFT_RECORD_TIME, playerId);
	}

	public int setTimeShiftEncryption(int playerId, PVREncryption encryption) {
		// Type, then key. recordStart and recordPlaybackStart with encryption send the same pair
		// in the same order.
		return excute(CMD_SET_TIME_SHIFT_ENCRYPTION, playerId, encryption.getType(), encryption.getKey());
	}

	/** Lists: count, then each list's type, position and its captions; null when the command failed. */
	public List<ClosedCaptionList> getCCList() {
		// Unlike readList, failure gives null here, because readOne's result is returned as it is.
		return readOne(call(CMD_GET_CC_LIST), p -> readItems(p, HiDtvMediaPlayer::readCCList));
	}

	public ClosedCaptionComponent getCurrentCC() {
		return readOne(call(CMD_GET_CURRENT_CC), HiDtvMediaPlayer::readCC);
	}

	/** The caption goes as in readCC: language, type, position. */
	public int showCC(boolean show, ClosedCaptionComponent cc) {
		// show goes first as 1 or 0, followed by the caption's language, its type by getValue()
		// (which ccType maps back) and its position.
		return excute(CMD_SHOW_CC, show, cc.getLanguageCode(), cc.getDataType().getValue(), cc.getCurrentPosition());
	}

	public boolean isCCVisible() {
		return 1 == excuteGetInt(CMD_IS_CC_VISIBLE);
	}

	/** The constant at an ordinal that the stack sent; null for a failure or an unknown one. */
	private static <T> T enumAt(T[] values, int ordinal) {
		// Example: with three constants, 2 gives the third, while 3 and -1 give null.
		return (ordinal >= 0 && ordinal < values.length) ? values[ordinal] : null;
	}

	/** Runs a command whose one argument is a surface, sent as a typed object; returns its return code. */
	private int excuteSurface(int cmd, Surface surface) {
		Parcel request = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		request.writeInt(cmd);
		// writeTypedObject writes a marker int: 0 for null, or 1 followed by the surface's own
		// data. A null surface is therefore still a well-formed request.
		request.writeTypedObject(surface, 0);
		// These are the same rewind, invoke and recycle steps as in call, kept separate because a
		// Surface cannot pass call's type checks.
		request.setDataPosition(0);
		native_invoke(request, reply);
		request.recycle();
		reply.setDataPosition(0);
		// Only the return code is read.
		int ret = reply.readInt();
		reply.recycle();
		return ret;
	}

	/** A reply of one date, in milliseconds since the epoch; null when the command failed. */
	private static Date readDate(Parcel reply) {
		return readOne(reply, p -> new Date(p.readLong()));
	}

	/** Rectangles come as left, top, width, height. */
	private static Rect readRect(Parcel p) {
		int left = p.readInt();
		int top = p.readInt();
		// Java evaluates arguments left to right, so width is read before height. Example: 10, 20,
		// 100, 50 gives Rect(10, 20, 110, 70).
		return new Rect(left, top, left + p.readInt(), top + p.readInt());
	}

	private static LocalAudioComponent readAudio(Parcel p) {
		LocalAudioComponent audio = new LocalAudioComponent();
		audio.setLanguageCode(p.readString());
		audio.setPID(p.readInt());
		// valueOf maps the stack's numbers to constants. These calls must stay paired with the
		// getValue() calls in selectAudio and recordPlaybackSelectAudio.
		audio.setType(EnStreamType.valueOf(p.readInt()));
		audio.setADType(EnAudioType.valueOf(p.readInt()));
		audio.setAudioTrackMode(EnAudioTrackMode.valueOf(p.readInt()));
		return audio;
	}

	private static LocalSubtitleComponent readSubtitle(Parcel p) {
		LocalSubtitleComponent subtitle = new LocalSubtitleComponent();
		subtitle.setLanguageCode(p.readString());
		subtitle.setPID(p.readInt());
		// Ordinals index values() directly. A number outside the enum throws
		// ArrayIndexOutOfBoundsException, unlike enumAt, which gives null.
		subtitle.setSubtitleType(EnSubtitleType.values()[p.readInt()]);
		subtitle.setSubtComponentType(EnSubtComponentType.values()[p.readInt()]);
		subtitle.setMagazingNum(p.readInt());
		subtitle.setPageNum(p.readInt());
		subtitle.setPos(p.readInt());
		return subtitle;
	}

	private static LocalTeletextComponent readTeletext(Parcel p) {
		LocalTeletextComponent teletext = new LocalTeletextComponent();
		// Teletext carries only language, magazine and page; no PID is read.
		teletext.setLanguageCode(p.readString());
		teletext.setMagazineNum(p.readInt());
		teletext.setPageNum(p.readInt());
		return teletext;
	}

	private static LocalClosedCaptionComponent readCC(Parcel p) {
		LocalClosedCaptionComponent cc = new LocalClosedCaptionComponent();
		cc.setLanguageCode(p.readString());
		// The type comes by value through ccType, so an unknown number becomes CCBUTT rather than
		// null or an exception.
		cc.setDataType(ccType(p.readInt()));
		cc.setCurrentPosition(p.readInt());
		return cc;
	}

	private static LocalClosedCaptionList readCCList(Parcel p) {
		// Each list is its type, its current position, then its own count of captions. These lists
		// nest inside the outer count that getCCList reads.
		LocalClosedCaptionList list = new LocalClosedCaptionList(ccType(p.readInt()));
		list.setCurrentPosition(p.readInt());
		list.setCCList(readItems(p, HiDtvMediaPlayer::readCC));
		return list;
	}

	private static EnClosedCaptionType ccType(int value) {
		// A linear search over values() by getValue(); the first match wins.
		for (EnClosedCaptionType type : EnClosedCaptionType.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return EnClosedCaptionType.CCBUTT;
	}

	// ---- hardware ----

	static final int CMD_TUNER_LOCK = 4000;
	static final int CMD_TUNER_UNLOCK = 4001;
	static final int CMD_TUNER_GET_STATUS = 4002;
	static final int CMD_TUNER_GET_STRENGTH = 4003;
	static final int CMD_TUNER_GET_QUALITY = 4004;
	static final int CMD_TUNER_GET_BER = 4005;
	static final int CMD_TUNER_GET_SNR = 4006;
	static final int CMD_TUNER_GET_MODULATION = 4007;
	static final int CMD_TUNER_GET_SIGNAL_TYPE = 4008;
	static final int CMD_TUNER_GET_LOCK_MULTIPLEX = 4009;
	static final int CMD_ANTENNA_EDIT = 4100;
	static final int CMD_ANTENNA_GET = 4101;
	static final int CMD_SET_22K = 4102;
	static final int CMD_SET_TONE_BURST = 4103;
	static final int CMD_SET_12V = 4104;
	static final int CMD_SET_LNB_POWER = 4105;
	static final int CMD_SET_LNB_PARAMETER = 4106;
	static final int CMD_SET_DISEQC10_PORT = 4107;
	static final int CMD_SET_DISEQC11_PORT = 4108;
	static final int CMD_SET_MOTOR_TYPE = 4109;
	static final int CMD_MOTOR_MOVE = 4200;
	static final int CMD_MOTOR_STOP = 4201;
	static final int CMD_MOTOR_STORE_POSITION = 4202;
	static final int CMD_MOTOR_GOTO_POSITION = 4203;
	static final int CMD_MOTOR_RESET = 4204;
	static final int CMD_MOTOR_SET_LIMIT = 4205;
	static final int CMD_MOTOR_RECALCULATE = 4206;
	static final int CMD_MOTOR_AUTO_ROTATION = 4207;
	static final int CMD_USALS_SET_LOCATION = 4208;
	static final int CMD_USALS_CALC_ANGLE = 4209;
	static final int CMD_USALS_GOTO_ANGLE = 4210;
	static final int CMD_CI_GET_CARD_STATUS = 4300;
	static final int CMD_CI_ENTER_MAIN_MENU = 4301;
	static final int CMD_CI_ENTER_SUB_MENU = 4302;
	static final int CMD_CI_IS_MENU_SHOW = 4303;
	static final int CMD_CI_GET_MENU_TITLE = 4304;
	static final int CMD_CI_GET_MENU_SUBTITLE = 4305;
	static final int CMD_CI_GET_MENU_BOTTOM = 4306;
	static final int CMD_CI_GET_CHOICE_NUM = 4307;
	static final int CMD_CI_GET_CHOICE_TEXT = 4308;
	static final int CMD_CI_GET_MMI_TYPE = 4309;
	static final int CMD_CI_BACK = 4310;
	static final int CMD_CI_CLOSE = 4311;
	static final int CMD_CI_GET_ENQ_CONTENT = 4312;
	static final int CMD_CI_GET_ENQ_LENGTH = 4313;
	static final int CMD_CI_GET_ENQ_BLIND = 4314;
	static final int CMD_CI_SET_ENQ_ANSWER = 4315;
	static final int CMD_CI_MENU_HAS_DATA = 4316;
	static final int CMD_CI_SET_TS_PASSBY = 4317;
	static final int CMD_OTA_START = 4400;
	static final int CMD_OTA_STOP = 4401;
	static final int CMD_OTA_START_DOWNLOAD = 4402;

	/** Tunes the tuner to the multiplex's tuning fields; its ID names it where the stack keeps it. */
	public int tunerLock(int tunerId, Multiplex multiplex, int deliverId, int timeOut, boolean motorUsed) {
		// The multiplex goes twice: as its ID, and as the four tuning ints of tpParams in one int
		// array. motorUsed goes as 1 or 0.
		return excute(CMD_TUNER_LOCK, tunerId, multiplex.getID(), tpParams(Collections.singletonList(multiplex)),
				deliverId, timeOut, motorUsed);
	}

	public int tunerUnlock(int tunerId) {
		return excute(CMD_TUNER_UNLOCK, tunerId);
	}

	public int getTunerStatus(int tunerId) {
		return excuteGetInt(CMD_TUNER_GET_STATUS, tunerId);
	}

	public int getSignalStrength(int tunerId) {
		return excuteGetInt(CMD_TUNER_GET_STRENGTH, tunerId);
	}

	public int getSignalQuality(int tunerId) {
		return excuteGetInt(CMD_TUNER_GET_QUALITY, tunerId);
	}

	public int getSignalBER(int tunerId) {
		return excuteGetInt(CMD_TUNER_GET_BER, tunerId);
	}

	public int getSignalSNR(int tunerId) {
		return excuteGetInt(CMD_TUNER_GET_SNR, tunerId);
	}

	public int getTunerModulation(int tunerId) {
		return excuteGetInt(CMD_TUNER_GET_MODULATION, tunerId);
	}

	public int getTunerLockSignalType(int tunerId) {
		return excuteGetInt(CMD_TUNER_GET_SIGNAL_TYPE, tunerId);
	}

	/** The multiplex the tuner is connected to, by the ID the stack answers; null when none. */
	public Multiplex getTunerLockMultiplexInfo(int tunerId) {
		// A negative answer gives null without further requests. Otherwise getTPByID makes two
		// more round trips, one for the multiplex and one for its deliver system.
		int multiplexId = excuteGetInt(CMD_TUNER_GET_LOCK_MULTIPLEX, tunerId);
		return (multiplexId < 0) ? null : getTPByID(multiplexId);
	}

	/** Stores every setting of the antenna for its satellite. */
	public int editAntenna(LocalAntenna antenna) {
		// A missing LNBData is replaced with a default one, so the request always carries the same
		// 15 values.
		LNBData lnb = (null == antenna.getLNBData()) ? new LNBData() : antenna.getLNBData();
		// Enums go by ordinal. readAntennaData reads the values back in this order, without the
		// satellite ID.
		return excute(CMD_ANTENNA_EDIT, antenna.getSatelliteID(), antenna.get22KSwitch().ordinal(),
				antenna.getToneBurstSwtich().ordinal(), antenna.get12VSwitch().ordinal(),
				antenna.getLNBPower().ordinal(), lnb.getLNBTYPE().ordinal(), lnb.getLowLO(), lnb.getHighLO(),
				lnb.getLNBBAND().ordinal(), antenna.getDiSEqCType().ordinal(), antenna.getDiSEqC10Port().ordinal(),
				antenna.getPolarity().ordinal(), antenna.getDiSEqC11Port().ordinal(),
				antenna.getMotorType().ordinal(), antenna.getMotorPositionID());
	}

	/** Fills the antenna with the settings the stack keeps for its satellite. */
	public int getAntennaData(LocalAntenna antenna) {
		Parcel reply = call(CMD_ANTENNA_GET, antenna.getSatelliteID());
		int ret = reply.readInt();
		// The antenna is filled only on a 0 return code. On failure it keeps its previous settings
		// and the code is returned.
		if (0 == ret) {
			readAntennaData(reply, antenna);
		}
		reply.recycle();
		return ret;
	}

	public int set22KSwitch(int tunerId, int switchType) {
		return excute(CMD_SET_22K, tunerId, switchType);
	}

	public int setToneBurstSwitch(int tunerId, int switchType) {
		return excute(CMD_SET_TONE_BURST, tunerId, switchType);
	}

	public int set12VSwitch(int tunerId, int switchType) {
		return excute(CMD_SET_12V, tunerId, switchType);
	}

	/**
	 * The satellite ID comes before the tuner ID here and in setLNBParameter, unlike the
	 * tuner-first setters around them.
	 */
	public int setLNBPower(int satelliteId, int tunerId, int power) {
		return excute(CMD_SET_LNB_POWER, satelliteId, tunerId, power);
	}

	public int setLNBParameter(int satelliteId, int tunerId, int lnbType, int lowLO, int highLO, int lnbBand) {
		return excute(CMD_SET_LNB_PARAMETER, satelliteId, tunerId, lnbType, lowLO, highLO, lnbBand);
	}

	public int setDiSEqC10PortInfo(int tunerId, int port, int switch22K, int polarity) {
		return excute(CMD_SET_DISEQC10_PORT, tunerId, port, switch22K, polarity);
	}

	public int setDiSEqC11PortInfo(int tunerId, int port) {
		return excute(CMD_SET_DISEQC11_PORT, tunerId, port);
	}

	public int setMotorType(int satelliteId, int motorType) {
		return excute(CMD_SET_MOTOR_TYPE, satelliteId, motorType);
	}

	public int moveMotor(int tunerId, Motor.EnMotorMoveType type, boolean moveWest) {
		// moveWest goes as 1 or 0 after the move type's ordinal.
		return excute(CMD_MOTOR_MOVE, tunerId, type.ordinal(), moveWest);
	}

	public int stopMoveMotor(int tunerId) {
		return excute(CMD_MOTOR_STOP, tunerId);
	}

	public int storeMotorPosition(int tunerId, int position) {
		return excute(CMD_MOTOR_STORE_POSITION, tunerId, position);
	}

	public int gotoMotorPosition(int tunerId, int position) {
		return excute(CMD_MOTOR_GOTO_POSITION, tunerId, position);
	}

	public int resetMotor(int tunerId) {
		return excute(CMD_MOTOR_RESET, tunerId);
	}

	public int setLimitPosition(int tunerId, int limitType) {
		return excute(CMD_MOTOR_SET_LIMIT, tunerId, limitType);
	}

	public int motorRecalculate(int tunerId, int longitude, int latitude, int value) {
		return excute(CMD_MOTOR_RECALCULATE, tunerId, longitude, latitude, value);
	}

	public int setMotorAutoRotationSwitch(int tunerId, boolean autoRotation) {
		return excute(CMD_MOTOR_AUTO_ROTATION, tunerId, autoRotation);
	}

	public int setLocalCoordinate(int tunerId, int longitude, int latitude) {
		return excute(CMD_USALS_SET_LOCATION, tunerId, longitude, latitude);
	}

	public int calcSatelliteAngle(int tunerId, int satelliteLongitude) {
		// The angle and a failure code share one int.
		return excuteGetInt(CMD_USALS_CALC_ANGLE, tunerId, satelliteLongitude);
	}

	public int gotoUSALSAngle(int tunerId, int angle) {
		return excute(CMD_USALS_GOTO_ANGLE, tunerId, angle);
	}

	public EnCICardStatus ciGetCardStatus() {
		return EnCICardStatus.valueOf(excuteGetInt(CMD_CI_GET_CARD_STATUS));
	}

	public int ciEnterMainMenu() {
		return excute(CMD_CI_ENTER_MAIN_MENU);
	}

	public int ciEnterSubMenu(int index) {
		return excute(CMD_CI_ENTER_SUB_MENU, index);
	}

	public boolean ciIsMenuShow() {
		return 1 == excuteGetInt(CMD_CI_IS_MENU_SHOW);
	}

	public String ciGetMenuTitle() {
		return excuteGetString(CMD_CI_GET_MENU_TITLE);
	}

	public String ciGetMenuSubTitle() {
		return excuteGetString(CMD_CI_GET_MENU_SUBTITLE);
	}

	public String ciGetMenuBottomTitle() {
		return excuteGetString(CMD_CI_GET_MENU_BOTTOM);
	}

	public int ciGetMenuChoiceNum() {
		return excuteGetInt(CMD_CI_GET_CHOICE_NUM);
	}

	public String ciGetMenuChoiceText(int index) {
		// index picks the choice whose text is answered. The result is null on failure.
		return excuteGetString(CMD_CI_GET_CHOICE_TEXT, index);
	}

	public EnCIMMIType ciGetCurMMIType() {
		return EnCIMMIType.valueOf(excuteGetInt(CMD_CI_GET_MMI_TYPE));
	}

	public int ciBackToPreMenu() {
		return excute(CMD_CI_BACK);
	}

	public int ciCloseMenu() {
		return excute(CMD_CI_CLOSE);
	}

	public String ciGetEnqContent() {
		return excuteGetString(CMD_CI_GET_ENQ_CONTENT);
	}

	public int ciGetEnqLength() {
		return excuteGetInt(CMD_CI_GET_ENQ_LENGTH);
	}

	public boolean ciGetEnqBlindMode() {
		return 1 == excuteGetInt(CMD_CI_GET_ENQ_BLIND);
	}

	public int ciSetEnqAnswer(String answer) {
		return excute(CMD_CI_SET_ENQ_ANSWER, answer);
	}

	public boolean ciIsMenuHaveDate() {
		return 1 == excuteGetInt(CMD_CI_MENU_HAS_DATA);
	}

	public int ciSetTsPassbyMode(boolean passby) {
		return excute(CMD_CI_SET_TS_PASSBY, passby);
	}

	public int startOta() {
		return excute(CMD_OTA_START);
	}

	public int stopOta() {
		return excute(CMD_OTA_STOP);
	}

	public int startDownloadOtaFile() {
		return excute(CMD_OTA_START_DOWNLOAD);
	}

	/** Reads the antenna settings in the order editAntenna sends them, after the satellite ID. */
	private void readAntennaData(Parcel p, LocalAntenna antenna) {
		// The first four switches index values() by ordinal, while LNB type and band go through
		// valueOf.
		Antenna.EnSwitchType sw22k = Antenna.EnSwitchType.values()[p.readInt()];
		Antenna.EnToneBurstSwitchType tone = Antenna.EnToneBurstSwitchType.values()[p.readInt()];
		Antenna.EnSwitchType sw12V = Antenna.EnSwitchType.values()[p.readInt()];
		Antenna.EnLNBPowerSwitch power = Antenna.EnLNBPowerSwitch.values()[p.readInt()];
		LNBData.EnLNBType lnbType = LNBData.EnLNBType.valueOf(p.readInt());
		int lowLO = p.readInt();
		int highLO = p.readInt();
		// The band is the last LNB value read but the first constructor argument, so type and both
		// LOs wait in locals until it is read.
		LNBData lnb = new LNBData(LNBData.EnLNBBand.valueOf(p.readInt()), lnbType, lowLO, highLO);
		Antenna.EnDiSEqCType diseqcType = Antenna.EnDiSEqCType.values()[p.readInt()];
		Antenna.EnDiSEqC10Port port10 = Antenna.EnDiSEqC10Port.values()[p.readInt()];
		Antenna.EnFilterPolarity polarity = Antenna.EnFilterPolarity.values()[p.readInt()];
		Antenna.EnDiSEqC11Port port11 = Antenna.EnDiSEqC11Port.values()[p.readInt()];
		Motor.EnMotorType motorType = Motor.EnMotorType.values()[p.readInt()];
		// The final readInt, the motor position ID, is evaluated after the other arguments, which
		// are all locals read before it.
		antenna.setData(sw22k, tone, sw12V, power, lnb, diseqcType, port10, polarity, port11, motorType, p.readInt());
	}

	// ---- config ----

	static final int CMD_STANDBY = 100;
	static final int CMD_WAKEUP = 101;
	static final int CMD_SET_COUNTRY = 102;
	static final int CMD_GET_COUNTRY = 103;
	static final int CMD_SET_AREA_CODE = 104;
	static final int CMD_GET_AREA_CODE = 105;
	static final int CMD_START_INJECT = 106;
	static final int CMD_STOP_INJECT = 107;
	static final int CMD_SET_FE_FAKE_MODE = 108;
	static final int CMD_CONFIG_SET_INT = 110;
	static final int CMD_CONFIG_GET_INT = 111;
	static final int CMD_CONFIG_SET_STRING = 112;
	static final int CMD_CONFIG_GET_STRING = 113;
	static final int CMD_CONFIG_RESTORE_DEFAULT = 114;
	static final int CMD_CONFIG_GET_FILE_INT = 115;

	public int onStandby() {
		return excute(CMD_STANDBY);
	}

	public int onWakeup() {
		return excute(CMD_WAKEUP);
	}

	public int setCountry(String country) {
		return excute(CMD_SET_COUNTRY, country);
	}

	public String getCountry() {
		return excuteGetString(CMD_GET_COUNTRY);
	}

	public int setAreaCode(int areaCode) {
		return excute(CMD_SET_AREA_CODE, areaCode);
	}

	public int getAreaCode() {
		return excuteGetInt(CMD_GET_AREA_CODE);
	}

	public int startInject(String path) {
		return excute(CMD_START_INJECT, path);
	}

	public int stopInject() {
		return excute(CMD_STOP_INJECT);
	}

	public int setFeFakeMode(boolean fake) {
		return excute(CMD_SET_FE_FAKE_MODE, fake);
	}

	public int setInt(String tag, int value) {
		return excute(CMD_CONFIG_SET_INT, tag, value);
	}

	/** The stack answers the value kept under the tag, or the default where it keeps none. */
	public int getInt(String tag, int defaultValue) {
		// The default travels with the request, and this method has no fallback of its own. When
		// the command fails, the failing return code is returned, not the default.
		return excuteGetInt(CMD_CONFIG_GET_INT, tag, defaultValue);
	}

	public int setString(String tag, String value) {
		return excute(CMD_CONFIG_SET_STRING, tag, value);
	}

	public String getString(String tag, String defaultValue) {
		// Failure gives null, not defaultValue; the default only reaches the stack.
		return excuteGetString(CMD_CONFIG_GET_STRING, tag, defaultValue);
	}

	public int restoreDefaultConfig() {
		return excute(CMD_CONFIG_RESTORE_DEFAULT);
	}

	/** An int of the stack's config file, or the default where the file has none. */
	public int getConfigFileInt(String section, String tag, int defaultValue) {
		return excuteGetInt(CMD_CONFIG_GET_FILE_INT, section, tag, defaultValue);
	}

	// ---- EPG ----

	static final int CMD_EPG_SET_LANG = 200;
	static final int CMD_EPG_START = 201;
	static final int CMD_EPG_GET_EVENTS = 202;
	static final int CMD_EPG_GET_EVENT_BY_ID = 203;
	static final int CMD_EPG_GET_PF = 204;
	static final int CMD_EPG_GET_SHORT_DESC = 205;
	static final int CMD_EPG_GET_DETAIL_DESC = 206;

	public int setEvtLang(String firstLang, String secondLang) {
		return excute(CMD_EPG_SET_LANG, firstLang, secondLang);
	}

	public int startEpg(int channelId) {
		return excute(CMD_EPG_START, channelId);
	}

	/**
	 * The events that the filter lets through (channel -1, times -1, level and weekday -1 where
	 * unset), from offset on and at most number of them; null when the stack failed.
	 */
	public List<EPGEvent> getEPGEvents(EPGEventFilter filter, int offset, int number) {
		Channel channel = filter.getChannel();
		EnWeekDay weekday = filter.getWeekday();
		// Each filter value is converted before sending: the channel by ID, dates by millis (null
		// gives -1), the weekday by ordinal; the content level goes as it is. Example: a filter
		// with only channel 7 sends 7, -1, -1, the level, -1, offset, number.
		return readEvents(call(CMD_EPG_GET_EVENTS, null == channel ? -1 : channel.getChannelID(),
				millis(filter.getStartTime()), millis(filter.getEndTime()), filter.getContentLevel(),
				null == weekday ? -1 : weekday.ordinal(), offset, number));
	}

	public EPGEvent getEpgByEventID(Channel channel, int eventId) {
		Parcel reply = call(CMD_EPG_GET_EVENT_BY_ID, channel.getChannelID(), eventId);
		// Reads the event inline rather than through readOne, with the same result: null on
		// failure, and the reply recycled either way.
		EPGEvent event = (0 == reply.readInt()) ? readEvent(reply) : null;
		reply.recycle();
		return event;
	}

	/** The present event, then the following one; the stack sends an empty one (IDs 0) for none. */
	public List<EPGEvent> getPfEvent(Channel channel) {
		// Null when the command fails, because readEvents returns readOne's null.
		return readEvents(call(CMD_EPG_GET_PF, channel.getChannelID()));
	}

	public String getShortDescription(int channelId, int eventId) {
		return excuteGetString(CMD_EPG_GET_SHORT_DESC, channelId, eventId);
	}

	public IExtendedDescription getDetailDescription(int channelId, int eventId) {
		Parcel reply = call(CMD_EPG_GET_DETAIL_DESC, channelId, eventId);
		LocalExtendedDescription description = null;
		if (0 == reply.readInt()) {
			description = new LocalExtendedDescription();
			description.setDetailDescription(reply.readString());
			HashMap<String, String> items = new HashMap<String, String>();
			// Each item is a key string, then a value string. Java evaluates put's arguments left
			// to right, so the first string is the key. A repeated key keeps the later value.
			for (int i = reply.readInt(); i > 0; i--) {
				items.put(reply.readString(), reply.readString());
			}
			description.setItemsContent(items);
		}
		reply.recycle();
		return description;
	}

	/** A list of events (count, then each event), or null when the stack failed. */
	private List<EPGEvent> readEvents(Parcel reply) {
		return readOne(reply, p -> readItems(p, this::readEvent));
	}

	private LocalEPGEvent readEvent(Parcel p) {
		// Built with this player. The field order is the stack's and must not change on one side
		// only.
		LocalEPGEvent event = new LocalEPGEvent(this);
		event.setChannelId(p.readInt());
		event.setEventId(p.readInt());
		// Booleans come as ints, and any nonzero value is true.
		event.setFreeCA(0 != p.readInt());
		event.setParentLockLevel(p.readInt());
		event.setParentCountryCode(p.readString());
		// Start and end come as millisecond longs, and the duration is a separate int read after
		// them.
		event.setStartTime(new Date(p.readLong()));
		event.setEndTime(new Date(p.readLong()));
		event.setDuration(p.readInt());
		event.setName(p.readString());
		event.setContentLevel1(p.readInt());
		event.setContentLevel2(p.readInt());
		event.setContentLevel3(p.readInt());
		event.setContentLevel4(p.readInt());
		event.setBookedStatus(0 != p.readInt());
		return event;
	}

	// ---- book ----

	static final int CMD_BOOK_ADD = 300;
	static final int CMD_BOOK_UPDATE = 301;
	static final int CMD_BOOK_DELETE = 302;
	static final int CMD_BOOK_CLEAR = 303;
	static final int CMD_BOOK_GET_ALL = 304;
	static final int CMD_BOOK_GET_BY_ID = 305;
	static final int CMD_BOOK_GET_COMING = 306;
	static final int CMD_BOOK_FIND_CONFLICT = 307;

	/** Adds the task; when the stack takes it, the task gets the ID the stack gave it. */
	public int addTask(BookTask task) {
		// taskFields returns the varargs array itself, so the nine fields follow the command code
		// directly; the task's current ID is among them.
		Parcel reply = call(CMD_BOOK_ADD, taskFields(task));
		int ret = reply.readInt();
		if (0 == ret) {
			// The new ID is read only on success; on failure the task keeps the ID it had.
			task.setId(reply.readInt());
		}
		reply.recycle();
		return ret;
	}

	public int updateTask(BookTask task) {
		return excute(CMD_BOOK_UPDATE, taskFields(task));
	}

	public int deleteTask(BookTask task) {
		return excute(CMD_BOOK_DELETE, task.getId());
	}

	public int clearAllTasks() {
		return excute(CMD_BOOK_CLEAR);
	}

	public List<BookTask> getAllTasks() {
		return readTasks(call(CMD_BOOK_GET_ALL));
	}

	public BookTask getTaskById(int id) {
		return readOneTask(call(CMD_BOOK_GET_BY_ID, id));
	}

	/** The next task to start; null when none is coming. */
	public BookTask getComingTask() {
		return readOneTask(call(CMD_BOOK_GET_COMING));
	}

	/** The tasks whose times overlap the given task's. */
	public List<BookTask> findConflictTasks(BookTask task) {
		// Sends the same nine fields as addTask and updateTask. Failure gives null, through
		// readTasks.
		return readTasks(call(CMD_BOOK_FIND_CONFLICT, taskFields(task)));
	}

	/** A task as the stack takes it; type and cycle by ordinal, as EnTaskType/EnTaskCycle.valueOf read them. */
	private static Object[] taskFields(BookTask task) {
		// A null start date goes as -1 through millis, and isEnable() goes as 1 or 0. The order is
		// ID, channel, event, name, start, duration, type, cycle, enabled, and readTask reads them
		// back in that order.
		return new Object[] { task.getId(), task.getChannelId(), task.getEventId(), task.getName(),
				millis(task.getStartDate()), task.getDuration(), task.getType().ordinal(),
				task.getCycle().ordinal(), task.isEnable() };
	}

	private BookTask readTask(Parcel p) {
		// Each task is built with this player and filled through setters in the order taskFields
		// sends.
		LocalBookTask task = new LocalBookTask(this);
		task.setId(p.readInt());
		task.setChannelId(p.readInt());
		task.setEventId(p.readInt());
		task.setName(p.readString());
		task.setStartDate(new Date(p.readLong()));
		task.setDuration(p.readInt());
		task.setType(EnTaskType.valueOf(p.readInt()));
		task.setCycle(EnTaskCycle.valueOf(p.readInt()));
		task.setEnable(0 != p.readInt());
		return task;
	}

	private BookTask readOneTask(Parcel reply) {
		return readOne(reply, this::readTask);
	}

	/** A list of tasks (count, then each task), or null when the stack failed. */
	private List<BookTask> readTasks(Parcel reply) {
		return readOne(reply, p -> readItems(p, this::readTask));
	}

	// ---- time ----

	static final int CMD_TIME_GET = 400;
	static final int CMD_TIME_SET = 401;
	static final int CMD_TIME_GET_ZONE = 402;
	static final int CMD_TIME_SET_ZONE = 403;
	static final int CMD_TIME_SECOND_TO_DATE = 404;
	static final int CMD_TIME_DATE_TO_SECOND = 405;
	static final int CMD_TIME_GET_TOT_STATUS = 406;
	static final int CMD_TIME_GET_TDT_STATUS = 407;
	static final int CMD_TIME_SYNC = 408;
	static final int CMD_TIME_GET_SLEEP = 409;
	static final int CMD_TIME_SET_WAKEUP_INTERVAL = 410;
	static final int CMD_TIME_SET_TO_SYSTEM = 411;

	/** The stack's local time (UTC plus the time zone). */
	public Date getDtvDate() {
		// Null when the command fails.
		return readDate(call(CMD_TIME_GET));
	}

	public int setTime(Date date) {
		return excute(CMD_TIME_SET, millis(date));
	}

	/** The time zone, in seconds east of UTC. */
	public int getDtvTimeZone() {
		return excuteGetInt(CMD_TIME_GET_ZONE);
	}

	public int setDtvTimeZone(int zoneSecond) {
		return excute(CMD_TIME_SET_ZONE, zoneSecond);
	}

	public Date secondToDate(int second) {
		// The int goes as it is. The answer is read by readDate as a millisecond long and is null
		// on failure.
		return readDate(call(CMD_TIME_SECOND_TO_DATE, second));
	}

	public int dateToSecond(Date date) {
		// The date goes as milliseconds, or -1 for null. A failure code comes back in place of the
		// int answer.
		return excuteGetInt(CMD_TIME_DATE_TO_SECOND, millis(date));
	}

	public int getSettingTOTStatus() {
		return excuteGetInt(CMD_TIME_GET_TOT_STATUS);
	}

	public int getSettingTDTStatus() {
		return excuteGetInt(CMD_TIME_GET_TDT_STATUS);
	}

	public int syncTime(boolean enable) {
		return excute(CMD_TIME_SYNC, enable);
	}

	public int getSleepTime() {
		return excuteGetInt(CMD_TIME_GET_SLEEP);
	}

	public int setWakeupInternal(int interval) {
		return excute(CMD_TIME_SET_WAKEUP_INTERVAL, interval);
	}

	public int setTimeToSystem(boolean toSystem) {
		return excute(CMD_TIME_SET_TO_SYSTEM, toSystem);
	}

	/** A date as the stack takes it: milliseconds since 1970 UTC, or -1 for none. */
	private static long millis(Date date) {
		// Every Date sent to the stack passes through here, so all of them share -1 as the marker
		// for null.
		return null == date ? -1L : date.getTime();
	}

	// ---- network ----
	// Deliver systems (networks), multiplexes, preset tables, scans and the save/restore tables.

	static final int CMD_GET_DELIVER_SYSTEM_COUNT = 1000;
	static final int CMD_GET_DELIVER_SYSTEM_LIST = 1001;
	static final int CMD_GET_DELIVER_SYSTEM_BY_ID = 1002;
	static final int CMD_ADD_SATELLITE = 1003;
	static final int CMD_EDIT_SATELLITE = 1004;
	static final int CMD_EDIT_DELIVER_SYSTEM = 1005;
	static final int CMD_REMOVE_DELIVER_SYSTEM = 1006;
	static final int CMD_SET_NETWORK = 1007;
	static final int CMD_GET_CURRENT_NETWORK_TYPE = 1008;
	static final int CMD_SET_CURRENT_NETWORK_TYPE = 1009;
	static final int CMD_ADD_TP = 1020;
	static final int CMD_GET_TP_COUNT_BY_DELIVER_ID = 1021;
	static final int CMD_GET_TP_LIST = 1022;
	static final int CMD_GET_TP_BY_ID = 1023;
	static final int CMD_REMOVE_TP_BY_ID = 1024;
	static final int CMD_EDIT_CABLE_TP = 1025;
	static final int CMD_EDIT_TERRESTRIAL_TP = 1026;
	static final int CMD_EDIT_DTMB_TP = 1027;
	static final int CMD_EDIT_ISDBT_TP = 1028;
	static final int CMD_EDIT_SATELLITE_TP = 1029;
	static final int CMD_GET_PRESET_TP_COUNT = 1030;
	static final int CMD_GET_PRESET_TP_LIST = 1031;
	static final int CMD_DVBC_AUTO_SCAN = 1040;
	static final int CMD_DVBC_SINGLE_FREQ_SCAN = 1041;
	static final int CMD_DVBC_MULTI_FREQ_SCAN = 1042;
	static final int CMD_DVBC_ZONE_SCAN = 1043;
	static final int CMD_DVBC_STEPPING_SCAN = 1044;
	static final int CMD_DVBT_AUTO_SCAN = 1045;
	static final int CMD_DVBT_SINGLE_FREQ_SCAN = 1046;
	static final int CMD_DVBT_MULTI_FREQ_SCAN = 1047;
	static final int CMD_DVBT_ZONE_SCAN = 1048;
	static final int CMD_DTMB_AUTO_SCAN = 1049;
	static final int CMD_DTMB_SINGLE_FREQ_SCAN = 1050;
	static final int CMD_DTMB_MULTI_FREQ_SCAN = 1051;
	static final int CMD_DTMB_ZONE_SCAN = 1052;
	static final int CMD_ISDBT_AUTO_SCAN = 1053;
	static final int CMD_ISDBT_SINGLE_FREQ_SCAN = 1054;
	static final int CMD_ISDBT_MULTI_FREQ_SCAN = 1055;
	static final int CMD_ISDBT_ZONE_SCAN = 1056;
	static final int CMD_SATELLITE_TP_SCAN = 1057;
	static final int CMD_SINGLE_SATELLITE_SCAN = 1058;
	static final int CMD_PAUSE_SEARCH = 1060;
	static final int CMD_RESUME_SEARCH = 1061;
	static final int CMD_STOP_SEARCH = 1062;
	static final int CMD_GET_SCAN_STATUS = 1063;
	static final int CMD_GET_SEARCH_PROGRESS = 1064;
	static final int CMD_SAVE_TABLE = 1070;
	static final int CMD_RESTORE_TABLE = 1071;
	static final int CMD_CLEAR_TABLE = 1072;

	/** Fields per multiplex in a scan request: frequency, symbol rate or bandwidth, modulation or polarity, version. */
	private static final int TP_PARAM_COUNT = 4;

	public int getDeliverSystemCount() {
		return excuteGetInt(CMD_GET_DELIVER_SYSTEM_COUNT);
	}

	public List<Network> getDeliverSystemList(EnNetworkType type, int start, int count) {
		return getDeliverSystemList(type, start, count, null);
	}

	/** A null name lists every deliver system of the type. */
	public List<Network> getDeliverSystemList(EnNetworkType type, int start, int count, String name) {
		// The type goes by getValue(), and each entry is read by readNetwork, which gives null for
		// a type it does not build. Failure gives an empty list.
		return readList(call(CMD_GET_DELIVER_SYSTEM_LIST, type.getValue(), start, count, name), this::readNetwork);
	}

	public Network getDeliverSystemByID(int id) {
		Parcel reply = call(CMD_GET_DELIVER_SYSTEM_BY_ID, id);
		// Null on failure, and also null when readNetwork does not build the type.
		Network network = (0 == reply.readInt()) ? readNetwork(reply) : null;
		reply.recycle();
		return network;
	}

	/** Adds the satellite to the stack, which gives it its ID. */
	public int addSatellite(Satellite satellite) {
		// The ID and a failure code share one int. A negative answer is returned as the error;
		// anything else is taken as the new ID. Example: an answer of 5 sets the satellite's ID to
		// 5 and returns 0.
		int id = excuteGetInt(CMD_ADD_SATELLITE, satellite.getLongitude(), satellite.isSelected(),
				satellite.getName());
		if (id < 0) {
			return id;
		}
		satellite.setID(id);
		return 0;
	}

	public int editSatellite(int id, int longitude, boolean select, String name) {
		return excute(CMD_EDIT_SATELLITE, id, longitude, select, name);
	}

	public int editDeliverSystem(EnNetworkType type, int id, boolean select, String country) {
		return excute(CMD_EDIT_DELIVER_SYSTEM, type.getValue(), id, select, country);
	}

	public int removeDeliverSystem(int id) {
		return excute(CMD_REMOVE_DELIVER_SYSTEM, id);
	}

	/** Gives the deliver system another network type. */
	public int setNetwork(int id, int networkType) {
		return excute(CMD_SET_NETWORK, id, networkType);
	}

	public EnNetworkType getCurrentNetworkType() {
		Parcel reply = call(CMD_GET_CURRENT_NETWORK_TYPE);
		// Null on failure. The type is looked up by value, the same form that
		// setCurrentNetworkType sends.
		EnNetworkType type = (0 == reply.readInt()) ? EnNetworkType.valueOf(reply.readInt()) : null;
		reply.recycle();
		return type;
	}

	public int setCurrentNetworkType(EnNetworkType type) {
		return excute(CMD_SET_CURRENT_NETWORK_TYPE, type.getValue());
	}

	/** The satellite's antenna as the stack keeps it; null when the stack has none. */
	public Antenna getAntenna(int satelliteId) {
		// A fresh LocalAntenna is built on every call and filled by getAntennaData, so two calls
		// give two separate objects.
		LocalAntenna antenna = new LocalAntenna(this, satelliteId);
		return (0 == getAntennaData(antenna)) ? antenna : null;
	}

	/** Registers the multiplex under the deliver system; the stack gives it its ID. */
	public int addTP(EnNetworkType type, int deliverId, Multiplex tp) {
		// tpParams of a one-element list gives four ints, sent as one int array after the type and
		// deliver ID. The same ID-or-error rule as in addSatellite follows.
		int id = excuteGetInt(CMD_ADD_TP, type.getValue(), deliverId, tpParams(Collections.singletonList(tp)));
		if (id < 0) {
			return id;
		}
		setTPID(tp, id);
		return 0;
	}

	public int getTPCountByDeliverID(int deliverId) {
		return excuteGetInt(CMD_GET_TP_COUNT_BY_DELIVER_ID, deliverId);
	}

	public List<Multiplex> getTPList(EnNetworkType type, Network parent, int start, int count) {
		// The parent goes to the stack by ID and also becomes the parent of every multiplex built;
		// type picks the class that readTP builds.
		return readList(call(CMD_GET_TP_LIST, type.getValue(), parent.getID(), start, count), p -> readTP(p, type, parent));
	}

	/** The multiplex with its deliver system as parent; null when the stack has no such ID. */
	public Multiplex getTPByID(int id) {
		Parcel reply = call(CMD_GET_TP_BY_ID, id);
		Multiplex tp = null;
		if (0 == reply.readInt()) {
			// The reply holds the deliver system ID before the multiplex fields. Looking it up
			// opens a second request while this reply is still held, and readTP then continues
			// from where that ID ended.
			Network parent = getDeliverSystemByID(reply.readInt());
			// With no deliver system for that ID, the multiplex fields stay unread and null is
			// returned.
			if (null != parent) {
				tp = readTP(reply, parent.getNetworkType(), parent);
			}
		}
		reply.recycle();
		return tp;
	}

	public int removeTPByID(int id) {
		return excute(CMD_REMOVE_TP_BY_ID, id);
	}

	public int editCableTP(int deliverId, int id, int frequency, int symbolRate, int modulation, int version) {
		// Every edit method for multiplexes sends deliver ID, multiplex ID, frequency, rate or
		// bandwidth, modulation or polarity, and version, as plain ints the caller supplies.
		return excute(CMD_EDIT_CABLE_TP, deliverId, id, frequency, symbolRate, modulation, version);
	}

	public int editTerrestrialTP(int deliverId, int id, int frequency, int bandWidth, int modulation, int version) {
		return excute(CMD_EDIT_TERRESTRIAL_TP, deliverId, id, frequency, bandWidth, modulation, version);
	}

	public int editDTMBTP(int deliverId, int id, int frequency, int bandWidth, int modulation, int version) {
		return excute(CMD_EDIT_DTMB_TP, deliverId, id, frequency, bandWidth, modulation, version);
	}

	public int editISDBTTP(int deliverId, int id, int frequency, int bandWidth, int modulation, int version) {
		return excute(CMD_EDIT_ISDBT_TP, deliverId, id, frequency, bandWidth, modulation, version);
	}

	public int editSatelliteTP(int deliverId, int id, int frequency, int symbolRate, int polarity, int version) {
		return excute(CMD_EDIT_SATELLITE_TP, deliverId, id, frequency, symbolRate, polarity, version);
	}

	public int getPresetTPCount(EnNetworkType type) {
		return excuteGetInt(CMD_GET_PRESET_TP_COUNT, type.getValue());
	}

	/** Entries of the stack's preset frequency table, as multiplexes not registered with it. */
	public List<Multiplex> getPresetTPList(EnNetworkType type, Network parent, int start, int count) {
		// parent is not sent. It only becomes the parent of each multiplex that readPresetTP
		// builds.
		return readList(call(CMD_GET_PRESET_TP_LIST, type.getValue(), start, count), p -> readPresetTP(p, type, parent));
	}

	public int dvbcAutoScan(Cable network, ScanType type) {
		// All scan commands share one request form, built by scan; only the command code differs.
		return scan(CMD_DVBC_AUTO_SCAN, network.getTunerID(), network, type);
	}

	public int dvbcSingleFreqScan(Cable network, ScanType type) {
		return scan(CMD_DVBC_SINGLE_FREQ_SCAN, network.getTunerID(), network, type);
	}

	public int dvbcMultilFreqScan(Cable network, ScanType type) {
		return scan(CMD_DVBC_MULTI_FREQ_SCAN, network.getTunerID(), network, type);
	}

	public int dvbcZoneScan(Cable network, ScanType type) {
		return scan(CMD_DVBC_ZONE_SCAN, network.getTunerID(), network, type);
	}

	public int dvbcSteppingScan(Cable network, ScanType type) {
		return scan(CMD_DVBC_STEPPING_SCAN, network.getTunerID(), network, type);
	}

	public int dvbtAutoScan(Terrestrial network, ScanType type) {
		return scan(CMD_DVBT_AUTO_SCAN, network.getTunerID(), network, type);
	}

	public int dvbtSingleFreqScan(Terrestrial network, ScanType type) {
		return scan(CMD_DVBT_SINGLE_FREQ_SCAN, network.getTunerID(), network, type);
	}

	public int dvbtMultiFreqScan(Terrestrial network, ScanType type) {
		return scan(CMD_DVBT_MULTI_FREQ_SCAN, network.getTunerID(), network, type);
	}

	public int dvbtZoneScan(Terrestrial network, ScanType type) {
		return scan(CMD_DVBT_ZONE_SCAN, network.getTunerID(), network, type);
	}

	public int dtmbAutoScan(DTMB network, ScanType type) {
		return scan(CMD_DTMB_AUTO_SCAN, network.getTunerID(), network, type);
	}

	public int dtmbSingleFreqScan(DTMB network, ScanType type) {
		return scan(CMD_DTMB_SINGLE_FREQ_SCAN, network.getTunerID(), network, type);
	}

	public int dtmbMultiFreqScan(DTMB network, ScanType type) {
		return scan(CMD_DTMB_MULTI_FREQ_SCAN, network.getTunerID(), network, type);
	}

	public int dtmbZoneScan(DTMB network, ScanType type) {
		return scan(CMD_DTMB_ZONE_SCAN, network.getTunerID(), network, type);
	}

	public int isdbtAutoScan(ISDBT network, ScanType type) {
		return scan(CMD_ISDBT_AUTO_SCAN, network.getTunerID(), network, type);
	}

	public int isdbtSingleFreqScan(ISDBT network, ScanType type) {
		return scan(CMD_ISDBT_SINGLE_FREQ_SCAN, network.getTunerID(), network, type);
	}

	public int isdbtMultiFreqScan(ISDBT network, ScanType type) {
		return scan(CMD_ISDBT_MULTI_FREQ_SCAN, network.getTunerID(), network, type);
	}

	public int isdbtZoneScan(ISDBT network, ScanType type) {
		return scan(CMD_ISDBT_ZONE_SCAN, network.getTunerID(), network, type);
	}

	/** Scans the satellite's scan multiplexes. */
	public int satelliteTPScan(Satellite network, ScanType type) {
		return scan(CMD_SATELLITE_TP_SCAN, network.getTunerID(), network, type);
	}

	/** Scans every multiplex that the stack keeps for the satellite. */
	public int singleSatelliteScan(Satellite network, ScanType type) {
		return scan(CMD_SINGLE_SATELLITE_SCAN, network.getTunerID(), network, type);
	}

	public int pauseSearch() {
		return excute(CMD_PAUSE_SEARCH);
	}

	public int resumeSearch() {
		return excute(CMD_RESUME_SEARCH);
	}

	public int stopSearch(boolean sync) {
		// sync goes as 1 or 0.
		return excute(CMD_STOP_SEARCH, sync);
	}

	/** Writes the scan counters of the tuner into the status. */
	public int getScanStatus(int tunerId, LocalScanStatus status) {
		Parcel reply = call(CMD_GET_SCAN_STATUS, tunerId);
		int ret = reply.readInt();
		if (0 == ret) {
			// Five ints go to setData in the order read, and only on success; on failure status
			// keeps its old counters.
			status.setData(reply.readInt(), reply.readInt(), reply.readInt(), reply.readInt(),
					reply.readInt());
		}
		reply.recycle();
		return ret;
	}

	public int getSearchProgress(int tunerId) {
		return excuteGetInt(CMD_GET_SEARCH_PROGRESS, tunerId);
	}

	/** Keeps the table as it is now, for restoreTable. */
	public int saveTable(EnTableType table) {
		// Table types go by ordinal for save, restore and clear alike.
		return excute(CMD_SAVE_TABLE, table.ordinal());
	}

	/** Returns the table to what saveTable last kept. */
	public int restoreTable(EnTableType table) {
		return excute(CMD_RESTORE_TABLE, table.ordinal());
	}

	public int clearTable(EnTableType table) {
		return excute(CMD_CLEAR_TABLE, table.ordinal());
	}

	/** Sends a scan: tuner, deliver system, base scan type and the network's scan multiplexes. */
	private int scan(int cmd, int tunerId, Network network, ScanType type) {
		// Example: a cable scan of one multiplex at 474000 sends the command, tuner ID, deliver ID
		// and base type ordinal, then the array {474000, symbol rate, modulation value, version
		// ordinal}.
		return excute(cmd, tunerId, network.getID(), type.getBaseType().ordinal(),
				tpParams(network.getScanMultiplexes()));
	}

	/** The tuning fields of the multiplexes, TP_PARAM_COUNT ints each. */
	private int[] tpParams(List<Multiplex> tps) {
		// The slots per multiplex are: n for frequency, n+1 for symbol rate or bandwidth, n+2 for
		// modulation value or polarity ordinal, n+3 for version ordinal. Example: two multiplexes
		// give 8 ints, the second starting at index 4; an empty list gives an empty array.
		int[] params = new int[tps.size() * TP_PARAM_COUNT];
		for (int i = 0; i < tps.size(); i++) {
			Multiplex tp = tps.get(i);
			int n = i * TP_PARAM_COUNT;
			params[n] = tp.getFrequency();
			// DTMB and ISDB_TER multiplexes take the DVBTChannelDot branch, since readPresetTP
			// stores them as DVBTChannelDot. A multiplex of no matching class, such as an RF one,
			// leaves slots 1 and 2 at 0.
			if (tp instanceof DVBCChannelDot) {
				params[n + 1] = ((DVBCChannelDot) tp).getSymbolRate();
				params[n + 2] = ((DVBCChannelDot) tp).getModulation().getValue();
			} else if (tp instanceof DVBTChannelDot) {
				params[n + 1] = ((DVBTChannelDot) tp).getBandWidth();
				params[n + 2] = ((DVBTChannelDot) tp).getModulation().getValue();
			} else if (tp instanceof DVBSTransponder) {
				params[n + 1] = ((DVBSTransponder) tp).getSymbolRate();
				// Polarity goes by ordinal and modulation by getValue(); readTP reverses each the
				// same way.
				params[n + 2] = ((DVBSTransponder) tp).getPolarity().ordinal();
			}
			// A null version goes as 0, the same number as the first constant's ordinal.
			params[n + 3] = (null == tp.getVersion()) ? 0 : tp.getVersion().ordinal();
		}
		return params;
	}

	private void setTPID(Multiplex tp, int id) {
		// Each class has its own setID, so the ID is set through the matching cast. The local
		// channel-dot classes are tested before TP.
		if (tp instanceof LocalDVBCChannelDot) {
			((LocalDVBCChannelDot) tp).setID(id);
		} else if (tp instanceof LocalDVBTChannelDot) {
			((LocalDVBTChannelDot) tp).setID(id);
		} else if (tp instanceof LocalDTMBChannelDot) {
			((LocalDTMBChannelDot) tp).setID(id);
		} else if (tp instanceof LocalISDBTChannelDot) {
			((LocalISDBTChannelDot) tp).setID(id);
		} else if (tp instanceof TP) {
			((TP) tp).setID(id);
		}
	}

	/** A deliver system: type, ID, tuner ID, name (country), selected, longitude. */
	private Network readNetwork(Parcel p) {
		// All six fields are read before the switch, so the parcel moves past one full record even
		// when a type ignores some fields or is not built at all. Only SATELLITE uses longitude,
		// and RF ignores the tuner ID. The next record in a list therefore starts in the right
		// place.
		EnNetworkType type = EnNetworkType.valueOf(p.readInt());
		int id = p.readInt();
		int tunerId = p.readInt();
		String name = p.readString();
		boolean selected = 0 != p.readInt();
		int longitude = p.readInt();
		switch (type) {
		case SATELLITE:
			return new Satellite(this, id, tunerId, longitude, name, selected);
		case CABLE:
			return new Cable(this, id, tunerId, name, selected);
		case TERRESTRIAL:
			return new Terrestrial(this, id, tunerId, name, selected);
		case DTMB:
			return new DTMB(this, id, tunerId, name, selected);
		case ISDB_TER:
			return new ISDBT(this, id, tunerId, name, selected);
		case RF:
			return new RF(this, id, name, selected);
		default:
			// A type without a case gives null; its fields have already been consumed.
			return null;
		}
	}

	/** A registered multiplex: ID, frequency, symbol rate or bandwidth, modulation or polarity, version. */
	private Multiplex readTP(Parcel p, EnNetworkType type, Network parent) {
		// As in readNetwork, every field is read before the switch, so a type that is not built
		// still consumes its record.
		int id = p.readInt();
		int frequency = p.readInt();
		int rate = p.readInt();
		int mode = p.readInt();
		// The version indexes values() by ordinal, matching tpParams. A number outside the enum
		// throws ArrayIndexOutOfBoundsException.
		Multiplex.EnVersionType version = Multiplex.EnVersionType.values()[p.readInt()];
		switch (type) {
		case SATELLITE:
			// Satellite parents must be DVBSNetwork, cable parents DVBCNetwork and the rest
			// DVBTNetwork; any other parent class throws ClassCastException.
			return new TP(this, (DVBSNetwork) parent, id, frequency, rate,
					DVBSTransponder.EnPolarity.values()[mode], version);
		case CABLE:
			return new LocalDVBCChannelDot(this, (DVBCNetwork) parent, id, frequency, rate,
					EnModulation.valueOf(mode), version);
		case TERRESTRIAL:
			return new LocalDVBTChannelDot(this, (DVBTNetwork) parent, id, frequency, rate,
					EnModulation.valueOf(mode), version);
		case DTMB:
			return new LocalDTMBChannelDot(this, (DVBTNetwork) parent, id, frequency, rate,
					EnModulation.valueOf(mode), version);
		case ISDB_TER:
			return new LocalISDBTChannelDot(this, (DVBTNetwork) parent, id, frequency, rate,
					EnModulation.valueOf(mode), version);
		default:
			// RF multiplexes are not built here, so the list holds null for them.
			return null;
		}
	}

	/**
	 * A preset table entry: frequency, symbol rate or bandwidth, modulation. Built as a multiplex
	 * that is not registered, whose setters keep the values locally.
	 */
	private Multiplex readPresetTP(Parcel p, EnNetworkType type, Network parent) {
		// Only three ints are read, with no ID and no version, unlike readTP.
		int frequency = p.readInt();
		int rate = p.readInt();
		EnModulation modulation = EnModulation.valueOf(p.readInt());
		if (EnNetworkType.CABLE == type) {
			LocalDVBCChannelDot tp = new LocalDVBCChannelDot(this, (DVBCNetwork) parent);
			tp.setFrequency(frequency);
			tp.setSymbolRate(rate);
			tp.setModulation(modulation);
			return tp;
		}
		// Every type other than CABLE, DTMB and ISDB_TER becomes a terrestrial multiplex, and rate
		// becomes the bandwidth.
		DVBTChannelDot tp;
		if (EnNetworkType.DTMB == type) {
			tp = new LocalDTMBChannelDot(this, (DVBTNetwork) parent);
		} else if (EnNetworkType.ISDB_TER == type) {
			tp = new LocalISDBTChannelDot(this, (DVBTNetwork) parent);
		} else {
			tp = new LocalDVBTChannelDot(this, (DVBTNetwork) parent);
		}
		tp.setFrequency(frequency);
		tp.setBandWidth(rate);
		tp.setModulation(modulation);
		return tp;
	}

	// ---- record ----

	static final int CMD_RECORD_START = 3000;
	static final int CMD_RECORD_START_ENCRYPTED = 3001;
	static final int CMD_RECORD_STOP = 3002;
	static final int CMD_RECORD_GET_STATUS = 3003;
	static final int CMD_RECORD_GET_TUNER = 3004;
	static final int CMD_RECORD_GET_TIME = 3005;
	static final int CMD_PVR_START = 3100;
	static final int CMD_PVR_START_ENCRYPTED = 3101;
	static final int CMD_PVR_STOP = 3102;
	static final int CMD_PVR_PAUSE = 3103;
	static final int CMD_PVR_RESUME = 3104;
	static final int CMD_PVR_TRICK_PLAY = 3105;
	static final int CMD_PVR_GET_TRICK_MODE = 3106;
	static final int CMD_PVR_SEEK = 3107;
	static final int CMD_PVR_GET_POSITION = 3108;
	static final int CMD_PVR_GET_SIZE = 3110;
	static final int CMD_PVR_GET_DURATION = 3111;
	static final int CMD_PVR_GET_RESOLUTION = 3112;
	static final int CMD_PVR_IS_RADIO = 3113;
	static final int CMD_PVR_GET_AUDIOS = 3114;
	static final int CMD_PVR_GET_SUBTITLES = 3115;
	static final int CMD_PVR_GET_CURRENT_AUDIO = 3120;
	static final int CMD_PVR_SELECT_AUDIO = 3121;
	static final int CMD_PVR_SET_TRACK_MODE = 3122;
	static final int CMD_PVR_GET_TRACK_MODE = 3123;
	static final int CMD_PVR_GET_CURRENT_SUBTITLE = 3124;
	static final int CMD_PVR_SELECT_SUBTITLE = 3125;
	static final int CMD_PVR_SHOW_SUBTITLE = 3126;
	static final int CMD_PVR_IS_SUBTITLE_VISIBLE = 3127;
	static final int CMD_PVR_PAUSE_SUBTITLE = 3128;
	static final int CMD_PVR_RESUME_SUBTITLE = 3129;
	static final int CMD_PVR_SET_SURFACE = 3130;
	static final int CMD_PVR_SET_WINDOW_RECT = 3131;
	static final int CMD_PVR_GET_WINDOW_RECT = 3132;
	static final int CMD_PVR_OPEN = 3133;
	static final int CMD_PVR_CLOSE = 3134;

	/** The duration goes in seconds; 0 records until stopped. */
	public int recordStart(int recordId, int channelId, String path, int duration) {
		// recordId picks the recorder; stopRecord and the record getters take the same ID.
		return excute(CMD_RECORD_START, recordId, channelId, path, duration);
	}

	/** The encryption goes as in setTimeShiftEncryption: type, key. */
	public int recordStart(int recordId, int channelId, String path, int duration, PVREncryption encryption) {
		return excute(CMD_RECORD_START_ENCRYPTED, recordId, channelId, path, duration,
				encryption.getType(), encryption.getKey());
	}

	public int stopRecord(int recordId) {
		return excute(CMD_RECORD_STOP, recordId);
	}

	/** The recorder's status code, or the failure's return code. */
	public int getRecordStatus(int recordId) {
		return excuteGetInt(CMD_RECORD_GET_STATUS, recordId);
	}

	/** The ID of the tuner the recorder uses; -1 for none. */
	public int getRecordTuner(int recordId) {
		return excuteGetInt(CMD_RECORD_GET_TUNER, recordId);
	}

	/** Seconds recorded so far. */
	public int getAlreadyRecordTime(int recordId) {
		return excuteGetInt(CMD_RECORD_GET_TIME, recordId);
	}

	public int recordPlaybackStart(String path) {
		return excute(CMD_PVR_START, path);
	}

	public int recordPlaybackStart(String path, PVREncryption encryption) {
		return excute(CMD_PVR_START_ENCRYPTED, path, encryption.getType(), encryption.getKey());
	}

	public int recordPlaybackStop() {
		return excute(CMD_PVR_STOP);
	}

	public int recordPlaybackPause() {
		return excute(CMD_PVR_PAUSE);
	}

	public int recordPlaybackResume() {
		return excute(CMD_PVR_RESUME);
	}

	/** The trick mode goes as its ordinal, as in startTrickPlay. */
	public int recordPlaybackTrickPlay(EnTrickMode trickMode) {
		return excute(CMD_PVR_TRICK_PLAY, trickMode.ordinal());
	}

	public EnTrickMode recordPlaybackGetCurrentTrickMode() {
		return enumAt(EnTrickMode.values(), excuteGetInt(CMD_PVR_GET_TRICK_MODE));
	}

	/** Positions and durations go in milliseconds. */
	public int recordPlaybackSeekTo(int position) {
		return excute(CMD_PVR_SEEK, position);
	}

	public int recordPlaybackGetCurrentPosition() {
		return excuteGetInt(CMD_PVR_GET_POSITION);
	}

	/** Bytes in the file. */
	public long recordPlaybackGetSize() {
		// Uses the long helper, so sizes beyond the int range are kept. A failure code comes back
		// widened to long.
		return excuteGetLong(CMD_PVR_GET_SIZE);
	}

	public int recordPlaybackGetDuration() {
		return excuteGetInt(CMD_PVR_GET_DURATION);
	}

	public Resolution recordPlaybackGetVideoResolution() {
		// The two ints go to the Resolution constructor in the order read, because arguments are
		// evaluated left to right.
		return readOne(call(CMD_PVR_GET_RESOLUTION), p -> new Resolution(p.readInt(), p.readInt()));
	}

	public boolean recordPlaybackIsRadio() {
		return 1 == excuteGetInt(CMD_PVR_IS_RADIO);
	}

	/** Lists: count, then each component as in readAudio / readSubtitle; empty when the command failed. */
	public List<AudioComponent> recordPlaybackGetAudioComponents() {
		return readList(call(CMD_PVR_GET_AUDIOS), HiDtvMediaPlayer::readAudio);
	}

	public List<SubtitleComponent> recordPlaybackGetSubtitleComponents() {
		return readList(call(CMD_PVR_GET_SUBTITLES), HiDtvMediaPlayer::readSubtitle);
	}

	public AudioComponent recordPlaybackGetCurrentAudio() {
		return readOne(call(CMD_PVR_GET_CURRENT_AUDIO), HiDtvMediaPlayer::readAudio);
	}

	/** The component goes as in selectAudio. */
	public int recordPlaybackSelectAudio(AudioComponent audio) {
		return excute(CMD_PVR_SELECT_AUDIO, audio.getLanguageCode(), audio.getPID(),
				audio.getType().getValue(), audio.getAudioDescriptionType().getValue(),
				audio.getAudioTrackMode().getValue());
	}

	public int recordPlaybackSetTrackMode(EnAudioTrackMode trackMode) {
		return excute(CMD_PVR_SET_TRACK_MODE, trackMode.getValue());
	}

	public EnAudioTrackMode recordPlaybackGetTrackMode() {
		// Null on failure; on success the value is mapped with EnAudioTrackMode.valueOf, as in
		// getTrackMode.
		return readOne(call(CMD_PVR_GET_TRACK_MODE), p -> EnAudioTrackMode.valueOf(p.readInt()));
	}

	public SubtitleComponent recordPlaybackGetCurrentSubtitle() {
		return readOne(call(CMD_PVR_GET_CURRENT_SUBTITLE), HiDtvMediaPlayer::readSubtitle);
	}

	/** The component goes as in selectSubtitle. */
	public int recordPlaybackSelectSubtitle(SubtitleComponent subtitle) {
		return excute(CMD_PVR_SELECT_SUBTITLE, subtitle.getLanguageCode(), subtitle.getPID(),
				subtitle.getSubtitleType().ordinal(), subtitle.getSubtComponentType().ordinal(),
				subtitle.getMagazingNum(), subtitle.getPageNum(), subtitle.getPos());
	}

	public int recordPlaybackShowSubtitle(boolean show) {
		return excute(CMD_PVR_SHOW_SUBTITLE, show);
	}

	public boolean recordPlaybackGetSubtitleVisible() {
		return 1 == excuteGetInt(CMD_PVR_IS_SUBTITLE_VISIBLE);
	}

	public int recordPlaybackPauseSubtitle() {
		return excute(CMD_PVR_PAUSE_SUBTITLE);
	}

	public int recordPlaybackResumeSubtitle() {
		return excute(CMD_PVR_RESUME_SUBTITLE);
	}

	public int recordPlaybackSetSurface(Surface surface) {
		// Uses the same typed-object form as setSurface, so a null surface is also a well-formed
		// request.
		return excuteSurface(CMD_PVR_SET_SURFACE, surface);
	}

	/** Rectangles go as left, top, width, height, as in setWindowRect. */
	public int recordPlaybackSetWindowRect(Rect rect) {
		return excute(CMD_PVR_SET_WINDOW_RECT, rect.left, rect.top, rect.width(), rect.height());
	}

	public Rect recordPlaybackGetWindowRect() {
		return readOne(call(CMD_PVR_GET_WINDOW_RECT), HiDtvMediaPlayer::readRect);
	}

	public int recordPlaybackOpen() {
		return excute(CMD_PVR_OPEN);
	}

	public int recordPlaybackClose() {
		return excute(CMD_PVR_CLOSE);
	}

	// ---- ATV ----
	// Analog programs live in the TV service: each atv* method goes to the matching static method
	// of HiAtvInterface. Analog events reach the subscribed IDTVListeners through a Handler that
	// HiAtvInterface.registerListener is given.

	/** The block of the analog event numbers: signal status (the first) to PC auto adjust (the last). */
	private static final int ATV_EVENT_FIRST = 12582913;
	private static final int ATV_EVENT_LAST = 12582928;
	/** Scan finish, one of the analog events of HiAtvInterface's message map. */
	private static final int ATV_EVENT_SCAN_FINISH = 12582918;

	/** Hands the messages that HiAtvInterface posts to the listeners subscribed to them. */
	private Handler mAtvHandler = null;

	/** True for the analog events: the keys of HiAtvInterface's message map, filled on its first use. */
	private static boolean isAtvEvent(int event) {
		// The range test comes first so that DTV event numbers never reach HiAtvInterface. Numbers
		// inside the range must still be keys of the message map.
		if (event < ATV_EVENT_FIRST || event > ATV_EVENT_LAST) {
			return false;
		}
		if (null == HiAtvInterface.mMapMessage) {
			// fills the map; nothing is registered yet, so nothing is removed
			HiAtvInterface.unRegisterListener(ATV_EVENT_SCAN_FINISH);
		}
		return HiAtvInterface.mMapMessage.containsKey(event);
	}

	private void atvSubScribeEvent(int event) {
		// DTV events stop here; only analog events get a handler registration.
		if (!isAtvEvent(event)) {
			return;
		}
		// One Handler serves every analog event of this player. It is created on first use and
		// bound to the main looper, so analog listeners run on the main thread.
		if (null == mAtvHandler) {
			mAtvHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					// msg.what is the event number that mListeners is keyed by, so analog and
					// native events share the same notifyListeners path.
					notifyListeners(msg.what, msg.arg1, msg.arg2, msg.obj);
				}
			};
		}
		// Registers again on every subscription, including extra listeners of an event that is
		// already registered.
		HiAtvInterface.registerListener(event, mAtvHandler);
	}

	/** Unregisters an analog event once no listener is subscribed to it. */
	private void atvUnSubScribeEvent(int event) {
		synchronized (mListeners) {
			// An entry left in mListeners means other listeners remain, so the registration stays.
			if (mListeners.containsKey(event)) {
				return;
			}
		}
		if (isAtvEvent(event)) {
			HiAtvInterface.unRegisterListener(event);
		}
	}

	/** Auto scan between the lowest and highest frequency of the RF's scan multiplexes; the whole tune range when it has none. */
	public int atvAutoScan(RF rf, ScanType type) {
		// Only the frequency range matters, not the order or the count of multiplexes. Example:
		// 474000, 191000 and 858000 scan from 191000 to 858000.
		List<Multiplex> tps = rf.getScanMultiplexes();
		if (tps.isEmpty()) {
			return HiAtvInterface.autoScan();
		}
		// The searches start at MAX_VALUE and MIN_VALUE, so the first frequency sets both bounds.
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (Multiplex tp : tps) {
			min = Math.min(min, tp.getFrequency());
			max = Math.max(max, tp.getFrequency());
		}
		return HiAtvInterface.autoScan(min, max);
	}

	/**
	 * Manual scan from the first to the last of the RF's scan multiplexes, forward when the first
	 * is the lower; from the current frequency forward when it has none.
	 */
	public int atvManualScan(RF rf, ScanType type) {
		List<Multiplex> tps = rf.getScanMultiplexes();
		if (tps.isEmpty()) {
			return HiAtvInterface.manualScan(true);
		}
		// Only the first and last multiplex count; those between are ignored. Example: first
		// 500000 and last 300000 scan from 300000 to 500000 with forward false.
		int first = tps.get(0).getFrequency();
		int last = tps.get(tps.size() - 1).getFrequency();
		return HiAtvInterface.manualScan(Math.min(first, last), Math.max(first, last), first <= last);
	}

	/** Fine tunes the current program to the frequency of the RF's first scan multiplex. */
	public int atvFineScan(RF rf, ScanType type) {
		List<Multiplex> tps = rf.getScanMultiplexes();
		if (tps.isEmpty()) {
			// Returns -1 without calling the TV service when the RF has no multiplex.
			return -1;
		}
		return HiAtvInterface.fineTune(tps.get(0).getFrequency());
	}

	public int atvPauseSearch() {
		return HiAtvInterface.pauseScan();
	}

	public int atvResumeSearch() {
		return HiAtvInterface.resumeScan();
	}

	public int atvStopSearch() {
		return HiAtvInterface.exitScan();
	}

	public int atvGetMinTuneFreq() {
		return HiAtvInterface.getMinTuneFreq();
	}

	public int atvGetMaxTuneFreq() {
		return HiAtvInterface.getMaxTuneFreq();
	}

	public ArrayList<AtvChannelNode> atvGetProgList() {
		return HiAtvInterface.getProgList();
	}

	/** Null for a program number of 0 or below, or one that the TV service lacks (its program comes back with id 0). */
	public AtvChannelNode atvGetProgInfo(int number) {
		AtvChannelNode node = HiAtvInterface.getProgInfo(number);
		return (null == node || 0 == node.iId) ? null : node;
	}

	public int atvGetCurrentProgId() {
		return HiAtvInterface.getCurProgNumber();
	}

	/** The RF channel of the current program, on the first RF deliver system; null when either is missing. */
	public Multiplex atvGetCurrentMultiplexe() {
		// Asks the stack for at most one RF deliver system, then the TV service for the frequency.
		// Both are fetched before either is checked.
		List<Network> rfs = getDeliverSystemList(EnNetworkType.RF, 0, 1);
		int frequency = HiAtvInterface.getCurrentFrequency();
		if (rfs.isEmpty() || frequency <= 0) {
			return null;
		}
		// The cast holds because readNetwork builds an RF for the RF type.
		return new LocalRFChannelDot(this, (RF) rfs.get(0), frequency);
	}

	public int atvDelete(int number) {
		return HiAtvInterface.delete(number);
	}

	public int atvDeleteAll() {
		return HiAtvInterface.clearAll();
	}

	public int atvRename(int number, String name) {
		return HiAtvInterface.rename(number, name);
	}

	public int atvFavorite(int number, boolean enable) {
		return HiAtvInterface.favorite(number, enable);
	}

	public int atvSkip(int number, boolean enable) {
		return HiAtvInterface.skip(number, enable);
	}

	public int atvLock(int number, boolean enable) {
		return HiAtvInterface.lock(number, enable);
	}

	public int atvSwap(int number1, int number2) {
		return HiAtvInterface.swap(number1, number2);
	}

	public int atvEnableAFT(boolean enable) {
		return HiAtvInterface.enableAFT(enable);
	}

	public int atvSetColorSystem(int colorSystem) {
		return HiAtvInterface.setColorSystem(colorSystem);
	}

	public int atvSetAudioSystem(int audioSystem) {
		return HiAtvInterface.setAudioSystem(audioSystem);
	}

	public int atvSetMtsMode(int mtsMode) {
		return HiAtvInterface.setMtsMode(mtsMode);
	}

	/** The analog player is the TV service's one, so the player ID is not sent. */
	public int atvPlayById(int playerId, int number) {
		return HiAtvInterface.selectProg(number);
	}

	/** Freeze frame on a program change is the service's change mode. */
	public int atvSetStopMode(int playerId, EnStopType mode) {
		// Any mode other than FREEZE_FRAME turns the change mode off.
		return HiAtvInterface.enableChangeMode(EnStopType.FREEZE_FRAME == mode);
	}

	public EnStopType atvGetStopMode(int playerId) {
		// Only these two answers exist, so a stop mode other than FREEZE_FRAME set through
		// atvSetStopMode reads back as BLACK_SCREEN.
		return HiAtvInterface.isChangeModeEnable() ? EnStopType.FREEZE_FRAME : EnStopType.BLACK_SCREEN;
	}
}
