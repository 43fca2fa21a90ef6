package app.arena.plugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

/**
 * The tower of five capture blocks at the centre.
 */
public class Board {
  private Arena plugin = Arena.getInstance();

  public void update() {
    for (int i = 0; i < 5; i++) {
      this.plugin.captureBlocks.add(this.plugin.centerLocation.clone().add(0, i, 0));
    }
    // set the blocks a tick later: a break that is not cancelled turns its block to air after the listeners ran
    Bukkit.getScheduler().scheduleSyncDelayedTask(this.plugin, () -> {
      for (Location location : this.plugin.captureBlocks) {
        location.getBlock().setType(Material.GOLD_BLOCK);
      }
    }, 1L);
  }

  public void clear() {
    for (Location location : this.plugin.captureBlocks) {
      location.getBlock().setType(Material.AIR);
    }
    this.plugin.captureBlocks.clear();
  }
}
