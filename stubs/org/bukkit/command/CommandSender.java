// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean isOp();

	boolean hasPermission(String name);
}
