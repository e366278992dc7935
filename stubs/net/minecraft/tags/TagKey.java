// Stand-in for the host (Minecraft): a tag and the values it holds.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> values) {
}
