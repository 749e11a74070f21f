/*
 * Handles /spawn by sending a start message and then teleporting the player to the stored spawn
 * after a countdown. Messages and the cooldown are read from the shared configuration when the
 * executor is built, and the tasks map ties each player to a repeating scheduler task, so a
 * repeated command replaces that player's earlier countdown.
 */
package commands;

import java.util.HashMap;
import java.util.Map;

import main.main_2;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class spawn implements CommandExecutor{

	private final Map<Player, Integer> tasks = new HashMap<>(); // each player's running countdown

	public String startMessage = setSpawn.cfg.getString("Config.Spawn.Teleport.Startmessage");
	public String endMessage = setSpawn.cfg.getString("Config.Spawn.Teleport.Endmessage");
	public String prefix = main_2.prefix.replace("&", "§");
	public String cooldown = setSpawn.cfg.getString("Config.Spawn.Teleport.Cooldown");

	/**
	 * A cooldown value that is not a whole number throws NumberFormatException when the executor
	 * is constructed.
	 */
	public int count = Integer.valueOf(cooldown);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			if (cmd.getName().equalsIgnoreCase("spawn") && args.length == 0) {
				// The replacements overwrite the shared fields, so after the first call the
				// placeholders are gone and later calls change nothing.
				endMessage = endMessage.replace("&", "§");
				endMessage = endMessage.replace("%prefix%", prefix);
				
				startMessage = startMessage.replace("%prefix%", prefix);
				startMessage = startMessage.replace("%cooldown%", cooldown);
				startMessage = startMessage.replace("&", "§");
				p.sendMessage(startMessage);

				// With no stored task, the id 0 is passed.
				Bukkit.getScheduler().cancelTask(tasks.getOrDefault(p, 0)); // restarts this player's running countdown

					// counts down once per second, then teleports and stops itself
					tasks.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(main_2.getPlugin(main_2.class), new Runnable() {
						// With cooldown "3", runs at ticks 0, 20 and 40 count down 3 to 0, and the
						// run at tick 60 teleports, so about three seconds pass at 20 ticks per
						// second.
						int count = Integer.valueOf(cooldown); // each countdown's own

						@Override
						public void run() {
							if (count <= 0) {
								p.teleport(setSpawn.getSpawn());
								p.sendMessage(endMessage);
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0f, 1.0f);
								// Removing the entry means the next /spawn finds no task for this
								// player.
								Bukkit.getScheduler().cancelTask(tasks.remove(p));
							} else {
								count--;
							}
						}
					}, 0L, 20L));
			}
		}
		return true;
	}
}
