// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    void remove();

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);

    Location getLocation();

    boolean teleport(Location location);

    boolean isOnGround();
}
