// Stand-in for Forge's mod loading: mods.toml, construction, subscribers, configs, setup events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class StandInLoader {
    public static void load(Class<?> modClass, Dist dist, Path gameDir) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        var toml = modClass.getResource("/META-INF/mods.toml");
        List<Config> mods = toml == null ? List.of() : new TomlParser().parse(toml).getOrElse("mods", List.of());
        if (mods.stream().noneMatch(m -> modId.equals(m.get("modId")))) throw new IllegalStateException(modId + " is not in META-INF/mods.toml");

        ModLoadingContext.get().modId = modId;
        modClass.getConstructor().newInstance();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Only classes declared inside the mod class are checked, unlike Forge, which finds this
        // annotation on any class of the mod.
        for (Class<?> c : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(dist)) {
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        ModLoadingContext.get().configs.forEach((file, spec) -> spec.load(gameDir.resolve("config").resolve(file)));
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
    }
}
