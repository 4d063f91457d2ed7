/*
 * Holds one closed-caption entry: its language code, caption data type and a position value, all
 * stored and returned without checks. The type starts as CC608 from the constructor, and toString
 * reports only that type.
 */
package com.mimeren.dtv.network.service;

import com.selnelor.dtv.network.service.ClosedCaptionComponent;
import com.selnelor.dtv.network.service.EnClosedCaptionType;

/**
 * 字幕
 */
public class LocalClosedCaptionComponent extends ClosedCaptionComponent{


    /**
     * Stored and returned as given, with no range check against any list.
     */
    private int mPosition = 0;
	private String mLanguageCode = null;
    private EnClosedCaptionType mCCType;


    public LocalClosedCaptionComponent(){
        super();
        // Gives every new component a defined type, so getDataType and toString never see null
        // unless setDataType passes null.
        mCCType = EnClosedCaptionType.CC608;
    }

    /**
     * 设置字幕语言码
     * @param languageCode
     */
    public void setLanguageCode(String languageCode) {
        this.mLanguageCode = languageCode;
    }

    /**
     * 获取字幕语言码
     * @return 返回该字幕语言码
     */
    @Override
    public java.lang.String getLanguageCode() {
        return mLanguageCode;
    }

    /**
     * 设置CC类型
     * @param enCCType
     */
    @Override
    public void setDataType(EnClosedCaptionType enCCType) {
        mCCType = enCCType;
    }

    /**
     * 获取CC类型
     * @return 返回CC类型 {@link com.selnelor.dtv.network.service.EnClosedCaptionType }
     */
    @Override
    public EnClosedCaptionType getDataType() {
        return mCCType;
    }

    @Override
    public void setCurrentPosition(int pose) {
        mPosition = pose;
    }

    @Override
    public int getCurrentPosition() {
        return mPosition;
    }

    @Override
    public String toString() {
        String str = "";
        str += ", mCCType = " + getDataType();
        return str;
    }
}
