/*
 * Holds the plugin's chat text: coloured constants that share one prefix, builders for the add and
 * remove confirmations, and senders for the help, list and example screens. The other classes read
 * these static strings directly. The list screen reads CommandToRedstone.redstoneCommands. For
 * players it sends clickable raw JSON chat through tellRaw, and for other senders it sends plain
 * lines.
 */
package me.bellano.commandtoredstone;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Messages {
	
	/**
	 * Each message below starts with this prefix. It ends in white, so text appended after it is
	 * white unless another colour follows.
	 */
	public static String prefix = ChatColor.YELLOW + "C" + ChatColor.GOLD + "T" + ChatColor.RED + "R "+ ChatColor.GRAY + ">> " + ChatColor.WHITE;
	public static String line1 = ChatColor.GRAY + "======================================";
	public static String line2 = ChatColor.GRAY + "--------------------------------------";

	public static String playerCommandOnly = prefix + ChatColor.RED + "Player command onl!";
	public static String saveFileNotFound = prefix + ChatColor.RED + "SaveFile hasn't been found! New one is beeing generated!";
	public static String saveFileNotReadable = prefix + ChatColor.RED + "SaveFile isn't readable!";
	public static String noPermissions = prefix + ChatColor.RED + "You dont have any permission to do that!";
	public static String wrongUsage = prefix + ChatColor.RED + "Wrong usage! " + ChatColor.GRAY + "" + ChatColor.ITALIC + "(/ctr for help!)";
	public static String redstoneCommandDoesntExist = prefix + ChatColor.RED + "Command doesn't exist! " + ChatColor.GRAY + "" + ChatColor.ITALIC + "(use /ctr list)";
	
	public static void sendHelpMessage(CommandSender sender) {
		sender.sendMessage(line1);
		sender.sendMessage(prefix + ChatColor.WHITE + "Heres a list of all commands:");
		sender.sendMessage(ChatColor.GRAY + ">> /ctr add" + ChatColor.WHITE + " - Add a Redstone Command!");
		sender.sendMessage(ChatColor.GRAY + ">> /ctr remove" + ChatColor.WHITE + " - Remove a Redstone Command!");
		sender.sendMessage(ChatColor.GRAY + ">> /ctr list" + ChatColor.WHITE +  " - Shows a list of all Redstone Commands!");
		sender.sendMessage(ChatColor.GRAY + ">> /ctr help" + ChatColor.WHITE +  " - Shows a example of the /ctr add command!");
		sender.sendMessage(line2);
		sender.sendMessage(ChatColor.GRAY + "Plugin coded by Example_author.");
		sender.sendMessage(ChatColor.GRAY + "Copyright: " + ChatColor.WHITE + "© 2015 - Example_author");
		sender.sendMessage(line1);
	}
	
	/**
	 * Reports the block's integer coordinates, for example "X:10 Y:64 Z:-3".
	 */
	public static String blockAdded(String command, Block block) {
		return prefix + ChatColor.GREEN + "Added the command " + ChatColor.RED + "/" + command + ChatColor.GREEN + " at the coords " + ChatColor.RED + "X:" + block.getX() + " Y:" + block.getY() + " Z:" + block.getZ() + ChatColor.GREEN + "!";
	}
	
	public static String blockRemoved(String command, Block block) {
		return prefix + ChatColor.GREEN + "Removed the command " + ChatColor.RED + "/" + command + ChatColor.GREEN + " at the coords " + ChatColor.RED + "X:" + block.getX() + " Y:" + block.getY() + " Z:" + block.getZ() + ChatColor.GREEN + "!";
	}
	
	public static void sendBlockList(CommandSender sender) {
		// An empty list gets a single red notice instead of the framed list.
		if(CommandToRedstone.redstoneCommands.size() > 0) {
			sender.sendMessage(line1);
			sender.sendMessage(prefix + "Here is a list of all redstone commands:");
			sender.sendMessage(ChatColor.GRAY + "(Click onto a line to teleport yourself to that command!)");
			for(RedstoneCommand redstoneCommand : CommandToRedstone.redstoneCommands) {
				String message =  ChatColor.GOLD + "/" + redstoneCommand.command + ChatColor.GRAY + " - " + ChatColor.RED + "X:" + redstoneCommand.block.getX() + " Y:" + redstoneCommand.block.getY() + " Z:" + redstoneCommand.block.getZ();
				if(sender instanceof Player) {
					// Teleports to the centre of the block's top face: a block at X 10, Y 64, Z -3
					// gives "/tp 10.5 65 -3.5".
					String command = "/tp " + (redstoneCommand.block.getX() + .5) + " " + (redstoneCommand.block.getY() + 1) + " " + (redstoneCommand.block.getZ() + .5);
					String hoverText = "Click me!";
					// Escape the message so it stays a plain JSON string value
					String escapedMessage = message.replace("\\", "\\\\").replace("\"", "\\\"");
					// Builds a raw chat component. Clicking it runs the teleport command as the
					// viewer, and hovering shows the hover text. The whole string must stay valid
					// JSON.
					String newJson = "{\"text\":\"" + escapedMessage + "\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"" + command + "\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"" + hoverText + "\"}]}}}";
					// Finds the player by the sender's name to get the Player object that tellRaw
					// needs.
					CommandToRedstone.tellRaw(Bukkit.getPlayer(sender.getName()), newJson);
				} else {
					// Senders that are not players cannot use click events, so they get the plain
					// coloured line.
					sender.sendMessage(message);
				}
			}
			sender.sendMessage(line1);
		} else {
			sender.sendMessage(prefix + ChatColor.RED + "There aren't any redstone commands!");
		}
	}
	
	public static void sendExample(CommandSender sender) {
		sender.sendMessage(line1);
		// The prefix is used twice here, once as the line header and once in place of the plugin
		// name.
		sender.sendMessage(prefix + "Here is a step by step example for " + prefix + "!");
		sender.sendMessage(ChatColor.GRAY + "1. >> " + ChatColor.WHITE + "Create your Map/MiniGame or Redstone build!");
		sender.sendMessage(ChatColor.GRAY + "2. >> " + ChatColor.WHITE + "Implement a " + ChatColor.RED + "Input" + ChatColor.WHITE + " from where you can as an example start your minigame.");
		sender.sendMessage(ChatColor.GRAY + "3. >> " + ChatColor.WHITE + "Make a " + ChatColor.RED + "block" + ChatColor.WHITE + " and run a redstone line from it into your input.");
		sender.sendMessage(ChatColor.GRAY + "4. >> " + ChatColor.WHITE + "Now stand onto that block and type the command " + ChatColor.GOLD  + "ctr add <command>");
		sender.sendMessage(ChatColor.GRAY + "     >> " + ChatColor.WHITE + "Example: " + ChatColor.GOLD + "ctr add game start");
		sender.sendMessage(ChatColor.GRAY + "     >> " + ChatColor.WHITE + "In this situation it yould turn the block you stood on into a redstoneblock if you would typ the command " + ChatColor.GOLD + "/game start");
		sender.sendMessage(line1);
	}
	
}
