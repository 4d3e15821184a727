// Stand-in for Minecraft's server world: the entities added to it, found by box.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<LivingEntity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    public MinecraftServer m_7654_() { return server; }
    public void addFreshEntity(LivingEntity entity) { entities.add(entity); }

    /** The entities of that class, not removed, whose boxes intersect the area. */
    public <T extends LivingEntity> List<T> m_45976_(Class<T> type, AABB area) {
        return entities.stream().filter(e -> type.isInstance(e) && e.m_6084_() && e.m_20191_().intersects(area)).map(type::cast).toList();
    }
}
