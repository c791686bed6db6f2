/*
 * Handles the plot command for a player: it draws a square border of white wool centred on the
 * player, then writes a flag to a per-player YAML file that blocks later calls. The file is named
 * after the player's UUID, sits in the plugin's data folder and is loaded fresh on every call. The
 * Player.plot key is written and saved only after all border blocks are placed. The four edges are
 * drawn as eight half-edges by eight loops that each repeat the same column-probing steps. Blocks
 * go into the world named "world", at the coordinates of the player's position.
 */
package commands;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.Belriza.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetPlot implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command befehl, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			UUID uuid = player.getUniqueId();
			// Keying the file by UUID ties the plot flag to the account rather than the current
			// name. The same path is reused by the save at the end.
			String playerfilename = uuid + ".yml";
			File cfgPath = new File(Main.getPlugin().getDataFolder(), playerfilename);
			// A missing file loads as an empty configuration, so on a player's first call no plot
			// flag is found.
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(cfgPath);
			if (args.length == 0) {
				// Only whether Player.plot is present is checked, not its value. Once it is saved,
				// this command never builds another plot for that player.
				if (!(cfg.isSet("Player.plot"))) {
					Location loc = player.getLocation();
					int xCord = loc.getBlockX();
					// yCord is one block below the player's feet, normally the ground they stand
					// on. Every border column is probed from this same height, not from the
					// terrain height at that column.
					int yCord = loc.getBlockY() - 1;
					int zCord = loc.getBlockZ();
					// yneuCord holds the height chosen for the current column and is reset to
					// yCord at the start of every loop iteration.
					int yneuCord = yCord;
					// The world is looked up by name rather than taken from the player, so the
					// border lands at these coordinates in "world" even when the player stands in
					// another world.
					World world = Bukkit.getWorld("world");
					Location blockloc2;
					// Each edge of the plot border is marked with wool, following the terrain height
					int zerweiterung = zCord + 32;
					// The edges sit 32 blocks from the player on every side: for a player at
					// x=100, z=200 they are z=232, z=168, x=132 and x=68.
					for (int i = 0; i <= 32; i++) {
						yneuCord = yCord;
						blockloc2 = new Location(world, xCord + i, yCord, zerweiterung);
						// Location.add changes blockloc2 in place and returns it, so after this
						// line blockloc2 points one block above the base, at the player's feet
						// level.
						Block above = blockloc2.add(0, 1, 0).getBlock();
						// Stepping back down returns blockloc2 to the base height, so beneath is
						// the block at yCord itself, not the one below it. The loops further down
						// keep moving this same location.
						Block beneath = blockloc2.add(0, -1, 0).getBlock();
						if (above.getType() != Material.AIR) {
							// Tall grass, leaves or logs at feet level are climbed through, and
							// the wool goes into the first air block above them.
							if (above.getType() == Material.LONG_GRASS || above.getType() == Material.LEAVES
									|| above.getType() == Material.LOG) {
								// blockloc2 and yneuCord rise together, so when the loop stops
								// yneuCord is the height of the first air block. For example, with
								// yCord 63, grass at 64 and air at 65, the wool lands at 65. Once
								// started, the climb passes through any non-air block, not only
								// vegetation.
								while (above.getType() != Material.AIR) {
									above = blockloc2.add(0, 1, 0).getBlock();
									yneuCord = yneuCord + 1;
								}
								Location blockloc3 = new Location(world, xCord + i, yneuCord, zerweiterung);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								// Any other block at feet level leaves the height unchanged, and
								// the block at the base height yCord is turned into wool.
								blockloc2.getBlock().setType(Material.WOOL);
							}
						} else {
							// Feet level is air, so the base block decides. A log or leaves block
							// enters this branch but fails the loop test below, so it is replaced
							// at the base height just as in the else case.
							if (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS
									|| beneath.getType() == Material.LOG || beneath.getType() == Material.LEAVES) {
								// The loop descends through air and tall grass and stops on the
								// first other block, which becomes wool. For example, with yCord
								// 63, air at 63 and 62 and dirt at 61, the dirt at 61 is replaced.
								while (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
									beneath = blockloc2.add(0, -1, 0).getBlock();
									yneuCord = yneuCord - 1;
								}
								Location blockloc3 = new Location(world, xCord + i, yneuCord, zerweiterung);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								// A solid base block under open air is replaced where it stands,
								// so on flat ground the wool takes the place of the ground block
								// at yCord.
								blockloc2.getBlock().setType(Material.WOOL);
							}
						}

					}
					// The mirrored half-edge counts i downward, walking from the far corner toward
					// the centre. Both halves visit i = 0, so the column at the player's x is
					// probed and written by two loops.
					for (int i = 32; i >= 0; i--) {
						yneuCord = yCord;
						blockloc2 = new Location(world, xCord - i, yCord, zerweiterung);
						Block above = blockloc2.add(0, 1, 0).getBlock();
						Block beneath = blockloc2.add(0, -1, 0).getBlock();
						if (above.getType() != Material.AIR) {
							if (above.getType() == Material.LONG_GRASS || above.getType() == Material.LEAVES
									|| above.getType() == Material.LOG) {
								while (above.getType() != Material.AIR) {
									above = blockloc2.add(0, 1, 0).getBlock();
									yneuCord = yneuCord + 1;
								}
								Location blockloc3 = new Location(world, xCord - i, yneuCord, zerweiterung);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						} else {
							if (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS
									|| beneath.getType() == Material.LOG || beneath.getType() == Material.LEAVES) {
								while (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
									beneath = blockloc2.add(0, -1, 0).getBlock();
									yneuCord = yneuCord - 1;
								}
								Location blockloc3 = new Location(world, xCord - i, yneuCord, zerweiterung);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						}

					}

					// The opposite edge repeats the same two half-loops at z minus 32.
					int zerweiterung2 = zCord - 32;
					for (int i = 0; i <= 32; i++) {
						yneuCord = yCord;
						blockloc2 = new Location(world, xCord + i, yCord, zerweiterung2);
						Block above = blockloc2.add(0, 1, 0).getBlock();
						Block beneath = blockloc2.add(0, -1, 0).getBlock();
						if (above.getType() != Material.AIR) {
							if (above.getType() == Material.LONG_GRASS || above.getType() == Material.LEAVES
									|| above.getType() == Material.LOG) {
								while (above.getType() != Material.AIR) {
									above = blockloc2.add(0, 1, 0).getBlock();
									yneuCord = yneuCord + 1;
								}
								Location blockloc3 = new Location(world, xCord + i, yneuCord, zerweiterung2);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						} else {
							if (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS
									|| beneath.getType() == Material.LOG || beneath.getType() == Material.LEAVES) {
								while (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
									beneath = blockloc2.add(0, -1, 0).getBlock();
									yneuCord = yneuCord - 1;
								}
								Location blockloc3 = new Location(world, xCord + i, yneuCord, zerweiterung2);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						}
					}
					for (int i = 32; i >= 0; i--) {
						yneuCord = yCord;
						blockloc2 = new Location(world, xCord - i, yCord, zerweiterung2);
						Block above = blockloc2.add(0, 1, 0).getBlock();
						Block beneath = blockloc2.add(0, -1, 0).getBlock();
						if (above.getType() != Material.AIR) {
							if (above.getType() == Material.LONG_GRASS || above.getType() == Material.LEAVES
									|| above.getType() == Material.LOG) {
								while (above.getType() != Material.AIR) {
									above = blockloc2.add(0, 1, 0).getBlock();
									yneuCord = yneuCord + 1;
								}
								Location blockloc3 = new Location(world, xCord - i, yneuCord, zerweiterung2);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						} else {
							if (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS
									|| beneath.getType() == Material.LOG || beneath.getType() == Material.LEAVES) {
								while (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
									beneath = blockloc2.add(0, -1, 0).getBlock();
									yneuCord = yneuCord - 1;
								}
								Location blockloc3 = new Location(world, xCord - i, yneuCord, zerweiterung2);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						}
					}

					// The east and west edges swap the roles of x and z: x is fixed, and z runs
					// from zCord - 32 to zCord + 32. Each corner column is therefore also written
					// by one of the first four loops.
					int xerweiterung = xCord + 32;
					for (int i = 0; i <= 32; i++) {
						yneuCord = yCord;
						blockloc2 = new Location(world, xerweiterung, yCord, zCord + i);
						Block above = blockloc2.add(0, 1, 0).getBlock();
						Block beneath = blockloc2.add(0, -1, 0).getBlock();
						if (above.getType() != Material.AIR) {
							if (above.getType() == Material.LONG_GRASS || above.getType() == Material.LEAVES
									|| above.getType() == Material.LOG) {
								while (above.getType() != Material.AIR) {
									above = blockloc2.add(0, 1, 0).getBlock();
									yneuCord = yneuCord + 1;
								}
								Location blockloc3 = new Location(world, xerweiterung, yneuCord, zCord + i);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						} else {
							if (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS
									|| beneath.getType() == Material.LOG || beneath.getType() == Material.LEAVES) {
								while (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
									beneath = blockloc2.add(0, -1, 0).getBlock();
									yneuCord = yneuCord - 1;
								}
								Location blockloc3 = new Location(world, xerweiterung, yneuCord, zCord + i);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						}
					}
					for (int i = 32; i >= 0; i--) {
						yneuCord = yCord;
						// yneuCord was just reset to yCord, so this start height is the same as in
						// the other loops.
						blockloc2 = new Location(world, xerweiterung, yneuCord, zCord - i);
						Block above = blockloc2.add(0, 1, 0).getBlock();
						Block beneath = blockloc2.add(0, -1, 0).getBlock();
						if (above.getType() != Material.AIR) {
							if (above.getType() == Material.LONG_GRASS || above.getType() == Material.LEAVES
									|| above.getType() == Material.LOG) {
								while (above.getType() != Material.AIR) {
									above = blockloc2.add(0, 1, 0).getBlock();
									yneuCord = yneuCord + 1;
								}
								Location blockloc3 = new Location(world, xerweiterung, yneuCord, zCord - i);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						} else {
							if (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS
									|| beneath.getType() == Material.LOG || beneath.getType() == Material.LEAVES) {
								while (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
									beneath = blockloc2.add(0, -1, 0).getBlock();
									yneuCord = yneuCord - 1;
								}
								Location blockloc3 = new Location(world, xerweiterung, yneuCord, zCord - i);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						}
					}

					int xerweiterung2 = xCord - 32;
					for (int i = 0; i <= 32; i++) {
						yneuCord = yCord;
						blockloc2 = new Location(world, xerweiterung2, yCord, zCord + i);
						Block above = blockloc2.add(0, 1, 0).getBlock();
						Block beneath = blockloc2.add(0, -1, 0).getBlock();
						if (above.getType() != Material.AIR) {
							if (above.getType() == Material.LONG_GRASS || above.getType() == Material.LEAVES
									|| above.getType() == Material.LOG) {
								while (above.getType() != Material.AIR) {
									above = blockloc2.add(0, 1, 0).getBlock();
									yneuCord = yneuCord + 1;
								}
								Location blockloc3 = new Location(world, xerweiterung2, yneuCord, zCord + i);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						} else {
							if (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS
									|| beneath.getType() == Material.LOG || beneath.getType() == Material.LEAVES) {
								while (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
									beneath = blockloc2.add(0, -1, 0).getBlock();
									yneuCord = yneuCord - 1;
								}
								Location blockloc3 = new Location(world, xerweiterung2, yneuCord, zCord + i);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						}
					}
					for (int i = 32; i >= 0; i--) {
						yneuCord = yCord;
						blockloc2 = new Location(world, xerweiterung2, yneuCord, zCord - i);
						Block above = blockloc2.add(0, 1, 0).getBlock();
						Block beneath = blockloc2.add(0, -1, 0).getBlock();
						if (above.getType() != Material.AIR) {
							if (above.getType() == Material.LONG_GRASS || above.getType() == Material.LEAVES
									|| above.getType() == Material.LOG) {
								while (above.getType() != Material.AIR) {
									above = blockloc2.add(0, 1, 0).getBlock();
									yneuCord = yneuCord + 1;
								}
								Location blockloc3 = new Location(world, xerweiterung2, yneuCord, zCord - i);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						} else {
							// This test leaves out logs and leaves. The loop below would not move
							// past those blocks anyway, so they are replaced at the base height by
							// the else branch, as in the other seven loops.
							if (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
								while (beneath.getType() == Material.AIR || beneath.getType() == Material.LONG_GRASS) {
									beneath = blockloc2.add(0, -1, 0).getBlock();
									yneuCord = yneuCord - 1;
								}
								Location blockloc3 = new Location(world, xerweiterung2, yneuCord, zCord - i);
								blockloc3.getBlock().setType(Material.WOOL);
							} else {
								blockloc2.getBlock().setType(Material.WOOL);
							}
						}
					}
					// The message is sent before the save, so it appears even if writing the file
					// fails.
					player.sendMessage("§aYour plot was created, you can recognize it through the white wool");
					// The flag is recorded only after every loop has finished. An exception while
					// placing blocks therefore leaves no flag, and the command can be run again.
					cfg.set("Player.plot", true);
					try {
						cfg.save(cfgPath);
					} catch (IOException e) {
						// A failed save is only printed to the console. The wool stays in the
						// world, but the flag never reaches disk, so the next call loads no flag
						// and allows a new plot.
						e.printStackTrace();
					}
				} else {
					player.sendMessage("§cYou have already set a plot");
				}

			} else {
				// Any argument at all is rejected with the usage hint.
				player.sendMessage("§aPlease type §c/setplot");
			}
		}

		else {
			// Non-player senders have no UUID or location to build a plot from, so they get only
			// this message.
			sender.sendMessage("§cOnly player can use this command");
		}
		// Returning true on every path stops Bukkit from showing the command's registered usage
		// text. Each failure already sends its own message.
		return true;

	}
}
