// Stand-in for Bukkit's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

import standin.ServerPlayerEvent;

public class PlayerQuitEvent extends ServerPlayerEvent {
    /**
     * Bukkit's also takes the quit message.
     */
    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
