// Stand-in for Bukkit's AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

import standin.ServerPlayerEvent;

public class AsyncPlayerChatEvent extends ServerPlayerEvent {
    private final String message;
    private boolean cancelled;

    /**
     * Bukkit's also takes an async flag and the recipients, and has setMessage.
     */
    public AsyncPlayerChatEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
