// Stand-in for Minecraft 1.20.1's PlacedFeature: a configured feature with its placement modifiers.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> f_191775_, List<PlacementModifier> f_191776_) {
    public Stream<ConfiguredFeature<?, ?>> m_191781_() {
        return Stream.of(f_191775_.m_203334_());
    }
}
