package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in of the Minecraft server's BukkitScheduler, for running this plugin without a server: it runs each task once its delay in ticks has passed. */
public class BukkitScheduler {

	private long currentTick;
	private List<Runnable> tasks = new ArrayList<Runnable>();
	private List<Long> dueTicks = new ArrayList<Long>();

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(task);
		dueTicks.add(currentTick + delay);
		// Ids are list sizes and can repeat once tasks have run, unlike Bukkit's.
		return tasks.size();
	}

	/**
	 * Counts one tick and runs the tasks that are due
	 */
	public void tick() {
		currentTick++;
		for(int i = 0; i < tasks.size(); i++) {
			if(dueTicks.get(i) <= currentTick) {
				dueTicks.remove(i);
				tasks.remove(i--).run();
			}
		}
	}
}
