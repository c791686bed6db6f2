/*
 * Teleports the sending player to the place SetSpawn saved under spawn.*, rebuilding a Location
 * from the stored world name, the three coordinates and the two facing angles.
 */
package commands;

import me.Belriza.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command befehl, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) {
				// Every player may go to the spawn that /setspawn stored.
				FileConfiguration cfg = Main.getPlugin().getConfig();
				// Only the world key is checked; SetSpawn writes all six keys together, so its
				// presence means the others are there.
				if (cfg.isSet("spawn.world")) {
					// Yaw and pitch come back as doubles and are narrowed to the floats that
					// Location takes.
					Location spawn = new Location(Bukkit.getWorld(cfg.getString("spawn.world")), cfg.getDouble("spawn.x"),
							cfg.getDouble("spawn.y"), cfg.getDouble("spawn.z"), (float) cfg.getDouble("spawn.yaw"),
							(float) cfg.getDouble("spawn.pitch"));
					player.teleport(spawn);
					player.sendMessage("§aYou were teleported to the spawn");
				}
				else {
					player.sendMessage("§cNo spawn has been set yet");
				}
			}
			else {
				player.sendMessage("§cPlease use §a/spawn");
			}
		}
		else {
			sender.sendMessage("§cOnly player can use this command");
		}
		return true;
	}

}
