/*
 * Plain data holder for one audio stream of a service. Setters fill in the language code, PID,
 * stream type, audio-description type and track mode, and the overridden getters return them
 * unchanged. A new instance has PID -1, MPEG2 stream type, undefined description type and stereo
 * track mode.
 */
package com.mimeren.dtv.network.service;

import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.EnAudioType;
import com.selnelor.dtv.network.service.EnStreamType;
import com.selnelor.dtv.play.EnAudioTrackMode;

/**
 * 音频分量
 */
public class LocalAudioComponent extends AudioComponent {

	private String mLanguageCode = null;
	/**
	 * -1 stays in place until setPID is called and is returned by getPID as-is.
	 */
	private int mAudioPid = -1;
	private EnStreamType enAudioStreamType = EnStreamType.HI_PSISI_STREAM_AUDIO_MPEG2;
	private EnAudioType enAudioDescriptionType = EnAudioType.HI_DESC_AUDIO_UNDEFINED;
	private EnAudioTrackMode enAudioTrackMode = EnAudioTrackMode.AUDIO_TRACK_STEREO;

	/**
	 * 获取音轨语言码
	 * @return 返回音轨语言码
	 */
	@Override
	public java.lang.String getLanguageCode() {
		return mLanguageCode;
	}
	public void setLanguageCode(String languageCode) {
		mLanguageCode = languageCode;
	}
	/**
	 * 获取音频流PID
	 * @return 返回该音频PID，-1表示无效
	 */
	@Override
	public int getPID() {
		return mAudioPid;
	}
	public void setPID(int pid) {
		this.mAudioPid = pid;
	}
	/**
	 * 获取音频流格式 {@link com.selnelor.dtv.network.service.EnStreamType }
	 * @return 返回该音频流格式，默认 HI_PSISI_STREAM_AUDIO_MPEG2
	 */
	@Override
	public EnStreamType getType() {
		return enAudioStreamType;
	}
	public void setType(EnStreamType audioStreamType) {
		this.enAudioStreamType = audioStreamType;
	}

	public void setADType(EnAudioType audioType) {
		this.enAudioDescriptionType = audioType;
	}

	@Override
	public String toString() {
		// Prints only language, PID and stream type, each label joined directly to its value with
		// no separators, for example "mLanguageCodeengmAudioPid101…".
		String str = "";
		str += "mLanguageCode" + mLanguageCode;
		str += "mAudioPid" + mAudioPid;
		str += "enAudioStreamType" + enAudioStreamType;
		return str;
	}

	/**
	 * 获取音频描述类型{@link com.selnelor.dtv.network.service.EnAudioType }
	 */
	@Override
	public EnAudioType getAudioDescriptionType() {
		return enAudioDescriptionType;
	}

	public void setAudioTrackMode(EnAudioTrackMode trackMode) {
		enAudioTrackMode = trackMode;
	}

	@Override
	public EnAudioTrackMode getAudioTrackMode() {
		return enAudioTrackMode;
	}


}
