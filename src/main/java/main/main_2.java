/*
 * Plugin entry point: on enable it writes default settings to the shared configuration file if the
 * file is absent, reads the prefix, and then registers the two command executors and the join
 * listener. The order matters, because each of those objects reads prefix and configuration values
 * in its field initialisers, so the defaults and prefix must exist before they are constructed.
 */
package main;

import commands.setSpawn;
import commands.spawn;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main_2 extends JavaPlugin {
    
    public static String prefix;
    
    @Override
    public void onEnable() {
		System.out.println("-----------------------------------------");
		System.out.println("");
		System.out.println("Plugin by: SampleAuthor");
		System.out.println("Plugin: setSpawn");
		System.out.println("Version: 1.1");
		System.out.println("Status: active");
		System.out.println("");
		System.out.println("-----------------------------------------");
		
		// Defaults are written only when no file exists, so values in an existing file are kept.
		if (!setSpawn.f.exists()){
			setSpawn.cfg.set("Config.Prefix", "&a&lSetSpawn &8-");
			setSpawn.cfg.set("Config.JoinMessage", "%prefix% &7Willkommen auf &e&lDeinServer.net&7!");
			setSpawn.cfg.set("Config.PlayerJoin", "%prefix% &e%player% &7hat den Server betreten!");
			
			setSpawn.cfg.set("Config.Spawn.Teleport.Cooldown", "3");
			setSpawn.cfg.set("Config.Spawn.Teleport.Startmessage", "%prefix% &7Du wirst in &e%cooldown% &7Sekunden teleportiert...");
			setSpawn.cfg.set("Config.Spawn.Teleport.Endmessage", "%prefix% &aDu wurdest zum Spawn teleportiert!");
			
			try {
				setSpawn.cfg.save(setSpawn.f);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try {
			// Runs on every enable, writing the loaded values back to the file.
			setSpawn.cfg.save(setSpawn.f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Must come before the constructions below, which copy prefix when they are built.
		prefix = setSpawn.cfg.get("Config.Prefix").toString();
		
        getCommand("setspawn").setExecutor(new setSpawn());
        getCommand("spawn").setExecutor(new spawn());
        
        // Registered last, after the configuration holds the join message keys the listener reads.
        Bukkit.getPluginManager().registerEvents(new join(), this);
    }
    
    @Override
    public void onDisable()
    {
		System.out.println("m-----------------------------------------");
		System.out.println("");
		System.out.println("Plugin by: SampleAuthor");
		System.out.println("Plugin: setSpawn");
		System.out.println("Version: 1.1");
		System.out.println("Status: not active!");
		System.out.println("");
		System.out.println("m-----------------------------------------");
    }
}
