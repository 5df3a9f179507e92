package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of the Minecraft server's Command, for running this plugin without a server. */
public abstract class Command {

	private String name;
	public List<String> aliases = new ArrayList<String>();

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
