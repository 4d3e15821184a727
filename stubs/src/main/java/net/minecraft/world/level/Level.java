// Stand-in for Minecraft's world: which side it runs on.
package net.minecraft.world.level;

public class Level {
    public final boolean f_46443_;
    public Level(boolean clientSide) { this.f_46443_ = clientSide; }
}
