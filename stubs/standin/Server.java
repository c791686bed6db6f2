// Stand-in for the Minecraft server that loads the plugin (stubs/); see README.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin from plugin.yml and runs console lines. It is also the console sender (an
 * operator), the plugin manager and the scheduler, whose clock moves only on "wait".
 */
public class Server implements ConsoleCommandSender, PluginManager, BukkitScheduler {

	final PrintStream out;
	final FlatWorld world = new FlatWorld();
	final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private final JavaPlugin plugin;

	/** Loads the plugin with its data folder at plugins/<name> under the server's folder, and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")),
				((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(new File(args.length > 0 ? args[0] : "."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!server.run(line)) {
				return;
			}
		}
		server.stop();
	}

	/** Runs one console line, as the README lists them; false after "stop". */
	public boolean run(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				stop();
				return false;
			case "join":
				join(words[1], words.length > 2 && words[2].equals("op"));
				break;
			case "perm":
				player(words[1]).permissions.add(words[2].toLowerCase());
				break;
			case "chat":
				chat(player(words[1]), line.trim().split(" +", 3)[2]);
				break;
			case "tp":
				player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				break;
			case "block":
				Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
						Integer.parseInt(words[3]));
				if (words.length > 4) {
					block.setType(Material.valueOf(words[4].toUpperCase()));
				}
				out.println("block " + words[1] + " " + words[2] + " " + words[3] + ": " + block.getType());
				break;
			case "status":
				out.println(player(words[1]).status());
				break;
			case "wait":
				advance(Long.parseLong(words[1]) * 20 * 60);
				break;
			case "quit":
				quit(player(words[1]));
				break;
			default:
				if (words[0].startsWith("/")) {
					command(this, words);
				} else if (words.length > 1 && words[1].startsWith("/")) {
					command(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
				} else {
					out.println("Unknown line: " + line);
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			out.println("Missing arguments: " + line);
		} catch (IllegalArgumentException e) {
			out.println(e.getMessage());
		}
		return true;
	}

	/** A copy, so that a player may be kicked while a caller loops over it. */
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public void stop() {
		plugin.onDisable();
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name + " is online");
		}
		return player;
	}

	private void join(String name, boolean op) {
		StandInPlayer player = new StandInPlayer(this, name, op);
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		call(event);
		out.println(event.getJoinMessage());
	}

	void quit(StandInPlayer player) {
		// The player leaves the online list before the quit event runs, whereas Bukkit fires the
		// quit event while the player is still listed.
		players.remove(player.getName());
		call(new PlayerQuitEvent(player));
	}

	private void chat(StandInPlayer player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		call(event);
		out.println(String.format(event.getFormat(), player.getName(), event.getMessage()));
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1).toLowerCase();
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			// The executor's result is ignored here; Bukkit sends the command's usage text when it
			// returns false.
			command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void advance(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (Task task : tasks) {
				if (task.next == tick) {
					task.next += task.period;
					task.run.run();
				}
			}
		}
	}

	private void call(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (ReflectiveOperationException e) {
					// A failing handler ends the whole line with this exception, whereas Bukkit
					// logs the error and still calls the other handlers.
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}

	/** A period of 0 never meets the clock again. */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String name) {
		return true;
	}

	private static final class Task {

		final Runnable run;
		long next;
		final long period;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}
}
