// Stand-in for a block of a world.
package org.bukkit.block;

import org.bukkit.Material;

public record Block(int y, Material material) {

    public int getY() { return y; }
    /**
     * Returns the block itself; Bukkit returns separate BlockData.
     */
    public Block getBlockData() { return this; }
    public Material getMaterial() { return material; }
}
