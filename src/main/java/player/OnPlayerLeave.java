/*
 * On quit, stores the player's name, block position, world name and quit time in the player's
 * UUID-named YAML file in the data folder, keeping the playtime already counted there. It loads
 * the file from disk itself, so it keeps the count that Main's minute task saved, including when
 * that task's kick is what triggered the quit.
 */
package player;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.UUID;

import me.Belriza.Main;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnPlayerLeave implements Listener {
	
	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
		
		Player player = event.getPlayer();
		String playername = event.getPlayer().getName();
		

		UUID playeruuid = player.getUniqueId();
		
		Location playerloc = player.getLocation();
		World logoutWorld = player.getWorld();
		String worldname = logoutWorld.getName();
		
		// Block coordinates are whole numbers, so the fractional part of the position is dropped.
		int logoutx = playerloc.getBlockX();
		int logouty = playerloc.getBlockY();
		int logoutz = playerloc.getBlockZ();
		
		String playerfilename = playeruuid + ".yml";
		File cfgPath = new File(Main.getPlugin().getDataFolder(), playerfilename);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(cfgPath);
		
		cfg.set("Player.name", playername);
		cfg.set("Player.x", logoutx);
		cfg.set("Player.y", logouty);
		cfg.set("Player.z", logoutz);
		cfg.set("Player.worldname", worldname);
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		cfg.set("Player.lastjoinleaveactivity", timestamp);
		
		int playtime = cfg.getInt("Player.playtime");
		cfg.set("Player.playtime", playtime);
		
		try {
			cfg.save(cfgPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
