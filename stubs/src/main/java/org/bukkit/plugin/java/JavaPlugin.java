package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in of the Minecraft server's JavaPlugin, for running this plugin without a server. */
public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;

	/**
	 * Hands the plugin its server and description, as the server does before onEnable
	 */
	public void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return (PluginCommand) server.commandMap.getCommand(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
