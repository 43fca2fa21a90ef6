/*
 * Runs CaptureTest.captureToVictory on a StandInServer whose config sets mode 1, then fails if any
 * ParticleTask, ParticleTask2 or FireworkTask is still pending in the scheduler.
 */
package app.capture;

import static org.junit.Assert.assertFalse;

import app.StandInServer;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BreakEffectsTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void captureInModeOneEndsEachTask() throws Exception {
    CaptureTest.captureToVictory(new StandInServer(folder.getRoot(), 1));
    for (Runnable task : Bukkit.getScheduler().getPendingTasks()) {
      assertFalse(task instanceof ParticleTask || task instanceof ParticleTask2 || task instanceof FireworkTask);
    }
  }
}
