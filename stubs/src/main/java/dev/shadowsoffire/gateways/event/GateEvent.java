// Stand-in for the gateway mod's events: one is posted for each wave entity a gateway spawns.
package dev.shadowsoffire.gateways.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class GateEvent extends Event {
    public static class WaveEntitySpawned extends GateEvent {
        private final LivingEntity waveEntity;
        public WaveEntitySpawned(LivingEntity waveEntity) { this.waveEntity = waveEntity; }
        public LivingEntity getWaveEntity() { return waveEntity; }
    }
}
