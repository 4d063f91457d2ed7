/*
 * Exercises the CI card's menu navigation and the OTA start/stop cycle through the public DTV
 * object. Each test gets an instance in setUp and releases it in tearDown. The card starts ready
 * with no menu open. The main menu must be entered before any submenu, enquiry answer or choice
 * text works, and going back or answering an enquiry returns to the main menu.
 */
package com.mimeren.dtv.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.ci.CiManager;
import com.selnelor.dtv.ci.EnCICardStatus;
import com.selnelor.dtv.ci.EnCIMMIType;
import com.selnelor.dtv.ota.OTA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The CI card of stubs/ci.txt and its menus, and OTA, as an app reaches them through DTV. */
@RunWith(RobolectricTestRunner.class)
public class CiOtaTest {
	private DTV dtv;
	private CiManager ci;

	@Before
	public void setUp() {
		dtv = DTV.getInstance("dtv-live://ci");
		ci = dtv.getCiManager();
	}

	@After
	public void tearDown() {
		// Each test releases the instance it got, so none is left open after it.
		dtv.release();
	}

	@Test
	public void ciMenusOpenGoDeeperBackAndClose() {
		assertEquals(EnCICardStatus.READY, ci.ciGetCardStatus());
		assertFalse(ci.ciIsMenuShow());
		assertEquals(EnCIMMIType.CLOSE, ci.ciGetCurMMIType());

		assertEquals(0, ci.ciEnterMainMenu());
		assertTrue(ci.ciIsMenuShow());
		assertTrue(ci.ciIsMenuHaveDate());
		assertEquals(EnCIMMIType.MENU, ci.ciGetCurMMIType());
		assertEquals("Demo CAM", ci.ciGetMenuTitle());
		assertEquals("Main menu", ci.ciGetMenuSubTitle());
		assertEquals("Select with OK", ci.ciGetMenuBottomTitle());
		assertEquals(3, ci.ciGetMenuChoiceNum());
		assertEquals("Change PIN", ci.ciGetMenuChoiceText(1));

		// Choice indexes are zero based: choice 0 opens a list page, while text index 1 named the
		// second main-menu choice.
		assertEquals(0, ci.ciEnterSubMenu(0));
		assertEquals(EnCIMMIType.LIST, ci.ciGetCurMMIType());
		assertEquals("Subscription status", ci.ciGetMenuTitle());
		assertEquals("Sport package: valid", ci.ciGetMenuChoiceText(1));
		// Going back restores the main menu's titles.
		assertEquals(0, ci.ciBackToPreMenu());
		assertEquals("Demo CAM", ci.ciGetMenuTitle());

		// Closing clears both the shown flag and the menu data.
		assertEquals(0, ci.ciCloseMenu());
		assertFalse(ci.ciIsMenuShow());
		assertFalse(ci.ciIsMenuHaveDate());
		assertEquals(0, ci.ciSetTsPassbyMode(true));
	}

	@Test
	public void ciEnquiryIsAnswered() {
		assertEquals(0, ci.ciEnterMainMenu());
		// An answer is refused with -1 while the open page is a menu rather than an enquiry.
		assertEquals(-1, ci.ciSetEnqAnswer("1234"));
		assertEquals(0, ci.ciEnterSubMenu(1));
		assertEquals(EnCIMMIType.ENQ, ci.ciGetCurMMIType());
		assertEquals("Enter your PIN", ci.ciGetEnqContent());
		assertEquals(4, ci.ciGetEnqLength());
		assertTrue(ci.ciGetEnqBlindMode());
		// Answering the enquiry closes it and returns to the main menu.
		assertEquals(0, ci.ciSetEnqAnswer("1234"));
		assertEquals(EnCIMMIType.MENU, ci.ciGetCurMMIType());
		assertEquals("Demo CAM", ci.ciGetMenuTitle());
	}

	@Test
	public void ciMenuIndexOutOfRangeFails() {
		// Before the main menu is open, any submenu request fails.
		assertEquals(-1, ci.ciEnterSubMenu(0));
		assertEquals(0, ci.ciEnterMainMenu());
		// With 3 choices, indexes 3 and -1 fail and leave the main menu shown, and the text for
		// index 3 is null.
		assertEquals(-1, ci.ciEnterSubMenu(3));
		assertEquals(-1, ci.ciEnterSubMenu(-1));
		assertNull(ci.ciGetMenuChoiceText(3));
		assertEquals("Demo CAM", ci.ciGetMenuTitle());
	}

	@Test
	public void otaStartsDownloadsAndStops() {
		OTA ota = dtv.getOTA();
		// Downloading is refused outside an OTA session, both before startOta and again after
		// stopOta.
		assertEquals(-1, ota.startDownloadFile());
		assertEquals(0, ota.startOta());
		assertEquals(0, ota.startDownloadFile());
		assertEquals(0, ota.stopOta());
		assertEquals(-1, ota.startDownloadFile());
	}
}
