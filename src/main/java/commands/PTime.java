/*
 * Gives the sending player a personal time of day, night or a tick count, checking the argument
 * before the permission, so a player without the right who types a bad argument sees the usage
 * line.
 */
package commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PTime implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command befehl, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// day and night stand for 1000 and 13000 ticks; a number may be 0 to 24000.
			long time = -1;
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("day")) {
					time = 1000;
				} else if (args[0].equalsIgnoreCase("night")) {
					time = 13000;
				} else if (args[0].matches("\\d{1,5}")) {
					// Five digits at most, so parseInt cannot overflow.
					time = Integer.parseInt(args[0]);
				}
			}
			// Fails for the -1 left by a missing or unknown argument and for numbers such as 99999
			// that the digit pattern let through.
			if (time >= 0 && time <= 24000) {
				if (player.isOp() || player.hasPermission("servermanager.ptime")) {
					// With relative false, the player's clock stays fixed at this value instead of
					// running as an offset from the world's time.
					player.setPlayerTime(time, false);
					player.sendMessage("§aYour time is now §c" + time);
				}
				else {
					player.sendMessage("§cYou have no permissions to use this command");
				}
			}
			else {
				player.sendMessage("§cPlease use §a/ptime <day|night|ticks>");
			}
		}
		else {
			sender.sendMessage("§cOnly player can use this command");
		}
		return true;
	}

}
