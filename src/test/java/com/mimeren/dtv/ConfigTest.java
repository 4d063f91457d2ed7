/*
 * Tests key-value settings read with caller defaults, restoring defaults, reading ints from
 * sectioned config-file entries, and refusing null ids and values.
 */
package com.mimeren.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.config.DTVConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings through DTVConfig; the stack's defaults and config file are stubs/dtv.ini. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	private DTV dtv;
	private DTVConfig config;

	@Before
	public void open() {
		dtv = DTV.getInstance("dtv-live://player");
		config = dtv.getConfig();
	}

	@After
	public void release() {
		dtv.release();
	}

	@Test
	public void readsBackSettingsAndRestoresDefaults() {
		// A key with no stored value returns the caller's default.
		assertEquals(4, config.getInt("channel_count", 4));
		assertEquals("none", config.getString("region", "none"));
		// volume already holds a stored default of 30, so the caller's 0 is not used.
		assertEquals(30, config.getInt("volume", 0));
		assertEquals(0, config.setInt("volume", 55));
		assertEquals(0, config.setString("region", "north"));
		assertEquals(55, config.getInt("volume", 0));
		assertEquals("north", config.getString("region", "none"));
		// Restoring defaults puts volume back to 30 and removes region, while audio_lang keeps its
		// default of "eng".
		assertEquals(0, config.restoreDefaultConfig());
		assertEquals(30, config.getInt("volume", 0));
		assertEquals("none", config.getString("region", "none"));
		assertEquals("eng", config.getString("audio_lang", "none"));
	}

	@Test
	public void readsTheConfigFile() {
		assertEquals(2, config.getConfigFileInt("tuner", "count", -1));
		assertEquals(7, config.getConfigFileInt("epg", "max_days", -1));
		// A missing key in an existing section falls back to the given default.
		assertEquals(-1, config.getConfigFileInt("epg", "missing", -1));
	}

	@Test
	public void refusesNullIdsAndSections() {
		// Setters return -1 for a null id or value; getters return the caller's default, null in
		// the last case.
		assertEquals(-1, config.setInt(null, 1));
		assertEquals(-1, config.setString("region", null));
		assertEquals(9, config.getInt(null, 9));
		assertNull(config.getString("region", null));
		assertEquals(5, config.getConfigFileInt(null, "count", 5));
		assertEquals(5, config.getConfigFileInt("tuner", null, 5));
	}
}
