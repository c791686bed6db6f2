/*
 * Records where the sending player stands (world name, coordinates and facing) under spawn.* in
 * the plugin config and saves it; Spawn reads these same keys back.
 */
package commands;

import me.Belriza.Main;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command befehl, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) {
				if (player.isOp() || player.hasPermission("servermanager.setspawn")) {
					Location loc = player.getLocation();
					FileConfiguration cfg = Main.getPlugin().getConfig();
					// All six keys are set first, and the single saveConfig call below writes them
					// to the file together.
					cfg.set("spawn.world", loc.getWorld().getName());
					cfg.set("spawn.x", loc.getX());
					cfg.set("spawn.y", loc.getY());
					cfg.set("spawn.z", loc.getZ());
					// Yaw and pitch are floats here; Spawn reads them with getDouble and casts
					// them back to float.
					cfg.set("spawn.yaw", loc.getYaw());
					cfg.set("spawn.pitch", loc.getPitch());
					Main.getPlugin().saveConfig();
					player.sendMessage("§aThe spawn was set");
				}
				else {
					player.sendMessage("§cYou have no permissions to use this command");
				}
			}
			else {
				player.sendMessage("§cPlease use §a/setspawn");
			}
		}
		else {
			sender.sendMessage("§cOnly player can use this command");
		}
		return true;
	}

}
