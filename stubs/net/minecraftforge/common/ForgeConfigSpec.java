// Stand-in for the host (Forge): a config's paths, defaults and ranges, backed by a TOML file (night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Builder gives each value the current push path and the pending comment; build hands every value
 * the spec, and load must run before any get or set.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** The host's part: puts the default in place of each missing or invalid value, saves, and serves the file from now on. */
    public void load(CommentedFileConfig file) {
        file.load();
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(file.get(value.path))) file.set(value.path, value.defaultValue);
            if (value.comment != null) file.setComment(value.path, " " + value.comment);
        }
        file.save();
        this.config = file;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final Predicate<Object> valid;
        private final Function<Object, T> convert;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.convert = convert;
        }

        @Override
        public T get() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            // Reads the file on every call and keeps no cached value, unlike Forge.
            return convert.apply(spec.config.get(path));
        }

        public void set(T value) {
            if (spec.config == null) throw new IllegalStateException("Cannot set config value before config is loaded.");
            spec.config.set(path, value);
            spec.config.save();
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean, raw -> (Boolean) raw);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min
                    && ((Number) raw).longValue() <= max, raw -> ((Number) raw).intValue());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max,
                    raw -> ((Number) raw).doubleValue());
        }
    }
}
