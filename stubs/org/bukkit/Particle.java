// Stand-in for the Bukkit API's Particle: the particles the plug-in shows.
package org.bukkit;

public enum Particle {
    CRIT, SPELL_WITCH, FIREWORKS_SPARK
}
