// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LivingEntity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private boolean removed;

    public LivingEntity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /**
     * Only sets a flag; unlike Minecraft, the entity stays in its level.
     */
    public void discard() { removed = true; }
    public boolean m_6084_() { return !removed; }
    public EntityType<?> m_6095_() { return type; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
}
