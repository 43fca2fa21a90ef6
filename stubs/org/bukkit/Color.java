// Stand-in for the Bukkit API's Color: the colours the plug-in gives its fireworks.
package org.bukkit;

public enum Color {
    RED, BLUE, ORANGE, YELLOW
}
