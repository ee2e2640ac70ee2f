package com.calledex.visual_ore_edit.mixin;

import com.calledex.visual_ore_edit.config.OreEditConfig;
import com.calledex.visual_ore_edit.worldgen.OreReplacer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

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

    // Edited feature lists, keyed by the identity hash of the settings instance
    private static final ConcurrentHashMap<Integer, List<HolderSet<PlacedFeature>>> CACHE =
            new ConcurrentHashMap<>();

    @Inject(method = "features", at = @At("RETURN"), cancellable = true,
            remap = true)
    private void onGetFeatures(CallbackInfoReturnable<List<HolderSet<PlacedFeature>>> cir) {
        // With no entries the original list is returned and nothing is cached.
        if (OreEditConfig.getEntries().isEmpty()) return;

        // Keyed by identity, so each settings instance gets its own edited list, built on the
        // first call and returned unchanged on later ones.
        int id = System.identityHashCode(this);

        List<HolderSet<PlacedFeature>> modified = CACHE.get(id);
        if (modified != null) {
            cir.setReturnValue(modified);
            return;
        }

        List<HolderSet<PlacedFeature>> original = cir.getReturnValue();
        modified = new ArrayList<>(original.size());

        for (HolderSet<PlacedFeature> holderSet : original) {
            // An ArrayList copy lets the edits add or remove holders without touching holderSet.
            List<Holder<PlacedFeature>> mutable = new ArrayList<>(holderSet.m_203614_().toList());
            // Entries apply in config order, each working on the previous entry's result.
            OreEditConfig.getEntries().forEach(entry -> OreReplacer.applyEdit(mutable, entry, null));
            modified.add(HolderSet.m_205800_(mutable));
        }

        CACHE.put(id, modified);
        cir.setReturnValue(modified);
    }
}
