// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.util.*;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private static JavaPlugin loaded;
	public final Map<String, PluginCommand> commands = new HashMap<>();

	protected JavaPlugin() { loaded = this; }

	public void onEnable() {}

	public void onDisable() {}

	public PluginCommand getCommand(String name) { return commands.get(name); }

	/**
	 * Returns the last plug-in constructed; Bukkit looks it up through the class's loader.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(loaded); }
}
