// Server side of the stand-in: a player; what they see is shown on the console.
package standin;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class ServerPlayer extends ServerEntity implements Player {
    private final String name;
    private final boolean playedBefore;
    private final PlayerInventory inventory;
    private boolean op;

    private static class ServerArrow extends ServerEntity implements Arrow {
        ServerArrow(Location location) {
            super("ARROW", location);
        }
    }

    public ServerPlayer(String name, Location location, boolean op, boolean playedBefore) {
        super(name, location);
        this.name = name;
        this.op = op;
        this.playedBefore = playedBefore;
        inventory = new PlayerInventory(name);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void sendMessage(String message) {
        Server.print("[" + name + "] " + message);
    }

    public boolean isOnline() {
        return Server.players.get(name) == this;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    /** Ops have every permission, other players none. */
    public boolean hasPermission(String permission) {
        // Bukkit checks permission nodes and their defaults instead.
        return op;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public World getWorld() {
        return getLocation().getWorld();
    }

    /** The block under the player's feet. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // Bukkit traces the line of sight up to maxDistance; both arguments are ignored here.
        Location at = getLocation();
        return new Block(at.getWorld(), (int) Math.floor(at.getX()), (int) Math.floor(at.getY()) - 1, (int) Math.floor(at.getZ()));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Only prints; Bukkit stores it and throws for values outside zero to the maximum.
     */
    public void setHealth(double health) {
        Server.print(name + " has health " + health);
    }

    public void setFoodLevel(int value) {
        Server.print(name + " has food " + value);
    }

    public void kickPlayer(String message) {
        Server.print(name + " is kicked: " + message);
        if (isOnline()) {
            Server.quit(this);
        }
    }

    public <T extends Entity> T launchProjectile(Class<? extends T> projectile) {
        Server.print(name + " shoots an arrow");
        return projectile.cast(new ServerArrow(getLocation().add(0, 1.6, 0)));
    }
}
