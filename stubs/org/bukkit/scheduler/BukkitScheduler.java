// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		Runnable run;
		long next, period;
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int lastId;
	private long tick;

	/** First run delay ticks from now, then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		Task t = new Task();
		t.run = run;
		t.next = tick + delay;
		t.period = period;
		tasks.put(++lastId, t);
		return lastId;
	}

	public void cancelTask(int id) { tasks.remove(id); }

	/** One server tick; the server runs 20 a second. */
	public void tick() {
		for (Task t : new ArrayList<>(tasks.values())) {
			if (t.next <= tick && tasks.containsValue(t)) {
				t.next += t.period;
				t.run.run();
			}
		}
		tick++;
	}
}
