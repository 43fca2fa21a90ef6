/*
 * Handles block breaks on the capture tower while an event runs. A break by a player with no
 * faction or no diamond sword is cancelled with a message. Otherwise the block leaves
 * captureBlocks: the first break of a fresh tower makes the breaker's faction the capturer, later
 * breaks by that faction count down, and a break by any other faction rebuilds the tower at five
 * blocks. When the list empties, the win is recorded, rewards and effects run, and the countdown
 * can restart. Message keys and placeholders are built by nested helper calls.
 */
package app.capture;

import app.arena.plugin.Arena;
import app.setup.CommandSetup;
import app.setup.DataFileManager;
import app.setup.Formatter;
import app.setup.ListenerSetup;
import arena.util.Decoder;
import arena.util.ParticleEffects;
import arena.util.TowerBuilder;

import net.redstoneore.legacyfactions.entity.FPlayer;
import net.redstoneore.legacyfactions.entity.FPlayerColl;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class BreakEffects implements Listener
{
  private Arena plugin = Arena.getInstance();
  int fireworkTaskId = 0;

  @EventHandler
  public void onBlockBreak(BlockBreakEvent event)
  {
    Player player = event.getPlayer();
    Block block = event.getBlock();
    FPlayer fPlayer = FPlayerColl.get(player);
    String faction = fPlayer.getFaction().getTag();

    // Only tower blocks during a running event are handled; the tower holds block positions built
    // from the centre, so contains matches block.getLocation().
    if ((Arena.getInstance().isRunning()) && (this.plugin.captureBlocks.contains(block.getLocation())))
    {
      // Cancelling keeps the block and leaves captureBlocks untouched; each line of the configured
      // list is sent to the breaker alone, with the prefix and one placeholder replaced.
      if (!fPlayer.hasFaction())
      {
        for (String message : this.plugin.getMessages(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))))) {
          player.sendMessage((this.plugin.getPrefix() + message).replace(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText("")))))));
        }
        event.setCancelled(true);

        return;
      }

      // Checked after the faction test, so a factionless player gets only the faction message;
      // getItemInHand reads the main hand.
      if (!player.getItemInHand().getType().equals(Material.DIAMOND_SWORD))
      {
        for (String message : this.plugin.getMessages(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText("")))))))
        {
          player.sendMessage((this.plugin.getPrefix() + message).replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC("")))), TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE("")))))));
        }
        event.setCancelled(true);

        return;
      }

      // Removed before the size test: a fresh tower of five drops to four on its first break, and
      // that is how the first break is told apart.
      this.plugin.captureBlocks.remove(block.getLocation());
      // Example: alice of red breaks 10 68 10, the list drops from 5 to 4 and red becomes the
      // capturer; carol of red breaks next, the list drops to 3, and the else branch counts it for
      // red.
      if (this.plugin.captureBlocks.size() == 4)
      {
        for (String message : this.plugin.getMessages(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))))) {
          Bukkit.broadcastMessage(this.plugin.getPrefix() + message.replace(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))))
            .replace(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), player.getName())
            .replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))), faction));
        }

        if (this.plugin.particlesEnabled())
        {
          // Runs every tick starting now; the scheduler id is handed to the task through its
          // taskId field, and BreakEffectsTest checks that no such task is still pending after a
          // win.
          ParticleTask2 task = new ParticleTask2(this, block);
          task.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, task, 0L, 1L);
        }

        // capturingFaction is set only here; a takeover leaves it unchanged until the rebuilt
        // tower's first break sets it again.
        this.plugin.capturingFaction = faction;
        block.setType(Material.AIR);
      }
      else
      {
        // The broadcast count is the list size after removal, e.g. 3 after the second break;
        // equals is called on the tag, so a null capturingFaction simply fails the match.
        if (faction.equals(this.plugin.capturingFaction))
        {
          for (String message : this.plugin.getMessages(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE("")))))))
          {
            Bukkit.broadcastMessage(this.plugin.getPrefix() + message.replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC("")))), TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))))
              .replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), player.getName())
              .replace(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))), String.valueOf(this.plugin.captureBlocks.size())));
          }
          if (this.plugin.particlesEnabled())
          {
            ParticleTask task = new ParticleTask(this, block);
            task.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, task, 0L, 1L);
          }
          block.setType(Material.AIR);
        }
        else
        {
          // Another faction broke a block, so the capture progress is lost: announcement, effects,
          // then the tower is cleared and rebuilt.
          for (String message : this.plugin.getMessages(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE("")))))))
          {
            Bukkit.broadcastMessage(this.plugin.getPrefix() + message.replace(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))), Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))))
              .replace(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))), player.getName())
              .replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), faction));
          }

          if (this.plugin.particlesEnabled())
          {
            // Twenty rounds, each sending every online player a 30-particle swirl at the centre
            // plus 0.5, 2.5, 0.5; with a centre of 10 64 10 that is 10.5 66.5 10.5, as the
            // takeover test expects.
            for (int i = 0; i < 20; i++) {
              for (Player online : Bukkit.getOnlinePlayers()) {
                ParticleEffects.SWIRL.spawn(0.4F, 1.5F, 0.4F, 0.0F, 30, this.plugin.centerLocation.clone().add(0.5D, 2.5D, 0.5D), online);
              }
            }
          }
          if (this.plugin.fireworksEnabled())
          {
            // The firework spawns at the breaker's position with power 0, the shortest flight.
            Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
            FireworkMeta fireworkMeta = firework.getFireworkMeta();
            fireworkMeta.addEffect(FireworkEffect.builder()
              .flicker(false).trail(true).with(FireworkEffect.Type.STAR).withColor(Color.RED).withFade(Color.BLUE).build());
            fireworkMeta.setPower(0);
            firework.setFireworkMeta(fireworkMeta);
          }
          // clear turns the remaining blocks to air and empties the list; update does not clear
          // the list, so without clear it would hold duplicate locations.
          Arena.getBoard().clear();
          Arena.getBoard().update();
        }

        // Only a same-faction break can empty the list, since a takeover has just refilled it to
        // five; running goes false first, so further breaks are ignored.
        if (this.plugin.captureBlocks.isEmpty())
        {
          this.plugin.setRunning(false);
          if (this.plugin.titlesEnabled())
          {
            for (Player online : Bukkit.getOnlinePlayers())
            {
              // The subtitle is one config string with two replacements, the last inserting
              // capturingFaction, which equals faction in this branch; fade in 5, stay 30, fade
              // out 5 ticks.
              Arena.getTitles().send(online, "", this.plugin.getMessage(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))))
                .replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC("")))), TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))))
                .replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))), this.plugin.capturingFaction), 5, 30, 5);
            }
          }
          if (this.plugin.particlesEnabled())
          {
            for (int i = 0; i < 20; i++) {
              for (Player online : Bukkit.getOnlinePlayers()) {
                ParticleEffects.RING.spawn(0.4F, 1.5F, 0.4F, 0.0F, 30, this.plugin.centerLocation.clone().add(0.5D, 2.5D, 0.5D), online);
              }
            }
          }
          // The list is already empty, so clear changes no blocks; the capture is added before the
          // broadcast, so the count shown includes this win, e.g. 1 after red's first.
          Arena.getBoard().clear();
          Arena.getCaptureStats().addCapture(faction);
          for (String message : this.plugin.getMessages(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))))) {
            Bukkit.broadcastMessage(this.plugin.getPrefix() + message.replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC("")))), TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))))
              .replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), player.getName())
              .replace(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))), faction)
              .replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), String.valueOf(Arena.getCaptureStats().getCaptures(faction))));
          }
          if (this.plugin.commandsEnabled()) {
            // Each configured command runs as the console, with a placeholder replaced by the
            // winner's name.
            for (String command : this.plugin.getConfig().getStringList(TowerBuilder.decodeReverse(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(ListenerSetup.unscrambleText(""))))))) {
              Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), command.replace(Formatter.translate(TowerBuilder.decodeForward(DataFileManager.unscrambleTextB(DataFileManager.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), player.getName()));
            }
          }
          if (this.plugin.fireworksEnabled())
          {
            // Repeats every 20 ticks from now; the id is stored in fireworkTaskId on this
            // listener, which is passed to the task along with the winner.
            this.fireworkTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new FireworkTask(this, player), 0L, 20L);
          }

          if (this.plugin.restartEnabled())
          {
            // Resetting the counter before start makes the next event come a full interval later;
            // CaptureTest sees the tower again 1201 ticks after the winning break.
            this.plugin.countdown = 0;
            Arena.getCountdown().start();
          }
        }
      }
    }
  }
}
