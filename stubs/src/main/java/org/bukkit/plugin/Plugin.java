package org.bukkit.plugin;

import org.bukkit.Server;

/** Stand-in of the Minecraft server's Plugin, for running this plugin without a server. */
public interface Plugin {

	public PluginDescriptionFile getDescription();

	public Server getServer();
}
