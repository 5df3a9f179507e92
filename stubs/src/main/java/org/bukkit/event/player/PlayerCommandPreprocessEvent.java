package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in of the Minecraft server's PlayerCommandPreprocessEvent, for running this plugin without a server. */
public class PlayerCommandPreprocessEvent {

	private Player player;
	private String message;
	private boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
