// Stand-in for the host (Minecraft): the kinds of column height.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE, MOTION_BLOCKING
    }
}
