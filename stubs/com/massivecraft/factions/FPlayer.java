// Stand-in for a Factions plug-in's FPlayer: a player's membership, read from the stand-in Player.
package com.massivecraft.factions;

public class FPlayer {
    private final String tag;

    FPlayer(String tag) {
        this.tag = tag;
    }

    public boolean hasFaction() {
        return tag != null;
    }

    /** A player with no faction is in the wilderness. */
    public Faction getFaction() {
        return new Faction(hasFaction() ? tag : "Wilderness");
    }
}
