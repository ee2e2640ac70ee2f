// Stand-in for Minecraft 1.20.1's GuiEventListener: what takes mouse and key input on a screen.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    default boolean charTyped(char character, int modifiers) { return false; }

    default boolean isMouseOver(double mouseX, double mouseY) { return false; }

    default void setFocused(boolean focused) {}
}
