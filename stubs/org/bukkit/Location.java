// Bukkit stand-in (see README).
package org.bukkit;

public class Location{
	private final World world;
	private final double x, y, z;
	public Location(World world, double x, double y, double z){this.world = world; this.x = x; this.y = y; this.z = z;}
	public World getWorld(){return world;}
	public int getBlockX(){return (int) Math.floor(x);}
	public int getBlockY(){return (int) Math.floor(y);}
	public int getBlockZ(){return (int) Math.floor(z);}
	/**
	 * Unlike Bukkit, a null world makes this and equals throw.
	 */
	public String toString(){return world.getName() + "," + x + "," + y + "," + z;}
	public boolean equals(Object o){return o instanceof Location && o.toString().equals(toString());}
	public int hashCode(){return toString().hashCode();}
}
