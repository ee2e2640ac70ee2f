// Stand-in for Minecraft 1.20.1's BiomeGenerationSettings: a biome's placed features, one set per generation step.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    /**
     * Keeps features only; the game's class also keeps carvers.
     */
    private final List<HolderSet<PlacedFeature>> features;

    BiomeGenerationSettings(List<HolderSet<PlacedFeature>> features) {
        this.features = features;
    }

    public List<HolderSet<PlacedFeature>> features() {
        return features;
    }

    public static class PlainBuilder {
        protected final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        public PlainBuilder() {
            // Fills all steps at once; the game's builder adds them only as features need.
            for (GenerationStep.Decoration ignored : GenerationStep.Decoration.values()) features.add(new ArrayList<>());
        }

        protected PlainBuilder(BiomeGenerationSettings copied) {
            this();
            for (int i = 0; i < copied.features.size(); i++) copied.features.get(i).m_203614_().forEach(features.get(i)::add);
        }

        public PlainBuilder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            features.get(step.ordinal()).add(feature);
            return this;
        }

        public BiomeGenerationSettings build() {
            return new BiomeGenerationSettings(features.stream().map(HolderSet::m_205800_).toList());
        }
    }
}
