package com.selnelor.dtv.play;

import java.util.List;

/**
 * PlayerManager.
 */
public abstract class PlayerManager {
    /**
     * Create and return player.
     * @return Player if success, NULL otherwise
     */
    public abstract Player createPlayer();

    /**
     * Get all players.
     * @return player array
     */
    public abstract List<Player> getPlayers();

    /**
     * destroy player.
     * @param player which will be destroyed
     * @return APP_OK,APP_ERR otherwise
     */
    public abstract int destroyPlayer(Player player);
}
