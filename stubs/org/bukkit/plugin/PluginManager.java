// Stand-in for the Bukkit API (the Minecraft server is not available here): the enabled plugins'
// names, and events handed to the @EventHandler methods of registered listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Set<String> enabled = new HashSet<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void enablePlugin(String name) {
        enabled.add(name);
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public handlers are found here; Bukkit also finds non-public ones the listener's
        // class declares.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, method));
        }
    }

    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (IllegalAccessException | InvocationTargetException exception) {
                // As a server does, the fault is logged and the event goes on to the other handlers.
                System.out.println("Could not pass event " + event.getClass().getSimpleName() + ": " + exception.getCause());
            }
        }
    }
}
