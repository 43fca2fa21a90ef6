// Stand-in for the Bukkit API's Player: what it is sent is printed; the stand-in Server sets its fields.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    public boolean op;
    /** The tag of the player's faction in both Factions stand-ins, null for none. */
    public String factionTag;
    public ItemStack item = new ItemStack(Material.AIR);
    public Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public ItemStack getItemInHand() {
        return item;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Bukkit.getServer().out.println("[title " + name + "] " + title + " | " + subtitle);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        Bukkit.getServer().out.println("[particle " + name + "] " + particle + " " + location + " " + count);
    }
}
