package org.bukkit;

/** Stand-in of the Minecraft server's Material, for running this plugin without a server. */
public enum Material {
	AIR, STONE, REDSTONE_BLOCK
}
