// Stand-in for Forge, in stubs/: not the host's own code.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;

/**
 * A config spec's builder. Each value keeps its path and default; the mod reads its settings from
 * its JSON file, so nothing here is loaded or saved.
 */
public class ForgeConfigSpec {

    public static class Builder {
        private int depth;

        public Builder push(String section) {
            depth++;
            return this;
        }

        public Builder pop() {
            depth--;
            return this;
        }

        public Builder comment(String comment) {
            // The text is discarded; Forge writes it above the next value in the saved file.
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return new ConfigValue<>(path, defaultValue);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(path, defaultValue);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // The min and max are dropped, whereas Forge checks a loaded value against them and
            // falls back to the default outside that range.
            return new IntValue(path, defaultValue);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(path, defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> validator) {
            return new ConfigValue<>(path, defaultValue);
        }

        public ForgeConfigSpec build() {
            if (depth != 0) {
                throw new IllegalStateException("Missing pop() or too many pop() calls before build()");
            }
            return new ForgeConfigSpec();
        }
    }

    public static class ConfigValue<T> {
        public final String path;
        public final T defaultValue;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue) {
            super(path, defaultValue);
        }
    }
}
