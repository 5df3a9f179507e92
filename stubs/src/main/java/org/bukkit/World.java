package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/** Stand-in of the Minecraft server's World, for running this plugin without a server: flat, STONE below y 64 and AIR from 64 up, kept in memory. */
public class World {

	private String name;
	/** The materials of the blocks that were set, by "x y z" */
	public Map<String, Material> changed = new HashMap<String, Material>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}
}
