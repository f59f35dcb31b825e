// Stand-in for a flat world: ground from Y 0 to 64, air above.
package org.bukkit;

import org.bukkit.block.Block;

public record World(Material ground) {

    public Block getHighestBlockAt(int x, int z) { return getBlockAt(new Location(this, x, 64, z)); }

    public Block getBlockAt(Location location) {
        int y = location.getBlockY();
        return new Block(y, y >= 0 && y <= 64 ? ground : Material.AIR);
    }
}
