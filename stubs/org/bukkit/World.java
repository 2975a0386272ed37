// Bukkit stand-in (see README).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World{
	private final String name;
	private final Map<Location, Block> blocks = new HashMap<>();
	public World(String name){this.name = name;}
	public String getName(){return name;}
	public Block getBlockAt(Location l){
		return blocks.computeIfAbsent(new Location(this, l.getBlockX(), l.getBlockY(), l.getBlockZ()), k -> new Block(this, k.getBlockX(), k.getBlockY(), k.getBlockZ()));
	}
}
