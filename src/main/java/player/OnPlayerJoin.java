/*
 * Handles a player joining: sets a colour-coded tab-list name and welcome messages, makes sure the
 * player's UUID-named YAML file exists, and records the name, playtime and join time in it. For
 * players without the Servermanager.noplaytime permission, it then schedules checkPlayTime one
 * second later. That check rereads the file and config.yml and kicks the player if the weekly
 * budget is already used, naming the reset weekday. Ops who join while no budget is configured are
 * told which commands set it.
 */
package player;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.UUID;

import me.Belriza.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnPlayerJoin implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		
		Player player = event.getPlayer();
		String playername = event.getPlayer().getName();
		UUID playeruuid = player.getUniqueId();
		
		// Ops get the Admin tag even without the permission, which is the same test the chat
		// listener uses for its prefix.
		if(player.hasPermission("servermanager.admin") || player.isOp()) {
			player.setPlayerListName("§c[Admin] " + player.getName());
		} else {
			player.setPlayerListName("§a[Player] " + player.getName());
		}
		
		event.setJoinMessage("§aThe player §c" + playername + "§a is back.");
		player.sendMessage("§aWelcome back §c" + playername);
		player.sendMessage("§aUse §c/help ServerManager §afor more informations");
		
		String playerfilename = playeruuid + ".yml";
		File cfgPath = new File(Main.getPlugin().getDataFolder(), playerfilename);
		
		if (cfgPath.exists() == false) {
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(cfgPath);
			try {
				cfg.save(cfgPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(cfgPath);
		
		cfg.set("Player.name", playername);
		
		int playtime = cfg.getInt("Player.playtime");
		// Writing the value back makes the key exist in the file; for a new player it is 0,
		// because getInt returns 0 for a missing key.
		cfg.set("Player.playtime", playtime);
		
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		// The quit listener overwrites the same key, so it holds the time of whichever came last,
		// a join or a leave.
		cfg.set("Player.lastjoinleaveactivity", timestamp);
		
		try {
			cfg.save(cfgPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(player.hasPermission("Servermanager.noplaytime") == false) {
			
			// Checked a second (20 ticks) after the join by the scheduler, so the join event does not
			// hold up the server thread.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
				@Override
				public void run() {
					checkPlayTime(player);
				}
			}, 20L);
			
		}
	}
	
	public void checkPlayTime(Player player) {
		
		UUID playeruuid = player.getUniqueId();
		
		String playerfilename = playeruuid + ".yml";
		File cfgPath = new File(Main.getPlugin().getDataFolder(), playerfilename);
		FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(cfgPath);
		
		int playtimeplayer = cfg1.getInt("Player.playtime");
				
		FileConfiguration cfg2 = Main.getPlugin().getConfig();
		
		// These are read before the isSet test below; when the key is missing both reads give 0,
		// and that value is then not used.
		int playtime = cfg2.getInt("week.playtime");
		int startdate = cfg2.getInt("week.startdate");
		
		if(Main.getPlugin().getConfig().isSet("week.playtime")) {
			
			// This is the same test as the minute task in Main: with week.playtime at 120, a
			// player whose file holds 120 or more is kicked right after joining.
			if(playtimeplayer >= playtime) {
				
				// Here a startdate outside 0 to 6 matches no case, so the player is not kicked at
				// all, whereas the minute task still kicks with a null day name.
				switch(startdate) {
		        
		        case 0:
		        	player.kickPlayer("§cYou were kicked, because your playtime is expired! Try it on §aSunday §cagain!");
		            break;
		        
		        case 1:
		        	player.kickPlayer("§cYou were kicked, because your playtime is expired! Try it on §aMonday §cagain!");
		            break;
		            
		        case 2:
		        	player.kickPlayer("§cYou were kicked, because your playtime is expired! Try it on §aTuesday §cagain!");
		            break;
		            
		        case 3:
		        	player.kickPlayer("§cYou were kicked, because your playtime is expired! Try it on §aWednesday §cagain!");
		            break;
		            
		        case 4:
		        	player.kickPlayer("§cYou were kicked, because your playtime is expired! Try it on §aThursday §cagain!");
		            break;
		            
		        case 5:
		        	player.kickPlayer("§cYou were kicked, because your playtime is expired! Try it on §aFriday §cagain!");
		            break;
		            
		        case 6:
		        	player.kickPlayer("§cYou were kicked, because your playtime is expired! Try it on §aSaturday §cagain!");
		            break;
		            
		        }
			}
		} else {
			// This is reached only when week.playtime is unset; non-op players get no message.
			if(player.isOp()) {
				player.sendMessage("§aYou can set a daily playtime with /setplaytime and set a start day with /setstartday");
			}
		}
	}
}
