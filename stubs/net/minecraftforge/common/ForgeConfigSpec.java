// Stand-in for Minecraft/Forge, not the game: night-config checks, corrects and writes the TOML file.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new HashMap<>();
    private CommentedConfig config;

    // The host's part: a wrong or missing value goes back to its default, and then the file is
    // written with the comments.
    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).build();
        loaded.load();
        if (spec.correct(loaded) > 0) {
            comments.forEach(loaded::setComment);
            loaded.save();
        }
        loaded.close();
        config = loaded;
    }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private String comment;

        // Applies to the next value defined.
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Forge's builder also defines booleans, enums and more; only these two exist here.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            built.spec.defineInRange(path, defaultValue, min, max);
            return new IntValue(built, takeComment(path));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            built.spec.defineList(path, defaultValue, elementValidator);
            return new ConfigValue<>(built, takeComment(path));
        }

        private String takeComment(String path) {
            if (comment != null) built.comments.put(path, comment);
            comment = null;
            return path;
        }

        public ForgeConfigSpec build() {
            return built;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec owner;
        private final String path;

        ConfigValue(ForgeConfigSpec owner, String path) {
            this.owner = owner;
            this.path = path;
        }

        /**
         * Reads the loaded config on every call; Forge caches the value until the config reloads.
         */
        public T get() {
            return owner.config.get(path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ForgeConfigSpec owner, String path) {
            super(owner, path);
        }
    }
}
