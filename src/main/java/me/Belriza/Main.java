/*
 * Bootstraps the plugin: stores the instance in a static field, registers three listeners and nine
 * command executors, and starts two repeating main-thread tasks that enforce a weekly playtime
 * budget. Playtime is kept in minutes under Player.playtime in one YAML file per player, named by
 * UUID, in the data folder. The budget and the reset weekday come from config.yml under
 * week.playtime and week.startdate, where 0 is Sunday and 6 is Saturday. The counting task adds
 * one per online minute and kicks at the limit, and the reset task zeroes every player file once
 * on the start day.
 */
package me.Belriza;

import commands.EnderChest;
import commands.Fly;
import commands.PTime;
import commands.PtimeClear;
import commands.SetDailyPlaytime;
import commands.SetPlot;
import commands.SetSpawn;
import commands.SetStartDate;
import commands.Spawn;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import player.OnPlayerJoin;
import player.OnPlayerLeave;
import player.OnSendMessage;

public class Main extends JavaPlugin {
	
	/**
	 * Set first thing in onEnable and read through getPlugin by the listeners and tasks, so
	 * getPlugin returns null before the plugin is enabled.
	 */
	private static Main plugin;

	
	public void onEnable() {
		
		plugin = this;
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new OnPlayerJoin(), this);
		pm.registerEvents(new OnPlayerLeave(), this);
		pm.registerEvents(new OnSendMessage(), this);
		
		// getCommand returns null for a name that plugin.yml does not declare, so each of these
		// names must be declared there or enabling stops with a NullPointerException.
		getCommand("setplaytime").setExecutor(new SetDailyPlaytime());
		getCommand("setstartday").setExecutor(new SetStartDate());
		getCommand("spawn").setExecutor(new Spawn());
		getCommand("setspawn").setExecutor(new SetSpawn());
		getCommand("ptime").setExecutor(new PTime());
		getCommand("ptimeclear").setExecutor(new PtimeClear());
		getCommand("setplot").setExecutor(new SetPlot());
		getCommand("ec").setExecutor(new EnderChest());
		getCommand("fly").setExecutor(new Fly());
		
		
		Bukkit.getConsoleSender().sendMessage("§cServerManager enabled!");
		
		// Every minute: count playtime up, or kick players whose weekly playtime is used up
		Bukkit.getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				
				// The task runs every 1200 ticks (20 ticks per second times 60), with the first
				// run after one minute, so one unit of Player.playtime is one online minute.
				for (Player players : Bukkit.getOnlinePlayers()) {
					
					// Players with this permission are neither counted nor kicked.
					if(!players.hasPermission("Servermanager.noplaytime")) {
						
						// While week.playtime is absent from config.yml nothing is counted, so the
						// limit is off until it is set.
						if(Main.getPlugin().getConfig().isSet("week.playtime")) {
							
							UUID uuid = players.getUniqueId();
							String playerfilename = uuid + ".yml";
							File cfgPath = new File(Main.getPlugin().getDataFolder(), playerfilename);
							// The file is read from disk on every run, so values written by the
							// join and quit listeners or by the reset task are seen; a missing key
							// reads as 0.
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(cfgPath);
							
							FileConfiguration cfg2 = Main.getPlugin().getConfig();
							
							
							
							// With week.playtime at 120, a file holding 119 is raised to 120 and
							// saved on this run, and the next run finds 120 >= 120 and kicks; a
							// limit of 0 kicks on the first run.
							if(cfg.getInt("Player.playtime") >= cfg2.getInt("week.playtime")) {
								
								String ausgabe = null;
								
								// Maps the configured reset weekday to its name for the kick
								// message; a value outside 0 to 6 matches no case, so ausgabe
								// stays null and the concatenation prints it as "null".
								switch(cfg2.getInt("week.startdate")) {
							       
							        case 0:
							            ausgabe = "Sunday";
							            break;
							        
							        case 1:
							        	ausgabe = "Monday";
							            break;
							            
							        case 2:
							        	ausgabe = "Tuesday";
							            break;
							            
							        case 3:
							        	ausgabe = "Wednesday";
							            break;
							            
							        case 4:
							        	ausgabe = "Thursday";
							            break;
							            
							        case 5:
							        	ausgabe = "Friday";
							            break;
							            
							        case 6:
							        	ausgabe = "Saturday";
							            break;
							            
							        }
								players.kickPlayer("§cYou were kicked, because your playtime is expired! Try it on §a" + ausgabe + " §cagain!");
								// The kick has run OnPlayerLeave, which saved the file; saving the copy
								// loaded before it would undo that.
								continue;
							} else {
								cfg.set("Player.playtime", cfg.getInt("Player.playtime") + 1);
							}
							
							try {
								cfg.save(cfgPath);
							} catch (IOException e) {
								e.printStackTrace();
							}							
						}
					}
				}
			}
		}, 20 * 60, 20 * 60);
		
		// Resets every player's playtime once, from 00:01, on the configured start day
		Bukkit.getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {
			
			// The day of the month of the last reset, so that a start day resets once.
			private int resetday = -1;
			
			@Override
			public void run() {
				
				// The deprecated Date getters use local server time: getDay gives the weekday with
				// 0 as Sunday, matching the week.startdate numbering, and getDate gives the day of
				// the month.
				Timestamp timestamp = new Timestamp(System.currentTimeMillis());
				int hour = timestamp.getHours();
				int minute = timestamp.getMinutes();
				int day = timestamp.getDay();
				
				FileConfiguration cfg = Main.getPlugin().getConfig();
				int configday = cfg.getInt("week.startdate");
				
				if(day == configday) {
					// The check runs once a minute; the first tick from 00:01 to 00:59 resets, so a
					// delayed tick that skips the minute 00:01 still does.
					if(hour == 0) {
						// resetday is held only in memory and starts at -1, so if the plugin is
						// re-enabled between 00:01 and 00:59 on the start day, the reset runs
						// again.
						if(minute >= 1 && timestamp.getDate() != resetday) {
							resetday = timestamp.getDate();
							
							// Every player file (named by UUID) in the data folder gets
							// Player.playtime = 0; config.yml and other files are left alone.
							File[] files = Main.getPlugin().getDataFolder().listFiles();
							
							if(files != null) {
								
								for(int i = 0; i < files.length; i++) {
									if (files[i].isDirectory() == false && files[i].getName().matches("[0-9a-f-]{36}\\.yml")) {
										FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(files[i]);
										// Only the playtime key is rewritten, so the name,
										// position and last activity time stored in each file are
										// kept.
										cfg2.set("Player.playtime", 0);
										try {
											cfg2.save(files[i]);
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
								
							}
							
						}
					}
				}
			}
		}, 20L, 20 * 60);
		
		
	}
	
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage("§cServerManager deactivated!");
		
	}
	
	public static Main getPlugin() {
		return plugin;
	}
}
