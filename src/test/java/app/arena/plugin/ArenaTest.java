/*
 * Checks that enabling the plug-in in an empty server folder writes config.yml, reads mode 2 from
 * the bundled config, registers the help listener and then the capture listener, and gives the
 * command the admin executor.
 */
package app.arena.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.arena.plugin.command.AdminCommandExecutor;
import app.capture.CaptureListener;
import app.capture.HelpMessenger;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Listener;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArenaTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void enablesFromPluginYml() throws Exception {
    Server server = new Server(folder.getRoot());
    Arena plugin = (Arena) server.enable();
    assertTrue(new File(folder.getRoot(), "plugins/Arena/config.yml").exists());
    assertEquals(2, plugin.getMode());
    List<Listener> listeners = server.getPluginManager().getListeners();
    // Mode 2 registers both listeners; CommandTest shows that mode 0 registers one.
    assertEquals(2, listeners.size());
    assertTrue(listeners.get(0) instanceof HelpMessenger);
    assertTrue(listeners.get(1) instanceof CaptureListener);
    assertTrue(server.getPluginCommand("").getExecutor() instanceof AdminCommandExecutor);
  }
}
