// Stand-in for the Bukkit API (stubs/), with only what the plugin calls; see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** The server prints String.format(format, name, message) once the listeners ran. */
public class AsyncPlayerChatEvent extends PlayerEvent {

	private final String message;
	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player who, String message) {
		super(who);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		// Bukkit tries the format first; this does not.
		this.format = format;
	}
}
