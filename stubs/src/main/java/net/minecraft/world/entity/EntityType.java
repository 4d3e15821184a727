// Stand-in for Minecraft's entity kind; its id is its key in ForgeRegistries.ENTITY_TYPES.
package net.minecraft.world.entity;

public class EntityType<T> {
}
