/*
 * Tests the plugin end to end on the stub server: run() starts a fresh server through Main.load,
 * feeds it typed lines through Main.line and returns what was printed. Lines that start with "/"
 * come from the player Steve, and any other line comes from the console. Tests that need Steve's
 * sub-commands first type "op Steve". Assertions check the captured text, the save file, the
 * plugin's static binding map and the world's block types. Some lines are sent with Main.line
 * after run returns, so their output is not captured and only the resulting state is checked.
 */
package me.bellano.commandtoredstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.Main;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the plugin as the stand-in server's Main does and types lines as Steve ("/...") or at the console
 */
public class CommandToRedstoneTest {

	/**
	 * Relative to the working directory. It is the file the plugin loads on enable and saves to,
	 * so tests can seed it or read it back.
	 */
	File saveFile = new File("plugins/CommandToRedstone/saveFile.yml");

	@Before
	public void deleteSaveFile() {
		// Each test starts without a save file; delete just returns false when there is none.
		saveFile.delete();
	}

	/**
	 * Starts a new server with the plugin, types the lines and returns what was printed
	 */
	String run(String... lines) throws Exception {
		// The binding map is static, so it outlives the server that Main.load replaces and would
		// otherwise carry bindings from earlier runs.
		CommandToRedstone.redstoneCommands.clear();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The stream is auto-flushing and uses UTF-8, so the § colour codes come back intact.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Main.load();
			for(String line : lines) {
				Main.line(line);
			}
		} finally {
			// Restored in finally, so a line that throws still leaves System.out pointing at the
			// real console.
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	void writeSaveFile(String text) throws Exception {
		saveFile.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(saveFile);
		writer.write(text);
		writer.close();
	}

	Block block(int x, int y, int z) {
		return Bukkit.getWorld("world").getBlockAt(x, y, z);
	}

	@Test
	public void enableLoadsAndRegistersTheSavedBindings() throws Exception {
		// The first binding names the world "gone", which Bukkit.getWorld turns into null. Only
		// the second binding is expected in the list.
		writeSaveFile("1:\n  command: old map\n  block: {world: gone, x: 0, y: 63, z: 0}\n2:\n  command: game start\n  block: {world: world, x: 2, y: 63, z: -4}\n");
		String out = run("ctr list");
		assertTrue(out.contains("/game start§7 - §cX:2 Y:63 Z:-4"));
		assertNotNull(CommandToRedstone.getCommandMap().getCommand("game start"));
		assertEquals(block(2, 63, -4), CommandToRedstone.getRedstoneCommand("game start").block);
	}

	@Test
	public void enableWithoutAReadableSaveFileStillStarts() throws Exception {
		assertTrue(run("ctr").contains("[CONSOLE] " + Messages.saveFileNotFound));
		// ": [" is not valid YAML, so loading fails with a different message than when the file is
		// missing.
		writeSaveFile(": [");
		String out = run("ctr list");
		assertTrue(out.contains("[CONSOLE] " + Messages.saveFileNotReadable));
		assertTrue(out.contains("There aren't any redstone commands!"));
	}

	@Test
	public void disableSavesEveryBindingForTheNextStart() throws Exception {
		// Steve starts at 0.5 64 0.5, so the first block under him is 0 63 0. After the teleport,
		// floor(-2.5, 70, 3.5) is -3 70 3, and the block under that is -3 69 3.
		run("op Steve", "/ctr add game start", "/tp -2.5 70 3.5", "/ctr add open door");
		// The adds already saved the file, so deleting it here shows that stop writes it again.
		saveFile.delete();
		Main.line("stop");
		String saved = new String(Files.readAllBytes(saveFile.toPath()), "UTF-8");
		assertTrue(saved.contains("command: game start\n  block:\n    world: world\n    x: 0\n    y: 63\n    z: 0"));
		assertTrue(saved.contains("command: open door\n  block:\n    world: world\n    x: -3\n    y: 69\n    z: 3"));
		// A run with no lines only restarts the server, so this checks that enable reads back what
		// disable wrote.
		run();
		assertEquals(block(-3, 69, 3), CommandToRedstone.getRedstoneCommand("open door").block);
	}

	@Test
	public void ctrListsTheSubCommands() throws Exception {
		String out = run("/ctr");
		assertTrue(out.contains("[Steve] §7>> /ctr add§f - Add a Redstone Command!"));
		assertTrue(out.contains("[Steve] §7>> /ctr help"));
	}

	@Test
	public void helpShowsTheExample() throws Exception {
		assertTrue(run("op Steve", "/ctr help").contains("Here is a step by step example"));
	}

	@Test
	public void subCommandsWithoutTheirPermissionAreRefused() throws Exception {
		String out = run("/ctr add game start", "/ctr remove game start", "/ctr list", "/ctr help");
		// Four refusals split the text into five pieces.
		assertEquals(4, out.split("You dont have any permission").length - 1);
		assertTrue(CommandToRedstone.redstoneCommands.isEmpty());
		// Steve gets only this one permission and is not made op.
		Bukkit.getServer().player.permissions.add("ctr.add");
		Main.line("/ctr add game start");
		assertTrue(CommandToRedstone.redstoneCommandExists("game start"));
	}

	@Test
	public void addBindsTheBlockUnderThePlayer() throws Exception {
		// floor(3.5, 64, -2.5) is 3 64 -3, so the block under Steve is 3 63 -3.
		String out = run("op Steve", "/tp 3.5 64 -2.5", "/ctr add open the door");
		assertTrue(out.contains("Added the command §c/open the door§a at the coords §cX:3 Y:63 Z:-3"));
		assertEquals(block(3, 63, -3), CommandToRedstone.getRedstoneCommand("open the door").block);
		assertTrue(saveFile.exists());
	}

	@Test
	public void addNeedsAPlayerAndACommand() throws Exception {
		assertTrue(run("ctr add x").contains("[CONSOLE] " + Messages.playerCommandOnly));
		assertTrue(run("op Steve", "/ctr add").contains("[Steve] " + Messages.wrongUsage));
		assertTrue(CommandToRedstone.redstoneCommands.isEmpty());
	}

	@Test
	public void removeDropsTheBinding() throws Exception {
		String out = run("op Steve", "/ctr add game start", "/ctr remove game start");
		assertTrue(out.contains("Removed the command §c/game start§a at the coords §cX:0 Y:63 Z:0"));
		assertFalse(CommandToRedstone.redstoneCommandExists("game start"));
		assertFalse(new String(Files.readAllBytes(saveFile.toPath()), "UTF-8").contains("game start"));
		assertTrue(run("op Steve", "/ctr remove game start").contains(Messages.redstoneCommandDoesntExist));
	}

	@Test
	public void listSendsClickableLinesToPlayersAndPlainOnesToTheConsole() throws Exception {
		assertTrue(run("op Steve", "/ctr list").contains("There aren't any redstone commands!"));
		String out = run("op Steve", "/tp -2.5 64 -2.5", "/ctr add game start", "/ctr list", "ctr list");
		// The stub PlayerConnection appends the click command. Here it is the teleport to Steve's
		// exact location, -2.5 64 -2.5, not the block coordinates.
		assertTrue(out.contains("[Steve] §6/game start§7 - §cX:-3 Y:63 Z:-3 (click: /tp -2.5 64 -2.5)"));
		// The trailing newline shows that the console line has no click part.
		assertTrue(out.contains("[CONSOLE] §6/game start§7 - §cX:-3 Y:63 Z:-3\n"));
	}

	@Test
	public void anUnknownSubCommandIsWrongUsage() throws Exception {
		assertTrue(run("/ctr foo").contains("[Steve] " + Messages.wrongUsage));
	}

	@Test
	public void triggerTurnsTheBlockToRedstoneForFiveTicks() throws Exception {
		String out = run("op Steve", "/ctr add game start", "/game start");
		assertFalse(out.contains("Unknown command"));
		// Each new server's scheduler starts at tick 0, so the block stays redstone for ticks 1 to
		// 4 and turns back to stone on tick 5.
		for(int tick = 1; tick < 5; tick++) {
			Bukkit.getServer().getScheduler().tick();
			assertEquals(Material.REDSTONE_BLOCK, block(0, 63, 0).getType());
		}
		Bukkit.getServer().getScheduler().tick();
		assertEquals(Material.STONE, block(0, 63, 0).getType());
	}

	@Test
	public void triggerNeedsThePermissionThatItsWordsMake() throws Exception {
		// After the deop, the trigger needs the permission built from its words, "game start"
		// giving "ctr.game.start".
		String out = run("op Steve", "/ctr add game start", "deop Steve", "/game start");
		assertTrue(out.contains("[Steve] " + Messages.noPermissions));
		assertEquals(Material.STONE, block(0, 63, 0).getType());
		Bukkit.getServer().player.permissions.add("ctr.game.start");
		Main.line("/game start");
		assertEquals(Material.REDSTONE_BLOCK, block(0, 63, 0).getType());
	}

	@Test
	public void otherPluginsBindByCommandOrBlock() throws Exception {
		// The server is started only so that the static API below can be called directly, without
		// typing any commands.
		run();
		CommandToRedstone.addRedstoneCommand("game start", block(1, 63, 1));
		assertEquals("game start", CommandToRedstone.getRedstoneCommand(block(1, 63, 1)).command);
		assertTrue(CommandToRedstone.redstoneCommandExists(block(1, 63, 1)));
		CommandToRedstone.removeRedstoneCommand(block(1, 63, 1));
		assertNull(CommandToRedstone.getRedstoneCommand("game start"));
		CommandToRedstone.addRedstoneCommand("game start", block(1, 63, 1));
		CommandToRedstone.removeRedstoneCommand("game start");
		assertFalse(CommandToRedstone.redstoneCommandExists("game start"));
	}
}
