/*
 * Holds one skull sign's stack amount, skull owner name and price, and turns signs and block
 * locations into comma-joined text and back for data.yml. Locations and signs are converted
 * separately, so a stored entry needs both halves to rebuild one map entry.
 */
package me.honorary.skullmarket;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class SkullSign {

	//Every Skull Sign, by its block
	public static Map<Location, SkullSign> map = new HashMap<Location, SkullSign>();
	
	private int amount;
	private String owner;
	private int price;
	
	public SkullSign(int amount, String owner, int price){
		this.amount = amount;
		this.owner = owner;
		this.price = price;
	}
	
	public int getAmount(){
		return amount;
	}
	public String getOwner(){
		return owner;
	}
	public int getPrice(){
		return price;
	}
	
	
	//data.yml Conversions
	public static String locationToString(Location location){
		// Writes block coordinates then the world name, so a block at 0,64,0 in "world" gives
		// "0,64,0,world".
		return location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + "," + location.getWorld().getName();
	}
	public static Location stringToLocation(String string){
		// The limit of 4 keeps any commas in the world name inside parts[3].
		String[] parts = string.split(",", 4);
		return new Location(Bukkit.getServer().getWorld(parts[3]), Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
	}
	
	public static String signToString(SkullSign ssign){
		return ssign.getAmount() + "," + ssign.getPrice() + "," + ssign.getOwner();
	}
	public static SkullSign stringToSign(String string){
		// Reads amount, price, owner, the order signToString writes and not the constructor's; the
		// limit of 3 keeps commas in the owner, so "2,4,A,B" gives owner "A,B".
		String[] parts = string.split(",", 3);
		return new SkullSign(Integer.parseInt(parts[0]), parts[2], Integer.parseInt(parts[1]));
	}
	
}
