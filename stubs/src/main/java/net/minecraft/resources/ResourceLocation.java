// Stand-in for Minecraft's "namespace:path" id.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    /** Parses "namespace:path" (a bare path is in "minecraft"); null if a part is empty or has a bad character. */
    public static ResourceLocation m_135820_(String id) {
        String full = id.contains(":") ? id : "minecraft:" + id;
        return full.matches("[a-z0-9_.-]+:[a-z0-9_./-]+") ? new ResourceLocation(full) : null;
    }

    @Override
    public String toString() { return id; }
}
