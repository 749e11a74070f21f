/*
 * Records the player's current position as the spawn in a YAML file and reads it back as a
 * Location for other classes. The static file and configuration are state shared across the
 * plugin: main_2 writes defaults through them, spawn and join read their messages from them, and
 * getSpawn rebuilds the location from the four keys that setSpawn writes. The /setspawn handler
 * stores the coordinates first, then echoes them back from the configuration.
 */
package commands;

import java.io.File;
import java.io.IOException;

import main.main_2;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class setSpawn implements CommandExecutor {
    
    /**
     * The path is relative to the server process's working directory.
     */
    public static File f = new File("plugins/setSpawn/config.yml");
    /**
     * Loaded once when the class initialises and then kept in memory, so later edits to the file
     * on disk are not re-read by this code.
     */
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

    /**
     * Read in the constructor, so main_2.prefix must already be set when this executor is created.
     */
    private String prefix = main_2.prefix.replace("&", "§");
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            
			if (cmd.getName().equalsIgnoreCase("setspawn")) {
				if (p.hasPermission("setspawn.allow")) {
					if (args.length == 0) {
			            try {
							// Only the world name and x, y, z are stored; yaw and pitch are
							// dropped.
							setSpawn(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), p.getLocation().getWorld().getName());
							
			            	p.sendMessage(prefix + "");
			                p.sendMessage(prefix + "§7Der §e§oSpawn §7wurde erfolgreich gesetzt!");
							p.sendMessage(prefix + "");
			                // These values are read back from the in-memory configuration just
			                // updated, so they show exactly what was saved.
			                p.sendMessage(prefix + "§7Welt§8: §b" + cfg.get("Config.Spawn.Location.World"));
			                p.sendMessage(prefix + "§7X§8: §b" + cfg.get("Config.Spawn.Location.X"));
			                p.sendMessage(prefix + "§7Y§8: §b" + cfg.get("Config.Spawn.Location.Y"));
			                p.sendMessage(prefix + "§7Z§8: §b" + cfg.get("Config.Spawn.Location.Z"));
			                p.sendMessage(prefix + "");

			                p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0f, 1.0f);
			            } catch (IOException e) {
						p.sendMessage(prefix + "§cDer Spawn konnte nicht gespeichert werden!");
						}
					} else {
						p.sendMessage(prefix + "§cNutze: /setspawn");
					}
				} else {
					p.sendMessage(prefix + "§cNicht genügend Rechte!");
				}
			}
        }
		// Returning true for every sender keeps Bukkit from printing a usage message; non-players
		// get no reply.
		return true;
	}
    
    private void setSpawn(double x, double y, double z, String world) throws IOException {
        cfg.set("Config.Spawn.Location.X", x);
        cfg.set("Config.Spawn.Location.Y", y);
        cfg.set("Config.Spawn.Location.Z", z);
        cfg.set("Config.Spawn.Location.World", world);
        // Writes the whole configuration, including every other key; a failure reaches the
        // caller's catch after the values are already set in memory.
        cfg.save(f);
    }
    
    public static Location getSpawn()
    {
        // Requires the world key to exist; join checks that Config.Spawn.Location is present
        // before calling this.
        World w = Bukkit.getWorld(cfg.get("Config.Spawn.Location.World").toString());
        // getDouble yields 0 for a missing key.
        Double x = cfg.getDouble("Config.Spawn.Location.X");
        Double y = cfg.getDouble("Config.Spawn.Location.Y");
        Double z = cfg.getDouble("Config.Spawn.Location.Z");
        return new Location(w, x, y, z);
    }
}
