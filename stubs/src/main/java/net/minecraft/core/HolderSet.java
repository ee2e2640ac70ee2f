// Stand-in for Minecraft 1.20.1's HolderSet: an ordered list of holders.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public record HolderSet<T>(List<Holder<T>> contents) {
    public static <T> HolderSet<T> m_205800_(List<? extends Holder<T>> holders) {
        return new HolderSet<>(List.copyOf(holders));
    }

    public Stream<Holder<T>> m_203614_() {
        return contents.stream();
    }
}
