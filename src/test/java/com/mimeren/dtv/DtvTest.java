/*
 * Tests the DTV object's lifecycle and its own settings. getInstance returns a single instance;
 * prepare and unprepare succeed once each; standby and wakeup succeed; release makes the manager
 * getters return null. Country, area code, inject and fake-mode settings, raw Parcel commands and
 * URI checks are covered too.
 */
package com.mimeren.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.selnelor.dtv.DTV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening and closing the DTV, and its own settings. */
@RunWith(RobolectricTestRunner.class)
public class DtvTest {
	private DTV dtv;

	@After
	public void release() {
		// refusesBadUris never obtains an instance, so the field can be null here.
		if (null != dtv) {
			dtv.release();
		}
	}

	@Test
	public void opensPreparesAndReleases() {
		dtv = DTV.getInstance("dtv-live://player");
		// A later valid URI returns the existing instance whatever its path.
		assertSame(dtv, DTV.getInstance("dtv-live://other"));
		assertEquals(0, dtv.prepareDTV());
		assertNotNull(dtv.getStackVersion());
		assertEquals("v1.0.4.0", DTV.getJavaAPIVersion());
		assertEquals(0, dtv.onStandby());
		assertEquals(0, dtv.onWakeup());
		assertEquals(0, dtv.unPrepareDTV());
		// A second unprepare with no prepare in between returns -1.
		assertEquals(-1, dtv.unPrepareDTV());
		assertNotNull(dtv.getOTA());
		assertNotNull(dtv.getCiManager());
		// After release, every manager getter checked below returns null.
		dtv.release();
		assertNull(dtv.getOTA());
		assertNull(dtv.getCiManager());
		assertNull(dtv.getConfig());
		assertNull(dtv.getEPG());
		assertNull(dtv.getBookManager());
		assertNull(dtv.getNetworkManager());
	}

	@Test
	public void keepsCountryAreaInjectAndFakeMode() {
		dtv = DTV.getInstance("dtv-live://player");
		assertEquals(0, dtv.setCountry("DEU"));
		assertEquals("DEU", dtv.getCountry());
		assertEquals(0, dtv.setAreaCode(7));
		assertEquals(7, dtv.getAreaCode());
		assertEquals(0, dtv.startInject("/data/stream.ts"));
		assertEquals(0, dtv.stopInject());
		// Stopping an inject that is no longer running returns -1.
		assertEquals(-1, dtv.stopInject());
		assertEquals(0, dtv.setFeFakeMode(true));
	}

	@Test
	public void invokePassesRawParcels() {
		dtv = DTV.getInstance("dtv-live://player");
		dtv.setCountry("FRA");
		Parcel request = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// The request holds only the command code. The reply starts with a status int, 0 here,
		// followed by the country string set above.
		request.writeInt(HiDtvMediaPlayer.CMD_GET_COUNTRY);
		assertEquals(0, dtv.invoke(request, reply));
		assertEquals(0, reply.readInt());
		assertEquals("FRA", reply.readString());
		// Both parcels came from Parcel.obtain and are handed back with recycle.
		request.recycle();
		reply.recycle();
	}

	/** Without the dtv-live:// scheme, or naming a player plugin that cannot be opened. */
	@Test
	public void refusesBadUris() {
		// Each URI must throw IllegalArgumentException; reaching fail() means it was accepted.
		for (String uri : new String[] { "file://player", null, "dtv-live://no plugin" }) {
			try {
				DTV.getInstance(uri);
				fail(uri);
			} catch (IllegalArgumentException e) {
				// refused
			}
		}
	}
}
