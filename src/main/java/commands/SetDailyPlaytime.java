/*
 * Stores the playtime limit in minutes under week.playtime in the plugin config and writes the
 * file at once; the console may use it as well as any player with the right.
 */
package commands;

import me.Belriza.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SetDailyPlaytime implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command befehl, String label, String[] args) {
		// A whole number of minutes, 0 or more; Main and OnPlayerJoin read it as the weekly limit.
		if (args.length == 1 && args[0].matches("\\d{1,9}")) {
			if (sender.isOp() || sender.hasPermission("servermanager.setplaytime")) {
				// Nine digits at most stay below Integer.MAX_VALUE, so parseInt cannot overflow;
				// inputs such as -1 or 1.5 never reach this line.
				int playtime = Integer.parseInt(args[0]);
				Main.getPlugin().getConfig().set("week.playtime", playtime);
				Main.getPlugin().saveConfig();
				sender.sendMessage("§aThe weekly playtime is now §c" + playtime + " §aminutes");
			}
			else {
				sender.sendMessage("§cYou have no permissions to use this command");
			}
		}
		else {
			sender.sendMessage("§cPlease use §a/setplaytime <minutes>");
		}
		return true;
	}

}
