/*
 * Collects every registered placed feature whose first configured feature uses an
 * OreConfiguration, together with its current size, discard chance, count, height bounds and
 * height distribution, for display on the client. scanOres tries two registry sources on the
 * Minecraft client in turn and returns an empty list if neither yields one. The extract helpers
 * read private fields of CountPlacement, HeightRangePlacement and the height providers by
 * reflection. They fall back to fixed defaults (count 1, Y -64 to 320, "uniform") when a field
 * can't be read or has another type. getDisplayName turns a scanned entry into a label built from
 * its ID path and translated target block names.
 */
package com.calledex.visual_ore_edit.worldgen;

import com.calledex.visual_ore_edit.VisualOreEdit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.heightproviders.TrapezoidHeight;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class OreScanner {

    /**
     * The default fields are the baseline values shown for editing and come from the extract
     * helpers, so they may hold fallback values rather than the feature's real ones when
     * reflection fails.
     */
    public record OreDisplayInfo(
            ResourceLocation id,
            PlacedFeature placed,
            ConfiguredFeature<?, ?> configured,
            OreConfiguration config,
            int defaultSize,
            float defaultDiscardChance,
            int defaultCount,
            int defaultMinY,
            int defaultMaxY,
            String defaultPlacementType
    ) {}

    /**
     * Results follow the registry's entry-set order. Features with no configured feature or with a
     * non-ore config are skipped without logging, and only the final total is logged.
     */
    public static List<OreDisplayInfo> scanOres() {
        List<OreDisplayInfo> ores = new ArrayList<>();
        Minecraft mc = Minecraft.m_91087_();

        // 使用 PlacedFeature 注册表
        Registry<PlacedFeature> placedRegistry = null;

        // The first source is preferred whenever its check passes, and the second is used only
        // otherwise.
        if (mc.m_91091_() && mc.m_91092_() != null) {
            placedRegistry = mc.m_91092_().m_206579_().m_175515_(Registries.f_256988_);
        } else if (mc.m_91403_() != null) {
            placedRegistry = mc.m_91403_().m_105152_().m_175515_(Registries.f_256988_);
        }

        if (placedRegistry == null) {
            VisualOreEdit.LOGGER.warn("OreScanner: Unable to obtain PlacedFeature registry.");
            return ores;
        }

        for (Map.Entry<ResourceKey<PlacedFeature>, PlacedFeature> entry : placedRegistry.m_6579_()) {
            ResourceLocation id = entry.getKey().m_135782_();
            PlacedFeature pf = entry.getValue();

            // This is the same first-configured-feature rule OreReplacer uses, so both agree on
            // which features count as ores.
            ConfiguredFeature<?, ?> cf = pf.m_191781_().findFirst().orElse(null);
            if (cf == null) continue;

            if (!(cf.f_65378_() instanceof OreConfiguration oreConfig)) continue;

            int defaultSize = oreConfig.f_67839_;
            float defaultDiscard = oreConfig.f_161006_;
            int defaultCount = extractCount(pf);
            int[] height = extractHeight(pf);
            String defaultPlacement = extractPlacementType(pf);

            ores.add(new OreDisplayInfo(
                    id, pf, cf, oreConfig,
                    defaultSize, defaultDiscard, defaultCount,
                    height[0], height[1], defaultPlacement
            ));
        }

        VisualOreEdit.LOGGER.info("OreScanner: Found {} ore features.", ores.size());
        return ores;
    }

    // 提取 count 值（通过反射）
    private static int extractCount(PlacedFeature pf) {
        // Only the first CountPlacement is examined. Its private count field is read reflectively,
        // and a value is returned only when it is a ConstantInt. Any other provider, an exception
        // from the reflection, or the absence of a CountPlacement gives 1.
        for (PlacementModifier mod : pf.f_191776_()) {
            if (mod instanceof CountPlacement cp) {
                try {
                    var countField = CountPlacement.class.getDeclaredField("count");
                    countField.setAccessible(true);
                    Object countProvider = countField.get(cp);
                    if (countProvider instanceof ConstantInt ci) {
                        return ci.m_146499_();
                    }
                } catch (Exception ignored) {}
                return 1;
            }
        }
        return 1;
    }

    // 提取高度范围（通过反射）
    private static int[] extractHeight(PlacedFeature pf) {
        // Only the first HeightRangePlacement is read, and the method returns there whatever its
        // provider is. The uniform and trapezoid branches read fields of the same names and differ
        // only in the class passed to getDeclaredField. Any other provider type, or a reflection
        // failure, gives the fixed range -64 to 320.
        for (PlacementModifier mod : pf.f_191776_()) {
            if (mod instanceof HeightRangePlacement hrp) {
                // 通过反射访问 private HeightProvider height
                try {
                    var heightField = HeightRangePlacement.class.getDeclaredField("height");
                    heightField.setAccessible(true);
                    HeightProvider provider = (HeightProvider) heightField.get(hrp);
                    if (provider instanceof UniformHeight uh) {
                        var minField = UniformHeight.class.getDeclaredField("minInclusive");
                        var maxField = UniformHeight.class.getDeclaredField("maxInclusive");
                        minField.setAccessible(true);
                        maxField.setAccessible(true);
                        VerticalAnchor min = (VerticalAnchor) minField.get(uh);
                        VerticalAnchor max = (VerticalAnchor) maxField.get(uh);
                        return new int[]{resolveY(min), resolveY(max)};
                    } else if (provider instanceof TrapezoidHeight th) {
                        var minField = TrapezoidHeight.class.getDeclaredField("minInclusive");
                        var maxField = TrapezoidHeight.class.getDeclaredField("maxInclusive");
                        minField.setAccessible(true);
                        maxField.setAccessible(true);
                        VerticalAnchor min = (VerticalAnchor) minField.get(th);
                        VerticalAnchor max = (VerticalAnchor) maxField.get(th);
                        return new int[]{resolveY(min), resolveY(max)};
                    }
                } catch (Exception ignored) {}
                // 默认范围
                return new int[]{-64, 320};
            }
        }
        return new int[]{-64, 320};
    }

    /**
     * Uses a fixed bottom of -64 and top of 320; for example, AboveBottom 8 gives -56 and BelowTop
     * 10 gives 310. Any other anchor type yields 0.
     */
    private static int resolveY(VerticalAnchor anchor) {
        if (anchor instanceof VerticalAnchor.Absolute abs) {
            return abs.f_209704_();
        } else if (anchor instanceof VerticalAnchor.AboveBottom ab) {
            return -64 + ab.f_209699_();
        } else if (anchor instanceof VerticalAnchor.BelowTop bt) {
            return 320 - bt.f_209709_(); // estimate
        }
        return 0;
    }

    // 提取 placement 类型（通过反射）
    private static String extractPlacementType(PlacedFeature pf) {
        // Unlike extractHeight, this keeps scanning later height modifiers when one has another
        // provider type, and it defaults to "uniform". The "triangle" label is the same string
        // OreReplacer switches on, so a scanned value can be passed straight back as
        // entry.placementType.
        for (PlacementModifier mod : pf.f_191776_()) {
            if (mod instanceof HeightRangePlacement hrp) {
                try {
                    var heightField = HeightRangePlacement.class.getDeclaredField("height");
                    heightField.setAccessible(true);
                    HeightProvider provider = (HeightProvider) heightField.get(hrp);
                    if (provider instanceof UniformHeight) return "uniform";
                    if (provider instanceof TrapezoidHeight) return "triangle";
                } catch (Exception ignored) {}
            }
        }
        return "uniform";
    }

    // 生成显示名称：特征路径加上已翻译的方块名，如 "ore_diamond (Diamond Ore/Deepslate Diamond Ore)"
    public static String getDisplayName(OreDisplayInfo ore) {
        // LinkedHashSet keeps the targets' order and drops repeats, so two targets of the same
        // block give a single name.
        Set<String> blockNames = new LinkedHashSet<>();
        for (OreConfiguration.TargetBlockState target : ore.config().f_161005_) {
            Block block = target.f_161033_.m_60734_();
            String name = Component.m_237115_(block.m_7705_()).getString();
            // A resolved string equal to the description key is treated as having no translation
            // and is left out of the label.
            if (!name.equals(block.m_7705_())) {
                blockNames.add(name);
            }
        }
        // With no translated names the label is just the ID path with no parentheses, e.g.
        // "ore_diamond".
        String blockPart = blockNames.isEmpty() ? "" : " (" + String.join("/", blockNames) + ")";
        return ore.id().m_135815_() + blockPart;
    }
}
