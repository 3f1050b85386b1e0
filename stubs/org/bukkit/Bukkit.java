// Stand-in for Bukkit's static entry point, handing on the stand-in server's parts.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {
    public static Collection<? extends Player> getOnlinePlayers() {
        return Server.players.values();
    }

    public static CommandSender getConsoleSender() {
        return Server.console;
    }

    public static PluginManager getPluginManager() {
        return Server.pluginManager;
    }

    /**
     * A plain lookup by full name; Bukkit's getPlayer also matches a partial name prefix.
     */
    public static Player getPlayer(String name) {
        return Server.players.get(name);
    }

    public static World getWorld(String name) {
        return Server.world.getName().equals(name) ? Server.world : null;
    }

    public static BukkitScheduler getScheduler() {
        return Server.scheduler;
    }
}
