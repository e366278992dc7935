// Stand-in for the host (Forge): a registered object, present once its register is handed to the mod bus.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(ResourceLocation name, Supplier<? extends T> supplier) {
        this.name = name;
        this.supplier = supplier;
    }

    void register() {
        if (value == null) value = supplier.get();
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }
}
