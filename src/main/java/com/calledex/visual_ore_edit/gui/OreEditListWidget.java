/*
 * Scrollable list of scanned ores shown by OreEditScreen. replaceEntries clears the rows and adds
 * one OreEntry per ore, in the given order. Each row draws the ore's display name from OreScanner,
 * and a click on a row calls back into the parent screen to open that ore's detail screen.
 */
package com.calledex.visual_ore_edit.gui;

import com.calledex.visual_ore_edit.worldgen.OreScanner;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.network.chat.Component;

public class OreEditListWidget extends ObjectSelectionList<OreEditListWidget.OreEntry> {

    /**
     * Parent screen that row clicks call back into.
     */
    private final OreEditScreen parent;

    public OreEditListWidget(OreEditScreen parent, Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);
        this.parent = parent;
    }

    public void replaceEntries(List<OreScanner.OreDisplayInfo> ores) {
        this.m_93516_();
        for (OreScanner.OreDisplayInfo ore : ores) {
            this.m_7085_(new OreEntry(ore));
        }
    }

    @Override
    protected int m_5756_() {
        // Both overrides are fixed offsets from f_93388_, so with it at 400 they return 394 and
        // 390.
        return this.f_93388_ - 6;
    }

    @Override
    public int m_5759_() {
        return this.f_93388_ - 10;
    }

    public class OreEntry extends ObjectSelectionList.Entry<OreEntry> {
        private final OreScanner.OreDisplayInfo ore;

        public OreEntry(OreScanner.OreDisplayInfo ore) {
            this.ore = ore;
        }

        @Override
        public Component m_142172_() {
            // Uses the same display name that the row draws and that the search matches against.
            return Component.m_237113_(OreScanner.getDisplayName(ore));
        }

        @Override
        public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                           int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_,
                    OreScanner.getDisplayName(ore),
                    left + 5, top + 2, 0xFFFFFF, false);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // The button value is not checked, so any mouse button opens the detail screen.
            parent.openDetailScreen(ore);
            return true;
        }
    }
}
