/*
 * Drives each command through console lines on the test server and checks its reply and what it
 * left in config.yml or in a player's status. A bare join gives a player no rights, join with op
 * makes an operator, and a line without a player name comes from the console, which passes every
 * permission check.
 */
package me.Belriza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The commands setplaytime, setstartday, setspawn, spawn, ptime, ptimeclear and ec. */
class CommandsTest extends ServerTestBase {

	@Test
	void setPlaytimeWritesTheWeeklyLimit() {
		assertTrue(run("/setplaytime 120").contains("§a"));
		assertEquals(120, config().getInt("week.playtime"));
	}

	@Test
	void setStartDayWritesTheDayAndNamesIt() {
		run("join ann", "perm ann servermanager.setstartday");
		assertTrue(run("ann /setstartday 1").contains("Monday"));
		assertEquals(1, config().getInt("week.startdate"));
	}

	@Test
	void setSpawnStoresWhereThePlayerStands() {
		run("join bob op", "tp bob 10.5 70 -3.5", "bob /setspawn");
		assertEquals("world", config().getString("spawn.world"));
		assertEquals(10.5, config().getDouble("spawn.x"));
		assertEquals(70, config().getDouble("spawn.y"));
		assertEquals(-3.5, config().getDouble("spawn.z"));
	}

	@Test
	void spawnTeleportsToTheStoredPlace() {
		run("join ann");
		// Before any /setspawn, the reply is the red no-spawn message.
		assertTrue(run("ann /spawn").contains("§c"));
		run("join bob op", "tp bob 10.5 70 -3.5", "bob /setspawn", "ann /spawn");
		// ann moves only through /spawn, so her status shows the place bob stored.
		assertTrue(run("status ann").contains("x=10.5 y=70.0 z=-3.5"));
	}

	@Test
	void ptimeSetsThePersonalTime() {
		run("join ann", "perm ann servermanager.ptime", "ann /ptime night");
		assertTrue(run("status ann").contains("time=13000"));
		run("ann /ptime 6000");
		assertTrue(run("status ann").contains("time=6000"));
	}

	@Test
	void ptimeClearGivesTheServersTimeBack() {
		run("join bob op", "bob /ptime day", "bob /ptimeclear");
		assertTrue(run("status bob").contains("time=server"));
	}

	@Test
	void ecOpensTheOwnEnderChest() {
		run("join bob op", "bob /ec");
		assertTrue(run("status bob").contains("inventory=enderchest"));
	}

	@Test
	void refusalsChangeNothing() {
		// ann holds no permission, so each valid command stops at the permission check; bob, an
		// operator, then sends bad arguments that each get the usage line.
		run("join ann");
		String noPermission = "§cYou have no permissions to use this command";
		for (String command : new String[] { "/setplaytime 5", "/setstartday 2", "/setspawn", "/ptime day", "/ptimeclear", "/ec" }) {
			assertTrue(run("ann " + command).contains(noPermission), command);
		}
		run("join bob op");
		for (String command : new String[] { "/setplaytime -1", "/setplaytime 1.5", "/setstartday 7", "/ptime 24001", "/ptime noon", "/spawn now" }) {
			assertTrue(run("bob " + command).contains("§cPlease use §a/"), command);
		}
		assertFalse(config().isSet("week"));
		String status = run("status ann", "status bob");
		assertFalse(status.contains("enderchest") || status.matches("(?s).*time=\\d.*"), status);
		// Without a player name the console sends these, and each player-only command turns it
		// away.
		for (String command : new String[] { "/setspawn", "/spawn", "/ptime day", "/ptimeclear", "/ec" }) {
			assertEquals("§cOnly player can use this command\n", run(command), command);
		}
	}
}
