// Stand-in for the server. The start, main, runs typed lines such as "/wild" or "Steve /wild".
package org.bukkit;

import java.io.*;
import java.nio.file.Path;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final Map<String, Command> commands = new HashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    /**
     * Only these three fixed worlds exist, unlike Bukkit, which loads its worlds from storage.
     */
    private final Map<String, World> worlds = Map.of("world", new World(Material.STONE),
            "ocean", new World(Material.WATER), "lava", new World(Material.LAVA));
    private final Map<String, Player> players = new HashMap<>();

    public Server(Path plugins) throws Exception {
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for (String name : ((Map<String, ?>) yml.get("commands")).keySet())
            commands.put(name, new Command());
        ((JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance())
                .enable(this, plugins.resolve((String) yml.get("name")));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; line != null || !server.tasks.isEmpty(); Thread.sleep(50), server.tick())
            while (line != null && (server.tasks.isEmpty() || in.ready()) && (line = in.readLine()) != null)
                server.dispatch(line);
    }

    public World getWorld(String name) { return worlds.get(name); }

    public Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, new Location(getWorld("world"), 0, 65, 0)));
    }

    public void dispatch(String line) {
        int slash = line.indexOf('/');
        CommandSender sender = slash > 0 ? player(line.substring(0, slash).trim()) : new CommandSender("CONSOLE");
        String[] words = line.substring(slash + 1).split(" ");
        Command command = commands.get(words[0]);
        if (command == null)
            sender.sendMessage("Unknown command: " + words[0]);
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Tasks advance only when tick is called, not on a running server clock as in Bukkit.
     */
    public void tick() { List.copyOf(tasks).forEach(BukkitRunnable::tick); }
}
