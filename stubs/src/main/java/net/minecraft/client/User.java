// Stand-in for Minecraft's signed-in user: only the name.
package net.minecraft.client;

public record User(String name) {
    public String m_92546_() { return name; }
}
