// Stand-in for a Factions plug-in's Faction: one object per tag.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

public class Faction {
    private static final Map<String, Faction> factions = new HashMap<>();
    private final String tag;

    private Faction(String tag) {
        this.tag = tag;
    }

    static Faction byTag(String tag) {
        return factions.computeIfAbsent(tag, Faction::new);
    }

    public String getTag() {
        return tag;
    }
}
