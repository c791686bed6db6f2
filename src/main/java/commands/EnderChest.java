/*
 * Opens the sending player's own ender chest when /ec comes with no arguments from an operator or
 * a holder of servermanager.ec; every other case only gets a red message.
 */
package commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EnderChest implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command befehl, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) {
				if (player.isOp() || player.hasPermission("servermanager.ec")) {
					player.openInventory(player.getEnderChest());
				}
				else {
					player.sendMessage("§cYou have no permissions to use this command");
				}
			}
			else {
				player.sendMessage("§cPlease use §a/ec");
			}
		}
		else {
			sender.sendMessage("§cOnly player can use this command");
		}
		// True on every path, so Bukkit never adds the command's usage text.
		return true;
	}

}
