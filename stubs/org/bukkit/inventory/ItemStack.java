// Bukkit stand-in (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack{
	private final Material type;
	private final int amount;
	private final short damage;
	private SkullMeta meta = new SkullMeta();
	public ItemStack(Material type, int amount, short damage){this.type = type; this.amount = amount; this.damage = damage;}
	public Material getType(){return type;}
	public int getAmount(){return amount;}
	public short getDurability(){return damage;}
	/**
	 * Returns the held meta itself; Bukkit hands out a copy.
	 */
	public SkullMeta getItemMeta(){return meta;}
	public void setItemMeta(SkullMeta meta){this.meta = meta;}
}
