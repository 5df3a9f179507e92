package net.minecraft.server.v1_8_R3;

/** Stand-in of the Minecraft server's PacketPlayOutChat, for running this plugin without a server. */
public class PacketPlayOutChat {

	IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.component = component;
	}
}
