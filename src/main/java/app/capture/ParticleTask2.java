/*
 * Behaves the same as ParticleTask: five burst runs at the block centre for all online players,
 * then a self-cancel on the sixth run using taskId. The scheduling code must fill in taskId after
 * scheduling.
 */
package app.capture;

import arena.util.ParticleEffects;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

class ParticleTask2 implements Runnable {

    final BreakEffects effects;
    private final Block block;
    int countdown;
    /**
     * Must be assigned after scheduling, before the sixth run, for the cancel to stop this task.
     */
    int taskId;

    ParticleTask2(BreakEffects effects, Block block) {
        this.effects = effects;
        this.block = block;
        countdown = 5;
    }

    @Override
    public void run() {
        if (countdown >= 1) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                ParticleEffects.BURST.spawn(0.05F, 0.05F, 0.05F, 0, 20, this.block.getLocation().add(0.5D, 0.5D, 0.5D), player);
            }
        }
        if (countdown == 0) {
            Bukkit.getScheduler().cancelTask(this.taskId);
        }

        countdown -= 1;
    }
}
