// Stand-in for Forge: reads a registered config from config/.
package net.minecraftforge.fml;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public String activeModId;

    public static ModLoadingContext get() { return INSTANCE; }

    /**
     * Reads the file at once and never writes it, while Forge loads configs later and creates
     * missing files.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path file = Path.of("config", activeModId + "-" + type.name().toLowerCase() + ".toml");
        spec.setConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
    }
}
