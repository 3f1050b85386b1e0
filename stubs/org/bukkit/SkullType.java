// Stand-in for Bukkit's SkullType: PLAYER at its real ordinal 3.
package org.bukkit;

public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER
}
