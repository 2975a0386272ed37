// Bukkit stand-in (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin{
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final String name = String.valueOf(description.get("name"));
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable(){}
	public void onDisable(){}
	public Server getServer(){return Bukkit.getServer();}
	public Logger getLogger(){return Logger.getLogger(name);}
	public File getDataFolder(){return new File("plugins", name);}
	public Command getCommand(String command){
		return ((Map<?, ?>) description.get("commands")).containsKey(command) ? commands.computeIfAbsent(command, c -> new Command()) : null;
	}
	public FileConfiguration getConfig(){
		// Reads only the file; Bukkit also attaches the jar's config.yml as defaults.
		if(config == null) config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		return config;
	}
	public void saveDefaultConfig(){saveResource("config.yml", false);}
	public void saveResource(String resource, boolean replace){
		File file = new File(getDataFolder(), resource);
		// Returns silently; Bukkit logs a warning when the file exists.
		if(file.exists() && !replace) return;
		file.getParentFile().mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/" + resource)){
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}catch(IOException e){throw new UncheckedIOException(e);}
	}
}
