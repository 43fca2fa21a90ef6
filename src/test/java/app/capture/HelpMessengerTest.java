/*
 * Checks the join help timing: nothing is sent in the first 19 ticks after alice and the operator
 * root join, and on tick 20 alice gets six lines and root four.
 */
package app.capture;

import static org.junit.Assert.assertEquals;

import app.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpMessengerTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void playersGetTheirHelpTwentyTicksAfterJoining() throws Exception {
    StandInServer arena = new StandInServer(folder.getRoot(), 2);
    assertEquals("", arena.run("join alice", "op root", "join root", "tick 19"));
    assertEquals("[alice] \n[alice] \n[alice] \n[alice] Arena\n[alice] \n[alice] \n[root] \n[root] \n[root] \n[root] \n",
        arena.run("tick 1"));
  }
}
