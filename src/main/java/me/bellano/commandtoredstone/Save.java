/*
 * Stores the list of redstone commands in a YAML file and reads it back. Entries are written under
 * numbered sections starting at 1, one per list entry, each holding the command text, world name
 * and block coordinates. Loading reads sections 1 up to the number of top-level keys. The block's
 * material is not stored; it is read again from the world when the file is loaded.
 */
package me.bellano.commandtoredstone;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class Save {
	
	public File saveFileLocation = new File("plugins/CommandToRedstone/saveFile.yml");
	
	/**
	 * This method loads the positions and the data of all redstoneCommands and saves them to the redstoneCommands ArrayList in the CommandToRedstone class!
	 */
	public void loadRedstoneCommands() {
		YamlConfiguration saveFile = new YamlConfiguration();
		try {
			// If the file is missing or unreadable, a message is logged and saveFile stays empty,
			// so nothing is loaded.
			saveFile.load(saveFileLocation);
		} catch (FileNotFoundException e) {
			Bukkit.getConsoleSender().sendMessage(Messages.saveFileNotFound);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			Bukkit.getConsoleSender().sendMessage(Messages.saveFileNotReadable);
		}
		// The section numbers are expected to run from 1 to the key count, in the way
		// saveRedstoneCommands writes them.
		int count = saveFile.getKeys(false).size();
		int actualCount = 1;
		if(count > 0) {
			for(int i = 1; i <= count; i++) {
				RedstoneCommand redstoneCommand = new RedstoneCommand();
				redstoneCommand.command = saveFile.getString(actualCount + ".command");
				World world = Bukkit.getWorld(saveFile.getString(actualCount + ".block.world"));
				// Entries whose world is not loaded are skipped. They drop out of the list and are
				// not written back on the next save.
				if(world == null) {
					actualCount++;
					continue;
				}
				Block block =  world.getBlockAt(saveFile.getInt(actualCount  + ".block.x"), saveFile.getInt(actualCount  + ".block.y"), saveFile.getInt(actualCount  + ".block.z"));
				redstoneCommand.block = block;
				// The material to restore is whatever the block is at load time.
				redstoneCommand.originalMaterial = block.getType();
				CommandToRedstone.redstoneCommands.add(redstoneCommand);
				actualCount++;
			}
		}
	}
	
	/**
	 * This method saves the positions and the data of all redstoneCommands in the redstoneCommands ArrayList in the CommandToRedstone class!
	 */
	public void saveRedstoneCommands() {
		YamlConfiguration saveFile = new YamlConfiguration();
		int count = 0;
		for(RedstoneCommand redstoneCommand : CommandToRedstone.redstoneCommands) {
			count ++;
			// Section names follow list order, so three commands become sections "1", "2" and "3".
			String sectionName = String.valueOf(count);
			saveFile.createSection(sectionName);
			saveFile.createSection(sectionName + ".command");
			saveFile.set(sectionName + ".command", redstoneCommand.command);
			saveFile.createSection(sectionName + ".block.world");
			saveFile.set(sectionName + ".block.world", redstoneCommand.block.getWorld().getName());
			saveFile.createSection(sectionName + ".block.x");
			saveFile.set(sectionName + ".block.x", redstoneCommand.block.getX());
			saveFile.createSection(sectionName + ".block.y");
			saveFile.set(sectionName + ".block.y", redstoneCommand.block.getY());
			saveFile.createSection(sectionName + ".block.z");
			saveFile.set(sectionName + ".block.z", redstoneCommand.block.getZ());
		}
		try {
			// The old file is deleted first, so removed entries do not remain in the file.
			saveFileLocation.delete();
			saveFile.save(saveFileLocation);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
