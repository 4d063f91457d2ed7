/*
 * Shared @Before for the player tests: it looks up three channels by name from ScannedDtv's cable
 * scan and creates one player from the DTV's PlayerManager. JUnit 4 runs the superclass @Before
 * first, so dtv and channel() are ready here. The fields are package-private so the tests can use
 * them directly.
 */
package com.mimeren.dtv.play;

import com.mimeren.dtv.ScannedDtv;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.PlayerManager;

import org.junit.Before;

/** The channels of ScannedDtv's cable scan and a player, as an app has them before it plays. */
abstract class ScannedPlayers extends ScannedDtv {
	PlayerManager players;
	Player player;
	Channel news;
	Channel sport;
	Channel radio;

	@Before
	public void createPlayer() {
		news = channel("News One");
		sport = channel("Sport Two");
		radio = channel("Radio Jazz");
		players = dtv.getPlayerManager();
		// This uses one of the two player places, which is why createPlayer in PlayerTest succeeds
		// only once more.
		player = players.createPlayer();
	}
}
