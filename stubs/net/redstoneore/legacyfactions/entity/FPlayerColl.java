// Stand-in for a Factions plug-in's FPlayerColl: the members of factions.
package net.redstoneore.legacyfactions.entity;

import org.bukkit.entity.Player;

public class FPlayerColl {
    public static FPlayer get(Player player) {
        return new FPlayer(player.factionTag);
    }
}
