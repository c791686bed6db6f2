// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/** Calls each @EventHandler method of the listener with the events of its parameter's type. */
	void registerEvents(Listener listener, Plugin plugin);
}
