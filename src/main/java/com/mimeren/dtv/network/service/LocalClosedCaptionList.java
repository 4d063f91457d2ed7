/*
 * Groups caption components under one caption type, which also serves as the group's display name
 * through its toString. The list reference and a position value are stored as given and returned
 * unchanged.
 */
package com.mimeren.dtv.network.service;

import android.util.Log;

import com.selnelor.dtv.network.service.ClosedCaptionComponent;
import com.selnelor.dtv.network.service.ClosedCaptionList;
import com.selnelor.dtv.network.service.EnClosedCaptionType;

import java.util.List;

public class LocalClosedCaptionList extends ClosedCaptionList {

    private static final String TAG = "CCList";
    /**
     * Stays null until setCCList is called, so getCCList can return null. The caller's list is
     * kept by reference, not copied.
     */
    private List<ClosedCaptionComponent> mCCList = null;
    private EnClosedCaptionType mListType;
    private int mPosition = 0;


    /**
     * 构造函数
     */
    public LocalClosedCaptionList() {
        Log.v(TAG, "--- LocalClosedCaptionList()-----");
        // The no-argument constructor sets CCBUTT as the type until setListType is called.
        mListType = EnClosedCaptionType.CCBUTT;
    }

    public LocalClosedCaptionList(EnClosedCaptionType enCCType) {
        Log.v(TAG, "--- LocalClosedCaptionList()---------");
        // A null type here makes getListName throw NullPointerException, because it calls toString
        // on the type.
        mListType = enCCType;
    }


    //获取组名称，该组名称为EnClosedCaptionType的string描述 {@link com.selnelor.dtv.network.service.EnClosedCaptionType }
    @Override
    public String getListName() {
        Log.v(TAG, "--- getListName = " + mListType.toString() + "---------");
        return mListType.toString();
    }

    /**
     * 设置CC组内容（一个组有多个不同类型的CC）
     * @param CCList
     */
    public void setCCList(List<ClosedCaptionComponent> CCList) {
        Log.v(TAG, "--- setCCList()---------");
        mCCList = CCList;
    }


    //获取字幕组列表
    @Override
    public List<ClosedCaptionComponent> getCCList() {
        return mCCList;
    }

    /**
     * 设置CC组类型
     * @param enCCType
     */
    public void setListType(EnClosedCaptionType enCCType) {
        Log.v(TAG, "--- setListType()---------");
        mListType = enCCType;
    }

    /**
     * 获取CC组类型
     * @return 返回CC组类型 {@link com.selnelor.dtv.network.service.EnClosedCaptionType }
     */
    @Override
    public EnClosedCaptionType getListType() {
        Log.v(TAG, "--- getListType()---------");
        return mListType;
    }

    @Override
    public void setCurrentPosition(int pose) {
        // The position is not checked against the size of the list.
        mPosition = pose;
    }

    @Override
    public int getCurrentPosition() {
        return mPosition;
    }
}
