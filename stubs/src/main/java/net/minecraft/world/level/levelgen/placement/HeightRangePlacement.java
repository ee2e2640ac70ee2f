// Stand-in for Minecraft 1.20.1's HeightRangePlacement: places a feature at a Y drawn from its height provider.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.heightproviders.TrapezoidHeight;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;

/**
 * Only holds its height provider, drawing no Y positions from it as Minecraft's class does.
 */
public class HeightRangePlacement extends PlacementModifier {
    private final HeightProvider height;

    private HeightRangePlacement(HeightProvider height) {
        this.height = height;
    }

    public static HeightRangePlacement m_191680_(VerticalAnchor min, VerticalAnchor max) {
        return new HeightRangePlacement(new UniformHeight(min, max));
    }

    public static HeightRangePlacement m_191692_(VerticalAnchor min, VerticalAnchor max) {
        return new HeightRangePlacement(new TrapezoidHeight(min, max, 0));
    }

    @Override
    public String toString() {
        return height.toString();
    }
}
