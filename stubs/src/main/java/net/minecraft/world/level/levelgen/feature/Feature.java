// Stand-in for Minecraft 1.20.1's Feature: a kind of feature, configured by FC.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class Feature<FC extends FeatureConfiguration> {
}
