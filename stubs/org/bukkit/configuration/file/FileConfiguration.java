// Bukkit stand-in (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration{
	private Map<String, Object> map = new LinkedHashMap<>();

	public static FileConfiguration loadConfiguration(File file){
		FileConfiguration config = new YamlConfiguration();
		try(Reader in = Files.newBufferedReader(file.toPath())){
			// Bad YAML throws here; Bukkit logs it and returns an empty configuration.
			Map<String, Object> loaded = new Yaml().load(in);
			if(loaded != null) config.map = loaded;
		}catch(IOException e){} //Missing: empty, as in Bukkit
		return config;
	}

	public Object get(String path){
		Object value = map;
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for(int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		if(value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}
	/**
	 * Ignores deep and always gives top-level keys, where Bukkit's true also adds nested paths.
	 */
	public Set<String> getKeys(boolean deep){return new LinkedHashSet<>(map.keySet());}
	public FileConfiguration getConfigurationSection(String path){
		Object value = get(path);
		if(!(value instanceof Map)) return null;
		FileConfiguration section = new FileConfiguration();
		section.map = (Map<String, Object>) value;
		return section;
	}
	public void save(File file) throws IOException{
		file.getParentFile().mkdirs();
		try(Writer out = Files.newBufferedWriter(file.toPath())){new Yaml().dump(map, out);}
	}
}
