package org.bukkit.command;

/** Stand-in of the Minecraft server's CommandExecutor, for running this plugin without a server. */
public interface CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
