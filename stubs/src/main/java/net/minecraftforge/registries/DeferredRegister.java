// Stand-in for Forge's deferred register: it holds no entries, as the mod adds none.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) { return new DeferredRegister<>(); }

    public void register(IEventBus bus) {
    }
}
