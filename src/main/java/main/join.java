/*
 * On each join, teleports the player to the stored spawn, sends a welcome and replaces the
 * broadcast join message; if no spawn is stored, the player is told to use /setspawn instead.
 */
package main;

import commands.setSpawn;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class join implements Listener{

	/**
	 * Read when the listener is built, which main_2 does only after the defaults are written.
	 */
	private String joinMessage = setSpawn.cfg.get("Config.JoinMessage").toString().replace("&", "§");
	private String prefix = main_2.prefix.replace("&", "§");
	private String playerJoin = setSpawn.cfg.get("Config.PlayerJoin").toString().replace("&", "§");

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// This section exists only after /setspawn has stored a location.
		if (setSpawn.cfg.get("Config.Spawn.Location") != null) {
			joinMessage = joinMessage.replace("%prefix%", prefix);
			
			// A fresh copy per join, because playerJoin must keep its %player% placeholder.
			String message = playerJoin.replace("%player%", p.getName());
			message = message.replace("%prefix%", prefix);
			
			p.teleport(setSpawn.getSpawn());
			p.sendMessage(joinMessage);
			e.setJoinMessage(message);
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0f, 1.0f);
		} else {
			p.sendMessage(prefix + "§cDer Spawnpunkt wurde noch nicht gesetzt!");
			p.sendMessage(prefix + "§cNutze: /setspawn");
		}
	}
}
