// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	public boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }

	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

	/** An operator holds every permission, any other player none. */
	public boolean hasPermission(String permission) { return op; }

	public Location getLocation() { return location; }

	public void teleport(Location to) {
		location = to;
		System.out.println("[" + name + "] at " + to);
	}

	/**
	 * This only prints the sound and ignores the location, volume and pitch, unlike Bukkit.
	 */
	public void playSound(Location at, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] sound " + sound);
	}
}
