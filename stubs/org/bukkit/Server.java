// Stand-in for the game server (no such server is served): it enables the plug-in that plugin.yml names,
// reads console lines from standard input and prints what players would see. See README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit, where Server is an interface behind many worlds and plug-ins, this class holds
 * one world named world and one plug-in.
 */
public class Server {
    public PrintStream out = System.out;
    private final File folder;
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final Collection<Player> online = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = message -> out.println("[console] " + message);
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "target/server"));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.console(line);
        }
        server.plugin.onDisable();
    }

    /** Loads plugin.yml from the class path, declares its commands and enables its main class. */
    public JavaPlugin enable() throws ReflectiveOperationException {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        declared.forEach((name, command) -> commands.put(String.valueOf(name),
                new PluginCommand((String) ((Map<?, ?>) command).get("usage"))));
        String name = description.getString("name");
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name));
        plugin.onEnable();
        return plugin;
    }

    /** Runs one console line; README.md lists them. */
    public void console(String line) {
        // Bukkit's Server has no such method: a line beginning with / runs as the console, and
        // otherwise the first word picks the action and the second names the player.
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
            return;
        }
        switch (words[0]) {
            case "join" -> {
                Player player = player(words[1]);
                if (!online.contains(player)) {
                    online.add(player);
                }
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "op" -> player(words[1]).op = true;
            case "faction" -> player(words[1]).factionTag = words[2];
            case "hold" -> player(words[1]).item = new ItemStack(Material.valueOf(words[2]));
            case "move" -> player(words[1]).location = location(words);
            case "break" -> {
                Block block = location(words).getBlock();
                BlockBreakEvent event = new BlockBreakEvent(block, player(words[1]));
                pluginManager.callEvent(event);
                if (event.isCancelled()) {
                    out.println("[cancelled] " + words[1] + " " + words[2] + " " + words[3] + " " + words[4]);
                } else {
                    block.setType(Material.AIR);
                }
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    scheduler.tick();
                }
            }
            case "as" -> dispatchCommand(player(words[1]), line.substring(line.indexOf('/') + 1));
        }
    }

    private Player player(String name) {
        // A player is made on first mention at 0 64 0, with no join event, unlike Bukkit, whose
        // getPlayerExact gives null for a name that is not online.
        return players.computeIfAbsent(name, key -> new Player(key, new Location(world, 0, 64, 0)));
    }

    private Location location(String[] words) {
        return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        command.execute(sender, words[0], Arrays.stream(words).skip(1).filter(word -> !word.isEmpty()).toArray(String[]::new));
        return true;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }
}
