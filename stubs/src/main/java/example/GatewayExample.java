// The host's part, with the stand-ins: loads the mod (a client given a user name), starts a server,
// spawns a gateway wave, logs a player in.
package example;

import dev.shadowsoffire.gateways.event.GateEvent;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class GatewayExample {
    /** Another mod's mob; each wake-up setter records and prints its call. */
    public static class WakingMob extends LivingEntity {
        public final List<String> calls = new ArrayList<>();

        public WakingMob(ServerLevel level, String id) { super(ForgeRegistries.ENTITY_TYPES.register(id, new EntityType<>()), level); }

        public void setNecklace(boolean value) { called("setNecklace(" + value + ")"); }
        public void setAttackState(int value) { called("setAttackState(" + value + ")"); }
        public void setAlwaysActive(boolean value) { called("setAlwaysActive(" + value + ")"); }
        public void setActive(boolean value) { called("setActive(" + value + ")"); }

        private void called(String call) {
            calls.add(call);
            System.out.println(ForgeRegistries.ENTITY_TYPES.getKey(m_6095_()) + " " + call);
        }
    }

    /** Adds the mob to its level at x. */
    public static <T extends LivingEntity> T add(T mob, double x) {
        mob.setPos(x, 0, 0);
        ((ServerLevel) mob.m_9236_()).addFreshEntity(mob);
        return mob;
    }

    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && !args[0].isBlank();
        if (client) new Minecraft(new User(args[0]));
        StandInLoader.load(Class.forName("com.oblenia.oblenia"), client ? Dist.CLIENT : Dist.DEDICATED_SERVER, Path.of("run"));
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());

        System.out.println("-- gateway wave, tick");
        for (String id : List.of("example:boss", "cataclysm:scylla")) {
            MinecraftForge.EVENT_BUS.post(new GateEvent.WaveEntitySpawned(add(new WakingMob(level, id), -500)));
        }
        server.tickServer();

        System.out.println("-- login at x=0, tick");
        add(new WakingMob(level, "example:near"), 5).getPersistentData().m_128379_("gateway_entity", true);
        add(new WakingMob(level, "example:unmarked"), 6);
        add(new WakingMob(level, "example:far"), 100).getPersistentData().m_128379_("gateway_entity", true);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new Player(level)));
        server.tickServer();
    }
}
