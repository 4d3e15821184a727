// Stand-in for a Forge registry: objects and their ids.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    /** The host's side, with id "namespace:path". */
    public <V extends T> V register(String id, V object) {
        keys.put(object, ResourceLocation.m_135820_(id));
        return object;
    }

    public ResourceLocation getKey(T object) { return keys.get(object); }
}
