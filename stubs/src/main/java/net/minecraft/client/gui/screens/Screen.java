// Stand-in for Minecraft 1.20.1's Screen: holds its widgets, draws them and passes input to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    protected <T extends GuiEventListener> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.print("background", 0, 0, f_96543_ + "x" + f_96544_);
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here; the game asks shouldCloseOnEsc first and also handles Tab and
        // arrow navigation.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                if (focused != null) focused.setFocused(false);
                focused = child;
                child.setFocused(true);
                return true;
            }
        }
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Every child under the mouse is tried until one accepts; the game tries only the first
        // child under it.
        return children.stream().anyMatch(c -> c.isMouseOver(mouseX, mouseY) && c.m_6050_(mouseX, mouseY, delta));
    }

    public boolean charTyped(char character, int modifiers) {
        return focused != null && focused.charTyped(character, modifiers);
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public Component getTitle() {
        return f_96539_;
    }
}
