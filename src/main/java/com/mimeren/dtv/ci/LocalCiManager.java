/*
 * Adapts the CiManager interface for the common interface module onto HiDtvMediaPlayer: both
 * constructors store a player reference, and every overridden method passes its arguments through
 * unchanged and returns the player's result. It keeps no state, cache or checks of its own. A few
 * calls write a debug log line first.
 */
package com.mimeren.dtv.ci;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.ci.CiManager;
import com.selnelor.dtv.ci.EnCICardStatus;
import com.selnelor.dtv.ci.EnCIMMIType;

public class LocalCiManager extends CiManager {

	/**
	 * The one shared dependency, set only by a constructor; no method checks it for null, so a
	 * null player makes every call throw NullPointerException.
	 */
	private HiDtvMediaPlayer mDtvPlayer = null;
	private final static String TAG = "LocalCiManager";

	public LocalCiManager(HiDtvMediaPlayer dtvPlayer) {
		mDtvPlayer = dtvPlayer;
	}
	
	/**
	 * The dtv argument must be non-null, since the player is read from it at once.
	 */
	public LocalCiManager(LocalDTV dtv) {
		Log.d(TAG, "hy ci log:LocalCiManager");
		mDtvPlayer = dtv.getHiDtvMediaPlayer();
	}

	/**
	 * 获取模块状态
	 * @return EnCICardStatus
	 */
	@Override
	public EnCICardStatus ciGetCardStatus() {
		Log.d(TAG, "hy ci log:ciGetCardStatus");
		// The status comes straight from the player on each call and is never cached, so repeated
		// calls can return different values as the card changes.
		return mDtvPlayer.ciGetCardStatus();
	}

	/**
	 * 进入ci主菜单
	 */
	@Override
	public int ciEnterMainMenu() {
		Log.d(TAG, "hy ci log:ciEnterMainMenu");
		return mDtvPlayer.ciEnterMainMenu();
	}

	/**
	 * 进入ci子菜单
	 * @param Index:菜单项索引 取值0~N
	 */
	@Override
	public int ciEnterSubMenu(int Index) {
		// The index is forwarded as is; nothing here checks it against ciGetMenuChoiceNum().
		return mDtvPlayer.ciEnterSubMenu(Index);
	}

	/**
	 * 菜单是否显示
	 * @return 是否显示
	 */
	@Override
	public boolean ciIsMenuShow() {
		return mDtvPlayer.ciIsMenuShow();
	}

	/**
	 * 获取菜单标题
	 * @return 菜单标题
	 */
	@Override
	public String ciGetMenuTitle() {
		return mDtvPlayer.ciGetMenuTitle();
	}

	/**
	 * 获取菜单副标题
	 * @return 菜单副标题
	 */
	@Override
	public String ciGetMenuSubTitle() {
		return mDtvPlayer.ciGetMenuSubTitle();
	}

	/**
	 * 获取菜单选择项数目
	 * @return 选择项数目
	 */
	@Override
	public int ciGetMenuChoiceNum() {
		return mDtvPlayer.ciGetMenuChoiceNum();
	}

	/**
	 * 获取某个菜单项内容
	 * @param Index:菜单项索引 取值0~N
	 * @return 菜单项内容
	 */
	@Override
	public String ciGetMenuChoiceText(int Index) {
		// As with ciEnterSubMenu, the index reaches the player with no bounds check here.
		return mDtvPlayer.ciGetMenuChoiceText(Index);
	}

	/**
	 * 获取菜单底条
	 * @return 菜单底条内容信息
	 */
	@Override
	public String ciGetMenuBottomTitle() {
		return mDtvPlayer.ciGetMenuBottomTitle();
	}

	/**
	 * 获取MMI类型
	 * @return MMI类型
	 */
	@Override
	public EnCIMMIType ciGetCurMMIType() {
		return mDtvPlayer.ciGetCurMMIType();
	}

	/**
	 * 返回到上一级菜单
	 */
	@Override
	public int ciBackToPreMenu() {
		return mDtvPlayer.ciBackToPreMenu();
	}


	@Override
	public int ciCloseMenu() {
		return mDtvPlayer.ciCloseMenu();
	}

	@Override
	public String ciGetEnqContent() {
		return mDtvPlayer.ciGetEnqContent();
	}

	@Override
	public int ciGetEnqLength() {
		return mDtvPlayer.ciGetEnqLength();
	}

	@Override
	public boolean ciGetEnqBlindMode() {
		return mDtvPlayer.ciGetEnqBlindMode();
	}

	@Override
	public int ciSetEnqAnswer(String enqAnswer) {
		// The answer string, including null or an empty string, is handed on without validation.
		return mDtvPlayer.ciSetEnqAnswer(enqAnswer);
	}

	@Override
	public boolean ciIsMenuHaveDate() {
		return mDtvPlayer.ciIsMenuHaveDate();
	}
	
	@Override
	public int ciSetTsPassbyMode(boolean bPassby) {
		return mDtvPlayer.ciSetTsPassbyMode(bPassby);
	}

}
