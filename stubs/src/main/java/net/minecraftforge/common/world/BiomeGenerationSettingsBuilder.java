// Stand-in for Forge 47's BiomeGenerationSettingsBuilder: a copy of a biome's settings with live per-step lists.
package net.minecraftforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.PlainBuilder {
    public BiomeGenerationSettingsBuilder(BiomeGenerationSettings original) {
        super(original);
    }

    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration stage) {
        return features.get(stage.ordinal());
    }
}
