/*
 * Toggles flight for the player who runs the command if they are an operator or hold
 * servermanager.fly. Other senders get no reply, and every path returns true.
 */
package commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command befehl, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) {
				if (player.isOp() || player.hasPermission("servermanager.fly")) {
					// Flight is switched on only when the player is neither flying nor allowed to
					// fly. Any other state switches it off. Flight is allowed before flying
					// starts, because Bukkit refuses setFlying(true) while flight is not allowed.
					if(!(player.isFlying()) && !(player.getAllowFlight())) {
						player.sendMessage("§aFlying enabled");
						player.setAllowFlight(true);
						player.setFlying(true);
					}
					else {
						player.sendMessage("§cFlying disabled");
						player.setFlying(false);
						player.setAllowFlight(false);
					}
				}
				else {
					player.sendMessage("§cYou have no permissions to use this command");
				}
			}
			else {
				player.sendMessage("§cPlease use §a/fly");
			}
		}
		return true;	
	}

}
