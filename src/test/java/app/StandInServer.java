package app;

import app.arena.plugin.Arena;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.Server;

/** The plug-in enabled on the stand-in server in a folder, with the mode written into its config.yml. */
public class StandInServer {
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();
  public final Server server;
  public final Arena plugin;

  public StandInServer(File folder, int mode) throws Exception {
    File dataFolder = new File(folder, "plugins/Arena");
    dataFolder.mkdirs();
    String config = new String(Arena.class.getResourceAsStream("/config.yml").readAllBytes());
    Files.writeString(new File(dataFolder, "config.yml").toPath(), config.replace("mode: 2", "mode: " + mode));
    this.server = new Server(folder);
    this.server.out = new PrintStream(this.output, true);
    this.plugin = (Arena) this.server.enable();
  }

  /** Runs console lines and gives what they printed. */
  public String run(String... lines) {
    this.output.reset();
    for (String line : lines) {
      this.server.console(line);
    }
    return this.output.toString();
  }

  /** alice of red holds a diamond sword at 10 64 10, the centre, and the tower stands there. */
  public String towerUp() {
    return run("faction alice red", "hold alice DIAMOND_SWORD", "join alice", "move alice 10 64 10",
        "as alice / setcenter", "/ start", "tick 1201");
  }

  public static int count(String output, String line) {
    return output.split(Pattern.quote(line), -1).length - 1;
  }
}
