// Stand-in for a task that the server ticks.
package org.bukkit.scheduler;

import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private List<BukkitRunnable> tasks;
    private long wait, period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        (tasks = plugin.getServer().tasks).add(this);
        wait = delay;
        this.period = period;
    }

    public void tick() {
        if (--wait <= 0) {
            wait = period;
            run();
        }
    }

    /**
     * Bukkit throws IllegalStateException for a task that was never scheduled.
     */
    public void cancel() { tasks.remove(this); }
}
