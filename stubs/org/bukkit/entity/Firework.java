// Stand-in for the Bukkit API's Firework: setting its meta launches it, printed with the types of its effects.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
    private final Location location;
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) {
        this.location = location;
    }

    public FireworkMeta getFireworkMeta() {
        return meta;
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = meta;
        StringBuilder line = new StringBuilder("[firework] " + location);
        for (FireworkEffect effect : meta.getEffects()) {
            line.append(' ').append(effect.getType());
        }
        Bukkit.getServer().out.println(line);
    }
}
