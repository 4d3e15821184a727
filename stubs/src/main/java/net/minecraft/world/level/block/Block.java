// Stand-in for Minecraft's Block: only the type is used.
package net.minecraft.world.level.block;

public class Block {
}
