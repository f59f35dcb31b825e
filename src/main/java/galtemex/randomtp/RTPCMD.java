/*
 * Teleports a player, after a short countdown, to a random surface spot within a configured range
 * of where they stand, in the world named by the config. onCommand turns away non-players and
 * enforces a per-player cooldown kept in the plugin's shared map. It then starts a task that runs
 * once per second. Each run picks a new candidate through generateLocation into currentLocation,
 * and on the last run checkLocation decides whether that spot or one fresh pick is used.
 */
package galtemex.randomtp;

import java.util.HashMap;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class RTPCMD implements CommandExecutor {

    /**
     * The constructor replaces this value with its argument.
     */
    private RandomTp plugin = JavaPlugin.getPlugin(RandomTp.class);

    /**
     * Seconds left in each player's countdown, keyed by Player and removed when the countdown
     * ends.
     */
    private HashMap<Player, Integer> cooldownTime = new HashMap<>();
    private HashMap<Player, BukkitRunnable> cooldownTask= new HashMap<>();
    private HashMap<Player, Location> currentLocation = new HashMap<>();

    public RTPCMD(RandomTp plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) {
            sender.sendMessage(plugin.colorize("&c(!) You cannot use this command as console or a command block."));
            return true;
        }

        int teleportCooldown = plugin.getConfig().getInt("teleport-cooldown");

        if(plugin.cooldowns.containsKey(sender.getName())) {
            // Whole seconds left are the start second plus the cooldown minus the current second.
            // For example, a stamp of 1,000,000 ms, a cooldown of 60 and a current time of
            // 1,030,000 ms give 1000 + 60 - 1030 = 30.
            long secondsLeft = ((plugin.cooldowns.get(sender.getName())/1000)+teleportCooldown) - (System.currentTimeMillis()/1000);
            if(secondsLeft>0)
            {
                // Still cooling down
                sender.sendMessage(plugin.colorize("&c(!) You cannot use this command for &c&n" + secondsLeft + "&c second(s)!"));
                return true;
            }
        }

        // The stamp is taken when the command is used, so the cooldown runs from here and not from
        // the teleport.
        plugin.cooldowns.put(sender.getName(), System.currentTimeMillis());
        Player p = (Player) sender;

        // The count starts at 4 and each run subtracts 1 before messaging, so the player sees 3,
        // 2, 1, 0 and is teleported on the fourth run.
        cooldownTime.put(p, 4);

        this.cooldownTask.put(p, new BukkitRunnable() {
            @Override
            public void run() {

                cooldownTime.put(p, cooldownTime.get(p)-1);
                p.sendMessage(plugin.colorize("&7(!) You will be teleported in &e" + cooldownTime.get(p) + " &7second(s)!"));

                generateLocation(p);

                if(cooldownTime.get(p) == 0) {

                    cooldownTime.remove(p);
                    cooldownTask.remove(p);

                    // Only the last candidate is checked; if it stands over water or lava, one new
                    // pick replaces it and is used without a second check.
                    if(checkLocation(currentLocation.get(p)))
                    {
                        p.teleport(currentLocation.get(p));
                    }
                    else {
                        // Water or lava, regenerate cords
                        generateLocation(p);
                        p.teleport(currentLocation.get(p));
                    }

                    p.sendMessage(plugin.colorize("&a(!) You have been teleported! &7(" + (int)currentLocation.get(p).getX() + ", " + (int)currentLocation.get(p).getY() + ", " + (int)currentLocation.get(p).getZ() + ")"));

                    cancel();
                }
            }
        });

        // 20 ticks is one second, used for both the first delay and the period.
        cooldownTask.get(p).runTaskTimer(plugin, 20, 20);

        return true;
    }

    private void generateLocation(Player p) {

        int range = plugin.getConfig().getInt("teleport-range");

        World world = plugin.getServer().getWorld(Objects.requireNonNull(plugin.getConfig().getString("world-name")));

        Location location = new Location(world, 0, 0, 0);

        // The offset is random*(2*range) - range, which falls in [-range, range); with range 1000
        // and random 0.25 it is 500 - 1000 = -500.
        location.setX(p.getLocation().getX() + ((Math.random()*(range*2))-range));
        location.setZ(p.getLocation().getZ() + ((Math.random()*(range*2))-range));
        assert world != null;
        // Y stands the player on the top non-air block at that column.
        location.setY(world.getHighestBlockAt(location.getBlockX(), location.getBlockZ()).getY() + 1);

        currentLocation.remove(p);
        currentLocation.put(p,location);
    }

    private boolean checkLocation(Location location) {
        World world = plugin.getServer().getWorld(Objects.requireNonNull(plugin.getConfig().getString("world-name")));

        assert world != null;
        // The block one below the chosen Y is the top block that generateLocation found, so this
        // tests what the player would stand on.
        Block blockUnder = world.getBlockAt(new Location(world, location.getBlockX(), location.getBlockY() - 1, location.getBlockZ()));

        if(blockUnder.getBlockData().getMaterial() == Material.WATER) {
            // Bad
            return false;
        }
        else if(blockUnder.getBlockData().getMaterial() == Material.LAVA) {
            // Bad
            return false;
        }
        return true;
    }

}
