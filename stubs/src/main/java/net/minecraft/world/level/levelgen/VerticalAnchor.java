// Stand-in for Minecraft 1.20.1's VerticalAnchor: a Y level, absolute or from the world's bottom or top.
package net.minecraft.world.level.levelgen;

public interface VerticalAnchor {
    static VerticalAnchor m_158922_(int y) {
        return new Absolute(y);
    }

    record Absolute(int f_209704_) implements VerticalAnchor {
        public String toString() { return String.valueOf(f_209704_); }
    }

    record AboveBottom(int f_209699_) implements VerticalAnchor {
        public String toString() { return "bottom" + (f_209699_ < 0 ? "" : "+") + f_209699_; }
    }

    record BelowTop(int f_209709_) implements VerticalAnchor {
        public String toString() { return "top-" + f_209709_; }
    }
}
