/*
 * Presents one stored channel record, a ChannelNode, through the Channel API, reading its
 * identifiers, PIDs, tags and audio settings straight from the node. Each setter checks its
 * argument, backs up the field, writes the new value into the node and passes the whole node to
 * hiDtvMediaPlayer.editChannel, restoring the backup when that returns nonzero. EPG queries,
 * subtitle and teletext lists and multiplex lookups go through the same player object. The
 * multiplex is looked up from the node's TPID on first use and then cached. getEvents needs the
 * time manager, which only the LocalDTV constructor sets.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.service.LocalAudioComponent;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.EnAudioType;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.service.EnStreamType;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.play.EnAudioTrackMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalChannel extends Channel {
	private final static String TAG = "LocalChannel";
	/**
	 * Record that every getter reads and every setter changes in place; the setters' rollback
	 * keeps it matching what editChannel last accepted.
	 */
	private ChannelNode node;
	private HiDtvMediaPlayer hiDtvMediaPlayer = null;
	/**
	 * Filled on first use from node.TPID by getBelongMultiplexe, getBelongNetwork and
	 * getNetworkType; a null result is not cached, so the next call tries the lookup again.
	 */
	private Multiplex   mMultiplex = null;
	private LocalDTV mdtv = null;
	/**
	 * Turns second counts into Date bounds for the getEvents filter.
	 */
	private TimeManager mTimeManager = null;

	/**
	 * Leaves mdtv and mTimeManager null; only the player and node are set.
	 */
	public LocalChannel(HiDtvMediaPlayer hiDtvMediaPlayer, ChannelNode node) {
		Log.v(TAG, "LocalChannel()");
		this.node = node;
		this.hiDtvMediaPlayer = hiDtvMediaPlayer;
	}
	
	/**
	 * Takes both the player and the time manager from dtv, so dtv must be non-null.
	 */
	public LocalChannel(LocalDTV dtv, ChannelNode node) {
		Log.v(TAG, "LocalChannel()");
		this.node = node;
		this.hiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
		this.mdtv = dtv;
		this.mTimeManager = mdtv.getNetworkManager().getTimeManager();
	}
	
	@Override
	public List<AudioComponent> getAudioComponents() {
		List<AudioComponent> audioList = null;
		
		Log.d(TAG, "getAudioComponents channelName =" + this.getChannelName()+ " AudioNum" + node.AudioNum);
		if (node.AudioNum > 0) {
			audioList = new ArrayList<AudioComponent>();
			
			// Reads the first AudioNum entries of esidAudioStream, so the array must hold at least
			// that many.
			for (int i = 0; i < node.AudioNum; i++) {
				LocalAudioComponent localAudioInfo = new LocalAudioComponent();
				
				localAudioInfo.setLanguageCode(node.esidAudioStream[i].szLangCode);
				localAudioInfo.setPID(node.esidAudioStream[i].Pid);
				localAudioInfo.setType(EnStreamType
						.valueOf(node.esidAudioStream[i].Type));
				localAudioInfo.setADType(EnAudioType
						.valueOf(node.esidAudioStream[i].AudioType));
				Log.d(TAG, "getAudioComponents channelName =" + this.getChannelName()+ "AudioComponent [" + i + "]:" + localAudioInfo);
				localAudioInfo.setAudioTrackMode(EnAudioTrackMode
						.valueOf(node.esidAudioStream[i].TrackMode));
				
				audioList.add(localAudioInfo);
			}
		}
		return audioList;
	}

	@Override
	public int getAudioPID() {
		return this.node.AudPid;
	}

	@Override
	public int setAudioType(int audioType) {
		int ret = 0;
		// Only 0 to 255 is accepted; anything else returns -1 before the node or player is
		// touched.
		if (audioType > 0xFF || audioType < 0)
			return -1;

		// Restoring the old value on a nonzero result keeps the node from holding a type that was
		// never stored.
		int audioTypeBak = this.node.AudType;
		this.node.AudType = audioType;
	    ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.AudType = audioTypeBak;
		}
		return ret;
	}

	@Override
	public int getAudioType() {
		return this.node.AudType;
	}

	@Override
	public Multiplex getBelongMultiplexe() {
		// The first call asks the player for the transponder by TPID and keeps the result for
		// later calls.
		if (null == this.mMultiplex) {
			this.mMultiplex = this.hiDtvMediaPlayer.getTPByID(this.node.TPID);
		}
		return this.mMultiplex;
	}

	@Override
	public Network getBelongNetwork() {
		// Shares the cached multiplex with getBelongMultiplexe and returns null when no multiplex
		// is found for the TPID.
		if (null == this.mMultiplex) {
			this.mMultiplex = this.hiDtvMediaPlayer.getTPByID(this.node.TPID);
		}
		if (null == this.mMultiplex) {
			return null;
		}
		return this.mMultiplex.getBelongNetwork();
	}

	@Override
	public int getChannelID() {
		return this.node.channelID;
	}

	@Override
	public String getChannelName() {
		return this.node.OrignalServiceName;
	}

	@Override
	public int getCaTag() {
		return this.node.bCAMode;
	}

	@Override
	public int getChannelNo() {
		return this.node.LCN;
	}

	@Override
	public EPGEvent getEventById(int eventID) {
		EPGEvent epgEvent = null;
		
		// A negative channel ID or event ID skips the player query, and the method returns null.
		if ((this.getChannelID() < 0) || (eventID < 0)) {
			Log.d(TAG, "getEpgEventByEventID:one or more parameter is invalid.");
		} else {
			Log.d(TAG, "getEpgEventByEventID(ChannelID = " + this.getChannelID() + ",eventID = " + eventID + ")");
			epgEvent = this.hiDtvMediaPlayer.getEpgByEventID(this, eventID);
		}
		
		return epgEvent;
	}

	@Override
	public List<EPGEvent> getEvents(int startTime, int duration) {
		List<EPGEvent> localEPGEventList = null;
		
		// When any check fails the method returns null; past the checks it always returns a list,
		// which may be empty.
		if ((this.getChannelID() < 0) || (startTime < 0) || (duration <= 0)) {
			Log.d(TAG, "getEPGEvents:one or more parameter is invalid.");
		} else {
			Log.d(TAG, "getEPGEvents(ChannelID = " + this.getChannelID() + ",startTime = " + startTime + ",duration = " + duration + ")");
			List<EPGEvent> epgEventList = null;
			EPGEvent lastEvent = null;
			EPGEventFilter filter = new EPGEventFilter();
			
			filter.setChannel(this);
			Date startDates = this.mTimeManager.secondToDate(startTime);
			Log.d(TAG, "startDates = " + startDates.toString());
			filter.setStartTime(startDates);
			
			// For example, startTime 3600 with duration 7200 gives an end of 10800 seconds, which
			// becomes the filter's end Date.
			int endTime = startTime + duration;
			Log.d(TAG, "endTime = " + endTime);
			Date endDates = this.mTimeManager.secondToDate(endTime);
			Log.d(TAG, "endDates = " + endDates.toString());
			filter.setEndTime(endDates);
			
			// Page size for each player call; a page this full may mean more events follow.
			final int oneTimeNumber = 1000;
			localEPGEventList = new ArrayList<EPGEvent>();
			// Fetch events page by page until a short page or the end time is reached
			for (int i = 0; ;) {
				Log.d(TAG, "i  = " + i);
				// The page index rises each round, giving offsets 0, 1000, 2000 and so on.
				int offset = i++ * oneTimeNumber;
				Log.d(TAG, "offset = " + offset);
				epgEventList = this.hiDtvMediaPlayer.getEPGEvents(filter, offset, oneTimeNumber);
				// A null page ends the loop but keeps the events gathered from earlier pages.
				if (null == epgEventList) {
					break;
				}
				
				localEPGEventList.addAll(epgEventList);
				int count = epgEventList.size();
				Log.d(TAG, "count = " + count);
				// A page shorter than 1000 is taken as the last one. For example, 999 events stop
				// after the first call, while exactly 1000 forces a second call at offset 1000.
				if ((count >= 0) && (count < oneTimeNumber)) {
					Log.d(TAG, "(count >= 0) && (count < oneTimeNumber)");
					break;
				}
				
				// Reached only with a full page, so count is 1000 and index 999 exists.
				lastEvent = epgEventList.get(count - 1);
				if (null == lastEvent) {
					Log.d(TAG, "null == lastEvent");
					break;
				}
				
				// Stops once the last fetched event ends after the requested window. Otherwise the
				// next round reads the next page of the same window.
				Date endDate = lastEvent.getEndTime();
				Log.d(TAG, "endDate = " + endDate.toString());
				if (endDate.after(endDates)) {
					Log.d(TAG, "endDate.after(endDates)");
					break;
				}
			}
		}
		
		return localEPGEventList;
	}

	@Override
	public List<EnFavTag> getFavTag() {
		// FAV_ALL is added when favorTag is positive. Bit i then maps to the enum constant at
		// ordinal i + 1. For example, favorTag 5 (bits 0 and 2) gives FAV_ALL plus the constants
		// at ordinals 1 and 3.
		List<EnFavTag> favTagList = new ArrayList<EnFavTag>();

		if (node.favorTag > 0) {
			favTagList.add(EnFavTag.FAV_ALL);
		}
		// Checks bits 0 up to one below FAV_16's ordinal.
		for (int i = 0; i < EnFavTag.FAV_16.ordinal(); i++) {
			int tag = 1 << i;
			int value = node.favorTag & tag;
			if (value > 0) {
				favTagList.add(EnFavTag.values()[i + 1]);
			}
		}

		return favTagList;
	}

	@Override
	public EPGEvent getFollowEvent() {
		EPGEvent epgEvent = null;
		
		if (this.getChannelID() < 0) {
			Log.d(TAG, "getFollowingEPGEvent:channel parameter is invalid.");
		} else {
			Log.d(TAG, "getFollowingEPGEvent(ChannelID = " + this.getChannelID() + ")");
			int eventId = 0;
			int channelId = -1;
			// Uses the second entry of the present/following pair. It returns null when fewer than
			// two entries come back.
			List<EPGEvent> list = this.hiDtvMediaPlayer.getPfEvent(this);
			if ((null == list) || (list.size() < 2)) {
				Log.d(TAG, "(null == list) || (list.size() <= 2).");
			} else {
				epgEvent = list.get(1);
				eventId = epgEvent.getEventId();
				Log.d(TAG, "eventId = " + eventId);
				channelId = epgEvent.getChannelId();
				Log.d(TAG, "channelId = " + channelId);
				// An entry with both channel ID and event ID at 0 is treated as no event.
				if ((0 == channelId) && (0 == eventId)) {
					epgEvent = null;
				}
			}	
		}
		
		return epgEvent;
	}

	@Override
	public int getLCN() {
		return node.LCN;
	}

	@Override
	public int getNetWorkID() {
		return node.origNetworkID;
	}

	@Override
	public String getNetWorkProviderName() {
		return null;
	}

	@Override
	public EnNetworkType getNetworkType() {
		if (null == this.mMultiplex) {
			this.mMultiplex = this.hiDtvMediaPlayer.getTPByID(this.node.TPID);
		}
		if (null != this.mMultiplex) {
			return this.mMultiplex.getBelongNetwork().getNetworkType();
		}
		return EnNetworkType.NONE;
	}

	@Override
	public int getOrignalNetWorkID() {
		return this.node.origNetworkID;
	}

	@Override
	public String getOrignalServiceName() {
		return this.node.OrignalServiceName;
	}

	@Override
	public int getPCRPID() {
		return this.node.PcrPID;
	}

	@Override
	public EPGEvent getPresentEvent() {
		EPGEvent epgEvent = null;
	
		if (this.getChannelID() < 0) {
			Log.d(TAG, "getPresentEPGEvent:channel parameter is invalid.");
		} else {
			Log.d(TAG, "getPresentEPGEvent(ChannelID = " + this.getChannelID() + ")");
			int eventId = 0;
			int channelId = -1;
			// Uses the first entry of the present/following pair. An empty or null list, or an
			// entry with both IDs at 0, gives null.
			List<EPGEvent> list = this.hiDtvMediaPlayer.getPfEvent(this);
			if ((null == list) || (list.size() <= 0)) {
				Log.d(TAG, "(null == list) || (list.size() <= 0).");
			} else {
				epgEvent = list.get(0);
				eventId = epgEvent.getEventId();
				Log.d(TAG, "eventId = " + eventId);
				channelId = epgEvent.getChannelId();
				Log.d(TAG, "channelId = " + channelId);
				if ((0 == channelId) && (0 == eventId)) {
					epgEvent = null;
				}
			}
		}
		
		return epgEvent;
	}

	@Override
	public int getServiceID() {
		return this.node.serviceID;
	}

	@Override
	public EnServiceType getServiceType() {
		return EnServiceType.valueOf(this.node.serviceType);
	}

	@Override
	public List<SubtitleComponent> getSubtitleComponents() {
		return this.hiDtvMediaPlayer.getSubtitleComponents();
	}

	@Override
	public boolean getTag(EnTagType tag) {
		// Each EnTagType tests the editTag bit at its ordinal, the same bit setTag writes.
		int valueTag = 1 << tag.ordinal();
		return ((this.node.editTag & valueTag) > 0);
	}

	@Override
	public List<TeletextComponent> getTeletextComponents() {
		Log.d(TAG, "getTeletextList()");
		return this.hiDtvMediaPlayer.getTeletectComponents();
	}

	@Override
	public int getTSID() {
		return this.node.TSID;
	}

	@Override
	public int getVideoPID() {
		return this.node.VidPid;
	}

	@Override
	public int setVideoType(int videoType) {
		int ret = 0;
		if (videoType > 0xFF || videoType < 0)
			return -1;

		int videoTypeBak = this.node.VidType;
		this.node.VidType = videoType;
	    ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.VidType = videoTypeBak;
		}
		return ret;
	}

	@Override
	public int getVideoType() {
		return this.node.VidType;
	}

	@Override
	public int getParentLockLevel() {
		return this.node.ParentalRating;
	}

	@Override
	public String getParentCountryCode() {
		return this.node.ParentCountryCode;
	}

	@Override
	public int getVolume() {
		return this.node.volTrack.Volume;
	}

	@Override
	public EnAudioTrackMode getTrackMode() {
		return EnAudioTrackMode.valueOf(this.node.volTrack.AudioChannel);
	}

	@Override
	public boolean havePFEvent() {
		return this.node.HasPFEPG > 0;
	}

	@Override
	public boolean haveScheduleEvent() {
		return this.node.HasScheduleEPG > 0;
	}

	@Override
	public boolean isScramble() {
		return this.node.bCAMode > 0;
	}

	@Override
	public int setAudioPID(int audioPID) {
		int ret = 0;
		// PIDs are 13-bit, so 0 to 8191 is the valid range; the same bound applies in setPCRPID
		// and setVideoPID.
		if (audioPID > 8191 || audioPID < 0)
			return -1;

		int audioPIDBak = this.node.AudPid;
		this.node.AudPid = audioPID;
	    ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.AudPid = audioPIDBak;
		}
		return ret;
	}

	@Override
	public int setChannelName(String name) {
		int ret = 0;
		
		// Rejects null, empty and names longer than 32 chars with -1, without calling the player.
		if (null == name 
				|| name.length() == 0
				|| name.length() > 32) {
			return -1;
		}
		
		String nameBak = String.copyValueOf(this.node.OrignalServiceName.toCharArray());
		this.node.OrignalServiceName = String.copyValueOf(name.toCharArray());
		ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.OrignalServiceName = nameBak;
		}
		else {      //Read again from database after modification
			ChannelNode channelNodeNew = this.hiDtvMediaPlayer.getChannelByID(this.node.channelID);
			this.node.OrignalServiceName = channelNodeNew.OrignalServiceName;
		}
		
		Log.d(TAG, "name " + this.node.OrignalServiceName);
		return ret;
	}

	@Override
	public int setFavTag(List<EnFavTag> type, boolean enable) {
		int ret = 0;

		if (null == type) {
			return -1;
		}

		int favorTagBak = this.node.favorTag;
		// Each tag sets or clears bit ordinal - 1, the reverse of getFavTag's mapping. All tags
		// are applied before a single editChannel call, so a failure restores the whole earlier
		// mask.
		for (int i = 0; i < type.size(); i ++) {
			int valueTag = 1 << (type.get(i).ordinal() - 1);
			if (enable) {
				this.node.favorTag = this.node.favorTag | valueTag;
			}
			else {
				this.node.favorTag = this.node.favorTag & (~valueTag);
			}
			Log.v(TAG, "favorTag = " + this.node.favorTag);
		}
		ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.favorTag = favorTagBak;
		}

		return ret;
	}

	@Override
	public int setMultiplexe(Multiplex multipexes) {
		int ret = 0;
		if (null == multipexes) 
			return -1;
		// Only satellite multiplexes are accepted; other network types return -1 without touching
		// the node. Only TPID changes.
		if (multipexes.getNetworkType() == EnNetworkType.SATELLITE) {
			int tpBak = this.node.TPID;
			this.node.TPID = multipexes.getID();
			Log.v(TAG, "setMultiplexe TPID =" + this.node.TPID);
		    ret = this.hiDtvMediaPlayer.editChannel(this.node);
			if (0 != ret) {
				this.node.TPID = tpBak;
			}
		} else {
			return -1;
		}

		return ret;
	}

	@Override
	public int setPCRPID(int pcrPID) {
		int ret = 0;
		if (pcrPID > 8191 || pcrPID < 0)
			return -1;

		int PCRPIDBak = this.node.PcrPID;
		this.node.PcrPID = pcrPID;
	    ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.PcrPID = PCRPIDBak;
		}
		return ret;
	}

	@Override
	public int setTag(EnTagType tag, boolean enable) {
		int ret = 0;
		if (null == tag)
			return -1;

		int editTagBak = this.node.editTag;
		int valueTag = 1 << tag.ordinal();
		if (enable) {
			this.node.editTag = this.node.editTag | valueTag;
		}
		else {
			this.node.editTag = this.node.editTag & (~valueTag);
		}
		Log.v(TAG, "setTag editTag = " + this.node.editTag + " enable = " + enable);
		ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.editTag = editTagBak;
		}
		return ret;
	}

	@Override
	public int setVideoPID(int videoPID) {
		int ret = 0;
		if (videoPID > 8191 || videoPID < 0)
			return -1;

		int videoPIDBak = this.node.VidPid;
		this.node.VidPid = videoPID;
	    ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.VidPid = videoPIDBak;
		}
		return ret;
	}

	@Override
	public int setVolume(int volume) {
		int ret = 0;
		// Volume must be 0 to 100; the value is kept in the node's volTrack with the track mode.
		if (volume > 100 || volume < 0)
			return -1;

		int channelVolumeBak = this.node.volTrack.Volume;
		this.node.volTrack.Volume = volume;
	    ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.volTrack.Volume = channelVolumeBak;
		}
		return ret;
	}

	@Override
	public int setTrackMode(EnAudioTrackMode trackMode) {
		int channelTrackBack;
		if (null == trackMode) {
			return -1;
		}
		channelTrackBack = this.node.volTrack.AudioChannel;
		// Stores trackMode.getValue(), not the ordinal; getTrackMode maps it back with valueOf.
		this.node.volTrack.AudioChannel = trackMode.getValue();
		int ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.volTrack.AudioChannel = channelTrackBack;
		}
		return ret;
	}

	@Override
	public int setLCN(int channelLCN) {
		// No range check: any int is written and passed to editChannel, and is rolled back only if
		// the player rejects it.
		int chnLCNBack = this.node.LCN;
		this.node.LCN = channelLCN;
		int ret = this.hiDtvMediaPlayer.editChannel(this.node);
		if (0 != ret) {
			this.node.LCN = chnLCNBack;
		}
		return ret;
	}

}
