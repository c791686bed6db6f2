/*
 * Stores a weekday number from 0 to 6 under week.startdate in the plugin config, saves it and
 * replies with that day's name; the console may use it too.
 */
package commands;

import me.Belriza.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SetStartDate implements CommandExecutor {
	
	// Numbered as Main reads week.startdate: 0 is Sunday.
	private static final String[] DAYS = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	
	public boolean onCommand(CommandSender sender, Command befehl, String label, String[] args) {
		// The pattern admits exactly one digit from 0 to 6, so DAYS[startdate] stays in bounds; 7
		// or 01 gets the usage line.
		if (args.length == 1 && args[0].matches("[0-6]")) {
			if (sender.isOp() || sender.hasPermission("servermanager.setstartday")) {
				int startdate = Integer.parseInt(args[0]);
				Main.getPlugin().getConfig().set("week.startdate", startdate);
				Main.getPlugin().saveConfig();
				sender.sendMessage("§aThe playtime is now reset on §c" + DAYS[startdate]);
			}
			else {
				sender.sendMessage("§cYou have no permissions to use this command");
			}
		}
		else {
			sender.sendMessage("§cPlease use §a/setstartday <0-6> §c(0 Sunday ... 6 Saturday)");
		}
		return true;
	}

}
