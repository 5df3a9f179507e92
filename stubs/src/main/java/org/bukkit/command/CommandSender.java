package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

/** Stand-in of the Minecraft server's CommandSender, for running this plugin without a server: it prints each message it receives after its name. */
public class CommandSender {

	private String name;
	private boolean op;
	/** The permissions it holds; "*" holds every one */
	public Set<String> permissions = new HashSet<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Op is ignored here, unlike Bukkit, where an op holds permissions that are not set.
		return permissions.contains(permission) || permissions.contains("*");
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}
}
