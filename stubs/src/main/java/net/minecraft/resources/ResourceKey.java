// Stand-in for Minecraft 1.20.1's ResourceKey: an id inside a named registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation m_135782_) {
    public static <T> ResourceKey<Registry<T>> createRegistryKey(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }
}
