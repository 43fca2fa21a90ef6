/*
 * Main plug-in class: onEnable stores the instance in a static field, builds the shared helpers,
 * then runs the file, listener and command setup, and onDisable saves through the data manager.
 * The public fields hold the live event state: the tower block locations, the faction holding the
 * tower, the centre and the seconds counted. The listener, the board, the countdown and the
 * command executors read and write that state directly. Settings are read from the plugin config
 * on every call, so a reloaded config takes effect at once.
 */
package app.arena.plugin;

import app.arena.plugin.util.Titles;
import app.setup.CommandSetup;
import app.setup.DataFileManager;
import app.setup.ListenerSetup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Arena extends JavaPlugin {
  private static Arena instance;
  private static Board board;
  private static CaptureStats captureStats;
  private static Titles titles;
  private static Countdown countdownTimer;
  private DataManager dataManager;
  private boolean running;

  public File dataFile, configFile;
  public YamlConfiguration dataConfig, configYaml;
  public List<Location> captureBlocks = new ArrayList<Location>();
  public String capturingFaction;
  public Location centerLocation;
  public int countdown;

  public static Arena getInstance() {
    return instance;
  }

  @Override
  public void onEnable() {
    // Must come first, because Board, CaptureStats, Countdown and DataManager read getInstance in
    // their field initialisers and would otherwise keep null.
    instance = this;
    board = new Board();
    captureStats = new CaptureStats();
    titles = new Titles();
    countdownTimer = new Countdown();
    dataManager = new DataManager();
    // Runs only after every helper is built, so the static getters no longer return null when
    // setup code or the objects it registers call them.
    new DataFileManager().setUp();
    new ListenerSetup().registerListeners();
    new CommandSetup().registerCommands();
  }

  @Override
  public void onDisable() {
    getDataManager().save();
  }

  public int getMode() {
    return getConfig().getInt("mode");
  }

  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public List<String> getMessages(String key) {
    return getConfig().getStringList(key);
  }

  public String getMessage(String key) {
    // A missing key gives an empty string instead of null, so callers can chain replace on the
    // result.
    return getConfig().getString(key, "");
  }

  public String getPrefix() {
    return getConfig().getString("prefix", "");
  }

  public boolean particlesEnabled() {
    return getConfig().getBoolean("particles");
  }

  public boolean fireworksEnabled() {
    return getConfig().getBoolean("fireworks");
  }

  public boolean titlesEnabled() {
    return getConfig().getBoolean("titles");
  }

  public boolean commandsEnabled() {
    return getConfig().getBoolean("commands");
  }

  public boolean restartEnabled() {
    return getConfig().getBoolean("restart");
  }

  public String getDisplayName() {
    return getName();
  }

  public DataManager getDataManager() {
    return dataManager;
  }

  public static Board getBoard() {
    return board;
  }

  public static CaptureStats getCaptureStats() {
    return captureStats;
  }

  public static Titles getTitles() {
    return titles;
  }

  public static Countdown getCountdown() {
    return countdownTimer;
  }
}
