package player;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Puts a rank prefix in front of chat lines.
 */
public class OnSendMessage implements Listener{

	@EventHandler
	public void onSendMessage(AsyncPlayerChatEvent e) {
		
		// The message becomes part of a format string, so '%' must be escaped
		String message = e.getMessage().replace("%", "%%");
		
		if(e.getPlayer().isOp() || e.getPlayer().hasPermission("servermanager.admin")) {
			
			// The sender's name is inserted raw, not escaped like the message.
			e.setFormat("§c[Admin] " + e.getPlayer().getName() + ": §f" + message );
			
		} else {
			
			e.setFormat("§a[Player] " + e.getPlayer().getName() + ": §f" + message );
			
		}	
	}
}
