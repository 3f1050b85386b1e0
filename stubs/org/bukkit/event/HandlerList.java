// Stand-in for Bukkit's HandlerList (the stand-in's PluginManager holds the handlers).
package org.bukkit.event;

public class HandlerList {
}
