// Stand-in for the Minecraft server (not available here): its players, commands, permissions and
// scheduler, as the console in standin/ drives them.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> permissions;
    private final PluginManager pluginManager = new PluginManager();
    private final Timer scheduler = new Timer(true);
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[Console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** The commands and permissions of the plugin's plugin.yml. */
    public Server(Map<String, ?> commands, Map<String, Map<String, Object>> permissions) {
        commands.keySet().forEach(name -> this.commands.put(name.toLowerCase(), new PluginCommand()));
        this.permissions = permissions;
    }

    public String getVersion() {
        // A fixed string, unlike Bukkit, where the version comes from the running server.
        return "StandIn (MC: 1.19.3)";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** The player of that name, online or not; created the first time the name is seen. */
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public Player getPlayerExact(String name) {
        // Matches the name case-sensitively, unlike Bukkit's getPlayerExact, which ignores case.
        Player player = players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values().stream().filter(Player::isOnline).collect(Collectors.toList());
    }

    public boolean isDefaultPermission(String permission) {
        return Boolean.TRUE.equals(permissions.getOrDefault(permission, Map.of()).get("default"));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            // Printed to standard output for any sender, unlike Bukkit, which sends the
            // unknown-command reply to the sender itself.
            System.out.println("Unknown command: " + commandLine);
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException exception) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            System.out.println("Unhandled exception executing '" + commandLine + "': " + exception);
            return false;
        }
    }

    /** Runs the task after delay ticks, then every period ticks (a tick is 50 ms), one at a time with the console's lines. */
    public void schedule(Runnable task, long delay, long period) {
        scheduler.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                synchronized (Server.this) {
                    task.run();
                }
            }
        }, delay * 50, period * 50);
    }

    public void shutdown() {
        scheduler.cancel();
    }
}
