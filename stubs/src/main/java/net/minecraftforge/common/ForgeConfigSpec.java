// Stand-in for Forge's config spec: list values, read from and written back to a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import org.slf4j.Logger;

public class ForgeConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<Consumer<CommentedFileConfig>> loaders = new ArrayList<>();

    /** Reads the file (if absent the defaults stand), keeps valid list elements, writes it back. */
    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        // Read once here; unlike Forge, which watches a config file and reloads it when it
        // changes, later edits to the file are not seen.
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().build()) {
            config.load();
            loaders.forEach(loader -> loader.accept(config));
            config.save();
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            ConfigValue<List<? extends T>> value = new ConfigValue<>();
            value.value = defaultValue;
            String comment = this.comment;
            this.comment = null;
            spec.loaders.add(config -> {
                if (config.get(path) instanceof List<?> read) {
                    List<T> kept = new ArrayList<>();
                    for (Object element : read) {
                        if (elementValidator.test(element)) kept.add((T) element);
                        else LOGGER.warn("Left out invalid entry {} of {} in {}", element, path, config.getNioPath());
                    }
                    value.value = kept;
                }
                config.set(path, value.value);
                config.setComment(path, comment);
            });
            return value;
        }

        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> {
        private T value;
        public T get() { return value; }
    }
}
