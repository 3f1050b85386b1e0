// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.ServerOperator;

public interface Player extends Entity, CommandSender, ServerOperator {
    String getName();

    String getDisplayName();

    boolean isOnline();

    boolean hasPlayedBefore();

    boolean hasPermission(String name);

    World getWorld();

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    PlayerInventory getInventory();

    void setHealth(double health);

    void setFoodLevel(int value);

    void kickPlayer(String message);

    <T extends Entity> T launchProjectile(Class<? extends T> projectile);
}
