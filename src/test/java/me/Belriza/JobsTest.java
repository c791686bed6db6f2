/*
 * Checks the plugin's behaviour beyond the simple commands: enabling, joining, leaving, chat,
 * flying, plot marking and the per-minute playtime task with its weekly reset. Each test sets the
 * scene with console lines, moves the clock with wait lines counted in minutes, and reads the
 * printed text, status, blocks or saved YAML files.
 */
package me.Belriza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** The jobs of the first commit's code, through the plugin as the stand-in server loads it. */
class JobsTest extends ServerTestBase {

	/**
	 * Stops just before the weekday name, which each test appends along with the end of the kick
	 * text.
	 */
	private static final String KICKED = " was kicked: §cYou were kicked, because your playtime is expired! Try it on §a";

	@Test
	void enableBindsEveryCommandDeclaredInPluginYml() {
		// printed still holds what onEnable wrote while ServerTestBase built the server, because
		// run has not reset it yet.
		assertTrue(new String(printed.toByteArray(), StandardCharsets.UTF_8).contains("§cServerManager enabled!"));
		for (String name : new String[] { "setplaytime", "setstartday", "spawn", "setspawn", "ptime", "ptimeclear", "setplot", "ec", "fly" }) {
			assertNotNull(Main.getPlugin().getCommand(name).getExecutor(), name);
		}
	}

	@Test
	void joinPrefixesRecordsAndChecksThePlaytime() {
		String printed = run("join bob op", "join ann", "wait 1");
		assertTrue(printed.contains("to bob: §aYou can set a daily playtime with /setplaytime and set a start day with /setstartday"));
		assertFalse(printed.contains("to ann: §aYou can set"));
		assertTrue(printed.contains("§aThe player §cann§a is back."));
		assertTrue(run("status bob").contains("listName=§c[Admin] bob"));
		assertTrue(run("status ann").contains("listName=§a[Player] ann"));
		assertEquals("ann", playerFile("ann").getString("Player.name"));
		assertEquals(0, playerFile("ann").get("Player.playtime"));
		// A limit of 0 minutes makes ann due for a kick after her next join, and the kick text
		// names Tuesday, which is day 2.
		run("quit ann", "/setplaytime 0", "/setstartday 2");
		// The join event returns at once; the check follows from the scheduler.
		assertFalse(run("join ann").contains("kicked"));
		assertTrue(run("wait 1").contains("ann" + KICKED + "Tuesday §cagain!"));
	}

	@Test
	void leaveRecordsWhereThePlayerStood() {
		run("join ann", "tp ann 10.7 70 -3.2", "quit ann");
		// Positions are stored as block numbers: 10.7 floors to 10 and -3.2 floors to -4.
		assertEquals(10, playerFile("ann").get("Player.x"));
		assertEquals(70, playerFile("ann").get("Player.y"));
		assertEquals(-4, playerFile("ann").get("Player.z"));
		assertEquals("world", playerFile("ann").get("Player.worldname"));
	}

	@Test
	void chatPrefixesTheRankAndKeepsTheMessage() {
		run("join bob op", "join ann");
		// The message carries %s and %n, which come out literally only if the plugin keeps the
		// text out of the format string.
		assertEquals("§c[Admin] bob: §f100% sure, %s %n\n", run("chat bob 100% sure, %s %n"));
		assertEquals("§a[Player] ann: §fhi\n", run("chat ann hi"));
	}

	@Test
	void flyTogglesForOperatorsAndPermittedPlayers() {
		run("join bob op", "bob /fly");
		assertTrue(run("status bob").contains("flying=true allowFlight=true"));
		run("bob /fly");
		assertTrue(run("status bob").contains("flying=false allowFlight=false"));
		run("join ann");
		assertTrue(run("ann /fly").contains("§cYou have no permissions to use this command"));
		run("perm ann servermanager.fly", "ann /fly");
		assertTrue(run("status ann").contains("flying=true"));
	}

	@Test
	void setPlotMarksTheBorderFollowingTheGround() {
		// bob stands on block 100 64 200, so the border is expected at y 63 and 32 blocks out: x
		// 68 to 132 and z 168 to 232; the log and the hole are checked separately below.
		run("join bob op", "tp bob 100.5 64 200.5", "block 105 64 232 log", "block 107 63 168 air");
		run("bob /setplot");
		for (int i = -32; i <= 32; i++) {
			if (100 + i != 105) {
				assertTrue(run("block " + (100 + i) + " 63 232").contains("WOOL"), "z+32 at " + i);
			}
			if (100 + i != 107) {
				assertTrue(run("block " + (100 + i) + " 63 168").contains("WOOL"), "z-32 at " + i);
			}
			assertTrue(run("block 132 63 " + (200 + i)).contains("WOOL"), "x+32 at " + i);
			assertTrue(run("block 68 63 " + (200 + i)).contains("WOOL"), "x-32 at " + i);
		}
		assertEquals("block 105 65 232: WOOL\nblock 105 64 232: LOG\n", run("block 105 65 232", "block 105 64 232"));
		assertEquals("block 107 62 168: WOOL\n", run("block 107 62 168"));
		assertEquals("block 100 63 233: DIRT\nblock 133 63 200: DIRT\n", run("block 100 63 233", "block 133 63 200"));
		assertEquals(true, playerFile("bob").get("Player.plot"));
		assertTrue(run("bob /setplot").contains("§cYou have already set a plot"));
	}

	@Test
	void minuteTaskCountsAndKicksOnlyWithALimit() {
		run("join bob", "join ann", "perm ann servermanager.noplaytime", "wait 1");
		assertEquals(0, playerFile("bob").getInt("Player.playtime"));
		run("/setplaytime 2", "wait 2");
		assertEquals(2, playerFile("bob").getInt("Player.playtime"));
		assertEquals(0, playerFile("ann").getInt("Player.playtime"));
		// No start day was set, so week.startdate reads as 0 and the kick names Sunday; this third
		// minute is past the limit of 2.
		String printed = run("tp bob 10 70 5", "wait 1");
		assertTrue(printed.contains("bob" + KICKED + "Sunday §cagain!"));
		assertFalse(printed.contains("ann was kicked"));
		assertEquals(10, playerFile("bob").get("Player.x"), "the position the kick's leave recorded");
	}

	@Test
	void weeklyResetRunsOnceFromOneMinutePastMidnightOnTheStartDay() {
		TimeZone old = TimeZone.getDefault();
		try {
			// A zone whose local time is now 00:01:30; the later zones read 00:05:30 and 01:01:30.
			long now = System.currentTimeMillis();
			long sinceMidnight = Math.floorMod(now - 90000, 86400000L);
			// The offset moves that moment to local midnight by the shorter way: at 23:01:30 UTC,
			// sinceMidnight is 23 hours and the offset is +1 hour, so local time is 00:01:30.
			int offset = (int) (sinceMidnight <= 43200000 ? -sinceMidnight : 86400000 - sinceMidnight);
			// Local weekday with Sunday as 0: the epoch's first day was a Thursday, which is 4.
			int day = (int) Math.floorMod(Math.floorDiv(now + offset, 86400000L) + 4, 7L);
			TimeZone.setDefault(new SimpleTimeZone(offset + 3600000, "01:01"));
			run("/setplaytime 100", "/setstartday " + day, "join bob", "wait 3");
			TimeZone.setDefault(new SimpleTimeZone(offset, "00:01"));
			run("/setstartday " + (day + 1) % 7, "wait 1");
			// Neither 01:01 on the start day nor 00:01 on another day resets the count, so all
			// four waited minutes count.
			assertEquals(4, playerFile("bob").getInt("Player.playtime"));
			// A tick that came late and skipped 00:01 still resets, and the next ticks do not.
			TimeZone.setDefault(new SimpleTimeZone(offset + 240000, "00:05"));
			run("/setstartday " + day, "wait 1");
			assertEquals(1, playerFile("bob").get("Player.playtime"), "reset, then counted once");
			run("wait 2");
			assertEquals(3, playerFile("bob").getInt("Player.playtime"));
		} finally {
			// The default zone is shared by the whole JVM, so it is put back even when an
			// assertion fails.
			TimeZone.setDefault(old);
		}
	}
}
