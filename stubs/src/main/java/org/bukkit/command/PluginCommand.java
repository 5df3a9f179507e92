package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** Stand-in of the Minecraft server's PluginCommand, for running this plugin without a server. */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// With no executor nothing runs; Bukkit's executor defaults to the owning plugin.
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
