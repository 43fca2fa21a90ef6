/*
 * Plays whole events to check the capture rules. In captureToVictory, red players take the tower
 * block by block to a win while bob, with no faction, sees the broadcast effects; it is shared
 * with BreakEffectsTest and run here in modes 2 and 3. Breaks without a faction or a sword are
 * cancelled. A break by another faction rebuilds the tower, which that faction can then win.
 */
package app.capture;

import static app.StandInServer.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.StandInServer;
import app.arena.plugin.Arena;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaptureTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** red (alice, then carol) takes the tower from the first block to the victory while bob looks on, then the event restarts. */
  static void captureToVictory(StandInServer arena) {
    arena.towerUp();
    arena.run("join bob", "faction carol red", "hold carol DIAMOND_SWORD", "join carol");
    // 10 68 10 is the top block, the centre's y 64 plus 4; the first break leaves four blocks,
    // makes red the capturer and shows crit bursts at the block centre 10.5 68.5 10.5.
    String first = arena.run("break alice 10 68 10", "tick 6");
    assertEquals(5, count(first, "[particle bob] CRIT 10.5 68.5 10.5 20"));
    assertEquals("red", arena.plugin.capturingFaction);
    // carol is also red, so her break counts toward red's capture and three blocks remain.
    String next = arena.run("break carol 10 67 10", "tick 6");
    assertEquals(5, count(next, "[particle bob] CRIT 10.5 67.5 10.5 20"));
    assertEquals(3, arena.plugin.captureBlocks.size());

    // The last three breaks empty the list; the 101 extra ticks give the repeating firework task
    // time to run.
    String victory = arena.run("break alice 10 66 10", "tick 6", "break alice 10 65 10", "tick 6", "break alice 10 64 10", "tick 101");
    assertFalse(arena.plugin.isRunning());
    assertEquals(1, Arena.getCaptureStats().getCaptures("red"));
    // The title is empty and the subtitle carries the winning faction.
    assertTrue(victory.contains("[title bob]  | red"));
    assertEquals(20, count(victory, "[particle bob] FIREWORKS_SPARK 10.5 66.5 10.5 30"));
    assertEquals(5, count(victory, "[firework] 10.0 64.0 10.0 BALL_LARGE"));

    // 101 plus 1100 is 1201 ticks after the winning break, the same wait towerUp uses, so the
    // restarted countdown has rebuilt all five gold blocks.
    assertEquals(5, count(arena.run("tick 1100"), "GOLD_BLOCK"));
    assertTrue(arena.plugin.isRunning());
  }

  @Test
  public void captureInModeTwo() throws Exception {
    StandInServer arena = new StandInServer(folder.getRoot(), 2);
    captureToVictory(arena);
    // Red's single win is stored; blue was never written and reads 0.
    assertEquals("[console] [Arena] 1\n[console] [Arena] 0\n", arena.run("/ red", "/ blue"));
  }

  @Test
  public void captureInModeThree() throws Exception {
    captureToVictory(new StandInServer(folder.getRoot(), 3));
  }

  @Test
  public void breakWithoutFactionOrSwordIsCancelled() throws Exception {
    for (int mode = 1; mode <= 3; mode++) {
      StandInServer arena = new StandInServer(folder.newFolder(), mode);
      arena.towerUp();
      // carl has a sword but no faction and dave a faction but no sword, so both breaks are
      // cancelled, no block changes and all five blocks stay gold.
      String output = arena.run("hold carl DIAMOND_SWORD", "join carl", "break carl 10 68 10",
          "faction dave blue", "join dave", "break dave 10 68 10", "tick 1");
      assertTrue(output.contains("[cancelled] carl 10 68 10\n"));
      assertTrue(output.contains("[cancelled] dave 10 68 10\n"));
      assertFalse(output.contains("[block]"));
      assertEquals(5, arena.plugin.captureBlocks.size());
      assertEquals(Material.GOLD_BLOCK, Bukkit.getWorld("world").getBlockAt(10, 68, 10).getType());
    }
  }

  @Test
  public void takeoverRebuildsTheTower() throws Exception {
    for (int mode = 1; mode <= 3; mode++) {
      StandInServer arena = new StandInServer(folder.newFolder(), mode);
      arena.towerUp();
      arena.run("faction bob blue", "hold bob DIAMOND_SWORD", "join bob", "break alice 10 68 10");
      // bob of blue breaks after red's first break, which brings swirl particles and a star
      // firework at bob's position, 0 64 0, then five gold blocks a tick later.
      String takeover = arena.run("break bob 10 67 10");
      assertTrue(takeover.contains("[particle bob] SPELL_WITCH 10.5 66.5 10.5 30"));
      assertTrue(takeover.contains("[firework] 0.0 64.0 0.0 STAR"));
      assertEquals(5, count(arena.run("tick 1"), "GOLD_BLOCK"));

      // The first of these five breaks claims the rebuilt tower for blue and the rest empty it, so
      // blue wins once and red, which never finished, has no capture.
      arena.run("break bob 10 64 10", "break bob 10 65 10", "break bob 10 66 10", "break bob 10 67 10", "break bob 10 68 10");
      assertEquals(1, Arena.getCaptureStats().getCaptures("blue"));
      assertEquals(0, Arena.getCaptureStats().getCaptures("red"));
    }
  }
}
