package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandMap;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in of the Minecraft server's SimplePluginManager, for running this plugin without a server. */
public class SimplePluginManager {

	private CommandMap commandMap;
	private List<Listener> listeners = new ArrayList<Listener>();

	public SimplePluginManager(CommandMap commandMap) {
		this.commandMap = commandMap;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Hands the event to every @EventHandler method of the registered listeners that takes its type
	 */
	public void callEvent(Object event) throws Exception {
		// Handlers run in getMethods order; Bukkit orders them by priority.
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
