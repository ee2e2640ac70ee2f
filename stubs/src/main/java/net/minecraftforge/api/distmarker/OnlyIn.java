// Stand-in for Forge 47's @OnlyIn: marks code that exists on one side only.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
