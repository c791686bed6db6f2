// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.command;

/** A command that plugin.yml declares; the server calls its executor when it is typed. */
public final class PluginCommand extends Command {

	/**
	 * Null until set; Bukkit starts it as the owning plugin.
	 */
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
