// The stand-in for the Minecraft 1.14 server: loads the plug-in, holds world and players, reads the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public static PrintStream out = System.out;
    public static final World world = new World("world");
    private static final Location spawn = new Location(world, 0, 64, 0);
    public static final Map<String, ServerPlayer> players = new TreeMap<String, ServerPlayer>(String.CASE_INSENSITIVE_ORDER);
    public static final List<ServerEntity> entities = new ArrayList<ServerEntity>();
    public static final CommandSender console = Server::print;
    public static final PluginManager pluginManager = new PluginManager();
    public static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final File records = new File("players.txt");
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            handle(line);
        }
        stop();
    }

    public static void print(String line) {
        out.println(line);
    }

    public static void start() throws ReflectiveOperationException {
        players.clear();
        entities.clear();
        enable();
    }

    /** Loads the plug-in as the real server does: the main class that plugin.yml names, then onEnable. */
    private static void enable() throws ReflectiveOperationException {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void stop() {
        disable();
        print("Server stopped");
    }

    private static void disable() {
        plugin.onDisable();
        pluginManager.unregisterAll();
    }

    public static void handle(String line) throws Exception {
        String[] words = line.trim().split(" +");
        int colon = line.indexOf(": ");
        ServerPlayer player = players.get(colon > 0 ? line.substring(0, colon) : words.length > 1 ? words[1] : "");
        if (words[0].equals("join")) {
            join(words[1], words.length > 2 && words[2].equals("op"));
        } else if (words[0].equals("reload")) {
            disable();
            enable();
        } else if (player == null) {
            print("No such player online: " + line);
        } else if (colon > 0 && line.startsWith("/", colon + 2)) {
            command(player, line.substring(colon + 3).split(" +"));
        } else if (colon > 0) {
            chat(player, line.substring(colon + 2));
        } else if (words[0].equals("tab")) {
            String[] args = Arrays.copyOfRange(words, 3, words.length + 1);
            args[args.length - 1] = "";
            player.sendMessage("Tab: " + plugin.getCommand(words[2].substring(1)).tabComplete(player, words[2].substring(1), args));
        } else if (words[0].equals("move")) {
            // The event comes after the move, so it cannot undo it, unlike Bukkit's cancellable
            // move event.
            player.moveTo(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])), "walks to");
            pluginManager.callEvent(new PlayerMoveEvent(player));
        } else if (words[0].equals("die")) {
            print(player.getName() + " died");
            pluginManager.callEvent(new PlayerDeathEvent(player));
            // Respawns at once; a real player respawns only after choosing to on the death screen.
            player.teleport(spawn);
        } else if (words[0].equals("quit")) {
            quit(player);
        } else {
            print("Unknown console line: " + line);
        }
        // A tick passes once per console line here, where the real server ticks twenty times a
        // second.
        scheduler.tick();
        world.tick();
    }

    private static void join(String name, boolean op) throws IOException {
        List<String> known = records.exists() ? Files.readAllLines(records.toPath()) : new ArrayList<String>();
        // Every joiner starts at spawn; the real server puts a returning player where they left.
        ServerPlayer player = new ServerPlayer(name, spawn, op, known.contains(name));
        if (!player.hasPlayedBefore()) {
            Files.write(records.toPath(), Arrays.asList(name), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        players.put(name, player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    static void quit(ServerPlayer player) {
        players.remove(player.getName());
        print(player.getName() + " left the game");
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    private static void command(ServerPlayer player, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            player.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    private static void chat(ServerPlayer player, String message) {
        // Fired on the console thread before the broadcast; the real server fires player chat
        // asynchronously.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            for (ServerPlayer to : players.values()) {
                to.sendMessage("<" + player.getName() + "> " + message);
            }
        }
    }
}
