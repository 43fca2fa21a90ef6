/*
 * Sends one player a title and subtitle with fade times in ticks.
 */
package app.arena.plugin.util;

import org.bukkit.entity.Player;

public class Titles {
  public void send(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
    player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
  }
}
