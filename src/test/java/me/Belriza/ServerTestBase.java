package me.Belriza;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** The stand-in server on a temporary folder, with the plugin loaded from plugin.yml as the console loads it. */
abstract class ServerTestBase {

	@TempDir
	File folder;
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// A new server for each test, which points the static Bukkit calls at itself.
		server = new Server(folder, new PrintStream(printed, true, "UTF-8"));
	}

	/** Runs console lines and returns what they printed. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			server.run(line);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	FileConfiguration config() {
		// Read from disk on each call, so it shows only what the plugin saved.
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/ServerManager/config.yml"));
	}

	FileConfiguration playerFile(String name) {
		// Files are named by the offline-mode UUID, a name-based UUID of "OfflinePlayer:" and the
		// name.
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/ServerManager/" + uuid + ".yml"));
	}
}
