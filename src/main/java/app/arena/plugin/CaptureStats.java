package app.arena.plugin;

/**
 * Captures of each faction, kept in the data file.
 */
public class CaptureStats {
  private Arena plugin = Arena.getInstance();

  public void addCapture(String faction) {
    this.plugin.dataConfig.set("captures." + faction, getCaptures(faction) + 1);
  }

  public int getCaptures(String faction) {
    return this.plugin.dataConfig.getInt("captures." + faction);
  }
}
