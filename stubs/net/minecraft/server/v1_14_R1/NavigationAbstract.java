// Stand-in for the server's NavigationAbstract: a(x, y, z, speed) walks the creature there.
package net.minecraft.server.v1_14_R1;

import org.bukkit.Location;

import standin.ServerEntity;

public class NavigationAbstract {
    private final ServerEntity entity;

    public NavigationAbstract(ServerEntity entity) {
        this.entity = entity;
    }

    public boolean a(double x, double y, double z, double speed) {
        entity.moveTo(new Location(entity.getLocation().getWorld(), x, y, z), "walks at speed " + speed + " to");
        return true;
    }
}
