/*
 * Awakens living entities spawned by gateway waves by calling optional public setters that it
 * finds through reflection. onWaveEntitySpawned tags each wave entity whose type is not excluded
 * with a persistent gateway_entity flag and queues a task. onPlayerLogin queues a task that scans
 * living entities near the player, and both tasks go into the shared TICK_TASKS list. onServerTick
 * runs each task once its tick is reached, and every task ends in applyAwakenLogic, which acts
 * only on tagged entities whose type is not excluded.
 */
package com.oblenia.events;

import com.oblenia.oblenia;
import com.oblenia.config.GatewayEntityConfig;
import com.mojang.logging.LogUtils;

import dev.shadowsoffire.gateways.event.GateEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = oblenia.MODID)
public class gateway_entity_spawn_event {

    /**
     * Both handlers add to this list and onServerTick drains it; an entry stays until its
     * executeAt tick is reached.
     */
    private static final List<DelayedTask> TICK_TASKS = new ArrayList<>();
    private record DelayedTask(long executeAt, Runnable action) {}

    /**
     * Per-class caches of setters found with getMethod, which sees only public methods. When a
     * method is missing, the lookup returns null and HashMap.computeIfAbsent stores nothing for
     * null, so that class repeats the lookup on every call.
     */
    private static final Map<Class<?>, Method> SET_NECKLACE_CACHE = new HashMap<>();
    private static final Map<Class<?>, Method> SET_ATTACK_STATE_CACHE = new HashMap<>();
    private static final Map<Class<?>, Method> SET_IS_ACT_CACHE = new HashMap<>();
    private static final Map<Class<?>, Method> SET_SLEEP_CACHE = new HashMap<>();
    private static final Map<Class<?>, Method> SET_ACTIVE_CACHE = new HashMap<>();
   private static final Map<Class<?>, Method> SET_ALWAYS_ACTIVE_CACHE = new HashMap<>();
   private static final org.slf4j.Logger LOGGER = LogUtils.getLogger();

    /**
     * 执行实体唤醒逻辑的核心方法。
     * 使用硬编码反射，通过全局缓存避免重复的反射查找开销。
     */
    private static void applyAwakenLogic(LivingEntity entity) {
        if (entity == null || !entity.m_6084_()) return;

        ResourceLocation entityLocation = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // This check runs before the flag test, so an excluded type is skipped even if it carries
        // the gateway_entity flag.
        if (entityLocation != null && GatewayEntityConfig.EXCLUDED_ENTITY_IDS.get().contains(entityLocation.toString())) {
            return;
        }

        // 1. 硬编码标记，确保只有传送门实体才触发后续逻辑
        if (!entity.getPersistentData().m_128471_("gateway_entity")) {
            return;
        }

        // Each step below finds its setters on this runtime class and has its own try block, so a
        // failure in one step does not stop the later ones.
        Class<?> clazz = entity.getClass();

        // 2. 设置为已佩戴项链；没有该方法时改为取消休眠状态
        try {
            // setSleep(false) is tried only when the class has no public setNecklace(boolean), not
            // when invoking setNecklace fails.
            Method sNecklace = SET_NECKLACE_CACHE.computeIfAbsent(clazz, k -> {
                try { return k.getMethod("setNecklace", boolean.class); } catch (NoSuchMethodException e) { return null; }
            });
            if (sNecklace != null) {
                sNecklace.invoke(entity, true);
            } else {
                Method sSleep = SET_SLEEP_CACHE.computeIfAbsent(clazz, k -> {
                    try { return k.getMethod("setSleep", boolean.class); } catch (NoSuchMethodException e) { return null; }
                });
                if (sSleep != null) sSleep.invoke(entity, false);
            }
        } catch (Exception ignored) {}

        // 3. 切换至攻击状态；没有该方法时改为设置 isAct
        try {
            // Same fallback pattern as the step above: setIsAct(true) runs only for classes
            // without a public setAttackState(int).
            Method sAtkState = SET_ATTACK_STATE_CACHE.computeIfAbsent(clazz, k -> {
                try { return k.getMethod("setAttackState", int.class); } catch (NoSuchMethodException e) { return null; }
            });
            if (sAtkState != null) {
                sAtkState.invoke(entity, 2); // 设置为攻击状态
            } else {
                Method sIsAct = SET_IS_ACT_CACHE.computeIfAbsent(clazz, k -> {
                    try { return k.getMethod("setIsAct", boolean.class); } catch (NoSuchMethodException e) { return null; }
                });
                if (sIsAct != null) sIsAct.invoke(entity, true);
            }
        } catch (Exception ignored) {}

        // 4. 在存在对应方法的实体上激活 active/alwaysActive
        try {
            // Unlike the earlier steps, both setters may run here. They share one try block, so if
            // setAlwaysActive throws, setActive is skipped and the failure is logged at debug
            // level rather than ignored.
            Method sAlwaysActive = SET_ALWAYS_ACTIVE_CACHE.computeIfAbsent(clazz, k -> {
                try { return k.getMethod("setAlwaysActive", boolean.class); } catch (NoSuchMethodException e) { return null; }
            });
            Method sAct = SET_ACTIVE_CACHE.computeIfAbsent(clazz, k -> {
                try { return k.getMethod("setActive", boolean.class); } catch (NoSuchMethodException e) { return null; }
            });
            boolean attemptedAlwaysActive = sAlwaysActive != null;
            boolean attemptedActive = sAct != null;
            if (sAlwaysActive != null) sAlwaysActive.invoke(entity, true);
            if (sAct != null) sAct.invoke(entity, true);
            if (attemptedAlwaysActive || attemptedActive) {
                LOGGER.debug("Applied gateway activation: entity={}, setActive={}, setAlwaysActive={}", entityLocation, attemptedActive, attemptedAlwaysActive);
            }
        } catch (Exception ex) {
            LOGGER.debug("Failed to apply generic gateway activation: entity={}", entityLocation, ex);
        }
    }



    /**
     * 玩家登录事件监听器。
     * 当玩家进入世界后，在下一 tick 的计划任务中批量检测并唤醒 64 格范围内的所有传送门实体。
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Returns when the player's level has f_46443_ set, or when the player yields no server.
        if (event.getEntity().m_9236_().f_46443_) return;
        net.minecraft.world.entity.player.Player p = event.getEntity();
        MinecraftServer server = p.m_20194_();
        if (server == null) return;

        // A login while the tick counter reads 100 queues a task with executeAt 101, and
        // onServerTick runs it at the first END phase that sees a counter of 101 or more.
        long runAt = server.m_129921_() + 1;
        TICK_TASKS.add(new DelayedTask(runAt, () -> {
            // The level is read when the task runs, not at login, and only a ServerLevel is
            // scanned; applyAwakenLogic then filters out untagged and excluded entities.
            if (p.m_9236_() instanceof ServerLevel sl) {
                AABB area = p.m_20191_().m_82400_(64.0);
                for (LivingEntity ent : sl.m_45976_(LivingEntity.class, area)) {
                    applyAwakenLogic(ent);
                }
            }
        }));
    }

    /**
     * 传送门生成波次实体成功事件监听器。
     */
    @SubscribeEvent
    public static void onWaveEntitySpawned(GateEvent.WaveEntitySpawned event) {
        LivingEntity entity = event.getWaveEntity();
        if (entity == null) return;

        // Excluded types return before tagging, so they never get the flag here.
        ResourceLocation entityLocation = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (entityLocation != null && GatewayEntityConfig.EXCLUDED_ENTITY_IDS.get().contains(entityLocation.toString())) {
            return;
        }

        // 写入标记
        entity.getPersistentData().m_128379_("gateway_entity", true);

        // Awakening is deferred to a later tick, and the queued task checks m_6084_ again before
        // it calls applyAwakenLogic.
        if (entity.m_9236_() instanceof ServerLevel sl) {
            long runAt = sl.m_7654_().m_129921_() + 1;
            TICK_TASKS.add(new DelayedTask(runAt, () -> {
                if (entity.m_6084_()) {
                    applyAwakenLogic(entity);
                }
            }));
        }
    }

    /**
     * 服务端 Tick 事件监听器。
     * 用于处理延迟一帧执行的任务。
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tasks are processed only in the END phase of a server tick.
        if (event.phase != TickEvent.Phase.END || event.getServer() == null) return;
        long nowTick = event.getServer().m_129921_();
        Iterator<DelayedTask> it = TICK_TASKS.iterator();
        while (it.hasNext()) {
            DelayedTask t = it.next();
            // A due task runs and is then removed through the iterator, which allows removal
            // during iteration; tasks not yet due stay queued for later ticks.
            if (nowTick >= t.executeAt) {
                t.action.run();
                it.remove();
            }
        }
    }

}
