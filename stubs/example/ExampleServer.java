// Example: plays the server for SkullMarket (see README).
package example;

import me.honorary.skullmarket.Main;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ExampleServer{
	public static void main(String[] args){
		Server server = new Server("world");
		Bukkit.setServer(server);
		Economy economy = new Economy();
		server.getServicesManager().register(Economy.class, economy);
		Player steve = new Player("Steve", "skullmarket.create", "skullmarket.buy", "skullmarket.*");
		economy.depositPlayer(steve, 100);
		Main plugin = new Main();
		server.getPluginManager().enablePlugin(plugin);
		
		Block sign = server.getWorld("world").getBlockAt(new Location(null, 0, 64, 0));
		sign.setType(Material.SIGN_POST);
		server.getPluginManager().callEvent(new SignChangeEvent(sign, steve, new String[]{"[Skull]", "2", "MHF_Creeper", "$25"}));
		server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, sign));
		plugin.getCommand("skullmarket").execute(steve, "skullmarket", new String[]{"list"});
		server.getPluginManager().disablePlugin(plugin);
	}
}
