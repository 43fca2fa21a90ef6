// Stand-in for a Factions plug-in's Faction: a faction named by a member's tag.
package net.redstoneore.legacyfactions.entity;

public class Faction {
    private final String tag;

    Faction(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
