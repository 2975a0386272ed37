// Bukkit stand-in (see README).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block{
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	public Block(World world, int x, int y, int z){this.world = world; this.x = x; this.y = y; this.z = z;}
	public Material getType(){return type;}
	public void setType(Material type){this.type = type;}
	public byte getData(){return data;}
	public void setData(byte data){this.data = data;}
	public int getX(){return x;}
	public int getY(){return y;}
	public int getZ(){return z;}
	public World getWorld(){return world;}
	public Block getRelative(BlockFace face, int distance){
		return world.getBlockAt(new Location(world, x + face.x * distance, y + face.y * distance, z + face.z * distance));
	}
}
