// Server side of the stand-in: an entity in the world, shown on the console.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class ServerEntity implements Entity {
    private final String kind;
    private Location location;
    private String customName;

    public ServerEntity(String kind, Location location) {
        this.kind = kind;
        this.location = copy(location);
    }

    private static Location copy(Location from) {
        Location to = new Location(from.getWorld(), from.getX(), from.getY(), from.getZ());
        to.setYaw(from.getYaw());
        to.setPitch(from.getPitch());
        return to;
    }

    public void moveTo(Location to, String how) {
        location = copy(to);
        Server.print(this + " " + how + " " + location);
    }

    @Override
    public String toString() {
        return customName == null ? kind : kind + " " + customName;
    }

    public void remove() {
        Server.entities.remove(this);
        Server.print(this + " is removed");
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public void setCustomNameVisible(boolean flag) {
        Server.print(this + (flag ? " shows its name" : " hides its name"));
    }

    public Location getLocation() {
        return copy(location);
    }

    /**
     * Always true here; Bukkit returns false when the teleport fails, such as for a dead entity or
     * one carrying passengers.
     */
    public boolean teleport(Location to) {
        moveTo(to, "is teleported to");
        return true;
    }

    /** Standing on a block's top: a whole-numbered height. */
    public boolean isOnGround() {
        return location.getY() == Math.floor(location.getY());
    }
}
