// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    public final String id;

    public Enchantment(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
