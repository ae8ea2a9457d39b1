// Stand-in for Forge.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.Config;

public class ForgeConfigSpec {
    private final List<ConfigValue> values = new ArrayList<>();

    // Missing or not a number gives the default; else the value is clamped to its range
    public void setConfig(Config config) {
        for (ConfigValue value : values) {
            Object read = config.get(value.path);
            value.value = read instanceof Number n ? Math.max(value.range[1], Math.min(value.range[2], n.doubleValue())) : value.range[0];
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder push(String section) { path.add(section); return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        /**
         * Drops the text, while Forge attaches it to the next defined value.
         */
        public Builder comment(String comment) { return this; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return define(new IntValue(), name, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return define(new DoubleValue(), name, defaultValue, min, max);
        }

        private <V extends ConfigValue> V define(V value, String name, double... range) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.range = range;
            value.value = range[0];
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue {
        List<String> path;
        // The default, the minimum and the maximum
        double[] range;
        double value;
    }

    public static class IntValue extends ConfigValue {
        public Integer get() { return (int) value; }
    }

    public static class DoubleValue extends ConfigValue {
        public Double get() { return value; }
    }
}
