// Stand-in for Minecraft 1.20.1's integrated server: a small world of ores, one spring and two biomes.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.VerticalAnchor.AboveBottom;
import net.minecraft.world.level.levelgen.VerticalAnchor.BelowTop;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final RegistryAccess registries = new RegistryAccess();
    private final Registry<PlacedFeature> placedFeatures = registries.add(Registries.f_256988_);
    private final Feature<OreConfiguration> oreFeature = new Feature<>();
    private final Map<ResourceLocation, BiomeGenerationSettings> biomes = new LinkedHashMap<>();
    private final Map<String, Block> blocks = new HashMap<>();

    public MinecraftServer() {
        for (String block : List.of("stone", "deepslate", "coal_ore", "deepslate_coal_ore", "iron_ore", "deepslate_iron_ore",
                "gold_ore", "deepslate_gold_ore", "diamond_ore", "deepslate_diamond_ore")) {
            blocks.put(block, new Block());
            BuiltInRegistries.f_256975_.register(block, blocks.get(block));
        }
        List<Holder<PlacedFeature>> ores = List.of(
                ore("ore_coal_upper", "coal", 17, 0f, 30, HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(136), new BelowTop(0))),
                ore("ore_coal_lower", "coal", 17, 0.5f, 20, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(192))),
                ore("ore_iron_middle", "iron", 9, 0f, 10, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(-24), VerticalAnchor.m_158922_(56))),
                ore("ore_iron_small", "iron", 4, 0f, 10, HeightRangePlacement.m_191680_(new AboveBottom(0), VerticalAnchor.m_158922_(72))),
                ore("ore_gold", "gold", 9, 0.5f, 4, HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(32))),
                ore("ore_diamond", "diamond", 4, 0.5f, 7, HeightRangePlacement.m_191692_(new AboveBottom(-80), new AboveBottom(80))),
                ore("ore_diamond_buried", "diamond", 8, 1f, 4, HeightRangePlacement.m_191692_(new AboveBottom(-80), new AboveBottom(80))));
        Holder<PlacedFeature> spring = placed("spring_water", new Feature<>(), new FeatureConfiguration() {}, CountPlacement.m_191628_(25),
                HeightRangePlacement.m_191680_(new AboveBottom(0), VerticalAnchor.m_158922_(192)));

        BiomeGenerationSettings.PlainBuilder plains = new BiomeGenerationSettings.PlainBuilder();
        ores.forEach(ore -> plains.addFeature(Decoration.UNDERGROUND_ORES, ore));
        biomes.put(new ResourceLocation("plains"), plains.addFeature(Decoration.FLUID_SPRINGS, spring).build());
        // The deep dark lists its gold inline: a direct holder of the registered feature, without a key.
        biomes.put(new ResourceLocation("deep_dark"), new BiomeGenerationSettings.PlainBuilder()
                .addFeature(Decoration.UNDERGROUND_ORES, ores.get(5))
                .addFeature(Decoration.UNDERGROUND_ORES, ores.get(6))
                .addFeature(Decoration.UNDERGROUND_ORES, Holder.m_205709_(ores.get(4).m_203334_())).build());
    }

    private Holder<PlacedFeature> ore(String id, String mineral, int size, float discard, int count, HeightRangePlacement height) {
        List<OreConfiguration.TargetBlockState> targets = Stream.of(mineral + "_ore", "deepslate_" + mineral + "_ore")
                .map(name -> new OreConfiguration.TargetBlockState(blocks.get(name).defaultBlockState())).toList();
        return placed(id, oreFeature, new OreConfiguration(targets, size, discard), CountPlacement.m_191628_(count), height);
    }

    private <FC extends FeatureConfiguration> Holder<PlacedFeature> placed(String id, Feature<FC> feature, FC config, PlacementModifier... placement) {
        return placedFeatures.register(id, new PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(feature, config)), List.of(placement)));
    }

    /** Starts the world: Forge rebuilds each biome's generation settings. */
    public void start() {
        ServerLifecycleHooks.handleServerAboutToStart(this);
        biomes.replaceAll((id, settings) -> new BiomeGenerationSettingsBuilder(settings).build());
    }

    public RegistryAccess m_206579_() {
        return registries;
    }

    public Map<ResourceLocation, BiomeGenerationSettings> biomes() {
        return biomes;
    }
}
