// Stand-in for Bukkit's BukkitScheduler: a task runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<Runnable>();

    public void runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        List<Runnable> due = new ArrayList<Runnable>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }
}
