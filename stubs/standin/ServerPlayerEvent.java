// Server side of the stand-in: the player events' shared part.
package standin;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public abstract class ServerPlayerEvent extends Event {
    /**
     * Shared by all subclasses; Bukkit gives each event class its own.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player player;

    protected ServerPlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public HandlerList getHandlers() {
        return handlers;
    }
}
