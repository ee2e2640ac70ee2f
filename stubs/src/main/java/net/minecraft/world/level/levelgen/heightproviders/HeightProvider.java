// Stand-in for Minecraft 1.20.1's HeightProvider: a Y range that placement draws from.
package net.minecraft.world.level.levelgen.heightproviders;

public abstract class HeightProvider {
}
