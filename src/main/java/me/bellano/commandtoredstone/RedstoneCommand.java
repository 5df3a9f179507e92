/*
 * Links one command text to one block. Running it turns the block into a redstone block for a
 * short time and then puts back the material it had when it was linked or loaded.
 */
package me.bellano.commandtoredstone;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class RedstoneCommand {

	public String command;
	public Block block;
	
	/**
	 * The delay, in server ticks, before the block is set back.
	 */
	long onTime = 5L;
	
	Material originalMaterial;
	
	/**
	 * Records the block's current type so that execute and onDisable can restore it.
	 */
	public RedstoneCommand(String command, Block block) {
		this.command = command;
		this.block = block;
		this.originalMaterial = block.getType();
	}
	
	/**
	 * Used by Save, which fills in the fields afterwards.
	 */
	public RedstoneCommand() {
		
	}
	
	public void execute() {
		this.block.setType(Material.REDSTONE_BLOCK);
		CommandToRedstone.plugin.getServer().getScheduler().scheduleSyncDelayedTask(CommandToRedstone.plugin, 
				new Runnable(){
					public void run() {
						block.setType(originalMaterial);
					}
				}, onTime);
	}
	
	/**
	 * Turns spaces into dots under "ctr.". For example, "game start" gives "ctr.game.start", and
	 * "spawn" gives "ctr.spawn".
	 */
	public String getPermission() {
		String permission = "ctr.";
		if(command.contains(" ")) {
			String[] commandParts = command.split(" ");
			for(int i = 0; i < commandParts.length; i++) {
				if(!(i == commandParts.length-1)) {
					permission = permission + commandParts[i] + ".";
				} else {
					permission = permission + commandParts[i];
				}
			}
		} else {
			permission = permission + command;
		}
		return permission;
	}
	
}
