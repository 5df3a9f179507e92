/*
 * Unlike Bukkit's Server interface, this class has one fixed world named world and one player,
 * Steve.
 */
package org.bukkit;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in of the Minecraft server's Server, for running this plugin without a server. */
public class Server {

	public World world = new World("world");
	public CraftPlayer player = new CraftPlayer("Steve", world);
	public CommandSender console = new CommandSender("CONSOLE");
	public CommandMap commandMap = new CommandMap();
	private SimplePluginManager pluginManager = new SimplePluginManager(commandMap);
	private BukkitScheduler scheduler = new BukkitScheduler();

	public Server() {
		console.setOp(true);
		console.permissions.add("*");
	}

	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
