// Stand-in for Minecraft 1.20.1's TrapezoidHeight: Ys most likely in the middle plateau (0 wide: a triangle).
package net.minecraft.world.level.levelgen.heightproviders;

import net.minecraft.world.level.levelgen.VerticalAnchor;

public class TrapezoidHeight extends HeightProvider {
    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;
    private final int plateau;

    public TrapezoidHeight(VerticalAnchor minInclusive, VerticalAnchor maxInclusive, int plateau) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
        this.plateau = plateau;
    }

    @Override
    public String toString() {
        return (plateau == 0 ? "triangle " : "trapezoid(" + plateau + ") ") + minInclusive + ".." + maxInclusive;
    }
}
