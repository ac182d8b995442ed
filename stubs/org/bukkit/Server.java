// Stands in for the Paper server, playing its console, managers and schedulers too (one region).
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    public final List<String> console = new ArrayList<>();
    public final List<Player> onlinePlayers = new ArrayList<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Server() { Bukkit.setServer(this); }

    public Server getPluginManager() { return this; }
    /**
     * Always null, unlike Bukkit's lookup of the named plugin.
     */
    public JavaPlugin getPlugin(String name) { return null; }
    /**
     * Only calls onDisable; Bukkit also unregisters listeners.
     */
    public void disablePlugin(JavaPlugin plugin) { plugin.onDisable(); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public <T> void register(Class<T> service, T provider) { services.put(service, new RegisteredServiceProvider<>(provider)); }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return (RegisteredServiceProvider<T>) services.get(service); }

    public void sendMessage(String message) {
        console.add(message);
        System.out.println(message);
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /**
     * Runs at once with a null task, unlike Paper, which schedules it.
     */
    public void run(JavaPlugin plugin, Object location, Consumer<Object> task) { task.accept(null); }
    public void execute(JavaPlugin plugin, Runnable task) { task.run(); }
}
