/*
 * Holds one subtitle entry, covering both DVB subtitles and teletext subtitles. The stored fields
 * are returned only when they fit the subtitle type: the PID only for SUBTITLE, and the magazine
 * and page only for TELETEXT; otherwise -1. Setters store values without checks, so changing the
 * type back later exposes the stored values again. toString goes through the same getters, so it
 * shows the gated values.
 */
package com.mimeren.dtv.network.service;

import com.selnelor.dtv.network.service.EnSubtComponentType;
import com.selnelor.dtv.network.service.EnSubtitleType;
import com.selnelor.dtv.network.service.SubtitleComponent;

/**
 * 字幕
 */
public class LocalSubtitleComponent extends SubtitleComponent {

	private String mLanguageCode = null;
	/**
	 * Starts at -1 and is returned only while the type is SUBTITLE, which is also the default
	 * type.
	 */
	private int mDVBSubtPid = -1;
	private EnSubtitleType enSubtitleType = EnSubtitleType.SUBTITLE;
	private EnSubtComponentType enSubtComponentType = EnSubtComponentType.NORMAL;
	/**
	 * Kept even while the type is not TELETEXT. getMagazingNum and getPageNum hide them by
	 * returning -1.
	 */
	private int mTTXMagazineNumber = -1;
	private int mTTXPageNumber = -1;
	private int mPosition = 0;

	/**
	 * 获取字幕语言码
	 * @return 返回语言码
	 */
	@Override
	public java.lang.String getLanguageCode() {
		return mLanguageCode;
	}
	
	/**
	 * 设置字幕语言码
	 * @param languageCode
	 */
	public void setLanguageCode(String languageCode) {
		mLanguageCode = languageCode;
	}

	/**
	 * 获取字幕PID
	 * @return 返回字幕PID，仅对DVB字幕有效，其它字幕类型返回-1
	 */
	@Override
	public int getPID() {
		// For example, with PID 200 set and the type switched to TELETEXT, this returns -1. After
		// switching back to SUBTITLE it returns 200 again.
		if(EnSubtitleType.SUBTITLE == enSubtitleType){
			return mDVBSubtPid;
		}
		return -1;
	}

	public void setPID(int pid){
		this.mDVBSubtPid = pid;
	}
	/**
	 * 获取字幕类型
	 * @return 返回字幕类型 {@link com.selnelor.dtv.network.service.EnSubtitleType }
	 */
	@Override
	public EnSubtitleType getSubtitleType() {
		return enSubtitleType;
	}
	public void setSubtitleType(EnSubtitleType subtitleType){
		this.enSubtitleType = subtitleType;
	}
	/**
	 * 获取字幕分量类型
	 * @return 返回字幕分量类型
	 */
	@Override
	public EnSubtComponentType getSubtComponentType() {
		return enSubtComponentType;
	}
	public EnSubtComponentType setSubtComponentType(EnSubtComponentType subtComponentType){
		// Returns the value just assigned, which is the argument itself.
		return enSubtComponentType = subtComponentType;
	}
	/**
	 * 获取字幕杂志号, 仅对TTX字幕有效，其它字幕类型返回-1
	 * @return 返回TTX字幕杂志号
	 */
	@Override
	public int getMagazingNum() {
		if(EnSubtitleType.TELETEXT == enSubtitleType){
			return mTTXMagazineNumber;
		}
		return -1;
	}

	public void setMagazingNum(int magazineNumber){
		this.mTTXMagazineNumber = magazineNumber;
	}
	/**
	 * 获取字幕页号, 仅对TTX字幕有效，其它字幕类型返回-1
	 * @return 返回TTX字幕页号
	 */
	@Override
	public int getPageNum() {
		if(EnSubtitleType.TELETEXT == enSubtitleType){
			return mTTXPageNumber;
		}
		return -1;
	}

	public void setPageNum(int pageNumber){
		this.mTTXPageNumber = pageNumber;
	}

	@Override
	public int getPos() {
		return mPosition;
	}

	public void setPos(int position) {
		this.mPosition = position;
	}

	@Override
	public String toString() {
		String str = "";
		str += ", mDVBSubtPid =" + getPID();
		str += ", mTTXMagazineNumber =" + getMagazingNum();
		str += ", mTTXPageNumber =" + getPageNum();
		str += ", mLanguageCode = " + getLanguageCode();
		str += ", enSubtitleType = " + getSubtitleType();
		str += ", enSubtComponentType = " + getSubtComponentType();
		return str;
	}


}
