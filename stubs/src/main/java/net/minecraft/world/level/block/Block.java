// Stand-in for Minecraft 1.20.1's Block: a block type, named by its key in the block registry.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Item item = new Item(this);

    public String m_7705_() {
        var id = BuiltInRegistries.f_256975_.m_7981_(this);
        return "block." + id.namespace() + "." + id.m_135815_();
    }

    public Item m_5456_() {
        return item;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this);
    }
}
