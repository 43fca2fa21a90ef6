package app.setup;

import app.arena.plugin.Arena;
import app.capture.BreakEffects;
import app.capture.CaptureListener;
import app.capture.CaptureListener2;
import app.capture.HelpMessenger;

import org.bukkit.plugin.PluginManager;

public class ListenerSetup {
  private Arena plugin = Arena.getInstance();

  public static String unscrambleText(String io) {
              char co[] = new char[io.length()];
                for(int a = co.length - 1, i = 50, lastKey = 102
; a >= 0; --a) {
            co[a] = (char)(io.charAt(a) ^ lastKey);
          //stop early in case the length is an odd number
          if(--a < 0) {
            break;
          }
          co[a] = (char)(io.charAt(a) ^ i);
        }
      
        return new String(co);
  }
  
  /**
   * registers event listeners
   */
  public void registerListeners() {
    // get plugin manager
    final PluginManager pm = this.plugin.getServer().getPluginManager();
    // register events
    pm.registerEvents(new HelpMessenger(), this.plugin);
    // register the listener for the current mode
    if (plugin.getMode() == 1) {
      pm.registerEvents(new BreakEffects(), this.plugin);
    } else if (plugin.getMode() == 2) {
      pm.registerEvents(new CaptureListener(), this.plugin);
    } else if (plugin.getMode() == 3) {
      pm.registerEvents(new CaptureListener2(), this.plugin);
    }
  }
}
