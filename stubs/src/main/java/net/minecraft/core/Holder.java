// Stand-in for Minecraft 1.20.1's Holder: a value with its registry key, or a direct one without.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(T m_203334_, Optional<ResourceKey<T>> m_203543_) {
    public static <T> Holder<T> m_205709_(T value) {
        return new Holder<>(value, Optional.empty());
    }
}
