/*
 * Hooks the start of biome generation settings building so that, when ore edits are configured and
 * a server is running, each decoration step's feature list is passed through OreReplacer before
 * the settings are built. The edit runs only if the builder is also a Forge
 * BiomeGenerationSettingsBuilder; otherwise it returns without changes.
 */
package com.calledex.visual_ore_edit.mixin;

import com.calledex.visual_ore_edit.config.OreEditConfig;
import com.calledex.visual_ore_edit.worldgen.OreReplacer;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BiomeGenerationSettings.PlainBuilder.class)
public abstract class BiomeGenerationSettingsBuilderMixin {

    @Inject(method = "build", at = @At("HEAD"), remap = true)
    private void onBuild(CallbackInfoReturnable<BiomeGenerationSettings> cir) {
        // Returning early means biome building does no registry work when no edits are configured.
        if (OreEditConfig.getEntries().isEmpty()) return;

        Object self = this;
        if (!(self instanceof BiomeGenerationSettingsBuilder builder)) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Builds that happen while no server exists are left untouched, since there is no registry
        // to resolve feature IDs from.
        if (server == null) return;

        Registry<PlacedFeature> registry = server.m_206579_().m_175515_(Registries.f_256988_);

        for (GenerationStep.Decoration stage : GenerationStep.Decoration.values()) {
            List<Holder<PlacedFeature>> stageFeatures = builder.getFeatures(stage);
            // Entries are applied one after another to the same list, so a later entry sees any
            // replacement made by an earlier one.
            OreEditConfig.getEntries().forEach(entry ->
                    OreReplacer.applyEdit(stageFeatures, entry, registry));
        }
    }
}
