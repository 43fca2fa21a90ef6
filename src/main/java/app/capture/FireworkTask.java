/*
 * Repeating task that spawns a large orange and yellow ball firework at the player on each run
 * while its countdown is between 1 and 5. At 0 it cancels the task whose id it reads from
 * BreakEffects.fireworkTaskId, so that field must hold this task's scheduled id before the sixth
 * run.
 */
package app.capture;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

class FireworkTask implements Runnable {

    private final Player player;
    final BreakEffects effects;
    /**
     * Set to 5 in the constructor and decremented once per run, so it reaches 0 on the sixth run.
     */
    private int countdown;

    @Override
    public void run() {
        if ((countdown == 5) || (countdown == 4) || (countdown == 3) || (countdown == 2) || (countdown == 1)) {
            Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
            FireworkMeta fireworkMeta = firework.getFireworkMeta();
            fireworkMeta.addEffect(FireworkEffect.builder().flicker(false).trail(true)
                    .with(FireworkEffect.Type.BALL_LARGE).withColor(Color.ORANGE).withColor(Color.YELLOW).withFade(Color.RED).build());
            fireworkMeta.setPower(0);
            firework.setFireworkMeta(fireworkMeta);
        }

        if (countdown == 0) {
            // This cancels whatever id the field holds at that moment.
            Bukkit.getScheduler().cancelTask(effects.fireworkTaskId);
        }

        countdown -= 1;
    }

    FireworkTask(BreakEffects effects, Player player) {
        this.effects = effects;
        this.player = player;
        countdown = 5;
    }
}
