/*
 * Searchable list of the ores returned by OreScanner.scanOres. allOres holds the last scan, and
 * filteredOres holds the subset whose id or display name contains the search text, ignoring case.
 * refreshList pushes filteredOres into the list widget. Each init rescans, rebuilds the search box
 * keeping any earlier query, and creates a new list. Clicking a row opens an OreEditDetailScreen,
 * which calls refreshSearch on its way back.
 */
package com.calledex.visual_ore_edit.gui;

import com.calledex.visual_ore_edit.VisualOreEdit;
import com.calledex.visual_ore_edit.worldgen.OreScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class OreEditScreen extends Screen {

    private OreEditListWidget listWidget;
    private EditBox searchBox;

    /**
     * Holds the last full scan; it is null until the first reloadOres, and the search and render
     * paths check for that.
     */
    private List<OreScanner.OreDisplayInfo> allOres;
    private List<OreScanner.OreDisplayInfo> filteredOres;

    public OreEditScreen() {
        super(Component.m_237115_("gui.visual_ore_edit.title"));
    }

    @Override
    protected void m_7856_() {
        // Any exception while building the screen is logged and swallowed, leaving the widgets
        // added before it in place.
        try {
            super.m_7856_();

            // Load ores
            reloadOres();

            // Search box at top; on a re-init it keeps the query that reloadOres just applied
            String query = searchBox != null ? searchBox.m_94155_() : "";
            // A new box is built on every init, seeded with the query read from the previous box
            // (empty on first init), and wired to onSearchChanged.
            searchBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, 30, 200, 20,
                    Component.m_237115_("gui.visual_ore_edit.search"));
            searchBox.m_94144_(query);
            searchBox.m_94151_(this::onSearchChanged);
            this.m_142416_(searchBox);

            // Ore list
            listWidget = new OreEditListWidget(this, this.f_96541_, this.f_96543_, this.f_96544_, 55, this.f_96544_ - 60, 25);
            listWidget.m_93507_(0);
            this.m_7787_(listWidget);
            // Fills the new widget from filteredOres, which reloadOres already narrowed by the
            // carried-over query. That earlier refresh reached only the previous widget, or none
            // at all on first init.
            refreshList();

            // Refresh button
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.visual_ore_edit.refresh"), b -> {
                // Rescans and re-applies the current query without rebuilding the widgets.
                reloadOres();
            }).m_252794_(this.f_96543_ / 2 - 105, this.f_96544_ - 30).m_253046_(100, 20).m_253136_());

            // Close button
            this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                    .m_252794_(this.f_96543_ / 2 + 5, this.f_96544_ - 30).m_253046_(100, 20).m_253136_());
        } catch (Exception e) {
            VisualOreEdit.LOGGER.error("Failed to initialize OreEditScreen", e);
        }
    }

    private void reloadOres() {
        allOres = OreScanner.scanOres();
        // Starts as a full copy, so with no search box yet the list shows every ore; once a box
        // exists, its query narrows the list instead.
        filteredOres = new ArrayList<>(allOres);
        if (searchBox != null) {
            onSearchChanged(searchBox.m_94155_());
        } else {
            refreshList();
        }
    }

    private void onSearchChanged(String query) {
        // Ignores calls made before the first scan.
        if (allOres == null) return;
        // The test is a lower-cased substring match on the id or the display name, so an empty
        // query keeps every ore and "IRON" matches an id containing "iron".
        String lowerQuery = query.toLowerCase();
        filteredOres = allOres.stream()
                .filter(o -> {
                    String displayName = OreScanner.getDisplayName(o);
                    return o.id().toString().toLowerCase().contains(lowerQuery)
                        || displayName.toLowerCase().contains(lowerQuery);
                })
                .collect(Collectors.toList());
        refreshList();
    }

    private void refreshList() {
        // Does nothing until the widget exists; on first init, reloadOres runs before the widget
        // is created.
        if (listWidget != null) {
            listWidget.replaceEntries(filteredOres);
        }
    }

    /**
     * Refilters the same scan with the unchanged query, without rescanning.
     */
    public void refreshSearch() {
        if (searchBox != null) {
            onSearchChanged(searchBox.m_94155_());
        }
    }

    void openDetailScreen(OreScanner.OreDisplayInfo oreInfo) {
        if (this.f_96541_ == null) return;
        this.f_96541_.m_91152_(new OreEditDetailScreen(this, oreInfo));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        // Title
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);

        // Ore count
        String countText = allOres != null ? " (" + allOres.size() + ")" : "";
        guiGraphics.m_280137_(this.f_96547_, countText, this.f_96543_ / 2 + 70, 8, 0xAAAAAA);

        // Search box
        if (searchBox != null) {
            searchBox.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }

        // List
        if (listWidget != null) {
            listWidget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

            // Empty state
            if (listWidget.m_6702_().isEmpty()) {
                guiGraphics.m_280653_(this.f_96547_,
                        Component.m_237115_("gui.visual_ore_edit.empty"),
                        this.f_96543_ / 2, this.f_96544_ / 2 - 10, 0xFF5555);
            }
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape goes straight to m_7379_ before the search box sees it. Other keys reach super
        // only when the search box returns false.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        if (searchBox != null && searchBox.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        // Passes null to m_91152_; unlike the detail screen, this screen keeps no previous screen
        // to return to.
        this.f_96541_.m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
