// Stand-in for Minecraft 1.20.1's PlacementModifier: one step of where and how often a feature is placed.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {
}
