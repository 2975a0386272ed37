package me.honorary.skullmarket;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

import me.honorary.skullmarket.commands.skullmarketCommand;
import me.honorary.skullmarket.listener.signListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	//Object Instantiation
	public static Main plugin;
	public static Economy economy = null;
	
	//Data Management
	public static File data_file = new File("plugins/SkullMarket/", "data.yml");
	public static FileConfiguration data = YamlConfiguration.loadConfiguration(data_file);
	
	//Plugin Enablement
	public void onEnable(){
		plugin = this;
		initialize();
	}
	public void onDisable(){
		if(economy != null) saveMaps();
		plugin = null;
	}
	
	
	//Setup Methods
	public void initialize(){
		if(setupEconomy()){
			getLogger().log(Level.INFO, "Vault has been detected!");
			if(!new File("plugins/SkullMarket/", "config.yml").exists()) getLogger().log(Level.INFO, "Generating new config.yml file!");
			
			loadMaps();
						
			saveDefaultConfig();
			saveDefaultData();
			
			getCommand("skullmarket").setExecutor(new skullmarketCommand(this));
			
			getServer().getPluginManager().registerEvents(new signListener(this), this);
		}
		else{
			getLogger().log(Level.SEVERE, "Vault has NOT been detected! Disabling!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
	}
	
	
	private boolean setupEconomy(){
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if(economyProvider != null){
			economy = economyProvider.getProvider();
		}
		
		return (economy != null);
	}
	
	
	private void saveDefaultData(){
		if(data_file == null){
			data_file = new File(getDataFolder(), "data.yml");
		}
		
		if(!data_file.exists()){
			saveResource("data.yml", false);
			getLogger().log(Level.INFO, "Generating new data.yml file!");
		}
	}
	
	
	private void loadMaps(){
		if(data.get("# Saved Skull Signs [DO NOT EDIT THIS YAML]") == null) return;
		for(String key : data.getConfigurationSection("# Saved Skull Signs [DO NOT EDIT THIS YAML]").getKeys(false)){
			Location location = SkullSign.stringToLocation(key);
			if(location.getWorld().getBlockAt(location).getType() == Material.WALL_SIGN || location.getWorld().getBlockAt(location).getType() == Material.SIGN_POST){
				SkullSign ssign = SkullSign.stringToSign(data.getString("# Saved Skull Signs [DO NOT EDIT THIS YAML]." + key ));
				SkullSign.map.put(location, ssign);
			}
		}
		
		for(String keys : data.getKeys(false)){
			data.set(keys, null);
		}
		saveMaps();
		
		try {
			data.save(data_file);
		}catch (IOException e){
			getLogger().warning("Detected problems loading data.yml.");
			return;
		}
	}
	
	
	private void saveMaps(){
		if(SkullSign.map.equals(null)) return;

		for(String keys : data.getKeys(false)){
			data.set(keys, null);
		}
		
		for(Map.Entry<Location, SkullSign> save : SkullSign.map.entrySet()){
			String location;
			String ssign;
			
			location = SkullSign.locationToString(save.getKey());
			ssign = SkullSign.signToString(save.getValue());
			
			data.set("# Saved Skull Signs [DO NOT EDIT THIS YAML]." + location, ssign);
		}
		
		try {
			data.save(data_file);
		} catch (IOException e) {
			getLogger().warning("Detected problems saving data.yml.");
			return;
		}
	}
	
}
