// Bukkit stand-in (see README).
package org.bukkit.inventory.meta;

import java.util.List;

public class SkullMeta{
	private String owner, displayName;
	private List<String> lore;
	public String getOwner(){return owner;}
	public void setOwner(String owner){this.owner = owner;}
	public String getDisplayName(){return displayName;}
	public void setDisplayName(String displayName){this.displayName = displayName;}
	public List<String> getLore(){return lore;}
	public void setLore(List<String> lore){this.lore = lore;}
}
