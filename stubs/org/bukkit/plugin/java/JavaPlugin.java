// Stand-in for the plug-in base class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private static JavaPlugin instance;
    private Server server;
    private Path file;
    private Config config;

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(instance); }

    public void enable(Server server, Path folder) throws IOException {
        instance = this;
        this.server = server;
        file = Files.createDirectories(folder).resolve("config.yml");
        config = new Config(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
        if (Files.exists(file))
            config.values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file)));
        onEnable();
    }

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public Command getCommand(String name) { return server.commands.get(name); }
    public Config getConfig() { return config; }

    public void saveConfig() {
        if (config.copyDefaults)
            config.defaults.forEach(config.values::putIfAbsent);
        try {
            Files.writeString(file, new Yaml().dump(config.values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Config {

        private final Map<String, Object> defaults, values = new LinkedHashMap<>();
        private boolean copyDefaults;

        Config(Map<String, Object> defaults) { this.defaults = defaults; }

        public Config options() { return this; }
        public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }
        public boolean contains(String key) { return get(key) != null; }
        /**
         * A null value is stored here and hides the default, whereas Bukkit removes the key.
         */
        public void set(String key, Object value) { values.put(key, value); }
        public int getInt(String key) { return get(key) instanceof Number n ? n.intValue() : 0; }
        public String getString(String key) { return Objects.toString(get(key), null); }
        private Object get(String key) { return values.getOrDefault(key, defaults.get(key)); }
    }
}
