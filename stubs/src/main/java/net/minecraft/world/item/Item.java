// Stand-in for Minecraft's Item: only the type is used.
package net.minecraft.world.item;

public class Item {
}
