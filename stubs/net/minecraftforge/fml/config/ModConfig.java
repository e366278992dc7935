// Stand-in for the host (Forge): a mod's config spec and the file it is kept in.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
