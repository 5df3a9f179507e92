/*
 * Handles the /ctr subcommands add, remove, list and help, and shows the help text when no
 * arguments are given. Each branch checks its own ctr.* permission (or op), then either sends a
 * message or changes the shared redstoneCommands list. After each add or remove it saves to disk
 * at once, so the save file always matches the list.
 */
package me.bellano.commandtoredstone;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	/*
	 * (non-Javadoc)
	 * @see org.bukkit.command.CommandExecutor#onCommand(org.bukkit.command.CommandSender, org.bukkit.command.Command, java.lang.String, java.lang.String[])
	 */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The first argument picks the subcommand. Anything after it is the command text.
        if(!(args.length == 0)) {
        	if(args[0].equalsIgnoreCase("add")) {
        		// The single | evaluates both checks. Either a permission or op status is enough.
        		if(sender.hasPermission("ctr.add") | sender.isOp()) {
        			// Only players can add, because the target block is found from where the
        			// sender is standing.
        			if(sender instanceof Player) {
        				if(args.length > 1) {
        					Player player = (Player) sender;
        					String command = "";
        					// Joins every argument after "add" with single spaces. For example,
        					// "/ctr add game start" gives "game start".
        					for (int i = 1; i < args.length; i++) {
        						if(!(i == args.length-1)) {
        							command = command + args[i] + " ";
        						} else {
        							command = command + args[i];
        						}
        					}
        					// The block directly below the player's feet (Y minus one), so the
        					// player stands on the block they want to link.
        					Block block = player.getWorld().getBlockAt(player.getLocation().getBlockX(), player.getLocation().getBlockY()-1, player.getLocation().getBlockZ());
        					// The confirmation is built before the command is added. It reads only
        					// the command text and the block's coordinates.
        					sender.sendMessage(Messages.blockAdded(command, block));
							CommandToRedstone.addRedstoneCommand(command, block);
							CommandToRedstone.saveRedstoneCommands();
        				} else {
        					sender.sendMessage(Messages.wrongUsage);
        				}
        			} else {
        				sender.sendMessage(Messages.playerCommandOnly);
        			}
        		} else {
					sender.sendMessage(Messages.noPermissions);
				}
            } else if(args[0].equalsIgnoreCase("remove")) {
            	if(sender.hasPermission("ctr.remove") | sender.isOp()) {
            		if(args.length > 1) {
    					String command = "";
    					// Uses the same joining as add, so the text must match the stored command
    					// exactly, including case.
    					for(int i = 1; i < args.length; i++) {
    						if(!(i == args.length-1)) {
    							command = command + args[i] + " ";
    						} else {
    							command = command + args[i];
    						}
    					}
    					System.out.println(command);
    					if(CommandToRedstone.redstoneCommandExists(command)) {
    						// Gets the first entry whose text matches. Only that one object is
    						// removed, so any duplicates stay in the list.
    						RedstoneCommand redstoneCommand = CommandToRedstone.getRedstoneCommand(command);
    						sender.sendMessage(Messages.blockRemoved(command, redstoneCommand.block));
							CommandToRedstone.removeRedstoneCommand(redstoneCommand);
							CommandToRedstone.saveRedstoneCommands();
    					} else {
    						sender.sendMessage(Messages.redstoneCommandDoesntExist);
    					}
    				} else {
    					sender.sendMessage(Messages.wrongUsage);
    				}
				} else {
					sender.sendMessage(Messages.noPermissions);
				}
            } else if(args[0].equalsIgnoreCase("list")) {
            	if(sender.hasPermission("ctr.list") | sender.isOp()) {
					Messages.sendBlockList(sender);
				} else {
					sender.sendMessage(Messages.noPermissions);
				}
            } else if(args[0].equalsIgnoreCase("help")) {
            	if(sender.hasPermission("ctr.help") | sender.isOp()) {
					Messages.sendExample(sender);
				} else {
					sender.sendMessage(Messages.noPermissions);
				}
            } else {
            	sender.sendMessage(Messages.wrongUsage);
            }
        } else {
        	Messages.sendHelpMessage(sender);
        }
        // Always returns true. Wrong input is answered with this class's own messages.
        return true;
    }
}
