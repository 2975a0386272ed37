// Bukkit stand-in (see README).
package org.bukkit;

public class Bukkit{
	private static Server server;
	/**
	 * This replaces any server already set, unlike Bukkit, which throws once one is set.
	 */
	public static void setServer(Server s){server = s;}
	public static Server getServer(){return server;}
}
