// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	/**
	 * No quit message, unlike Bukkit's.
	 */
	public PlayerQuitEvent(Player who) {
		super(who);
	}
}
