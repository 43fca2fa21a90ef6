/*
 * Runs a capture contest in which factions break marked blocks while the arena event is running.
 * Each break at a tracked location is checked first: the player must be in a faction and hold a
 * diamond sword. The block is then removed from the plugin's shared captureBlocks set, and the
 * remaining count picks the branch. At four blocks the breaker's faction becomes the capturer,
 * other breaks by that faction announce progress, and breaks by other factions reset the
 * scoreboard. Emptying the set ends the event with stats, broadcasts, console commands, effects
 * and an optional new countdown. All contest state lives on the Arena instance.
 */
package app.capture;

import app.arena.plugin.Arena;
import app.setup.CommandSetup;
import app.setup.DataFileManager;
import app.setup.Formatter;
import arena.util.Decoder;
import arena.util.ParticleEffects;
import arena.util.Sounds;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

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

/**
 * Handles only block breaks. Any other block, or any break while the event is not running, passes
 * through unchanged and is never cancelled.
 */
public class CaptureListener
  implements Listener
{
  /**
   * Read once when the listener is built, so Arena.getInstance() must already return the live
   * plugin by then.
   */
  private Arena plugin = Arena.getInstance();
  /**
   * Holds the id of the end-of-event firework task so that task can cancel itself. It is read
   * through CaptureListener.this when the task runs, not when the task is scheduled.
   */
  private int fireworkTaskId = 0;
  
  @EventHandler
  public void onBlockBreak(BlockBreakEvent e)
  {
    // These locals are final because the anonymous runnables below capture player and block.
    final Player player = e.getPlayer();
    final Block block = e.getBlock();
    final FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
    // The faction tag is read before the running and location guard below, so this lookup happens
    // for every block broken on the server.
    final String faction = fPlayer.getFaction().getTag();
    if ((Arena.getInstance().isRunning()) && (this.plugin.captureBlocks.contains(e.getBlock().getLocation())))
    {
      // A factionless player is told why and the break is cancelled. The location stays in
      // captureBlocks and the block stays in place.
      if (!fPlayer.hasFaction())
      {
        for (String s : this.plugin.getMessages(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve("")))))))
        {
          player.sendMessage((this.plugin.getPrefix() + s).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))), CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve("")))))));
        }
        e.setCancelled(true);
        return;
      }
      // Only a diamond sword in hand counts. Any other item is refused the same way, leaving the
      // capture block intact.
      if (!player.getItemInHand().getType().equals(Material.DIAMOND_SWORD))
      {
        for (String s : this.plugin.getMessages(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve("")))))))
        {
          player.sendMessage((this.plugin.getPrefix() + s).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve("")))))));
        }
        e.setCancelled(true);
        return;
      }
      // Removal comes before the size check, so the count includes this break. For example, with
      // five blocks tracked, this break leaves four and takes the first branch.
      this.plugin.captureBlocks.remove(e.getBlock().getLocation());
      // four blocks left: the breaking faction becomes the capturer
      if (this.plugin.captureBlocks.size() == 4)
      {
        for (String s : this.plugin.getMessages(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve("")))))))
        {
          Bukkit.broadcastMessage(this.plugin.getPrefix() + s.replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))), CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))))
            .replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))), player.getName()).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), faction));
        }
        if (plugin.particlesEnabled()) {
          // The one-element array lets the runnable reach its own task id, which exists only after
          // scheduleSyncRepeatingTask returns.
          final int[] taskId = new int[1];
          taskId[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable()
          {
            // With delay 0 and period 1 the task runs every tick. ticksLeft 5, 4, 3, 2 and 1 each
            // spawn a burst, which is five ticks of particles. At 0 the task cancels itself, and
            // the final decrement to -1 does nothing further.
            int ticksLeft = 5;
            
            @Override
            public void run()
            {
              if (this.ticksLeft >= 1) {
                for (Player p : Bukkit.getOnlinePlayers())
                {
                  // The burst is sent to each online player separately. The 0.5 offsets move it
                  // from the block's corner to its centre.
                  ParticleEffects.BURST.spawn(0.05F, 0.05F, 0.05F, 0.0F, 20, block.getLocation().add(0.5D, 0.5D, 0.5D), p);
                }
              }
              if (this.ticksLeft == 0) {
                Bukkit.getScheduler().cancelTask(taskId[0]);
              }
              this.ticksLeft -= 1;
            }
          }, 0L, 1L);
        }
        // Later breaks compare their faction tag against this value to choose between the progress
        // branch and the reset branch.
        this.plugin.capturingFaction = faction;
        // The block is set to air directly, and the break event is left uncancelled.
        e.getBlock().setType(Material.AIR);
      }
      else if (faction.equals(this.plugin.capturingFaction))
      {
        // Reached when the capturing faction breaks a block at any count other than four. The
        // broadcast includes the number of blocks still tracked, for example 3 right after the
        // count drops from four.
        for (String s : this.plugin.getMessages(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve("")))))))
        {
          Bukkit.broadcastMessage(this.plugin.getPrefix() + s.replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))))
            .replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), player.getName()).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))), String.valueOf(this.plugin.captureBlocks.size())));
        }
        if (this.plugin.particlesEnabled())
        {
          final int[] taskId = new int[1];
          // Same five-tick burst as above, self-cancelled through its own taskId array.
          taskId[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable()
          {
            int ticksLeft = 5;
            
            @Override
            public void run()
            {
              if (this.ticksLeft >= 1) {
                for (Player p : Bukkit.getOnlinePlayers())
                {
                  ParticleEffects.BURST.spawn(0.05F, 0.05F, 0.05F, 0.0F, 20, block.getLocation().add(0.5D, 0.5D, 0.5D), p);
                }
              }
              if (this.ticksLeft == 0) {
                Bukkit.getScheduler().cancelTask(taskId[0]);
              }
              this.ticksLeft -= 1;
            }
          }, 0L, 1L);
        }
        e.getBlock().setType(Material.AIR);
      }
      else
      {
        // Reached when a different faction breaks a block, or when no capturer is set yet. The
        // location has already been removed at the top, so this break still lowers the count.
        for (String s : this.plugin.getMessages(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve("")))))))
        {
          Bukkit.broadcastMessage(this.plugin.getPrefix() + s.replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))), CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve("")))))).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))), player.getName()).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), faction));
        }
        if (this.plugin.particlesEnabled()) {
          // All twenty passes run within the same tick. They multiply the swirl's density instead
          // of spreading it over time.
          for (int i = 0; i < 20; i++) {
            for (Player online : Bukkit.getOnlinePlayers())
            {
              ParticleEffects.SWIRL.spawn(0.4F, 1.5F, 0.4F, 0.0F, 30, this.plugin.centerLocation.clone().add(0.5D, 2.5D, 0.5D), online);
            }
          }
        }
        if (this.plugin.fireworksEnabled())
        {
          // A single star firework spawns at the breaker. Power 0 gives it the shortest flight.
          Firework fw = player.getWorld().spawn(player.getLocation(), Firework.class);
          FireworkMeta fwm = fw.getFireworkMeta();
          FireworkEffect effect = FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.STAR).withColor(Color.RED).withFade(Color.BLUE).build();
          fwm.addEffect(effect);
          fwm.setPower(0);
          fw.setFireworkMeta(fwm);
        }
        // The scoreboard is cleared and then redrawn, so it reflects the state after this break.
        Arena.getBoard().clear();
        Arena.getBoard().update();
      }
      // This check runs after whichever branch handled the break, so the final block ends the
      // event in every case.
      if (this.plugin.captureBlocks.isEmpty())
      {
        // The running flag is cleared first, so any later break falls out at the guard at the top
        // of this handler.
        this.plugin.setRunning(false);
        if (this.plugin.titlesEnabled()) {
          for (Player p : Bukkit.getOnlinePlayers())
          {
            // Each online player gets a title with an empty top line. The subtitle names
            // capturingFaction, and 5, 30 and 5 are the timing arguments to send.
            Arena.getTitles().send(p, "", this.plugin.getMessage(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve("")))))).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve("")))))).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), this.plugin.capturingFaction), 5, 30, 5);
          }
        }
        if (this.plugin.particlesEnabled()) {
          for (int i = 0; i < 20; i++) {
            for (Player online : Bukkit.getOnlinePlayers())
            {
              ParticleEffects.RING.spawn(0.4F, 1.5F, 0.4F, 0.0F, 30, this.plugin.centerLocation.clone().add(0.5D, 2.5D, 0.5D), online);
            }
          }
        }
        Arena.getBoard().clear();
        // The win goes to the breaking player's faction, not to capturingFaction. The two can
        // differ when the last block is broken by another faction.
        Arena.getCaptureStats().addCapture(faction);
        // getCaptures is called after addCapture, so the announced total already includes this
        // win.
        for (String s : this.plugin.getMessages(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve("")))))))
        {
          Bukkit.broadcastMessage(this.plugin.getPrefix() + s.replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve("")))))).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), player.getName()).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))), faction).replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), String.valueOf(Arena.getCaptureStats().getCaptures(faction))));
        }
        if (this.plugin.commandsEnabled()) {
          // Each configured command runs as the console, with a placeholder replaced by the
          // winning player's name.
          for (String s : this.plugin.getConfig().getStringList(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.format(Sounds.resolve(""))))))) {
            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), s.replace(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(Decoder.decode(Formatter.format(Sounds.resolve(""))))), player.getName()));
          }
        }
        if (this.plugin.fireworksEnabled()) {
          // With period 20 the task runs about once a second. Runs at ticksLeft 5 through 1 each
          // launch one large firework at the player's current position, and the run at 0 cancels
          // the task using the stored fireworkTaskId.
          this.fireworkTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable()
          {
            private int ticksLeft = 5;
            
            @Override
            public void run()
            {
              if ((this.ticksLeft == 5) || (this.ticksLeft == 4) || (this.ticksLeft == 3) || (this.ticksLeft == 2) || (this.ticksLeft == 1))
              {
                Firework fw = player.getWorld().spawn(player.getLocation(), Firework.class);
                FireworkMeta fwm = fw.getFireworkMeta();
                FireworkEffect effect = FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL_LARGE).withColor(Color.ORANGE).withColor(Color.YELLOW).withFade(Color.RED).build();
                fwm.addEffect(effect);
                fwm.setPower(0);
                fw.setFireworkMeta(fwm);
              }
              if (this.ticksLeft == 0) {
                Bukkit.getScheduler().cancelTask(CaptureListener.this.fireworkTaskId);
              }
              this.ticksLeft -= 1;
            }
          }, 0L, 20L);
        }
        if (this.plugin.restartEnabled())
        {
          // The countdown is reset to 0 before start, so the next round begins its timing from
          // zero.
          this.plugin.countdown = 0;
          Arena.getCountdown().start();
        }
      }
    }
  }
}
