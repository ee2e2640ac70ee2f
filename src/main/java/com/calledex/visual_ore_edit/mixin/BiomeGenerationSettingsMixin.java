/*
 * Rewrites the placed-feature lists that BiomeGenerationSettings returns from features, applying
 * every configured ore edit through OreReplacer. The injection runs after the original method,
 * builds an edited copy of each holder set and swaps it in as the return value. Results are cached
 * per settings instance and reused while the configured entries stay equal.
 */
package com.calledex.visual_ore_edit.mixin;

import com.calledex.visual_ore_edit.config.OreEditConfig;
import com.calledex.visual_ore_edit.config.OreEditEntry;
import com.calledex.visual_ore_edit.worldgen.OreReplacer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BiomeGenerationSettings.class)
public abstract class BiomeGenerationSettingsMixin {

    // Edited feature lists, each with the entries it was built from, keyed weakly by the settings
    // instance itself
    private static final Map<Object, Map.Entry<List<OreEditEntry>, List<HolderSet<PlacedFeature>>>> CACHE =
            Collections.synchronizedMap(new WeakHashMap<>());

    @Inject(method = "features", at = @At("RETURN"), cancellable = true,
            remap = true)
    private void onGetFeatures(CallbackInfoReturnable<List<HolderSet<PlacedFeature>>> cir) {
        // With no entries the original return value passes through untouched and the cache is not
        // read.
        if (OreEditConfig.getEntries().isEmpty()) return;

        // Each settings instance gets its own edited list, built on the first call and returned
        // unchanged on later ones until the entries change.
        Map.Entry<List<OreEditEntry>, List<HolderSet<PlacedFeature>>> cached = CACHE.get(this);
        // Lists compare element by element, so any added, removed or reordered entry forces a
        // rebuild.
        if (cached != null && cached.getKey().equals(OreEditConfig.getEntries())) {
            cir.setReturnValue(cached.getValue());
            return;
        }

        List<HolderSet<PlacedFeature>> original = cir.getReturnValue();
        List<HolderSet<PlacedFeature>> modified = new ArrayList<>(original.size());

        for (HolderSet<PlacedFeature> holderSet : original) {
            // Copied into a new ArrayList so applyEdit can change it without touching the original
            // holder set.
            List<Holder<PlacedFeature>> mutable = new ArrayList<>(holderSet.m_203614_().toList());
            // Entries are applied in list order, each seeing the result of the previous one.
            OreEditConfig.getEntries().forEach(entry -> OreReplacer.applyEdit(mutable, entry, null));
            modified.add(HolderSet.m_205800_(mutable));
        }

        // The key is a copy, so later calls compare against the entries this list was built from
        // rather than a live view.
        CACHE.put(this, Map.entry(new ArrayList<>(OreEditConfig.getEntries()), modified));
        cir.setReturnValue(modified);
    }
}
