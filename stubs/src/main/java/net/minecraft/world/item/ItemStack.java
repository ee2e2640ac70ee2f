// Stand-in for Minecraft 1.20.1's ItemStack: one item.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    @Override
    public String toString() {
        return item.toString();
    }
}
