package me.bellano.commandtoredstone;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandMap;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. It holds the shared list of command-to-block bindings and listens for the
 * commands players type.
 */
public class CommandToRedstone extends JavaPlugin implements Listener {

	public static Plugin plugin;
	public static CommandToRedstone instance;
	public static ArrayList<RedstoneCommand> redstoneCommands = new ArrayList<RedstoneCommand>();
	
	public void onEnable() {
		plugin = this;
		instance = this;
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		getCommand("commandtoredstone").setExecutor(new Commands());
		// Load before registering, because registerCommandExecutors walks the list that this call
		// fills.
		loadRedstoneCommands();
		registerCommandExecutors();
	}

	public void onDisable() {
		for(RedstoneCommand redstoneCommand : redstoneCommands) {
			// Only blocks still showing a redstone block are put back, so a pulse active at
			// shutdown does not leave the redstone block in the world.
			if(redstoneCommand.block.getType() == Material.REDSTONE_BLOCK) {
				redstoneCommand.block.setType(redstoneCommand.originalMaterial);
			}
		}
		// Saved after the restore loop; only command text and coordinates are written, never the
		// material.
		saveRedstoneCommands();
	}
	
	/**
	 * Uses an instance of the Save class to load RedstoneCommands
	 */
	public static void loadRedstoneCommands() {
		Save save = new Save();
		save.loadRedstoneCommands();
	}
	
	/**
	 * Uses an instance of the Save class to save RedstoneCommands
	 */
	public static void saveRedstoneCommands() {
		Save save = new Save();
		save.saveRedstoneCommands();
	}
	
	/**
	 * This Method registers all executors to ensure that the plugin checks for the command
	 */
	public void registerCommandExecutors() {
		for(RedstoneCommand redstoneCommand : redstoneCommands) {
			CommandToRedstone.registerCommand(this, redstoneCommand.command);
		}
	}

	/**
	 * Adds the binding even when the command is already bound, so one command can drive several
	 * blocks.
	 */
	public static void addRedstoneCommand(String command, Block block) {
		RedstoneCommand newRedstoneCommand = new RedstoneCommand(command, block);
		// Registers the name with the server's command map. The actual handling happens in
		// onCommand, before dispatch.
		registerCommand(plugin, command);
		redstoneCommands.add(newRedstoneCommand);
	}
	
	/**
	 * Removes every RedstoneCommand with the specified command
	 */
	public static void removeRedstoneCommand(String command) {
		Iterator<RedstoneCommand> iterator = redstoneCommands.iterator();
		while(iterator.hasNext()) {
			// Objects.equals also matches entries whose command is null, which loading can
			// produce.
			if(Objects.equals(iterator.next().command, command)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Removes every RedstoneCommand with the specified block
	 */
	public static void removeRedstoneCommand(Block block) {
		Iterator<RedstoneCommand> iterator = redstoneCommands.iterator();
		while(iterator.hasNext()) {
			if(Objects.equals(iterator.next().block, block)) {
				iterator.remove();
			}
		}
	}
	
	/**
	 * Removes only the first entry equal to the given one.
	 */
	public static void removeRedstoneCommand(RedstoneCommand redstoneCommand) {
		redstoneCommands.remove(redstoneCommand);
	}
	
	/**
	 * @param command
	 * @return True - If the command exists
	 */
	public static boolean redstoneCommandExists(String command) {
		for(RedstoneCommand redstoneCommand : redstoneCommands) {
			if(redstoneCommand.command.equals(command)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @param block
	 * @return True - If the command with the value of the specified block exists
	 */
	public static boolean redstoneCommandExists(Block block) {
		for(RedstoneCommand redstoneCommand : redstoneCommands) {
			if(redstoneCommand.block.equals(block)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @param command
	 * @return RedstoneCommand with the specific command - If it doesn't exist, the method will return null
	 */
	public static RedstoneCommand getRedstoneCommand(String command) {
		for(RedstoneCommand redstoneCommand : redstoneCommands) {
			if(redstoneCommand.command.equals(command)) {
				return redstoneCommand;
			}
		}
		return null;
	}
	
	/**
	 * @param block
	 * @return RedstoneCommand with the specific block - If it doesn't exist, the method will return null
	 */
	public static RedstoneCommand getRedstoneCommand(Block block) {
		for(RedstoneCommand redstoneCommand : redstoneCommands) {
			if(redstoneCommand.block.equals(block)) {
				return redstoneCommand;
			}
		}
		return null;
	}
	
	/**
	 * @param plugin (The Plugin value)
	 * @param name (The command String)
	 * Registers a command with the given name for the plugin in the Bukkit commandMap
	 */
	public static void registerCommand(Plugin plugin , String name) {
		PluginCommand command = null;
		try {
			// PluginCommand's constructor is not public, so it is called through reflection.
			Constructor<PluginCommand> c = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
			c.setAccessible(true);
			command = c.newInstance(name, plugin);
			// The plugin's name is used as the fallback prefix for the registered command.
			getCommandMap().register(plugin.getDescription().getName(), command);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @return The Bukkit commandMap. If it hasn't been found, the method will return null;
	 */
	public static CommandMap getCommandMap() {
		CommandMap commandMap = null;
		try {
			// The commandMap field is looked up only on SimplePluginManager. With any other plugin
			// manager this returns null.
			if(Bukkit.getPluginManager() instanceof SimplePluginManager) {
				Field f = Bukkit.getPluginManager().getClass().getDeclaredField("commandMap");
				f.setAccessible(true);
				commandMap = (CommandMap) f.get(Bukkit.getPluginManager());
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return commandMap;
	}
	
	/**
	 * Event-Handler for commands
	 * @param e
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		for (RedstoneCommand redstoneCommand : redstoneCommands) {
			// The whole message must match, ignoring case. "/game start" matches the command "game
			// start", but "/game start now" does not. There is no break, so every block bound to
			// the command fires.
			if(e.getMessage().equalsIgnoreCase("/" + redstoneCommand.command)) {
				// Operators always pass. Everyone else needs the permission built by
				// getPermission.
				if(e.getPlayer().hasPermission(redstoneCommand.getPermission()) | e.getPlayer().isOp()) {
					redstoneCommand.execute();
					// Cancelling stops the server from dispatching the command any further.
					e.setCancelled(true);
				} else {
					e.getPlayer().sendMessage(Messages.noPermissions);
				}
			}
		}
	}
	
	/**
	 * @param player The player
	 * @param JSON The JSON
	 */
	public static void tellRaw(Player player, String JSON) {
		// The JSON must be a valid chat component. The cast means this only works for CraftBukkit
		// players.
		IChatBaseComponent msg = IChatBaseComponent.ChatSerializer.a(JSON);
		PacketPlayOutChat packet = new PacketPlayOutChat(msg);
		EntityPlayer nmsPlayer = ((CraftPlayer) player).getHandle();
		nmsPlayer.playerConnection.sendPacket(packet);
	}

}
