// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

	Material getType();

	void setType(Material type);
}
