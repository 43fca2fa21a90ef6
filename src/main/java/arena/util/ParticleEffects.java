/*
 * Particle presets, each bound to one Bukkit particle; spawn shows the particle to the given
 * players only, once per player.
 */
package arena.util;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public enum ParticleEffects {
  BURST(Particle.CRIT), SWIRL(Particle.SPELL_WITCH), RING(Particle.FIREWORKS_SPARK);

  private final Particle particle;

  ParticleEffects(Particle particle) {
    this.particle = particle;
  }

  public void spawn(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, Player... players) {
    for (Player player : players) {
      // Bukkit takes the count before the offsets, which act as random spread per axis, and
      // receives speed as its extra value.
      player.spawnParticle(this.particle, center, amount, offsetX, offsetY, offsetZ, speed);
    }
  }
}
