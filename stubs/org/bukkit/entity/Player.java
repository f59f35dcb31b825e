// Stand-in for a player, who stands somewhere and can be moved.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private Location location;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public Location getLocation() { return location; }

    /**
     * Always moves; Bukkit's teleport also returns a boolean.
     */
    public void teleport(Location location) { this.location = location; }
}
