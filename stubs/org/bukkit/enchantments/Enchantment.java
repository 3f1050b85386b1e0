// Stand-in for Bukkit's Enchantment (the type alone).
package org.bukkit.enchantments;

public class Enchantment {
}
