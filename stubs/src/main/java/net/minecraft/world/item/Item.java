// Stand-in for Minecraft 1.20.1's Item: the item form of a block.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public record Item(Block block) {
    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.f_256975_.m_7981_(block));
    }
}
