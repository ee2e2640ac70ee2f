// Stand-in for Minecraft 1.20.1's ObjectSelectionList: a scrolling list of rows between y0 and y1.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> implements GuiEventListener, Renderable {
    protected final int f_93388_;
    private final int y0, y1, itemHeight;
    private int x0;
    private double scroll;
    private final List<E> entries = new ArrayList<>();

    /**
     * height is ignored here; only y0 and y1 bound the rows.
     */
    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93388_ = width;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    protected void m_93516_() {
        entries.clear();
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public List<E> m_6702_() {
        return entries;
    }

    public void m_93507_(int left) {
        x0 = left;
    }

    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    public int m_5759_() {
        return 220;
    }

    private int rowLeft() {
        return x0 + f_93388_ / 2 - m_5759_() / 2 + 2;
    }

    private int rowTop(int index) {
        return y0 + 4 - (int) scroll + index * itemHeight;
    }

    private int maxScroll() {
        return Math.max(0, entries.size() * itemHeight + 8 - (y1 - y0));
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= y0 && mouseY < y1 && mouseX >= x0 && mouseX < x0 + f_93388_;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        scroll = Math.min(scroll, maxScroll());
        for (int i = 0; i < entries.size(); i++) {
            int top = rowTop(i);
            if (top + itemHeight <= y0 || top >= y1) continue;
            boolean hovering = isMouseOver(mouseX, mouseY) && mouseY >= top && mouseY < top + itemHeight;
            entries.get(i).m_6311_(guiGraphics, i, top, rowLeft(), m_5759_() - 4, itemHeight - 4, mouseX, mouseY, hovering, partialTick);
        }
        if (maxScroll() > 0) guiGraphics.print("scrollbar", m_5756_(), y0, (int) scroll + " of " + maxScroll());
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A clicked row only gets the click; unlike the game's list, nothing becomes selected and
        // the scrollbar can't be grabbed.
        if (!isMouseOver(mouseX, mouseY) || mouseX < rowLeft() || mouseX >= rowLeft() + m_5759_()) return false;
        int offset = (int) (mouseY - y0 - 4 + scroll);
        int index = offset / itemHeight;
        return offset >= 0 && index < entries.size() && entries.get(index).m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        scroll = Math.max(0, Math.min(maxScroll(), scroll - delta * itemHeight / 2));
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract Component m_142172_();

        public abstract void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovering, float partialTick);
    }
}
