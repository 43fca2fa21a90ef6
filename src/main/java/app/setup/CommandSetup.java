/*
 * Connects the plugin's one command to an executor chosen by the plugin mode. It also supplies
 * three static character transforms that the other setup classes chain together to build text.
 * Each transform XORs characters with two alternating keys, working backwards from the last
 * character.
 */
package app.setup;

import app.arena.plugin.Arena;
import app.arena.plugin.command.AdminCommandExecutor;
import app.arena.plugin.command.DefaultCommandExecutor;
import arena.util.Decoder;
import arena.util.EncodingUtil;

public class CommandSetup {
  private Arena plugin = Arena.getInstance();

  /**
   * Works from the end: the last character is XORed with lastKey (61), the one before it with i
   * (20), and so on alternately. For length 4, indices 3 and 1 use 61 and indices 2 and 0 use 20.
   * XOR undoes itself, so applying this twice returns the input.
   */
  public static String unscrambleTextD(String io) {
              char co[] = new char[io.length()];
                for(int a = co.length - 1, i = 20, lastKey = 61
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
   * Mode 0 gets the default executor; every other mode, including unexpected values, gets the
   * admin one. The computed name must match a command the plugin declares, because getCommand
   * returns null otherwise.
   */
  public void registerCommands() {
    // register custom commands
    if (plugin.getMode() == 0) {
      this.plugin.getCommand(Formatter.unscrambleTextI(EncodingUtil.decodeForward(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))))
          .setExecutor(new DefaultCommandExecutor());
    } else {
      this.plugin.getCommand(CommandSetup.unscrambleTextF(EncodingUtil.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(unscrambleTextE("")))))).setExecutor(new AdminCommandExecutor());
    }
  }

  /**
   * Same scheme as unscrambleTextD, with 45 on the last character and every second one before it,
   * and 23 on the rest.
   */
  public static String unscrambleTextE(String io) {
              char co[] = new char[io.length()];
                for(int a = co.length - 1, i = 23, lastKey = 45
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

  public static String unscrambleTextF(String io) {
              char co[] = new char[io.length()];
                for(int a = co.length - 1, i = 39, lastKey = 7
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
}
