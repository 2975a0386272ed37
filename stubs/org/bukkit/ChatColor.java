// Bukkit stand-in (see README).
package org.bukkit;

public class ChatColor{
	public static String translateAlternateColorCodes(char code, String text){
		// Bukkit also lowercases the code letter; this keeps its case.
		return text.replaceAll(code + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
