// Stand-in for Minecraft 1.20.1's ConstantInt: an int provider that always gives one value.
package net.minecraft.util.valueproviders;

public record ConstantInt(int m_146499_) {
    public String toString() { return String.valueOf(m_146499_); }
}
