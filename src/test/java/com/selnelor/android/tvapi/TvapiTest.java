/*
 * Robolectric tests of the TV service's customer and picture commands, reached through the
 * CusExImpl and HitvManager singletons, and of an RF auto scan. A setter must answer 0 (or true
 * for the boolean ones), and its getter must read the value back. A factory save must outlast a
 * later change until the table is loaded again. A scan over a one-frequency tune range must post
 * exactly one progress event. The scan test writes the shadowed service's tune range directly,
 * then restores it and releases the DTV in a finally block.
 */
package com.selnelor.android.tvapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnelor.android.tvapi.impl.CusExImpl;
import com.selnelor.android.tvapi.vo.HdrFixModeInfo;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Customer and picture commands of the TV service, and a scan over a tune range with min equal to max. */
@RunWith(RobolectricTestRunner.class)
public class TvapiTest {
	@Test
	public void customerSettersReachTheServiceAndGettersReadThemBack() {
		CusEx cus = CusExImpl.getInstance();
		assertEquals(0, cus.cus_setMacAddress("aa:bb:cc:dd:ee:ff"));
		assertEquals("aa:bb:cc:dd:ee:ff", cus.cus_getMacAddress());
		assertEquals(0, cus.cus_set_project_id(42));
		assertEquals(42, cus.cus_get_project_id());
		assertEquals(0, cus.cus_set_preset_frequency(474000));
		assertEquals(474000, cus.cus_get_preset_frequency());
		assertEquals(0, cus.cus_setDeviceIDnumber("DEV-9"));
		assertEquals("DEV-9", cus.cus_getDeviceIDnumber());
		// Hotel items are kept per index. Item 3 set to 1 and item 4 set to 0 must read back apart
		// from each other.
		assertEquals(0, cus.cus_setHotel_Itemstate(3, 1));
		assertEquals(0, cus.cus_setHotel_Itemstate(4, 0));
		assertEquals(1, cus.cus_getHotel_Itemstate(3));
		assertEquals(0, cus.cus_getHotel_Itemstate(4));
		assertEquals(0, cus.cus_setKeyLock(1));
		assertEquals(1, cus.cus_getKeyLock());
		assertEquals(0, cus.cus_setFirstBootstate(0));
		assertEquals(0, cus.cus_getFirstBootstate());
		assertTrue(cus.cus_set_panel_BitWidth(10));
		assertEquals(10, cus.cus_get_panel_BitWidth());
		assertTrue(cus.cus_set_panel_LvdsFmt(2));
		assertEquals(2, cus.cus_get_panel_LvdsFmt());
		assertEquals(0, cus.cus_set_panel_LinkMap(1, 5));
		assertEquals(5, cus.cus_get_panel_LinkMap(1));
		assertEquals(0, cus.cus_set_uart(1));
		assertEquals(1, cus.cus_get_uart());
		// Two calls change one backlight state. cus_SetBacklightOn(false) turns it off,
		// cus_setBackLight(true) turns it on again, and cus_IsBacklightOn must follow both.
		assertEquals(0, cus.cus_SetBacklightOn(false));
		assertFalse(cus.cus_IsBacklightOn());
		assertTrue(cus.cus_setBackLight(true));
		assertTrue(cus.cus_IsBacklightOn());
		assertEquals(0, cus.cus_set_restore_power_of_mode(2));
		assertEquals(2, cus.cus_get_restore_power_of_mode());
		// A point is kept under its first two arguments. Curve 1, index 2 reads 30, while index 3
		// was never set and reads -1. Curve 1 counts one point after this single set.
		assertEquals(0, cus.cus_set_tl_nl_apoint(1, 2, 30));
		assertEquals(30, cus.cus_get_tl_nl_apoint(1, 2));
		assertEquals(-1, cus.cus_get_tl_nl_apoint(1, 3));
		assertEquals(1, cus.cus_get_tl_nl_apoint_count(1));

		// getters with no setter read the service's values
		assertEquals("Stand-in TV", cus.cus_getprojectname());
		assertEquals("SN0001", cus.cus_getSerialNumber());
		assertEquals(120, cus.cus_getEnvironmentLightValue());
		assertFalse(cus.talent_get_Is4KPanel());
		assertEquals("r100", cus.cus_getSVNVersion());
	}

	@Test
	public void settingOnePictureItemLeavesTheOthers() {
		Picture picture = HitvManager.getInstance().getPicture();
		assertEquals(0, picture.enableBacklight(false));
		assertEquals(0, picture.setHdrFixMode(new HdrFixModeInfo()));
		// Setting an HDR fix mode after the backlight was turned off must leave the backlight off.
		assertFalse(picture.isBacklightEnable());
	}

	@Test
	public void factoryTablesResetAndUsbStickActOnTheServiceState() {
		CusEx cus = CusExImpl.getInstance();
		Picture picture = HitvManager.getInstance().getPicture();
		// No picture mode table has been saved yet in this test, so the load is expected to answer
		// false.
		assertFalse(cus.Talents_loadPicModeTable());
		// Brightness 40 is saved as the factory picture mode and then changed to 60. Loading the
		// table must bring 40 back.
		assertEquals(0, picture.setBrightness(40));
		assertTrue(cus.cus_save_factory_PicMode());
		assertEquals(0, picture.setBrightness(60));
		assertTrue(cus.Talents_loadPicModeTable());
		assertEquals(40, picture.getBrightness());
		assertTrue(cus.cus_save_factory_ColorTemp());
		assertTrue(cus.Talents_loadColorTempTable());
		assertTrue(cus.cus_save_factory_ADC());
		assertTrue(cus.Talents_loadADCTable());
		// A point on curve 2 is set and saved with the sound curve, so the reset below has a saved
		// curve to drop. Its count must then be 0.
		assertEquals(0, cus.cus_set_tl_nl_apoint(2, 0, 10));
		assertTrue(cus.cus_save_factory_sound_cure());

		// the reset brings back the start values: the picture and the sound curve have none
		assertTrue(cus.cus_resetPicAndAudio());
		assertEquals(-1, picture.getBrightness());
		assertEquals(0, cus.cus_get_tl_nl_apoint_count(2));

		// the USB stick of stubs/tvservice.ini
		assertEquals(0, cus.cus_usb_updateMac());
		assertEquals("00:11:22:33:44:66", cus.cus_getMacAddress());
		assertEquals("HDCP-KEY-0001", cus.cus_usbupgradehdcpkey());
		assertTrue(cus.cus_usb_upgrade());
		assertEquals("V1.0.1", cus.cus_getProductVersionID());
	}

	@Test
	public void scanOverATuneRangeWithMinEqualToMaxGivesProgressZero() {
		DTV dtv = DTV.getInstance("dtv-live://player");
		// The tune range is the device's: no call of the API sets it. The stand-in of the TV service
		// is given a one-frequency range here, as a device with such a tuner would report.
		TvServiceAtv service = ((ShadowHitvManager) Shadow.extract(HitvManager.getInstance())).service.atv;
		int min = service.minFreq;
		int max = service.maxFreq;
		service.minFreq = 175250;
		service.maxFreq = 175250;
		List<int[]> progress = new ArrayList<int[]>();
		// Every event with this ID adds its two int arguments to the list. The asserts below
		// expect the first to be the progress and the second the frequency.
		dtv.subScribeEvent(12582916, (id, p1, p2, obj) -> progress.add(new int[] {p1, p2}), 0);
		try {
			Network rf = dtv.getNetworkManager().getNetworks(EnNetworkType.RF).get(0);
			// A start answers 0. The progress events reach the listener only when the main looper
			// runs its queued work, so the looper is run idle before the events are counted.
			assertEquals(0, rf.startScan(new ScanType(ScanType.EnBaseScanType.AUTO_FULL)));
			ShadowLooper.idleMainLooper();
			// With min equal to max, the scan covers one frequency. It must report a single event
			// with progress 0 at 175250.
			assertEquals(1, progress.size());
			assertEquals(0, progress.get(0)[0]);
			assertEquals(175250, progress.get(0)[1]);
			// The analog program found on that frequency must be kept as channel 1 with the name
			// Analog One.
			assertEquals("Analog One", dtv.getAtvChannelManager().getChannelByID(1).getChannelName());
		} finally {
			// These steps run even when an assert fails, so later tests get the original tune
			// range and a released DTV.
			service.minFreq = min;
			service.maxFreq = max;
			dtv.release();
		}
	}
}
