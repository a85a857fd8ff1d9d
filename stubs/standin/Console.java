// Stand-in for the Minecraft server's console (the server is not available here): starts the
// plugin that plugin.yml names, with PlaceholderAPI's stand-in enabled, then runs one line a step
// (the README gives the line formats) and prints what a player or the console would see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
    private static Server server;
    private static JavaPlugin plugin;

    /** The server folder is the first argument, by default target/server. */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "target/server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) run(line);
        stop();
    }

    @SuppressWarnings("unchecked")
    public static void start(File serverFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        server = new Server((Map<String, ?>) description.get("commands"), (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()));
        Bukkit.setServer(server);
        server.getPluginManager().enablePlugin("PlaceholderAPI");
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(serverFolder, "plugins/" + name));
        synchronized (server) {
            plugin.onEnable();
            server.getPluginManager().enablePlugin(name);
        }
    }

    public static void run(String line) {
        synchronized (server) {
            String[] words = line.trim().split(" +");
            String action = words.length > 1 ? words[1] : "";
            boolean quitOrPapi = words[0].equals("quit") || words[0].equals("papi");
            if (words[0].equals("join")) {
                join(server.getPlayer(action));
            } else if (words[0].equals("op")) {
                // Unlike a server's op command, which reports the change and records it in
                // ops.json, this only sets the flag on the player object and prints nothing.
                server.getPlayer(action).setOp(true);
            } else if (words[0].equals("perm")) {
                server.getPlayer(action).setPermission(words[2], Boolean.parseBoolean(words[3]));
            } else if (!quitOrPapi && !action.startsWith("/") && !action.equals("tab") && !action.equals("click")) {
                server.dispatchCommand(server.getConsoleSender(), line.trim());
            } else {
                String name = quitOrPapi ? action : words[0];
                Player player = server.getPlayerExact(name);
                String typed = line.substring(line.indexOf('/') + 1);
                if (player == null) {
                    System.out.println(name + " is not online");
                } else if (words[0].equals("quit")) {
                    quit(player);
                } else if (words[0].equals("papi")) {
                    System.out.println(PlaceholderAPI.setPlaceholders(player, line.trim().split(" +", 3)[2]));
                } else if (action.equals("click")) {
                    player.click(Integer.parseInt(words[2]));
                } else if (action.equals("tab")) {
                    tab(player, typed.split(" ", -1));
                } else {
                    server.dispatchCommand(player, typed.trim());
                }
            }
        }
    }

    // The last word, possibly empty, is the one being completed.
    private static void tab(Player player, String[] typed) {
        PluginCommand command = server.getPluginCommand(typed[0].toLowerCase());
        if (command == null) System.out.println("Unknown command: " + typed[0]);
        else System.out.println("[" + player.getName() + "] suggestions: " + command.tabComplete(player, typed[0], Arrays.copyOfRange(typed, 1, typed.length)));
    }

    /** As at a real shutdown, every online player quits, then the plugin is disabled. */
    public static void stop() {
        synchronized (server) {
            server.getOnlinePlayers().forEach(Console::quit);
            plugin.onDisable();
            server.shutdown();
        }
    }

    private static void join(Player player) {
        player.setOnline(true);
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    private static void quit(Player player) {
        server.getPluginManager().callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
    }
}
