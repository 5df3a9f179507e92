package org.bukkit.plugin;

/** Stand-in of the Minecraft server's PluginDescriptionFile, for running this plugin without a server. */
public class PluginDescriptionFile {

	private String name;

	public PluginDescriptionFile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
