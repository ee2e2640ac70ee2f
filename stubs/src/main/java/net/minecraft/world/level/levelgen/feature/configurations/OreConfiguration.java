// Stand-in for Minecraft 1.20.1's OreConfiguration: the blocks an ore vein places, its size and air-exposure discard chance.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class OreConfiguration implements FeatureConfiguration {
    public final List<TargetBlockState> f_161005_;
    public final int f_67839_;
    public final float f_161006_;

    public OreConfiguration(List<TargetBlockState> targets, int size, float discardChanceOnAirExposure) {
        this.f_161005_ = targets;
        this.f_67839_ = size;
        this.f_161006_ = discardChanceOnAirExposure;
    }

    public static class TargetBlockState {
        public final BlockState f_161033_;

        public TargetBlockState(BlockState state) {
            this.f_161033_ = state;
        }
    }
}
