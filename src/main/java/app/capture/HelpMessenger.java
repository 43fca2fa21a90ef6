/*
 * When a player joins, schedules a one-off help task 20 ticks later: operators get ColorHelpTask,
 * all others HelpTask, each given this listener and the player.
 */
package app.capture;

import app.arena.plugin.Arena;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class HelpMessenger implements Listener {

    final Arena arena = Arena.getInstance();

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        Runnable task = player.isOp() ? new ColorHelpTask(this, player) : new HelpTask(this, player);
        Bukkit.getScheduler().scheduleSyncDelayedTask(this.arena, task, 20L);
    }
}
