// Stand-in for a player on the Minecraft server (stubs/); see README.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

class StandInPlayer implements Player {

	private final Server server;
	private final String name;
	private final boolean op;
	/** Lower case: a server compares permissions without regard to case. */
	final Set<String> permissions = new HashSet<>();
	Location location;
	private boolean flying, allowFlight;
	private String listName;
	private Long time;
	private final Inventory enderChest = new Inventory() {
	};
	private Inventory openInventory;

	StandInPlayer(Server server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
		listName = name;
		location = new Location(server.world, 0.5, 64, 0.5);
	}

	public String getName() {
		return name;
	}

	/** The UUID of a server in offline mode. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void sendMessage(String message) {
		server.out.println("to " + name + ": " + message);
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	/** A player who has already left is not kicked. */
	public void kickPlayer(String message) {
		if (server.players.get(name) != this) {
			return;
		}
		server.out.println(name + " was kicked: " + message);
		server.quit(this);
	}

	/** A copy, as a server gives. */
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(),
				location.getPitch());
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		// This stub keeps the caller's Location object and always succeeds, whereas Bukkit returns
		// false when a plugin cancels the teleport event.
		this.location = location;
		return true;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		flying = value;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	/**
	 * The relative flag is ignored in this stub; in Bukkit, true makes the time an offset that
	 * follows the world's clock.
	 */
	public void setPlayerTime(long time, boolean relative) {
		this.time = time;
	}

	public void resetPlayerTime() {
		time = null;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	/** No view is drawn here. */
	public InventoryView openInventory(Inventory inventory) {
		openInventory = inventory;
		return null;
	}

	String status() {
		return name + ": listName=" + listName + " world=" + location.getWorld().getName() + " x=" + location.getX()
				+ " y=" + location.getY() + " z=" + location.getZ() + " flying=" + flying + " allowFlight="
				+ allowFlight + " time=" + (time == null ? "server" : time) + " inventory="
				+ (openInventory == enderChest ? "enderchest" : "none");
	}
}
