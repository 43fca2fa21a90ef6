/*
 * Adds two admin sub-commands in front of the capture-count command: start resets the second
 * counter and starts the countdown, and setcenter stores the block a player stands in and saves it
 * at once. Any other input falls through to the parent.
 */
package app.arena.plugin.command;

import app.arena.plugin.Arena;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * {@code /<command> start}, {@code /<command> setcenter}, and the faction's captures.
 */
public class AdminCommandExecutor extends DefaultCommandExecutor {
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (args.length > 0 && args[0].equalsIgnoreCase("start")) {
      this.plugin.countdown = 0;
      Arena.getCountdown().start();
      return true;
    }
    if (args.length > 0 && args[0].equalsIgnoreCase("setcenter")) {
      if (!(sender instanceof Player)) {
        // From the console, returning false makes Bukkit send the usage, as CommandTest expects.
        return false;
      }
      this.plugin.centerLocation = ((Player) sender).getLocation().getBlock().getLocation();
      this.plugin.getDataManager().save();
      return true;
    }
    return super.onCommand(sender, command, label, args);
  }
}
