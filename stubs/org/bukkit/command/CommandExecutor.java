// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
