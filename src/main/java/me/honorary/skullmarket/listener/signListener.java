package me.honorary.skullmarket.listener;

import me.honorary.skullmarket.Main;
import me.honorary.skullmarket.Skull;
import me.honorary.skullmarket.SkullSign;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class signListener implements Listener{
	
	public signListener(Main plugin) {
		Main.plugin = plugin;
	}

	@EventHandler
	public void onSignChange(SignChangeEvent sign){
		Player player = sign.getPlayer();
		
		// The header is checked before the permission, so ordinary signs, and players lacking
		// create permission, get no message at all.
		if(!sign.getLine(0).equalsIgnoreCase("[Skull]")) return;
		
		if(!player.hasPermission("skullmarket.create")) return;
		else{
			// The checks run in line order and only the first failure is reported; isNumeric
			// rejects anything below 1, so "0" fails here.
			if(isNumeric(sign.getLine(1).trim())){
				if(!sign.getLine(2).trim().isEmpty()){
					// "$15" gives 15; replace strips every dollar sign, so "$1$5" gives 15 too.
					if(sign.getLine(3).startsWith("$") && isNumeric(sign.getLine(3).replace("$", "").trim())){
						int amount = Integer.parseInt(sign.getLine(1).trim());
						String owner = sign.getLine(2).trim();
						int price = Integer.parseInt(sign.getLine(3).replace("$", "").trim());
						SkullSign ssign = new SkullSign(amount, owner, price);
						
						// Built from block coordinates with zero yaw and pitch so it equals the
						// locations used in the other handlers.
						Location location = new Location(sign.getBlock().getWorld(), sign.getBlock().getX(), sign.getBlock().getY(), sign.getBlock().getZ());
						SkullSign.map.put(location, ssign);
						
						
						// Only the header is rewritten; the other three lines stay as typed.
						sign.setLine(0, "§1[Skull]");
						player.sendMessage("§8[§6SkullMarket§8] §eThe Skull Sign has been successfully created.");
					}
					else{
						player.sendMessage("§8[§6SkullMarket§8] §eLine #4 must have a price greater than $0.");
						sign.setLine(0, "§4[Skull]");
					}
				}
				else{
					player.sendMessage("§8[§6SkullMarket§8] §eLine #3 cannot be left blank.");
					sign.setLine(0, "§4[Skull]");
				}
			}
			else{
				player.sendMessage("§8[§6SkullMarket§8] §eLine #2 must be numeric and greater than 0.");
				sign.setLine(0, "§4[Skull]");
			}
		}
	}
	
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		Block block = event.getClickedBlock();
		// The block is only used after this check, because getClickedBlock is null for clicks in
		// the air.
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(block.getType() == Material.WALL_SIGN || block.getType() == Material.SIGN_POST){
			Player player = event.getPlayer();
			Location location = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ());
			
			if(SkullSign.map.containsKey(location)){
				if(player.hasPermission("skullmarket.buy")){
					SkullSign ssign = SkullSign.map.get(location);
					Skull.giveSkull(player, ssign);
				}
				else{
					player.sendMessage("§8[§6SkullMarket§8] §eYou do not have permission to do that.");
				}
				// Cancels the interaction for every registered sign, whether the purchase ran or
				// was refused.
				event.setCancelled(true);
			}
		}
	}
	
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){
		Block block = event.getBlock();
		// The four sides and the block above are examined because a wall sign hanging on the
		// broken block, or a sign post standing on it, breaks along with it.
		Block above = block.getRelative(BlockFace.UP, 1);
		Block north = block.getRelative(BlockFace.NORTH, 1);
		Block south = block.getRelative(BlockFace.SOUTH, 1);
		Block east = block.getRelative(BlockFace.EAST, 1);
		Block west = block.getRelative(BlockFace.WEST, 1);
		
		Location location = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ());
		Location locationUp = new Location(above.getWorld(), above.getX(), above.getY(), above.getZ());
		Location locationN = new Location(north.getWorld(), north.getX(), north.getY(), north.getZ());
		Location locationS = new Location(south.getWorld(), south.getX(), south.getY(), south.getZ());
		Location locationE = new Location(east.getWorld(), east.getX(), east.getY(), east.getZ());
		Location locationW = new Location(west.getWorld(), west.getX(), west.getY(), west.getZ());
		

		//Signs
		if((attached(north, 2) && SkullSign.map.containsKey(locationN))
		|| (attached(south, 3) && SkullSign.map.containsKey(locationS))
		|| (attached(east, 5) && SkullSign.map.containsKey(locationE))
		|| (attached(west, 4) && SkullSign.map.containsKey(locationW))){
			// One attached registered sign is enough to demand permission; without it the entire
			// break is cancelled.
			if(!event.getPlayer().hasPermission("skullmarket.break")){
				event.getPlayer().sendMessage("§8[§6SkullMarket§8] §eYou do not have permission to do that.");
				event.setCancelled(true);
				return;
			}
			// Removes every attached neighbour's key; removing a key that was never registered
			// leaves the map unchanged.
			if(attached(north, 2)) SkullSign.map.remove(locationN);
			if(attached(south, 3)) SkullSign.map.remove(locationS);
			if(attached(east, 5)) SkullSign.map.remove(locationE);
			if(attached(west, 4)) SkullSign.map.remove(locationW);
			
			event.getPlayer().sendMessage("§8[§6SkullMarket§8] §eYou have destroyed a Skull Sign.");
		}
		
		//Skull
		if(SkullSign.map.containsKey(location) || (above.getType() == Material.SIGN_POST && SkullSign.map.containsKey(locationUp))){
			// Covers the broken block itself being a registered sign, or a sign post standing
			// directly on it.
			if(!event.getPlayer().hasPermission("skullmarket.break")){
				event.getPlayer().sendMessage("§8[§6SkullMarket§8] §eYou do not have permission to do that.");
				event.setCancelled(true);
				return;
			}
			if(SkullSign.map.containsKey(location)) SkullSign.map.remove(location);
			// The post above is removed without a lookup, since removing an absent key changes
			// nothing.
			if(above.getType() == Material.SIGN_POST) SkullSign.map.remove(locationUp);
			
			event.getPlayer().sendMessage("§8[§6SkullMarket§8] §eYou have destroyed a Skull Sign.");
		}
	}
	
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event){
		for(Block block : event.blockList()){
			Location location = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ());
			// A single registered block cancels the whole explosion, so nothing in the blast is
			// destroyed.
			if(SkullSign.map.containsKey(location)){
				event.setCancelled(true);
				break;
			}
		}
	}
	
	
	//Wall sign hung on the broken block (data: 2 north, 3 south, 4 west, 5 east)
	private boolean attached(Block sign, int facing){
		// Uses the legacy data byte; a sign north of the broken block hangs on it only when it
		// faces north, so north pairs with 2.
		return sign.getType() == Material.WALL_SIGN && sign.getData() == facing;
	}
	
	
	private boolean isNumeric(String number){
		try{
			// Values below 1 are rejected; blanks, decimals such as "2.5" and numbers beyond the
			// int range throw and return false.
			if(Integer.parseInt(number) < 1) return false;
			Integer.parseInt(number);			
		}catch(NumberFormatException e){
			return false;
		}
		return true;
	}
}
