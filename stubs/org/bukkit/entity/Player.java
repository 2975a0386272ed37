// Bukkit stand-in (see README).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender{
	private final String name;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	public final List<String> messages = new ArrayList<>();
	public Player(String name, String... permissions){this.name = name; this.permissions = Arrays.asList(permissions);}
	public String getName(){return name;}
	/**
	 * Exact list match; Bukkit would also apply operator status and plugin.yml defaults.
	 */
	public boolean hasPermission(String permission){return permissions.contains(permission);}
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}
	public PlayerInventory getInventory(){return inventory;}
}
