package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

/** Stand-in of the Minecraft server's EntityPlayer, for running this plugin without a server. */
public class EntityPlayer {

	public PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}
}
