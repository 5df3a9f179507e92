package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in of the Minecraft server's Block, for running this plugin without a server. */
public class Block {

	private World world;
	private int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		Material type = world.changed.get(x + " " + y + " " + z);
		return type != null ? type : y < 64 ? Material.STONE : Material.AIR;
	}

	public void setType(Material type) {
		world.changed.put(x + " " + y + " " + z, type);
		// Unlike Bukkit, this stub prints every block change to standard output, which the tests
		// capture.
		System.out.println("[" + world.getName() + "] " + x + " " + y + " " + z + " is now " + type);
	}

	public boolean equals(Object o) {
		if(!(o instanceof Block)) {
			return false;
		}
		Block block = (Block) o;
		return block.world == world && block.x == x && block.y == y && block.z == z;
	}

	public int hashCode() {
		return Objects.hash(world.getName(), x, y, z);
	}
}
