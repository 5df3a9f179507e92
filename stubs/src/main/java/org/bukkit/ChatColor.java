package org.bukkit;

/** Stand-in of the Minecraft server's ChatColor, for running this plugin without a server. */
public enum ChatColor {
	GREEN('a'), RED('c'), GOLD('6'), GRAY('7'), YELLOW('e'), WHITE('f'), ITALIC('o');

	private char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
