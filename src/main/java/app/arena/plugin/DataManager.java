/*
 * save writes the centre's world name and coordinates into the config YAML when a centre is set,
 * then saves the config and data files. A failed save is logged, not thrown. load rebuilds the
 * centre from those keys and leaves it unchanged when that world is not loaded.
 */
package app.arena.plugin;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * Saves and loads the configuration and data files and the centre they hold.
 */
public class DataManager {
  private Arena plugin = Arena.getInstance();

  public void save() {
    Location center = this.plugin.centerLocation;
    if (center != null) {
      // Only the world name and coordinates are stored; a centre from setcenter has whole-block
      // coordinates, as CommandTest checks after a reload.
      this.plugin.configYaml.set("center.world", center.getWorld().getName());
      this.plugin.configYaml.set("center.x", center.getX());
      this.plugin.configYaml.set("center.y", center.getY());
      this.plugin.configYaml.set("center.z", center.getZ());
    }
    try {
      this.plugin.configYaml.save(this.plugin.configFile);
      this.plugin.dataConfig.save(this.plugin.dataFile);
    } catch (IOException e) {
      this.plugin.getLogger().severe("Could not save the data: " + e.getMessage());
    }
  }

  public void load() {
    World world = Bukkit.getWorld(this.plugin.configYaml.getString("center.world", ""));
    if (world != null) {
      this.plugin.centerLocation = new Location(world, this.plugin.configYaml.getDouble("center.x"),
          this.plugin.configYaml.getDouble("center.y"), this.plugin.configYaml.getDouble("center.z"));
    }
  }
}
