// Stand-in for the Bukkit API's Block: one position of a world and its material; each change is printed.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        if (this.type != type) {
            Bukkit.getServer().out.println("[block] " + x + " " + y + " " + z + " " + type);
        }
        this.type = type;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
