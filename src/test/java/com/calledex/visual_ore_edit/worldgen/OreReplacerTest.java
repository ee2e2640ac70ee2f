/*
 * Tests OreReplacer on placed features built in memory: one ore feature, with size 10, discard
 * 0.3, a count modifier and a height modifier, is rebuilt from edit entries, and the result's ore
 * configuration and modifier list are read back. Kept modifiers are checked by identity with
 * assertSame and new ones by toString. The last test puts a keyed holder and an unkeyed holder in
 * a step list to show which ones applyEdit can match with and without a registry.
 */
package com.calledex.visual_ore_edit.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.calledex.visual_ore_edit.config.OreEditEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.junit.jupiter.api.Test;

class OreReplacerTest {
    private final CountPlacement count = CountPlacement.m_191628_(5);
    private final HeightRangePlacement height = HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(50));
    private final PlacedFeature ore = placed(new OreConfiguration(List.of(), 10, 0.3f));

    private PlacedFeature placed(FeatureConfiguration config) {
        return new PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(new Feature<>(), config)), List.of(count, height));
    }

    private static OreEditEntry entry(String featureId, Consumer<OreEditEntry> edit) {
        OreEditEntry entry = new OreEditEntry();
        entry.featureId = featureId;
        edit.accept(entry);
        return entry;
    }

    private PlacedFeature modify(Consumer<OreEditEntry> edit) {
        return OreReplacer.createModifiedFeature(ore, entry("minecraft:ore", edit));
    }

    /**
     * Casts the configuration of the first feature it yields; a non-ore one would throw
     * ClassCastException.
     */
    private static OreConfiguration config(PlacedFeature feature) {
        return (OreConfiguration) feature.m_191781_().findFirst().orElseThrow().f_65378_();
    }

    @Test
    void sizeIsCappedAndNegativeValuesKeepTheOldOnes() {
        // Size 100 is over the cap, so 64 is stored.
        assertEquals(64, config(modify(e -> e.size = 100)).f_67839_);
        // An entry with nothing set keeps size 10 and discard 0.3.
        OreConfiguration kept = config(modify(e -> { }));
        assertEquals(10, kept.f_67839_);
        assertEquals(0.3f, kept.f_161006_);
        // Zero is stored as zero, not read as unset.
        OreConfiguration set = config(modify(e -> { e.size = 0; e.discardChance = 0.7f; }));
        assertEquals(0, set.f_67839_);
        assertEquals(0.7f, set.f_161006_);
    }

    @Test
    void countZeroIsAppliedAndHeightNeedsBothBoundsAndAType() {
        // Count 0 makes a new modifier instead of keeping the old one.
        assertEquals("count 0", modify(e -> e.count = 0).f_191776_().get(0).toString());
        assertSame(count, modify(e -> { }).f_191776_().get(0));
        // Height is replaced only when minY, maxY and uniform or triangle are all given; this line
        // and the next two each miss one, so the original object stays.
        assertSame(height, modify(e -> { e.minY = -5; e.placementType = "uniform"; }).f_191776_().get(1));
        assertSame(height, modify(e -> { e.minY = -5; e.maxY = 5; }).f_191776_().get(1));
        assertSame(height, modify(e -> { e.minY = -5; e.maxY = 5; e.placementType = "spread"; }).f_191776_().get(1));
        assertEquals("uniform -5..5", modify(e -> { e.minY = -5; e.maxY = 5; e.placementType = "uniform"; }).f_191776_().get(1).toString());
        assertEquals("triangle -5..5", modify(e -> { e.minY = -5; e.maxY = 5; e.placementType = "triangle"; }).f_191776_().get(1).toString());
    }

    @Test
    void aFeatureThatIsNotAnOreGivesNull() {
        assertNull(OreReplacer.createModifiedFeature(placed(new FeatureConfiguration() { }), entry("minecraft:ore", e -> e.size = 3)));
    }

    @Test
    void holdersMatchByTheirKeyOrThroughTheRegistry() {
        Registry<PlacedFeature> registry = new Registry<>(Registries.f_256988_);
        Holder<PlacedFeature> keyed = registry.register("ore_keyed", ore);
        // The registered value is wrapped again in a holder with no key, like the deep dark's gold
        // in StartTest.
        Holder<PlacedFeature> unkeyed = Holder.m_205709_(registry.register("ore_unkeyed", placed(new OreConfiguration(List.of(), 4, 0f))).m_203334_());
        List<Holder<PlacedFeature>> step = new ArrayList<>(List.of(keyed, unkeyed));

        // With a null registry only the keyed holder can match, so the unkeyed one stays the same
        // object.
        OreReplacer.applyEdit(step, entry("minecraft:ore_unkeyed", e -> e.size = 7), null);
        OreReplacer.applyEdit(step, entry("minecraft:ore_keyed", e -> e.size = 8), null);
        assertSame(unkeyed, step.get(1));
        assertEquals(8, config(step.get(0).m_203334_()).f_67839_);

        // Given the registry, the unkeyed holder is found and replaced.
        OreReplacer.applyEdit(step, entry("minecraft:ore_unkeyed", e -> e.size = 7), registry);
        assertEquals(7, config(step.get(1).m_203334_()).f_67839_);
    }
}
