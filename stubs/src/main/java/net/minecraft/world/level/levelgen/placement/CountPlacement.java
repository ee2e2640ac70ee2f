// Stand-in for Minecraft 1.20.1's CountPlacement: tries a feature this many times per chunk.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.util.valueproviders.ConstantInt;

public class CountPlacement extends PlacementModifier {
    private final ConstantInt count;

    private CountPlacement(ConstantInt count) {
        this.count = count;
    }

    public static CountPlacement m_191628_(int count) {
        return new CountPlacement(new ConstantInt(count));
    }

    @Override
    public String toString() {
        return "count " + count;
    }
}
