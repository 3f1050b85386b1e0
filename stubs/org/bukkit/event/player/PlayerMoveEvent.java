// Stand-in for Bukkit's PlayerMoveEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

import standin.ServerPlayerEvent;

public class PlayerMoveEvent extends ServerPlayerEvent {
    /**
     * Bukkit's also takes from and to locations.
     */
    public PlayerMoveEvent(Player player) {
        super(player);
    }
}
