// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends CommandSender {

	String getName();

	UUID getUniqueId();

	void setPlayerListName(String name);

	void kickPlayer(String message);

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean isFlying();

	void setFlying(boolean value);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	void setPlayerTime(long time, boolean relative);

	void resetPlayerTime();

	Inventory getEnderChest();

	InventoryView openInventory(Inventory inventory);
}
