// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

	String getName();

	Block getBlockAt(int x, int y, int z);
}
