// Bukkit stand-in (see README); also the plug-in and services manager.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server{
	private final Map<String, World> worlds = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Class<?>, Object> services = new HashMap<>();
	public Server(String... worldNames){
		for(String name : worldNames) worlds.put(name, new World(name));
	}
	public World getWorld(String name){return worlds.get(name);}
	public Server getPluginManager(){return this;}
	public Server getServicesManager(){return this;}

	public void enablePlugin(JavaPlugin plugin){plugin.onEnable();}
	public void disablePlugin(JavaPlugin plugin){
		plugin.onDisable();
		// Drops all listeners; Bukkit unregisters only this plugin's.
		listeners.clear();
	}
	public void registerEvents(Listener listener, JavaPlugin plugin){listeners.add(listener);}
	public void callEvent(Event event){
		for(Listener listener : listeners){
			// Runs each @EventHandler in reflection order, ignoring Bukkit's priorities and
			// ignoreCancelled.
			for(Method m : listener.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)){
					try{m.invoke(listener, event);}catch(ReflectiveOperationException e){throw new IllegalStateException(e);}
				}
			}
		}
	}

	public <T> void register(Class<T> service, T provider){services.put(service, provider);}
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service){
		T provider = service.cast(services.get(service));
		return provider == null ? null : new RegisteredServiceProvider<>(provider);
	}
}
