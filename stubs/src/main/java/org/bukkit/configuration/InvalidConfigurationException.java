package org.bukkit.configuration;

/** Stand-in of the Minecraft server's InvalidConfigurationException, for running this plugin without a server. */
public class InvalidConfigurationException extends Exception {

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
