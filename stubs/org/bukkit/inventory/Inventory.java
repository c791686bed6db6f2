// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.inventory;

public interface Inventory {
}
