package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the Minecraft server's start class, for running this plugin without a server: it makes a server
 * with one flat world and the player Steve, loads the plugin that plugin.yml names, takes a typed line at a time
 * (a line that starts with "/" is typed by Steve, any other at the console) and counts 20 ticks a second.
 */
public class Main {

	private static JavaPlugin plugin;

	/**
	 * Makes a new server, loads the plugin from plugin.yml on the class path, registers its commands and enables it
	 */
	@SuppressWarnings("unchecked")
	public static void load() throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		Map<String, Object> description = (Map<String, Object>) new Yaml().load(Main.class.getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(server, new PluginDescriptionFile(name));
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey(), plugin);
			command.aliases.addAll((List<String>) entry.getValue().get("aliases"));
			server.commandMap.register(name, command);
		}
		plugin.onEnable();
	}

	/**
	 * Handles one typed line
	 * @return False - If the line stops the server
	 */
	public static boolean line(String line) throws Exception {
		Server server = Bukkit.getServer();
		CommandSender sender = server.console;
		String[] words = line.split(" ");
		if(line.startsWith("/")) {
			sender = server.player;
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(server.player, line);
			server.getPluginManager().callEvent(event);
			if(event.isCancelled()) {
				return true;
			}
			line = line.substring(1);
			// "/tp" is handled here after the event, with no permission check.
			if(words[0].equals("/tp")) {
				server.player.teleport(new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
				return true;
			}
		} else if(line.equals("stop")) {
			plugin.onDisable();
			return false;
		} else if(words[0].equals("op") || words[0].equals("deop")) {
			Player player = Bukkit.getPlayer(words[1]);
			player.setOp(words[0].equals("op"));
			sender.sendMessage((player.isOp() ? "Opped " : "De-opped ") + player.getName());
			return true;
		}
		if(!server.commandMap.dispatch(sender, line)) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
		return true;
	}

	/**
	 * Starts the server and hands it the lines of standard input, ticking 20 times a second, until "stop" or the end of input
	 */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		load();
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
					for(String line = in.readLine(); line != null; line = in.readLine()) {
						lines.put(line);
					}
					lines.put("stop");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		long start = System.currentTimeMillis();
		long ticks = 0;
		while(true) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			for(; ticks < (System.currentTimeMillis() - start) / 50; ticks++) {
				Bukkit.getServer().getScheduler().tick();
			}
			try {
				if(line != null && !line(line.trim())) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
