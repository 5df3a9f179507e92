package org.bukkit.event;

/** Stand-in of the Minecraft server's Listener, for running this plugin without a server. */
public interface Listener {
}
