// Stand-in for Minecraft 1.20.1's UniformHeight: every Y in the range equally likely.
package net.minecraft.world.level.levelgen.heightproviders;

import net.minecraft.world.level.levelgen.VerticalAnchor;

public class UniformHeight extends HeightProvider {
    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;

    public UniformHeight(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    @Override
    public String toString() {
        return "uniform " + minInclusive + ".." + maxInclusive;
    }
}
