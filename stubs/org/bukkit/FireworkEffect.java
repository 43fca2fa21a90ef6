// Stand-in for the Bukkit API's FireworkEffect: it keeps the type; how a firework looks is not rendered here.
package org.bukkit;

/**
 * The builder keeps only the type and drops flicker, trail and colours, which Bukkit's effect
 * keeps.
 */
public class FireworkEffect {
    public enum Type {
        BALL_LARGE, STAR
    }

    private final Type type;

    private FireworkEffect(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Type type;

        public Builder flicker(boolean flicker) {
            return this;
        }

        public Builder trail(boolean trail) {
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Color color) {
            return this;
        }

        public Builder withFade(Color color) {
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(type);
        }
    }
}
