// Vault stand-in (see README).
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * In Vault this is an interface; here balances are kept in memory, keyed by player name.
 */
public class Economy{
	private final Map<String, Double> balances = new HashMap<>();
	public double getBalance(Player player){return balances.getOrDefault(player.getName(), 0.0);}
	public EconomyResponse depositPlayer(Player player, double amount){
		balances.put(player.getName(), getBalance(player) + amount);
		return new EconomyResponse(true);
	}
	public EconomyResponse withdrawPlayer(Player player, double amount){
		if(getBalance(player) < amount) return new EconomyResponse(false);
		return depositPlayer(player, -amount);
	}
}
