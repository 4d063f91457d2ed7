/*
 * Plain holder for a teletext stream's language code, magazine number and page number, with -1 as
 * the default for both numbers. Unlike LocalSubtitleComponent, its getters return the stored
 * values without checking any type.
 */
package com.mimeren.dtv.network.service;

import com.selnelor.dtv.network.service.TeletextComponent;

/**
 * 图文电视分量
 */
public class LocalTeletextComponent extends TeletextComponent{

	private String mLanguageCode = null;
	private int mMagazineNum = -1;
	private int mPageNum = -1;
	
	/**
	 * 获取语言码
	 * @return 返回语言码
	 */
	@Override
	public java.lang.String getLanguageCode() {
		return mLanguageCode;
	}
	public void setLanguageCode(String languageCode) {
		this.mLanguageCode = languageCode;
	}
	@Override
	public int getMagazingNum() {
		return mMagazineNum;
	}
	public void setMagazineNum(int magazineNum){
		this.mMagazineNum = magazineNum;
	}
	@Override
	public int getPageNum() {
		return mPageNum;
	}
	public void setPageNum(int pageNum){
		this.mPageNum = pageNum;
	}
	@Override
	public String toString() {
		String str = "";
		str += " mLanguageCode:" + getLanguageCode();
		str += ", mMagazineNum:" + getMagazingNum();
		str += ", mPagetNum:" + getPageNum();
		return str;
	}
	

}
