/*
 * Shows every block from a registry in a centred grid of 10 columns with 18-pixel cells, filtered
 * by a text box and scrolled by whole rows. The shared fields filteredBlocks and scrollOffset link
 * the methods: the text box's callback rebuilds the list and resets the offset, the scroll handler
 * moves the offset, and the draw and click handlers use both with the same geometry (grid top at
 * y=50, 60 pixels of height reserved). Each drawn cell shows the block's item, with a tooltip of
 * its translated name under the cursor. The done button and Escape both switch back to the screen
 * given to the constructor.
 */
package com.calledex.visual_ore_edit.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.lwjgl.glfw.GLFW;

public class BlockSelectScreen extends Screen {
    /**
     * Screen that both the done button and Escape switch back to.
     */
    private final Screen lastScreen;
    private EditBox searchBox;
    /**
     * Assigned only in m_7856_ and onSearchChanged, and the grid methods read it with no null
     * check.
     */
    private List<Block> filteredBlocks;
    private static final int COLUMNS = 10;
    private static final int ITEM_SIZE = 18;
    /**
     * Index of the first visible row, counted in rows, not pixels.
     */
    private int scrollOffset = 0;

    protected BlockSelectScreen(Screen previousScreen) {
        super(Component.m_237115_("gui.visual_ore_edit.block_select"));
        this.lastScreen = previousScreen;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Initialize the filtered blocks list
        filteredBlocks = new ArrayList<>(BuiltInRegistries.f_256975_.m_123024_().toList());

        // Add search box
        searchBox = new EditBox(this.f_96547_, f_96543_ / 2 - 100, 20, 200, 20,
                Component.m_237115_("gui.visual_ore_edit.search"));
        // Each edit of the text rebuilds filteredBlocks through onSearchChanged.
        searchBox.m_94151_(this::onSearchChanged);
        m_142416_(searchBox);

        // Add done button
        m_142416_(Button.m_253074_(CommonComponents.f_130656_, button ->
                        this.f_96541_.m_91152_(lastScreen))
                .m_252794_(f_96543_ / 2 - 50, f_96544_ - 30)
                .m_253046_(100, 20)
                .m_253136_());
    }

    /**
     * Keeps a block when the query, ignoring case, occurs in its registry id or its translated
     * name. The query "ore" keeps "minecraft:iron_ore", and an empty query keeps every block
     * because any string contains "".
     */
    private void onSearchChanged(String query) {
        // Update filtered blocks based on search
        filteredBlocks = BuiltInRegistries.f_256975_.m_123024_()
                .filter(block -> {
                    // Check registry name
                    ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
                    // Get translated name and compare both in lowercase
                    return id.toString().toLowerCase().contains(query.toLowerCase()) ||
                            Component.m_237115_(block.m_7705_()).getString().toLowerCase().contains(query.toLowerCase());
                })
                .collect(Collectors.toList());
        // Back to the top, since the old offset may lie past the end of a shorter list.
        scrollOffset = 0;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Rounds partial rows up, so 25 blocks make 3 rows.
        int rows = (int) Math.ceil(filteredBlocks.size() / (double) COLUMNS);
        // With a height of 240, (240 - 60) / 18 gives 10 visible rows.
        int visibleRows = (f_96544_ - 60) / ITEM_SIZE;
        // When every row fits, the offset stays as it is, and true is returned either way.
        if (rows > visibleRows) {
            // Subtracting delta makes a positive delta move up. The clamp to 0..rows-visibleRows
            // keeps the last row at the bottom. A fractional delta rounds away from zero, so an
            // offset of 3 becomes 2 with delta 0.5 and 4 with delta -0.5.
            double step = delta > 0 ? Math.ceil(delta) : Math.floor(delta);
            scrollOffset = (int) Math.max(0, Math.min(scrollOffset - step, rows - visibleRows));
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Uses the same centring as the draw code, so a width of 400 gives (400 - 180) / 2 = 110.
        int startX = (f_96543_ - (COLUMNS * ITEM_SIZE)) / 2;
        int startY = 50;

        int row = (int) ((mouseY - startY) / ITEM_SIZE) + scrollOffset;
        int col = (int) ((mouseX - startX) / ITEM_SIZE);

        // Turns the cell under the cursor into a list index, using the same row-major order and
        // offset as the draw loop.
        int index = row * COLUMNS + col;
        if (index >= 0 && index < filteredBlocks.size()) {
        }

        // Every click reaches the superclass handler, whatever the index.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn first so the title, grid and tooltips land on top.
        this.m_280273_(guiGraphics);

        // Draw title
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, f_96543_ / 2, 5, 0xFFFFFF);

        // Draw search box
        searchBox.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Calculate grid position
        int startX = (f_96543_ - (COLUMNS * ITEM_SIZE)) / 2;
        int startY = 50;

        // Draw blocks grid
        int endRow = Math.min(scrollOffset + (f_96544_ - 60) / ITEM_SIZE,
                (int) Math.ceil(filteredBlocks.size() / (double) COLUMNS));

        // endRow is the smaller of scrollOffset plus visible rows and the total rows. With 25
        // blocks, offset 0 and 10 visible rows, it is 3.
        for (int row = scrollOffset; row < endRow; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                int index = row * COLUMNS + col;
                // The last row may be partial, so stop once the index passes the end of the list.
                if (index >= filteredBlocks.size()) break;

                Block block = filteredBlocks.get(index);
                int x = startX + col * ITEM_SIZE;
                // Subtracting the offset places the first visible row at startY.
                int y = startY + (row - scrollOffset) * ITEM_SIZE;

                // Draw block item
                guiGraphics.m_280480_(new ItemStack(block.m_5456_()), x, y);

                // Check if mouse is hovering over this block
                if (mouseX >= x && mouseX < x + ITEM_SIZE &&
                        mouseY >= y && mouseY < y + ITEM_SIZE) {
                    // Draw tooltip
                    guiGraphics.m_280557_(this.f_96547_,
                            Component.m_237115_(block.m_7705_()),
                            mouseX, mouseY);
                }
            }
        }

        // Called last, so anything it draws lies over the grid.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape returns to lastScreen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Handled before the superclass, so Escape always switches to lastScreen.
            this.f_96541_.m_91152_(lastScreen);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_7043_() {
        return false;
    }
}
