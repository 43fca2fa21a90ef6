package app.arena.plugin;

import org.bukkit.Bukkit;

/**
 * Counts the seconds to the next event and starts it at the configured interval.
 */
public class Countdown {
  private Arena plugin = Arena.getInstance();
  private int taskId;

  public void start() {
    this.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, () -> {
      this.plugin.countdown++;
      if (this.plugin.countdown >= this.plugin.getConfig().getInt("interval")) {
        Bukkit.getScheduler().cancelTask(this.taskId);
        this.plugin.capturingFaction = null;
        Arena.getBoard().update();
        this.plugin.setRunning(true);
      }
    }, 20L, 20L);
  }
}
