package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.SimplePluginManager;

/** Stand-in of the Minecraft server's Bukkit, for running this plugin without a server. */
public class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static SimplePluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	/**
	 * @return The world with that name, or null
	 */
	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	/**
	 * @return The online player with that name, or null
	 */
	public static Player getPlayer(String name) {
		return server.player.getName().equalsIgnoreCase(name) ? server.player : null;
	}
}
