// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static ConsoleServer server;

	public static World getWorld(String name) { return server.worlds.get(name); }

	public static BukkitScheduler getScheduler() { return server.scheduler; }

	public static PluginManager getPluginManager() { return server.pluginManager; }
}
