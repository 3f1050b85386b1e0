// Stand-in for Bukkit's EntityType.
package org.bukkit.entity;

public enum EntityType {
    /**
     * Bukkit's enum lists many more entity types.
     */
    ZOMBIE, SKELETON, WOLF, PIG;

    public static EntityType fromName(String name) {
        for (EntityType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
