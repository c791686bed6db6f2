// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit;

public enum Material {
	/**
	 * Only six of Bukkit's many constants.
	 */
	AIR, DIRT, LONG_GRASS, LEAVES, LOG, WOOL
}
