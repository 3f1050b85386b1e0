// Stand-in for Bukkit's World: the one world, its time and its spawned entities.
package org.bukkit;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftCreature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

import standin.Server;

public class World {
    private final String name;
    private long time;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // Also prints the new time, which Bukkit's setTime does not; tests match that line.
        this.time = time % 24000;
        Server.print(name + " time is " + this.time);
    }

    public void tick() {
        time = (time + 1) % 24000;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        CraftCreature entity = new CraftCreature(type, location);
        Server.entities.add(entity);
        Server.print(type + " spawned at " + location);
        return entity;
    }
}
