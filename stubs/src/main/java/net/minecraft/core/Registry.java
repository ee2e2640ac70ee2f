// Stand-in for Minecraft 1.20.1's Registry: keys mapped to values and back, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public Holder<T> register(String id, T value) {
        ResourceKey<T> entryKey = new ResourceKey<>(key.m_135782_(), new ResourceLocation(id));
        byKey.put(entryKey, value);
        byValue.put(value, entryKey.m_135782_());
        return new Holder<>(value, Optional.of(entryKey));
    }

    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        return byKey.entrySet();
    }

    public Stream<T> m_123024_() {
        return byKey.values().stream();
    }
}
