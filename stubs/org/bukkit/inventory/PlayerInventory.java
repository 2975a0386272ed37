// Bukkit stand-in (see README).
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory{
	private final ItemStack[] contents = new ItemStack[36];
	public int firstEmpty(){return Arrays.asList(contents).indexOf(null);}
	/**
	 * Never stacks, and a full inventory throws.
	 */
	public void addItem(ItemStack item){contents[firstEmpty()] = item;}
	public ItemStack[] getContents(){return contents;}
}
