// Stand-in for CraftBukkit's CraftCreature: the creatures the stand-in world spawns.
package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityCreature;

import org.bukkit.Location;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;

import standin.ServerEntity;

public class CraftCreature extends ServerEntity implements Creature {
    private final EntityCreature handle = new EntityCreature(this);

    public CraftCreature(EntityType type, Location location) {
        // Bukkit's constructor takes the server and an NMS entity instead.
        super(type.name(), location);
    }

    public EntityCreature getHandle() {
        return handle;
    }
}
