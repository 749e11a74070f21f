// Stand-in for a Bukkit server: runs the plug-in that plugin.yml names from console lines (README).
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	final Map<String, World> worlds = new HashMap<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	/** Loads the plug-in from plugin.yml, hands it its commands and enables it. */
	public ConsoleServer() throws Exception {
		Bukkit.server = this;
		worlds.put("world", new World("world"));
		worlds.put("world_nether", new World("world_nether"));
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		// Bukkit gives each command the plug-in itself as its default executor; here the executor
		// stays null until setExecutor is called.
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) plugin.commands.put((String) name, new PluginCommand((String) name));
		plugin.onEnable();
	}

	/** Runs one console line; false after stop. */
	public boolean run(String line) throws Exception {
		String[] a = line.trim().split("\\s+");
		CommandSender sender = message -> System.out.println("[console] " + message);
		if (a[0].equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (a[0].equals("join")) {
			Player p = players.computeIfAbsent(a[1], n -> new Player(n, new Location(worlds.get("world"), 0, 64, 0)));
			PlayerJoinEvent e = new PlayerJoinEvent(p, a[1] + " joined the game");
			pluginManager.callEvent(e);
			if (e.getJoinMessage() != null) System.out.println("[all] " + e.getJoinMessage());
		} else if (a[0].equals("op")) {
			players.get(a[1]).op = true;
		} else if (a[0].equals("tp")) {
			players.get(a[1]).teleport(new Location(worlds.get(a[2]),
					Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5])));
		} else {
			if (a.length > 1 && a[1].startsWith("/") && players.containsKey(a[0])) {
				sender = players.get(a[0]);
				a = Arrays.copyOfRange(a, 1, a.length);
				a[0] = a[0].substring(1);
			}
			// The value onCommand returns is ignored here, while Bukkit answers false by sending
			// the usage text from plugin.yml.
			PluginCommand c = plugin.getCommand(a[0]);
			if (c == null) sender.sendMessage("Unknown command: " + a[0]);
			else c.executor.onCommand(sender, c, a[0], Arrays.copyOfRange(a, 1, a.length));
		}
		return true;
	}

	/** Reads console lines until stop or the end of input; ticks run between them, on this thread. */
	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) lines.add(in.nextLine());
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for (long nextTick = System.nanoTime(); ; ) {
			String line = lines.poll(nextTick - System.nanoTime(), TimeUnit.NANOSECONDS);
			try {
				if (line == null) {
					server.scheduler.tick();
					nextTick += 50_000_000;
				} else if (!server.run(line)) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
