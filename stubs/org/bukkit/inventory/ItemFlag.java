// Stand-in for Bukkit's ItemFlag (the type alone).
package org.bukkit.inventory;

public enum ItemFlag {
}
