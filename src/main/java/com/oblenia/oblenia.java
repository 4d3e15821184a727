/*
 * Entry point of the mod. Its constructor wires the registries, the config and the event listeners
 * onto the mod and Forge event buses. The remaining methods are lifecycle callbacks that only log
 * or do nothing, and the gateway behaviour is in the handler class that the constructor registers.
 */
package com.oblenia;

import com.oblenia.config.GatewayEntityConfig;
import com.oblenia.events.gateway_entity_spawn_event;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * 主类
 */
@Mod(oblenia.MODID)
public class oblenia {
    // 定义Mod的ID，需要和 `META-INF/mods.toml` 文件里的值对应
    public static final String MODID = "oblenia";
    /**
     * Shared by the instance callbacks and the nested client class.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    // 创建方块、物品和创造模式物品栏的注册器
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    /**
     * Each register takes effect only after register(modEventBus) in the constructor attaches it
     * to the mod bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);


    /**
     * Listeners are split across two buses. Lifecycle and registry work goes to the mod bus, while
     * this instance (for onServerStarting) and the gateway handler class (for its static methods)
     * are registered on the Forge bus.
     */
    public oblenia() {

        // 获取模组事件总线的引用，用于注册各种事件监听器
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registers GatewayEntityConfig.SPEC as a COMMON config, so the excluded ID list that the
        // gateway handlers read is loaded through Forge's config system.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GatewayEntityConfig.SPEC);
        // 【生命周期事件】注册“通用初始化阶段”的回调方法（双端共有逻辑）
        modEventBus.addListener(this::commonSetup);

        // 注册deferredregister到事件总线
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // 注册mod相关物品到创造模式物品栏
        // 这里不能直接赋值 CREATIVE_MODE_TABS的内容，因为值此刻还不存在
        modEventBus.addListener(this::addCreative);

        // 注册服务器和其他游戏事件的监听器，比如我们在当前类中写的onserverstarting
        MinecraftForge.EVENT_BUS.register(this);

        //注册静态事件处理器类（Forge 需要识别哪些类里有静态事件监听器
        MinecraftForge.EVENT_BUS.register(gateway_entity_spawn_event.class);

    }

    //通用初始化
    private void commonSetup(final FMLCommonSetupEvent event) {

        // Only logs: a fixed message, then the registry key looked up for the block held in
        // f_50493_.
        LOGGER.info("【通用初始化】Hello from Common Setup!");

        // 获取游戏内方块
        Block dirt = Blocks.f_50493_;

        // 返回ResourceLocation，形如"minecraft:dirt"
        ResourceLocation nameKey = ForgeRegistries.BLOCKS.getKey(dirt);
        LOGGER.info("【通用初始化】泥土方块的注册键 >> {}", nameKey);

    }

    /**
     * Called for each creative tab build; it adds nothing, so no tab gets entries from this mod.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // 当前是空内容
    }




    // 服务器启动事件
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Reached through the Forge-bus registration of this instance in the constructor; it only
        // logs.
        LOGGER.info("【服务器启动】Hello from Server Starting!");
    }

    /**
     * Subscribed to the mod bus on the client distribution only, so its handler is not subscribed
     * on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        // 客户端初始化
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {

            LOGGER.info("【客户端初始化】Hello from Client Setup!");//客户端setup!
            LOGGER.info("【客户端初始化】当前MC用户名 >> {}", Minecraft.m_91087_().m_91094_().m_92546_());//当前用户名

        }
    }
}
