/*
 * Answers /<command> <faction> with the prefix and that faction's stored capture count, where an
 * unknown faction reads as 0; with no argument it returns false, so Bukkit sends the usage.
 */
package app.arena.plugin.command;

import app.arena.plugin.Arena;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * {@code /<command> <faction>}: the faction's captures.
 */
public class DefaultCommandExecutor implements CommandExecutor {
  protected Arena plugin = Arena.getInstance();

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (args.length == 0) {
      return false;
    }
    sender.sendMessage(this.plugin.getPrefix() + Arena.getCaptureStats().getCaptures(args[0]));
    return true;
  }
}
