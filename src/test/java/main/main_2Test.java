/*
 * Drives the plug-in through ConsoleServer with console lines and scheduler ticks, and checks the
 * captured standard output and the YAML file at setSpawn.f. start rebuilds the file, the static
 * setSpawn.cfg and the server, so each restart begins with no players and no pending tasks. run
 * and ticks clear the shared buffer first, so each returns only its own output.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import commands.setSpawn;
import java.io.*;
import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class main_2Test {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	private void start(String config) throws Exception {
		// Deleting first makes a null config mean no file at all, which is the case where enabling
		// must write the defaults.
		setSpawn.f.delete();
		if (config != null) Files.write(setSpawn.f.toPath(), config.getBytes("UTF-8"));
		// cfg is static and outlives every server, so it is reloaded from the file just written
		// before the new server enables the plug-in.
		setSpawn.cfg = YamlConfiguration.loadConfiguration(setSpawn.f);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new ConsoleServer();
	}

	private String file() throws IOException {
		return new String(Files.readAllBytes(setSpawn.f.toPath()), "UTF-8");
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	private String ticks(int n) throws Exception {
		out.reset();
		for (int i = 0; i < n; i++) Bukkit.getScheduler().tick();
		return out.toString("UTF-8");
	}

	@Test
	void enableWritesDefaultsOnlyWhenNoConfigExists() throws Exception {
		start(null);
		assertTrue(file().contains("Prefix: '&a&lSetSpawn &8-'") && file().contains("Cooldown: '3'"));
		// Restarting with the edited file shows that an existing config is read and not
		// overwritten: the prefix comes out as Lobby, with & codes turned into §.
		start(file().replace("SetSpawn", "Lobby"));
		assertTrue(run("join Alex").startsWith("[Alex] §a§lLobby §8-§cDer Spawnpunkt wurde noch nicht gesetzt!"));
	}

	@Test
	void setSpawnSavesAnOperatorsPosition() throws Exception {
		start(null);
		assertTrue(run("join Steve", "Steve /setspawn").endsWith("§cNicht genügend Rechte!\n"));
		// From the console, setspawn prints nothing, not even the usage line.
		assertEquals("", run("setspawn"));
		assertTrue(run("op Steve", "Steve /setspawn x").endsWith("§cNutze: /setspawn\n"));
		assertFalse(file().contains("Location"));
		String s = run("tp Steve world_nether 1.5 2 3", "Steve /setspawn");
		assertTrue(s.contains("Welt§8: §bworld_nether") && s.endsWith("[Steve] sound LEVEL_UP\n"));
		assertTrue(file().contains("X: 1.5") && file().contains("World: world_nether"));
	}

	@Test
	void spawnTeleportsOnceAfterTheCooldown() throws Exception {
		start(null);
		run("join Alex", "op Alex", "Alex /setspawn", "tp Alex world_nether 1 2 3");
		assertTrue(run("Alex /spawn").contains("Du wirst in §e3 §7Sekunden"));
		// Cooldown 3 at 20 ticks a second: the first 60 ticks stay silent, and the 61st teleports
		// Alex back to where /setspawn ran, world 0 64 0.
		assertEquals("", ticks(60));
		assertTrue(ticks(1).startsWith("[Alex] at world 0.0 64.0 0.0\n[Alex] §a§lSetSpawn §8- §aDu wurdest"));
		assertEquals("", run("Alex /spawn x") + ticks(200));
		run("Alex /spawn", "join Steve");
		ticks(20);
		run("Steve /spawn");
		String s = ticks(300);
		// Splitting on " at " gives three parts, so there are exactly two teleports in 300 ticks,
		// and Alex's comes first because it started 20 ticks before Steve's.
		assertTrue(s.startsWith("[Alex] at") && s.split(" at ").length == 3);
	}

	@Test
	void joinTeleportsToTheSpawnOnceOneIsSet() throws Exception {
		start(null);
		assertTrue(run("join Alex").endsWith("§cNutze: /setspawn\n[all] Alex joined the game\n"));
		run("op Alex", "tp Alex world 10.5 70 -3", "Alex /setspawn");
		String s = run("join Steve");
		assertTrue(s.startsWith("[Steve] at world 10.5 70.0 -3.0\n[Steve] §a§lSetSpawn §8- §7Willkommen"));
		assertTrue(s.endsWith("[all] §a§lSetSpawn §8- §eSteve §7hat den Server betreten!\n"));
	}

	@Test
	void spawnCountsTheConfiguredCooldownAndRestartsWhenTypedAgain() throws Exception {
		start(null);
		run("join Alex", "op Alex", "Alex /setspawn");
		// The new server has no players, so Alex joins again before using the cooldown that was
		// edited to 5.
		start(file().replace("'3'", "'5'"));
		assertTrue(run("join Alex", "Alex /spawn").contains("Du wirst in §e5 §7Sekunden"));
		ticks(50);
		// Typing /spawn again 50 ticks in restarts the count: 5 seconds gives 100 silent ticks
		// from here, then the teleport, and nothing after it.
		run("Alex /spawn");
		assertEquals("", ticks(100));
		assertTrue(ticks(1).contains("Du wurdest zum Spawn teleportiert!"));
		assertEquals("", ticks(200));
	}
}
