// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

import standin.ServerPlayerEvent;

public class PlayerJoinEvent extends ServerPlayerEvent {
    /**
     * Bukkit's also takes the join message.
     */
    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
