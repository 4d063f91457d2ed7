/*
 * Hands out at most two LocalPlayer objects, giving each a player ID of 0 or 1 chosen so that it
 * differs from the first player in the list. getPlayers returns the live list itself rather than a
 * copy. destroyPlayer only removes a player from the list.
 */
package com.mimeren.dtv.play;

import android.util.Log;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.PlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * local player manager Class<<component-name="Manager">>
 *
 */

public class LocalPlayerManager extends PlayerManager {
	private static final String TAG       = "LocalPlayerManager";
	private LocalDTV            mLocalDTV     = null;
	private ArrayList<Player>   mPlayerList   = null;

	public LocalPlayerManager(LocalDTV dtv) {
		Log.v(TAG, "public LocalPlayerManager(LocalDTV localDTV)");
		mLocalDTV = dtv;
		mPlayerList = new ArrayList<Player>();
	}

	@Override
	public Player createPlayer() {
		if (null == mPlayerList) {
			mPlayerList = new ArrayList<Player>();
		}

		// The limit of two matches the two IDs obtainNewPlayerID can return. When two players
		// exist, null is returned.
		if (2 > mPlayerList.size()) {
			int newPlayerID = obtainNewPlayerID();
			Log.v(TAG, "createPlayer:newPlayerID = " + newPlayerID);
			LocalPlayer player = new LocalPlayer(mLocalDTV,newPlayerID);
			mPlayerList.add(player);
			return player;
		} else {
			return null;//create failure
		}
	}

	@Override
	public List<Player> getPlayers() {
		return mPlayerList;
	}

	@Override
	public int destroyPlayer(Player player) {
		if (null != player )
		{
			// Returns 0 when the player was in the list, -1 when it was not, and -2 for null.
			if (mPlayerList.remove(player))
			{
				return 0;
			} else {
				Log.v(TAG, "delete player failure,reutrn -1.");
				return -1;
			}
		} else {
			Log.v(TAG, "deletePlayer:player == null,return -2.");
			return -2;
		}
	}

	/*private methods below*/
	private int obtainNewPlayerID() {
		// Only the first listed player is examined. Example: create (ID 0), create (ID 1), destroy
		// the first, create again; the list now starts with ID 1, so 0 is returned.
		int playerNum = mPlayerList.size();
		if (0 < playerNum) {
			LocalPlayer lp = (LocalPlayer)mPlayerList.get(0);
			if (0 == lp.getPlayerID()) {
				return 1;
			} else {
				return 0;
			}
		}

		return 0;
	}

}
