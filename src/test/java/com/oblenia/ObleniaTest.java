package com.oblenia;

import static example.GatewayExample.add;
import static org.junit.jupiter.api.Assertions.*;

import com.oblenia.config.GatewayEntityConfig;
import dev.shadowsoffire.gateways.event.GateEvent;
import example.GatewayExample.WakingMob;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.StandInLoader;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ObleniaTest {
    static String log;
    static final MinecraftServer SERVER = new MinecraftServer();
    static final ServerLevel LEVEL = new ServerLevel(SERVER);
    /**
     * What a woken WakingMob must record, in this order.
     */
    static final List<String> WOKEN = List.of("setNecklace(true)", "setAttackState(2)", "setAlwaysActive(true)", "setActive(true)");

    /**
     * Has setSleep and setIsAct instead of WakingMob's setters; its kind is never registered, so
     * it has no id.
     */
    public static class SleepingMob extends LivingEntity {
        final List<String> calls = new ArrayList<>();
        public SleepingMob() { super(new EntityType<>(), LEVEL); }
        public void setSleep(boolean value) { calls.add("setSleep(" + value + ")"); }
        public void setIsAct(boolean value) { calls.add("setIsAct(" + value + ")"); }
    }

    @BeforeAll
    static void load(@TempDir Path gameDir) throws Exception {
        // Written before loading, as the loader reads each registered config file once; the entry
        // with a space and capitals must be left out.
        Path config = Files.createDirectories(gameDir.resolve("config")).resolve("oblenia-common.toml");
        Files.writeString(config, "excludedEntityIds = [\"test:left_alone\", \"Not Valid\"]");
        // Set before any logger exists, since slf4j's simple logger reads its settings once.
        System.setProperty("org.slf4j.simpleLogger.logFile", gameDir.resolve("log").toString());
        // The client and its user must exist before loading; Dist.CLIENT also makes the loader
        // post client setup.
        new Minecraft(new User("Tester"));
        StandInLoader.load(oblenia.class, Dist.CLIENT, gameDir);
        post(new ServerStartingEvent());
        log = Files.readString(gameDir.resolve("log"));
    }

    static void post(Event event) { net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event); }

    /**
     * The mob joins the level before the spawn event, so handlers find it there.
     */
    static <T extends LivingEntity> T wave(T mob, double x) {
        post(new GateEvent.WaveEntitySpawned(add(mob, x)));
        return mob;
    }

    @Test
    void clientLoadLogsSetupsAndServerStart() {
        assertTrue(log.matches("(?s).*>> minecraft:dirt\n.*>> Tester\n.*Hello from Server Starting!.*"));
    }

    @Test
    void waveEntityIsMarkedAtOnceAndWokenOnceOnTheNextTick() {
        WakingMob mob = wave(new WakingMob(LEVEL, "test:boss"), 1000);
        assertTrue(mob.getPersistentData().m_128471_("gateway_entity"));
        // Marked at once, but nothing is woken before the server ticks.
        assertEquals(List.of(), mob.calls);
        SERVER.tickServer();
        assertEquals(WOKEN, mob.calls);
        SERVER.tickServer();
        assertEquals(WOKEN, mob.calls);
    }

    @Test
    void loginWakesMarkedEntitiesWithin64BlocksOnTheNextTick() {
        // The player is at 2000: near is marked and 5 blocks off, unmarked is 6 off without the
        // flag, far is marked but 100 off.
        WakingMob near = add(new WakingMob(LEVEL, "test:boss"), 2005), unmarked = add(new WakingMob(LEVEL, "test:boss"), 2006);
        WakingMob far = add(new WakingMob(LEVEL, "test:boss"), 2100);
        near.getPersistentData().m_128379_("gateway_entity", true);
        far.getPersistentData().m_128379_("gateway_entity", true);
        post(new PlayerEvent.PlayerLoggedInEvent(add(new Player(LEVEL), 2000)));
        assertEquals(List.of(), near.calls);
        SERVER.tickServer();
        assertEquals(List.of(WOKEN, List.of(), List.of()), List.of(near.calls, unmarked.calls, far.calls));
    }

    @Test
    void configLeavesOutInvalidEntriesAndListedKindsAlone() {
        assertEquals(List.of("test:left_alone"), GatewayEntityConfig.EXCLUDED_ENTITY_IDS.get());
        WakingMob mob = wave(new WakingMob(LEVEL, "test:left_alone"), 3000);
        SERVER.tickServer();
        assertFalse(mob.getPersistentData().m_128471_("gateway_entity"));
        assertEquals(List.of(), mob.calls);
    }

    @Test
    void wakeFallsBackToSleepAndIsActAndSkipsRemovedEntities() {
        SleepingMob sleeping = wave(new SleepingMob(), 4000);
        WakingMob removed = wave(new WakingMob(LEVEL, "test:boss"), 4000);
        // Discarded before the tick, so it must get no call.
        removed.discard();
        SERVER.tickServer();
        assertEquals(List.of("setSleep(false)", "setIsAct(true)"), sleeping.calls);
        assertEquals(List.of(), removed.calls);
    }
}
