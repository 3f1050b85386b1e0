// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

import standin.ServerPlayerEvent;

public class PlayerDeathEvent extends ServerPlayerEvent {
    /**
     * Bukkit's also takes drops, experience and a death message.
     */
    public PlayerDeathEvent(Player player) {
        super(player);
    }

    public Player getEntity() {
        return getPlayer();
    }
}
