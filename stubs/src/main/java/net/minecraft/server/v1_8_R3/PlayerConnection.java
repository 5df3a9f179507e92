package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonObject;

import org.bukkit.entity.Player;

/** Stand-in of the Minecraft server's PlayerConnection, for running this plugin without a server: it delivers a chat packet to its player as a received message. */
public class PlayerConnection {

	private Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	/**
	 * The player receives the component's text, then the command that its click runs
	 */
	public void sendPacket(PacketPlayOutChat packet) {
		JsonObject json = packet.component.json;
		// Bukkit sends this packet to the client; the stub prints its text and click command
		// instead.
		player.sendMessage(json.get("text").getAsString() + " (click: " + json.getAsJsonObject("clickEvent").get("value").getAsString() + ")");
	}
}
