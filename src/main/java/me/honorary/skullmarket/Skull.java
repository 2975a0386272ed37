/*
 * Sells player heads. giveSkull first checks that the buyer has a free inventory slot, then
 * withdraws the sign's price through the Vault economy held on Main, and only after a successful
 * withdrawal adds a head built by createSkull. createSkull reads DisplayName and Lore from the
 * plugin config, where the literal word null turns either one off. Otherwise it fills the %player%
 * and %buyer% placeholders and translates &-color codes.
 */
package me.honorary.skullmarket;

import java.util.Arrays;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Skull {

	public static void giveSkull(Player player, SkullSign ssign){
		// firstEmpty returns -1 when no slot is free, and checking it before the withdrawal means
		// a full inventory is never charged.
		if(player.getInventory().firstEmpty() == -1){
			player.sendMessage("§8[§6SkullMarket§8] §eYour inventory is full! Please empty some space.");
			return;
		}
		
		
		EconomyResponse er = Main.economy.withdrawPlayer(player, ssign.getPrice()); //Takes amount of player.
		if(er.transactionSuccess() == true){
			player.getInventory().addItem(createSkull(ssign.getOwner(), player.getName(), ssign.getAmount())); //Gives them The Skull.
			player.sendMessage("§a$" + ssign.getPrice() + " has been taken from your account."); //Money has been taken.
		}
		else{
			player.sendMessage("§cError: §4You do not have sufficient funds."); //Vault error, lack of funds.
			return;
		}
	}
	
	
	public static ItemStack createSkull(String owner, String buyer, int amount){
		
		// Durability 3 selects the player-head variant of SKULL_ITEM, the one whose meta accepts
		// an owner.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		meta.setOwner(owner);
		
		
		//config.yml checking
		String DisplayName = Main.plugin.getConfig().getString("DisplayName");
		String Lore = Main.plugin.getConfig().getString("Lore");
		
		if(!DisplayName.equalsIgnoreCase("null")){
			// %player% is replaced everywhere but %buyer% only at its first occurrence; the MHF_
			// prefix is then dropped, so owner MHF_Chest shows as Chest.
			String name = formatAll(DisplayName.replaceAll("%player%", owner).replaceFirst("%buyer%", buyer));
			name = name.replace("MHF_", "");
			meta.setDisplayName(name);
		}		
		else{
			// With no configured name, only MHF_ heads are renamed, e.g. MHF_Cow becomes
			// "§r§bCow's Head"; other heads keep the default name.
			if(meta.getOwner().contains("MHF_"))
				meta.setDisplayName(meta.getOwner().replace("MHF_", "§r§b") + "'s Head");
		}
		
		if(!Lore.equalsIgnoreCase("null")){
			String lore = formatAll(Lore.replaceAll("%player%", owner).replaceFirst("%buyer%", buyer).replace("MHF_", ""));
			// The whole lore text becomes a single lore line.
			meta.setLore(Arrays.asList(lore));
		}
		
		skull.setItemMeta(meta);
		return skull;
	}
	
	/**
	 * Turns &-codes into section-sign codes, e.g. "&6Gold" becomes gold text.
	 */
	private static String formatAll(String format){
		return ChatColor.translateAlternateColorCodes('&', format);
	}
	
}
