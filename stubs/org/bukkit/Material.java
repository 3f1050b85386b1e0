// Stand-in for Bukkit's Material: the skull and a handful of real items.
package org.bukkit;

public enum Material {
    LEGACY_SKULL_ITEM, DIAMOND_SWORD, IRON_PICKAXE, BOW, ARROW, APPLE, BREAD, STONE, OAK_LOG, TORCH
}
