package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Stand-in of the Minecraft server's CommandMap, for running this plugin without a server. */
public class CommandMap {

	private Map<String, Command> knownCommands = new HashMap<String, Command>();

	/**
	 * Registers the command under its name and its aliases
	 */
	public boolean register(String fallbackPrefix, Command command) {
		// The fallback prefix is ignored; Bukkit also registers "prefix:name".
		knownCommands.put(command.getName().toLowerCase(), command);
		for(String alias : command.aliases) {
			knownCommands.put(alias.toLowerCase(), command);
		}
		return true;
	}

	public Command getCommand(String name) {
		return knownCommands.get(name.toLowerCase());
	}

	/**
	 * @return False - If no command has the line's first word as its name or alias
	 */
	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = getCommand(words[0]);
		if(command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
