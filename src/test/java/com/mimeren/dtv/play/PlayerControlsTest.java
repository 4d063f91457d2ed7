/*
 * Checks the controls a playing Player offers on top of the channels of ScannedPlayers: teletext,
 * audio description, time-shift with trick play and seek, and closed captions. Most controls only
 * have content after changeChannel has tuned a channel, and they empty again when a channel
 * without that content is tuned. Time-shift follows the clock of the network's TimeManager, so the
 * test moves that clock to make time pass.
 */
package com.mimeren.dtv.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.network.service.ClosedCaptionComponent;
import com.selnelor.dtv.network.service.ClosedCaptionList;
import com.selnelor.dtv.network.service.ClosedCaptionManager;
import com.selnelor.dtv.network.service.EnClosedCaptionType;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.play.AdControl;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.EnPlayStatus;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.play.TimeShiftInfo;
import com.selnelor.dtv.record.PVREncryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/** Teletext, audio description, time-shift and closed captions of a playing channel. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest extends ScannedPlayers {

	@Test
	public void showsTeletextAndTakesItsKeys() {
		TeletextControl ttx = player.getTeletextControl();
		player.changeChannel(news);
		// Teletext language is chosen before showing. The page then opens on magazine 1, page 0.
		assertEquals(0, ttx.setTTXLanguage("eng"));
		assertEquals(0, ttx.showTTX(true));
		assertTrue(ttx.isTTXVisible());
		assertEquals("eng", ttx.getCurrentTTX().getLanguageCode());
		assertEquals(1, ttx.getCurrentTTX().getMagazingNum());
		assertEquals(0, ttx.getCurrentTTX().getPageNum());

		assertEquals(0, ttx.setCommand(EnCMDCode.TTX_KEY_NEXT_PAGE));
		assertEquals(1, ttx.getCurrentTTX().getPageNum());
		ttx.setCommand(EnCMDCode.TTX_KEY_2);
		ttx.setCommand(EnCMDCode.TTX_KEY_3);
		ttx.setCommand(EnCMDCode.TTX_KEY_4);
		assertEquals(2, ttx.getCurrentTTX().getMagazingNum());
		// Three digit keys form page 234, read as magazine 2 and page 34.
		assertEquals(34, ttx.getCurrentTTX().getPageNum());
		// TTX_KEY_BUTT is not a real key and is refused with -1.
		assertEquals(-1, ttx.setCommand(EnCMDCode.TTX_KEY_BUTT));
		assertEquals(0, ttx.showTTX(false));
		assertFalse(ttx.isTTXVisible());

		player.changeChannel(radio);
		// Radio Jazz carries no teletext, so there is no current page and showing it fails.
		assertNull(ttx.getCurrentTTX());
		assertEquals(-1, ttx.showTTX(true));
	}

	@Test
	public void setsAudioDescription() {
		AdControl ad = player.getAdControl();
		assertEquals(0, ad.setAdEnable(true));
		assertTrue(ad.isAdEnable());
		assertEquals(0, ad.setAdBalance(30));
		assertEquals(30, ad.getAdBalance());
		assertEquals(0, ad.setAdToSomePort(true));
		assertTrue(ad.isAdToSomePort());
		assertEquals(0, ad.setAdEnable(false));
		assertFalse(ad.isAdEnable());
	}

	@Test
	public void shiftsTimeWithTrickPlayAndSeek() {
		TimeManager time = dtv.getNetworkManager().getTimeManager();
		TimeShiftInfo info = player.getTimeShiftInfo();
		// There is no time-shift until a channel plays, so the begin time is null.
		assertNull(info.getBeginTime());
		player.changeChannel(news);
		Date begin = info.getBeginTime();
		// Time-shift begins when the channel is tuned, at the TimeManager's current time.
		assertEquals(time.getTime(), begin);
		time.setTime(new Date(begin.getTime() + 60000L));
		// After 60000 ms of clock, 60 seconds are recorded and the play time stays at the live
		// edge.
		assertEquals(60, info.getRecordTime());
		assertEquals(begin.getTime() + 60000L, info.getPlayTime().getTime());

		assertEquals(0, player.trickPlay(EnTrickMode.FAST_BACKWARD_TWO));
		assertEquals(EnTrickMode.FAST_BACKWARD_TWO, player.getTrickMode());
		assertEquals(EnPlayStatus.TRICK_PLAY, player.getStatus());
		assertEquals(0, player.seek(10000L));
		assertEquals(begin.getTime() + 10000L, info.getPlayTime().getTime());
		time.setTime(new Date(begin.getTime() + 64000L));
		// After 4 s more at 2x backwards, the play time moves from begin+10000 to begin+2000
		// (10000 - 2 * 4000).
		assertEquals(begin.getTime() + 2000L, info.getPlayTime().getTime());
		// Only 64 s are recorded, so a seek to 120000 ms is past the end and is refused.
		assertEquals(-1, player.seek(120000L));
		assertEquals(0, player.setTimeShiftEncryption(new PVREncryption(1, "0123456789abcdef")));

		assertEquals(0, player.stopTimeShift());
		assertEquals(EnPlayStatus.LIVE_PLAY, player.getStatus());
		assertEquals(EnTrickMode.FAST_FORWARD_NORMAL, player.getTrickMode());
		// Stopping time-shift returns to live play at normal speed, at the current clock of
		// begin+64000.
		assertEquals(begin.getTime() + 64000L, info.getPlayTime().getTime());
	}

	@Test
	public void listsAndShowsClosedCaptions() {
		ClosedCaptionManager cc = dtv.getCCManager();
		// No caption lists exist before a channel is tuned.
		assertNull(cc.getUsedCCLists());
		player.changeChannel(news);
		List<ClosedCaptionList> lists = cc.getUsedCCLists();
		assertEquals(2, lists.size());
		// The news lists come ordered CC608 then CC708, and English is current by default.
		assertEquals(EnClosedCaptionType.CC608, lists.get(0).getListType());
		assertEquals(EnClosedCaptionType.CC708, lists.get(1).getListType());
		ClosedCaptionComponent spanish = lists.get(1).getCCList().get(1);
		assertEquals("spa", spanish.getLanguageCode());
		assertEquals("eng", cc.getCurrentCC().getLanguageCode());

		// Showing with a component both makes it visible and selects it as current.
		assertEquals(0, cc.showCC(true, spanish));
		assertTrue(cc.isCCVisible());
		assertEquals("spa", cc.getCurrentCC().getLanguageCode());
		assertEquals(EnClosedCaptionType.CC708, cc.getCurrentCC().getDataType());
		assertEquals(0, cc.showCC(false, spanish));
		assertFalse(cc.isCCVisible());
		// Showing needs a component; null is refused.
		assertEquals(-1, cc.showCC(true, null));

		assertEquals(0, cc.showCC(true, spanish));
		player.changeChannel(sport);
		// Tuning Sport Two hides the captions and clears the current one.
		assertFalse(cc.isCCVisible());
		assertNull(cc.getCurrentCC());
	}
}
