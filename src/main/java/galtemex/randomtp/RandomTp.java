/*
 * Plugin entry point: on enable it creates the name-to-timestamp cooldown map, hands the "wild"
 * command to RTPCMD and writes the config defaults to disk.
 */
package galtemex.randomtp;

import java.util.HashMap;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class RandomTp extends JavaPlugin {

    public HashMap<String, Long> cooldowns;

    @Override
    public void onEnable() {

        cooldowns = new HashMap<String, Long>();

        Objects.requireNonNull(getCommand("wild")).setExecutor(new RTPCMD(this));

        getConfig().options().copyDefaults(true);
        saveConfig();

        // This runs after saveConfig, so the 60-second default is held in memory only.
        if(!getConfig().contains("teleport-cooldown"))
            getConfig().set("teleport-cooldown", 60);

    }

    @Override
    public void onDisable() {

    }

    public String colorize(String input) {
        return ChatColor.translateAlternateColorCodes('&', input);

    }

}
