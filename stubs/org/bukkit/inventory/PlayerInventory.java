// Stand-in for Bukkit's PlayerInventory: what a player is given is shown.
package org.bukkit.inventory;

import standin.Server;

public class PlayerInventory {
    private final String owner;

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            Server.print(owner + " gets " + stack);
        }
    }
}
