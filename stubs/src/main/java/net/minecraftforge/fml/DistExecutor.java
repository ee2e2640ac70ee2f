// Stand-in for Forge 47's DistExecutor: runs code only on the named side; this stand-in is a client.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    private static final Dist CURRENT = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == CURRENT) toRun.get().run();
    }
}
