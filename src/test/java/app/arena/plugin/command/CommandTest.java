/*
 * Drives the plug-in through console lines to check its commands. setcenter snaps the centre to
 * the block a player stands in and keeps it across a save and a reload. start builds the tower
 * only when the countdown ends. A bare command, or setcenter from the console, gets the usage
 * line. In mode 0 one listener is registered, and start is answered as a faction name with 0
 * captures.
 */
package app.arena.plugin.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.StandInServer;
import app.arena.plugin.Arena;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void startPutsTheTowerWhereSetcenterWasTyped() throws Exception {
    StandInServer arena = new StandInServer(folder.getRoot(), 2);
    // 10.7 and 10.2 floor to block 10 10, so the tower fills the column 10 64 10 up to 10 68 10.
    arena.run("join alice", "move alice 10.7 64 10.2", "as alice / setcenter", "/ start");
    // Board places gold one tick after the countdown reaches the interval, so 1200 ticks show no
    // gold block and the next tick shows all five.
    assertFalse(arena.run("tick 1200").contains("GOLD_BLOCK"));
    String tower = arena.run("tick 1");
    for (int y = 64; y <= 68; y++) {
      assertTrue(tower.contains("[block] 10 " + y + " 10 GOLD_BLOCK\n"));
    }
    assertTrue(arena.plugin.isRunning());

    // Clearing the centre and loading it back proves setcenter saved it, as the block corner 10 64
    // 10 rather than the fractional position.
    arena.plugin.centerLocation = null;
    arena.plugin.getDataManager().load();
    assertEquals(new Location(Bukkit.getWorld("world"), 10, 64, 10), arena.plugin.centerLocation);
  }

  @Test
  public void noArgumentOrSetcenterFromTheConsoleGetsTheUsage() throws Exception {
    StandInServer arena = new StandInServer(folder.getRoot(), 2);
    String output = arena.run("join alice", "as alice /", "/ setcenter");
    assertEquals("[alice] / <faction|start|setcenter>\n[console] / <faction|start|setcenter>\n", output);
    assertNull(arena.plugin.centerLocation);
  }

  @Test
  public void modeZeroAnswersCaptureCounts() throws Exception {
    StandInServer arena = new StandInServer(folder.getRoot(), 0);
    assertEquals(1, arena.server.getPluginManager().getListeners().size());
    assertEquals("[console] [Arena] 0\n", arena.run("/ start"));
    Arena.getCaptureStats().addCapture("red");
    assertEquals("[console] [Arena] 1\n", arena.run("/ red"));
  }
}
