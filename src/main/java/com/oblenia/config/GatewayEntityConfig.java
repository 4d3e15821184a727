/*
 * Declares a common Forge config spec holding one list of entity IDs that the gateway event
 * handlers skip; the spec is built once in the static initializer.
 */
package com.oblenia.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public final class GatewayEntityConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_ENTITY_IDS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // The list may be empty, and each entry must be a String that m_135820_ accepts, so an
        // entry it rejects fails validation.
        EXCLUDED_ENTITY_IDS = builder
                .comment("不会执行传送门实体唤醒逻辑的实体 ID 列表")
                .defineListAllowEmpty(
                    "excludedEntityIds",
                    List.of(
                        "cataclysm:scylla",
                        "legendary_monsters:cloud_golem"
                    ),
                    value -> value instanceof String id && ResourceLocation.m_135820_(id) != null
                );
        SPEC = builder.build();
    }

    private GatewayEntityConfig() {
    }
}
