/*
 * Handles /skullmarket for senders holding skullmarket.*. The argument "reset" turns every
 * registered sign block into air, empties SkullSign.map and clears the top-level keys of the
 * in-memory data config. The argument "list" prints each sign's block coordinates, world and head
 * owner, and any other argument form prints the accepted syntax. Every branch after the permission
 * check returns false.
 */
package me.honorary.skullmarket.commands;

import me.honorary.skullmarket.Main;
import me.honorary.skullmarket.SkullSign;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class skullmarketCommand implements CommandExecutor{	
	
	/**
	 * Stores the same plugin instance that onEnable already assigned to the static field.
	 */
	public skullmarketCommand(Main plugin) {
		Main.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args){
		
		if(!sender.hasPermission("skullmarket.*")){
			sender.sendMessage("§8[§6SkullMarket§8] §eYou do not have permission to do that.");
			return true;
		}
		
		// Exactly one argument is required, matched case-insensitively.
		if(args.length == 1 && args[0].equalsIgnoreCase("reset")){
			
			// The blocks are cleared before the map because the map's keys are what locate them.
			if(!SkullSign.map.isEmpty()){
				for(Location loc : SkullSign.map.keySet())
					loc.getWorld().getBlockAt(loc).setType(Material.AIR);
				SkullSign.map.clear();
				
				//Data Deletion
				for(String keys : Main.data.getKeys(false)){
					Main.data.set(keys, null);
				}
				
				sender.sendMessage("§8[§6SkullMarket§8] §eAll Skull Signs have been deleted.");
				return false;
			}
			else{
				sender.sendMessage("§8[§6SkullMarket§8] §eThere are no Skull Signs around the server.");
				return false;
			}
		}
		
		//List
		else if(args.length == 1 && args[0].equalsIgnoreCase("list")){
			
			if(!SkullSign.map.isEmpty()){
				sender.sendMessage("§8[§6SkullMarket§8] §eListing all existing Skull Signs:");
				
				for(Location loc : SkullSign.map.keySet()){
					// Uses the integer block coordinates, so the output matches the keys stored by
					// the listener.
					String coords = "X§8:§e" + loc.getBlockX() + " §6Y§8:§e" + loc.getBlockY() + " §6Z§8:§e" + loc.getBlockZ() + " §6WORLD§8:§e" + loc.getWorld().getName() + " §6OWNER§8:§e" + SkullSign.map.get(loc).getOwner();
					sender.sendMessage("§8§m-§r §6" + coords);
				}
				
				return false;
			}
			else{
				sender.sendMessage("§8[§6SkullMarket§8] §eThere are no Skull Signs around the server.");
				return false;
			}
			
		}
		
		else{
			sender.sendMessage("§8[§6SkullMarket§8] §eIncorrect Syntax! Try: §6/skullmarket list §e| §6/skullmarket reset");
			return false;
		}
		
	}
	
}
