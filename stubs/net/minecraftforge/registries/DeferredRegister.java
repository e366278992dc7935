// Stand-in for the host (Forge): collects a mod's objects and registers them when handed the mod bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String modid) {
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modid, name), supplier);
        entries.add(entry);
        return entry;
    }

    /**
     * Creates every entry at once and ignores the bus; Forge instead fills entries later, during
     * its registry event.
     */
    public void register(IEventBus bus) {
        entries.forEach(RegistryObject::register);
    }
}
