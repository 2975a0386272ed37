/*
 * Drives the plugin through the in-memory Server, Economy and Player classes: each test calls
 * start(), then fires sign, click, break and explosion events or runs the command, and checks sign
 * lines, cancel flags, balances, inventories and messages. SkullSign.map and Main's static data
 * and economy outlive a test instance, so restart() resets them the way a fresh server run would.
 */
package me.honorary.skullmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class SkullMarketTest{
	private Server server = new Server("world");
	private Economy economy = new Economy();
	private Main plugin = new Main();
	private Player admin = new Player("Admin", "skullmarket.create", "skullmarket.buy", "skullmarket.break", "skullmarket.*");
	private Player guest = new Player("Guest");
	/**
	 * Must come after server, because block() reads that server's world while the fields
	 * initialize.
	 */
	private Block sign = block(0, 64, 0, Material.SIGN_POST);

	private void start(){
		// Settings and signs live on disk, so both files are deleted to keep tests apart.
		new File(Main.data_file.getParent(), "config.yml").delete();
		Main.data_file.delete();
		Bukkit.setServer(server);
		server.getServicesManager().register(Economy.class, economy);
		restart();
	}
	//A new server run: fresh static state, plug-in enabled
	private void restart(){
		SkullSign.map.clear();
		// Forces the economy to be looked up again on enable.
		Main.economy = null;
		Main.data = YamlConfiguration.loadConfiguration(Main.data_file);
		server.getPluginManager().enablePlugin(plugin);
	}
	private Block block(int x, int y, int z, Material type){
		// A null world works here: the world rebuilds the location with itself and returns the
		// same Block for the same spot.
		Block block = server.getWorld("world").getBlockAt(new Location(null, x, y, z));
		block.setType(type);
		return block;
	}
	private boolean saved(){
		return !YamlConfiguration.loadConfiguration(Main.data_file).getKeys(false).isEmpty();
	}
	private <T extends Event> T call(T event){
		server.getPluginManager().callEvent(event);
		return event;
	}
	private String write(Block block, Player player, String amount, String owner, String price){
		// The first sign line after the handlers tells the outcome: "§1[Skull]" means created,
		// "§4[Skull]" means rejected, and plain "[Skull]" means untouched.
		return call(new SignChangeEvent(block, player, new String[]{"[Skull]", amount, owner, price})).getLine(0);
	}
	private boolean buy(Player player){
		// True when the click on the shared sign was cancelled, as it is for registered signs.
		return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign)).isCancelled();
	}
	private String last(Player player){
		return player.messages.get(player.messages.size() - 1);
	}
	private String command(Player player, String arg){
		plugin.getCommand("skullmarket").execute(player, "skullmarket", new String[]{arg});
		return last(player);
	}

	@Test
	public void startsOnlyWithVaultAndKeepsSignsAcrossRestart(){
		start();
		Block gone = block(3, 64, 0, Material.WALL_SIGN);
		write(sign, admin, "2", "A", "$4");
		write(gone, admin, "1", "B", "$5");
		server.getPluginManager().disablePlugin(plugin);
		// Removed while disabled, so restart loads back just one sign.
		gone.setType(Material.AIR);
		restart();
		assertEquals(1, SkullSign.map.size());
		// With 5 deposited and a price of $4, the purchase leaves 1 and gives 2 skulls.
		economy.depositPlayer(admin, 5);
		buy(admin);
		assertEquals(1, economy.getBalance(admin), 0);
		assertEquals(2, admin.getInventory().getContents()[0].getAmount());
		assertTrue(saved());
		// This server has no Economy registered: the sign line stays plain, yet the data file
		// keeps its entries.
		Bukkit.setServer(server = new Server("world"));
		restart();
		assertTrue(saved());
		assertEquals("[Skull]", write(sign, admin, "1", "A", "$5"));
	}

	@Test
	public void createsSignsFromValidLinesOnly(){
		start();
		// Each row holds amount, owner, price and the line the error must name: 0 or x fails #2, a
		// blank owner fails #3, and a price without $ or equal to $0 fails #4.
		String[][] bad = {{"0", "A", "$5", "#2"}, {"x", "A", "$5", "#2"}, {"1", " ", "$5", "#3"}, {"1", "A", "5", "#4"}, {"1", "A", "$0", "#4"}};
		for(String[] lines : bad){
			assertEquals("§4[Skull]", write(sign, admin, lines[0], lines[1], lines[2]));
			assertTrue(last(admin).contains("Line " + lines[3]));
		}
		// Without skullmarket.create the lines stay as typed and nothing registers.
		assertEquals("[Skull]", write(sign, guest, "1", "A", "$5"));
		assertTrue(SkullSign.map.isEmpty());
		assertEquals("§1[Skull]", write(sign, admin, "1", "A", "$5"));
		// Cancelled even though admin has no money.
		assertTrue(buy(admin));
	}

	@Test
	public void sellsSkullsForTheirPrice(){
		start();
		write(sign, admin, "2", "MHF_Creeper", "$6");
		buy(guest);
		assertTrue(last(guest).contains("permission"));
		economy.depositPlayer(admin, 10);
		buy(admin);
		ItemStack skull = admin.getInventory().getContents()[0];
		// Defaults: 2 skulls, durability 3, MHF_ dropped from the name, and no lore.
		assertEquals(Arrays.asList(Material.SKULL_ITEM, 2, (short) 3, "§r§bCreeper's Head", null), Arrays.asList(skull.getType(), skull.getAmount(), skull.getDurability(), skull.getItemMeta().getDisplayName(), skull.getItemMeta().getLore()));
		// 10 - 6 = 4, which is below the price of 6.
		buy(admin);
		assertTrue(last(admin).contains("sufficient funds"));
		// These templates get colour codes and names filled in, with MHF_ removed: "§aCreeper for
		// Admin" and lore "§lSkull".
		plugin.getConfig().set("DisplayName", "&a%player% for %buyer%");
		plugin.getConfig().set("Lore", "&lMHF_Skull");
		economy.depositPlayer(admin, 6);
		buy(admin);
		skull = admin.getInventory().getContents()[1];
		assertEquals(Arrays.asList("§aCreeper for Admin", Arrays.asList("§lSkull")), Arrays.asList(skull.getItemMeta().getDisplayName(), skull.getItemMeta().getLore()));
		while(admin.getInventory().firstEmpty() != -1) admin.getInventory().addItem(skull);
		economy.depositPlayer(admin, 6);
		buy(admin);
		assertTrue(last(admin).contains("inventory is full"));
		// 4 + 6 = 10 stays untouched, because a full inventory costs nothing.
		assertEquals(10, economy.getBalance(admin), 0);
	}

	@Test
	public void protectsSignsFromBreakingAndExplosions(){
		start();
		Block wall = block(5, 64, 5, Material.WALL_SIGN);
		wall.setData((byte) 3);
		write(sign, admin, "1", "A", "$5");
		write(wall, admin, "1", "A", "$5");
		// With data 3 on the wall sign, a guest breaking the post sign, the block under it, or
		// 5,64,4 is refused.
		for(Block block : Arrays.asList(sign, block(0, 63, 0, Material.AIR), block(5, 64, 4, Material.AIR))){
			assertTrue(call(new BlockBreakEvent(block, guest)).isCancelled());
			assertTrue(last(guest).contains("permission"));
		}
		Block air = block(1, 1, 1, Material.AIR);
		// Any registered sign in the blast list cancels the whole explosion.
		assertTrue(call(new EntityExplodeEvent(Arrays.asList(air, sign))).isCancelled());
		assertFalse(call(new EntityExplodeEvent(Arrays.asList(air))).isCancelled());
		// After this change, admin breaking 5,64,4 or the block under the wall sign removes
		// neither sign.
		wall.setData((byte) 2);
		call(new BlockBreakEvent(block(5, 64, 4, Material.AIR), admin));
		call(new BlockBreakEvent(block(5, 63, 5, Material.AIR), admin));
		assertEquals(2, SkullSign.map.size());
		assertFalse(call(new BlockBreakEvent(sign, admin)).isCancelled());
		// Breaking the sign itself unregistered it, so the click goes through.
		assertFalse(buy(admin));
	}

	@Test
	public void listsAndResetsSigns(){
		start();
		String none = "§8[§6SkullMarket§8] §eThere are no Skull Signs around the server.";
		assertEquals(none, command(admin, "reset"));
		write(sign, admin, "1", "Steve", "$5");
		assertTrue(command(guest, "list").contains("permission"));
		assertTrue(command(admin, "help").contains("Incorrect Syntax"));
		assertTrue(command(admin, "list").endsWith("X§8:§e0 §6Y§8:§e64 §6Z§8:§e0 §6WORLD§8:§eworld §6OWNER§8:§eSteve"));
		command(admin, "reset");
		// Reset also turns the sign block to air.
		assertEquals(Material.AIR, sign.getType());
		assertEquals(none, command(admin, "list"));
	}
}
