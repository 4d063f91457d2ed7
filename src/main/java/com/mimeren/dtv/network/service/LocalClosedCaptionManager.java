/*
 * Answers closed-caption queries for the UI by forwarding each call to the media player taken from
 * LocalDTV when it is constructed. The lists, the current caption and visibility all come from the
 * player on every call, with nothing cached here.
 */
package com.mimeren.dtv.network.service;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.network.service.ClosedCaptionComponent;
import com.selnelor.dtv.network.service.ClosedCaptionList;
import com.selnelor.dtv.network.service.ClosedCaptionManager;

import java.util.List;

public class LocalClosedCaptionManager extends ClosedCaptionManager {

    private static final String TAG = "LocalCCManager";
    private ClosedCaptionList mCCList;
    private LocalDTV mlocalDtv;
    private HiDtvMediaPlayer mDtvMediaPlayer = null;


    /**
     * 构造函数
     * @param dtv
     */
    public LocalClosedCaptionManager(LocalDTV dtv)
    {
        Log.v(TAG, "LocalClosedCaptionManager()");
        mlocalDtv = dtv;
        // The player is read once, so this manager keeps using that instance even if LocalDTV
        // later holds a different one.
        mDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
    }

    /**
     * 获取当前可用的CC组列表
     *
     * @return 返回CC组列表 {@link com.selnelor.dtv.network.service.ClosedCaptionList }
     */
    @Override
    public List<ClosedCaptionList> getUsedCCLists() {

        return this.mDtvMediaPlayer.getCCList();
    }


    /**
     * 获取当前正在使用的CC
     *
     * @return 返回正在使用的CC {@link com.selnelor.dtv.network.service.ClosedCaptionComponent }
     */
    @Override
    public ClosedCaptionComponent getCurrentCC() {

        return this.mDtvMediaPlayer.getCurrentCC();
    }


    /**
     * 显示或隐藏指定的CC
     *
     * @param bShow 是否显示该指定的CC
     * @param ccComponent
     *            CC分量
     * @return 成功/失败，为空时返回-1
     */
    @Override
    public int showCC(boolean bShow, ClosedCaptionComponent ccComponent) {
        int cc_ret = -1;
        // A null component returns -1 and is only logged. Otherwise the player's return value is
        // passed through.
        if (null != ccComponent) {
            cc_ret = this.mDtvMediaPlayer.showCC(bShow, ccComponent);

        } else {
            Log.v(TAG, "showCC: cc component is null");
        }

        return cc_ret;
    }




    /**
     * 获取字幕是否显示
     *
     *
     * @return 是否显示字幕"true"标识显示，"false"标识不显示
     */
    @Override
    public boolean isCCVisible() {

        return this.mDtvMediaPlayer.isCCVisible();

    }
}
