/*
 * Rewrites ore features in a per-step feature list according to one OreEditEntry. applyEdit walks
 * the list and gets each holder's feature ID from its key or, failing that, a reverse registry
 * lookup. For each match it calls createModifiedFeature, which builds a fresh PlacedFeature with a
 * new OreConfiguration and possibly swapped count and height modifiers. The list slot is then
 * overwritten; the original features are not mutated, and non-ore or unmatched features stay as
 * they are.
 */
package com.calledex.visual_ore_edit.worldgen;

import com.calledex.visual_ore_edit.config.OreEditEntry;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class OreReplacer {

    /**
     * The list must support set, because every matching slot is replaced, not just the first; an
     * unmodifiable list would throw UnsupportedOperationException on a match. A null registry is
     * allowed and only disables the fallback lookup for holders without a key.
     */
    public static void applyEdit(List<Holder<PlacedFeature>> stepFeatures, OreEditEntry entry,
                                 Registry<PlacedFeature> registry) {
        // Iterate with index so we can replace elements in-place
        for (int i = 0; i < stepFeatures.size(); i++) {
            Holder<PlacedFeature> holder = stepFeatures.get(i);

            // Obtain the feature's ID (prefer holder key, fallback to registry value lookup)
            String featureId = null;
            Optional<ResourceKey<PlacedFeature>> keyOpt = holder.m_203543_();
            if (keyOpt.isPresent()) {
                featureId = keyOpt.get().m_135782_().toString();
            } else if (registry != null) {
                ResourceLocation rl = registry.m_7981_(holder.m_203334_());
                if (rl != null) {
                    featureId = rl.toString();
                }
            }

            // IDs are compared as full strings in namespace:path form, so entry.featureId must
            // include the namespace to match.
            if (featureId != null && featureId.equals(entry.featureId)) {
                // Found the target feature -> create modified version and replace in-place
                PlacedFeature modified = createModifiedFeature(holder.m_203334_(), entry);
                // A null result means the feature has no ore configuration, so the slot keeps its
                // original holder.
                if (modified != null) {
                    stepFeatures.set(i, Holder.m_205709_(modified));
                }
            }
        }
    }

    /**
     * Returns null when the placed feature yields no configured feature or its config is not an
     * OreConfiguration; otherwise it returns a new feature that shares only the target list and
     * the feature type with the original.
     */
    public static PlacedFeature createModifiedFeature(PlacedFeature original, OreEditEntry entry) {
        // Extract the underlying ConfiguredFeature (uses the first one found)
        ConfiguredFeature<?, ?> cf = original.m_191781_().findFirst().orElse(null);
        if (cf == null) return null;

        if (!(cf.f_65378_() instanceof OreConfiguration oldOre)) {
            // not an ore config — skip
            return null;
        }

        // Placement modifiers (count / height) adjustments
        List<PlacementModifier> newPlacements = original.f_191776_().stream().map(mod -> {
            // A negative entry.count leaves the modifier unchanged, while zero or more replaces
            // it, so a count of 0 is a real edit.
            if (mod instanceof CountPlacement && entry.count >= 0) {
                return CountPlacement.m_191628_(entry.count);
            } else if (mod instanceof HeightRangePlacement
                    && entry.minY != Integer.MIN_VALUE
                    && entry.maxY != Integer.MAX_VALUE
                    && entry.placementType != null) {

                // The height modifier is replaced only when both bounds differ from the Integer
                // min and max sentinels and a type is set. The string switch is case-sensitive, so
                // a value such as "Uniform" falls to default and keeps the original modifier.
                return switch (entry.placementType) {
                    case "uniform" -> HeightRangePlacement.m_191680_(
                            VerticalAnchor.m_158922_(entry.minY),
                            VerticalAnchor.m_158922_(entry.maxY)
                    );
                    case "triangle" -> HeightRangePlacement.m_191692_(
                            VerticalAnchor.m_158922_(entry.minY),
                            VerticalAnchor.m_158922_(entry.maxY)
                    );
                    default -> mod;
                };
            }
            // fallback to original modifier
            return mod;
        }).collect(Collectors.toList());

        // Create new OreConfiguration preserving targets
        int newSize = entry.size >= 0 ? Math.min(entry.size, 64) : oldOre.f_67839_;
        // Together with the size just computed, which caps at 64 (100 becomes 64) and keeps the
        // old size when negative, a negative discard chance keeps the old value; for example, -1
        // keeps it while 0 sets it to zero.
        float newDiscard = entry.discardChance >= 0 ? entry.discardChance : oldOre.f_161006_;
        OreConfiguration newConfig = new OreConfiguration(oldOre.f_161005_, newSize, newDiscard);

        // Create the new ConfiguredFeature with same feature type (cast is intentional)
        @SuppressWarnings("unchecked")
        Feature<OreConfiguration> oreFeature = (Feature<OreConfiguration>) cf.f_65377_();

        // The unchecked cast relies on the config having been checked as an OreConfiguration
        // above; the feature's own type is not inspected.
        ConfiguredFeature<OreConfiguration, Feature<OreConfiguration>> newCf =
                new ConfiguredFeature<>(oreFeature, newConfig);

        // Return a new PlacedFeature using the new configured feature and the potentially replaced placement modifiers
        return new PlacedFeature(Holder.m_205709_(newCf), newPlacements);
    }
}
