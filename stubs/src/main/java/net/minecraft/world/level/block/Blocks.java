// Stand-in for Minecraft's block list: dirt, registered as minecraft:dirt.
package net.minecraft.world.level.block;

import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50493_ = ForgeRegistries.BLOCKS.register("minecraft:dirt", new Block());
}
