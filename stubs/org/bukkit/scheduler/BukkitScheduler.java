// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	/** Runs the task after delay ticks, then every period ticks; 20 ticks are a second. */
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	/** Runs the task once, after delay ticks. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
