// Stand-in for Minecraft's NBT compound: named boolean flags only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Boolean> flags = new HashMap<>();
    public void m_128379_(String key, boolean value) { flags.put(key, value); }
    public boolean m_128471_(String key) { return flags.getOrDefault(key, false); }
}
