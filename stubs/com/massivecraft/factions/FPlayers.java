// Stand-in for a Factions plug-in's FPlayers: the members of factions.
package com.massivecraft.factions;

import org.bukkit.entity.Player;

public class FPlayers {
    private static final FPlayers instance = new FPlayers();

    public static FPlayers getInstance() {
        return instance;
    }

    public FPlayer getByPlayer(Player player) {
        return new FPlayer(player.factionTag);
    }
}
