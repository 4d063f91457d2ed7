/*
 * Drives the channel manager's lists against the three channels the inherited cable scan yields,
 * in the scan order News One, Sport Two, Radio Jazz. Each test builds a ChannelFilter, asks the
 * manager for a list and compares the channel names that names() reads, so every check depends on
 * list order as well as content. Edits made through channel(...), such as renames, tags,
 * favourites and LCNs, show up in lists fetched afterwards. Move, swap, sort and rebuild change
 * lists in place, and later reads through an already held list object see the change.
 */
package com.mimeren.dtv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.ChannelManager.EnSortType;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnScrambleFilter;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.si.SIElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Channel lists and groups of the channel manager, over the scanned channels. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest extends ScannedChannels {
	/**
	 * Scan order of the fixture's channels. The unfiltered list, and any list after a DEFAULT sort
	 * or a rebuild, must equal it exactly.
	 */
	private static final List<String> SCANNED = Arrays.asList("News One", "Sport Two", "Radio Jazz");

	/**
	 * The names of the list the manager builds for filter, in list order.
	 */
	private List<String> filtered(ChannelFilter filter) {
		return names(manager.getChannelList(filter));
	}

	/**
	 * A filter on leading name letters. The checks below expect it to match the start of any word
	 * ("Jazz" picks Radio Jazz) regardless of case ("s" picks Sport Two).
	 */
	private ChannelFilter letters(String letters) {
		ChannelFilter filter = new ChannelFilter();
		filter.setFirstLetters(letters);
		return filter;
	}

	/**
	 * A filter that keeps the channels under one SI element; below it is used with one multiplex
	 * and with whole networks.
	 */
	private ChannelFilter element(SIElement element) {
		ChannelFilter filter = new ChannelFilter();
		filter.setSIElement(element);
		return filter;
	}

	@Test
	public void filtersPickTheirChannels() {
		assertEquals(SCANNED, names(all()));
		ChannelFilter filter = new ChannelFilter();
		// The same filter object is changed and reused, so each getChannelList call must read its
		// current settings.
		filter.setGroupType(EnTVRadioFilter.TV);
		assertEquals(Arrays.asList("News One", "Sport Two"), filtered(filter));
		filter.setGroupType(EnTVRadioFilter.RADIO);
		assertEquals(Arrays.asList("Radio Jazz"), filtered(filter));
		filter = new ChannelFilter();
		filter.setServiceType(Arrays.asList(EnServiceType.RADIO));
		assertEquals(Arrays.asList("Radio Jazz"), filtered(filter));
		filter = new ChannelFilter();
		// SCRAMBLE keeps only the scrambled Sport Two; FTA then keeps the other two in scan order.
		filter.setCASType(EnScrambleFilter.SCRAMBLE);
		assertEquals(Arrays.asList("Sport Two"), filtered(filter));
		filter.setCASType(EnScrambleFilter.FTA);
		assertEquals(Arrays.asList("News One", "Radio Jazz"), filtered(filter));
		assertEquals(Arrays.asList("Sport Two"), filtered(letters("s")));
		assertEquals(Arrays.asList("Radio Jazz"), filtered(letters("Jazz")));
		// The rename reaches lists built afterwards, and a leading digit counts as a first letter.
		channel("News One").setChannelName("1 News");
		assertEquals(Arrays.asList("1 News"), filtered(letters("1")));
		// A null filter gives no list at all rather than an unfiltered one.
		assertNull(manager.getChannelList(null));

		// a second multiplex of the cable network, with Movies on it
		Multiplex other = cable.createMultiplex();
		other.setFrequency(482000);
		cable.setScanMultiplexes(Arrays.asList(other));
		// Scanning just the new multiplex adds Movies without dropping the first scan's channels,
		// as the counts below show: 1 on other, 3 on mux, 4 on the whole cable network.
		cable.startScan(new ScanType(ScanType.EnBaseScanType.SINGLE_MULTI));
		assertEquals(Arrays.asList("Movies"), filtered(element(other)));
		assertEquals(3, manager.getChannelList(element(mux)).getChannelCount());
		assertEquals(4, manager.getChannelList(element(cable)).getChannelCount());
		Network terrestrial = dtv.getNetworkManager().getNetworks(EnNetworkType.TERRESTRIAL).get(0);
		// A network with no scanned multiplex gives an empty list, not null.
		assertEquals(0, manager.getChannelList(element(terrestrial)).getChannelCount());
	}

	@Test
	public void favouriteAndEditTagsFilter() {
		// Tagging News One with FAV_2 makes it the only member of the first favourite group in
		// use.
		channel("News One").setFavTag(Arrays.asList(EnFavTag.FAV_2), true);
		assertEquals(Arrays.asList("News One"), names(manager.getUseFavGroups().get(0)));
		channel("Sport Two").setTag(EnTagType.HIDE, true);
		ChannelFilter fav = new ChannelFilter();
		fav.setFavType(Arrays.asList(EnFavTag.FAV_2));
		ChannelList favList = manager.getChannelList(fav);
		assertEquals(Arrays.asList("News One"), names(favList));
		ChannelFilter shown = new ChannelFilter();
		// A tag type filter drops the channels carrying that tag: HIDE leaves the two channels
		// that are not hidden.
		shown.setTagType(Arrays.asList(EnTagType.HIDE));
		assertEquals(Arrays.asList("News One", "Radio Jazz"), filtered(shown));

		List<ChannelList> favGroups = manager.getUseFavGroups();
		// Only a favourite tag that some channel holds yields a group, and FAV_2 is the only one
		// set.
		assertEquals(1, favGroups.size());
		assertEquals(favList.getGroupType(), favGroups.get(0).getGroupType());
		assertEquals(Arrays.asList(EnFavTag.FAV_2), favGroups.get(0).getFilter().getFavType());
		// all channels, the favourites and those not hidden
		assertEquals(3, manager.getUseGroups().size());
		// The group type of a list built from a filter is enough to get an equal list back from
		// the manager.
		ChannelList again = manager.getChannelListByGroupType(favList.getGroupType());
		assertEquals(Arrays.asList("News One"), names(again));
	}

	@Test
	public void pagesIndexesAndPositions() {
		ChannelList list = all();
		assertEquals(3, list.getChannelCount());
		// Indexes are zero based: 1 and 2 are the second and third channels.
		assertEquals(Arrays.asList("Sport Two", "Radio Jazz"), names(list).subList(1, 3));
		// A request running past the end of the list is cut short to the 2 channels from index 1
		// on.
		assertEquals(2, list.getChannels(1, 5).size());
		assertEquals("Sport Two", list.getChannelByIndex(1).getChannelName());
		// Out-of-range indexes on either side give null rather than throwing.
		assertNull(list.getChannelByIndex(3));
		assertNull(list.getChannelByIndex(-1));
		int radioId = channel("Radio Jazz").getChannelID();
		assertEquals(2, list.getPosByChannelID(radioId));
		// An unknown channel ID, like an unknown LCN below, gives -1.
		assertEquals(-1, list.getPosByChannelID(9999));
		// The list was fetched before this LCN change, yet the lookup below finds the new LCN.
		channel("Radio Jazz").setLCN(42);
		assertEquals(2, list.getPosByChannelLcn(42));
		assertEquals(-1, list.getPosByChannelLcn(43));
	}

	@Test
	public void moveSwapAndRebuild() {
		ChannelList list = all();
		// move(0, 2) takes the first channel out and puts it at index 2, shifting the others up:
		// News, Sport, Radio becomes Sport, Radio, News. It returns 0 on success.
		assertEquals(0, list.move(0, 2));
		assertEquals(Arrays.asList("Sport Two", "Radio Jazz", "News One"), names(list));
		// swap exchanges two positions without shifting the rest: Sport and Radio trade places.
		assertEquals(0, list.swap(0, 1));
		assertEquals(Arrays.asList("Radio Jazz", "Sport Two", "News One"), names(list));
		// Moving to the same index is accepted and changes nothing. Any index below 0, or at or
		// past the count of 3, gives -1.
		assertEquals(0, list.move(1, 1));
		assertEquals(-1, list.move(-1, 0));
		assertEquals(-1, list.move(0, 3));
		assertEquals(-1, list.swap(0, -2));
		assertEquals(-1, list.swap(5, 0));
		// After the rebuild, the list object held since the start of the test reads scan order
		// again.
		assertEquals(0, manager.rebuildAllGroup());
		assertEquals(SCANNED, names(list));
	}

	@Test
	public void nameFilterAndLanguageOfAList() {
		ChannelList list = all();
		// A name set on one list object is seen by a list fetched afterwards for the same empty
		// filter.
		assertEquals(0, list.setListName("My channels"));
		assertEquals("My channels", all().getListName());
		// Null and a 33-character name are both refused with -1, and the name stays as it was.
		assertEquals(-1, list.setListName(null));
		assertEquals(-1, list.setListName("123456789012345678901234567890123"));
		assertEquals("My channels", list.getListName());
		assertEquals(0, list.setChannelNameLang("eng"));

		ChannelList tv = manager.getChannelList(new ChannelFilter());
		ChannelFilter radio = new ChannelFilter();
		radio.setGroupType(EnTVRadioFilter.RADIO);
		// A list can be refiltered in place. The same object then holds only Radio Jazz and
		// returns the filter it was given.
		tv.setFilter(radio);
		assertEquals(radio, tv.getFilter());
		assertEquals(Arrays.asList("Radio Jazz"), names(tv));
	}

	@Test
	public void serviceModeAndSorts() {
		// The service type mode takes a TV/radio filter value; null is refused with -1.
		assertEquals(0, manager.setChannelServiceTypeMode(EnTVRadioFilter.RADIO));
		assertEquals(EnTVRadioFilter.RADIO, manager.getChannelServiceTypeMode());
		assertEquals(-1, manager.setChannelServiceTypeMode(null));

		// getSortType lists sort types by ordinal, so contains is given the ordinal, not the enum.
		assertTrue(manager.getSortType().contains(EnSortType.SERVICE_NAME.ordinal()));
		ChannelList list = all();
		// A name sort with true orders lists already held by name: News One, Radio Jazz, Sport
		// Two.
		assertEquals(0, manager.sort(EnSortType.SERVICE_NAME, true));
		assertEquals(Arrays.asList("News One", "Radio Jazz", "Sport Two"), names(list));
		// sortProgramView takes a group type and sorts that group's list. FTA with false brings
		// the scrambled Sport Two to the front.
		assertEquals(0, manager.sortProgramView(list.getGroupType(), EnSortType.FTA, false));
		assertEquals("Sport Two", list.getChannelByIndex(0).getChannelName());
		// DEFAULT restores scan order, and a null sort type is refused by both sort calls.
		assertEquals(0, manager.sort(EnSortType.DEFAULT, true));
		assertEquals(SCANNED, names(list));
		assertEquals(-1, manager.sort(null, true));
		assertEquals(-1, manager.sortProgramView(list.getGroupType(), null, true));
	}
}
