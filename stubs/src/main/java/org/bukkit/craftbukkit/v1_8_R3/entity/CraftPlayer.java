package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.World;
import org.bukkit.entity.Player;

/** Stand-in of the Minecraft server's CraftPlayer, for running this plugin without a server. */
public class CraftPlayer extends Player {

	private EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(String name, World world) {
		super(name, world);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
