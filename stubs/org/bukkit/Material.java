// Stand-in for the server's block materials.
package org.bukkit;

public enum Material { AIR, STONE, WATER, LAVA }
