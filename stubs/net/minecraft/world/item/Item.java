// Stand-in for the host (Minecraft): an item kind.
package net.minecraft.world.item;

public record Item(String name) {
    @Override
    public String toString() {
        return name;
    }
}
