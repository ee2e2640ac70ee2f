/*
 * Edit form for one scanned ore. Each field starts from the saved entry for that ore's id when the
 * entry sets it, and otherwise from the scanned default in OreDisplayInfo. Saving builds a new
 * entry from the fields, replaces any entry with the same featureId in the shared config list, and
 * writes the file. Save, Cancel and Escape all go through returnToList, which re-runs the list
 * screen's search when the previous screen is an OreEditScreen.
 */
package com.calledex.visual_ore_edit.gui;

import com.calledex.visual_ore_edit.config.OreEditConfig;
import com.calledex.visual_ore_edit.config.OreEditEntry;
import com.calledex.visual_ore_edit.worldgen.OreScanner;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class OreEditDetailScreen extends Screen {

    /**
     * The screen to go back to, shared by Save, Cancel and Escape.
     */
    private final Screen lastScreen;
    private final OreScanner.OreDisplayInfo oreInfo;

    private EditBox sizeField;
    private EditBox countField;
    private EditBox minYField;
    private EditBox maxYField;
    private EditBox discardChanceField;
    private Button placementButton;
    /**
     * Current placement choice. It starts from the saved entry or the scan, the button changes it,
     * and save copies it into the entry.
     */
    private String placementType;

    public OreEditDetailScreen(Screen lastScreen, OreScanner.OreDisplayInfo oreInfo) {
        super(Component.m_237115_("gui.visual_ore_edit.title"));
        this.lastScreen = lastScreen;
        this.oreInfo = oreInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int centerX = this.f_96543_ / 2;
        int y = 40;

        // Load existing config or defaults. A fresh entry holds only sentinels, so each field below
        // falls back to the scanned default.
        OreEditEntry entry = OreEditConfig.getEntry(oreInfo.id().toString()).orElse(new OreEditEntry());

        // Only non-negative values count as set: a saved size of 5 shows 5, while the -1 sentinel
        // shows oreInfo.defaultSize().
        int size = entry.size >= 0 ? entry.size : oreInfo.defaultSize();
        int count = entry.count >= 0 ? entry.count : oreInfo.defaultCount();
        // Unset Y bounds are shown as the scanned range, not as the sentinels, so an untouched
        // bound is saved as the ore's current one.
        int minY = entry.minY != Integer.MIN_VALUE ? entry.minY : oreInfo.defaultMinY();
        int maxY = entry.maxY != Integer.MAX_VALUE ? entry.maxY : oreInfo.defaultMaxY();
        // Since only values of 0 or more count as set, a saved discard chance of 0.0 stays an
        // explicit choice.
        float discard = entry.discardChance >= 0 ? entry.discardChance : oreInfo.defaultDiscardChance();
        placementType = entry.placementType != null ? entry.placementType : oreInfo.defaultPlacementType();

        // Size
        sizeField = new EditBox(this.f_96547_, centerX - 100, y, 200, 20, Component.m_237113_("Size"));
        sizeField.m_94144_(String.valueOf(size));
        this.m_142416_(sizeField);
        y += 25;

        // Count
        countField = new EditBox(this.f_96547_, centerX - 100, y, 200, 20, Component.m_237113_("Count"));
        countField.m_94144_(String.valueOf(count));
        this.m_142416_(countField);
        y += 25;

        // Min Y
        minYField = new EditBox(this.f_96547_, centerX - 100, y, 200, 20, Component.m_237113_("Min Y"));
        minYField.m_94144_(String.valueOf(minY));
        this.m_142416_(minYField);
        y += 25;

        // Max Y
        maxYField = new EditBox(this.f_96547_, centerX - 100, y, 200, 20, Component.m_237113_("Max Y"));
        maxYField.m_94144_(String.valueOf(maxY));
        this.m_142416_(maxYField);
        y += 25;

        // Placement type
        placementButton = Button.m_253074_(Component.m_237115_("gui.visual_ore_edit.placement").m_130946_(": " + placementType), b -> {
            // Any value other than "uniform" becomes "uniform", so an unrecognised scanned type
            // leaves the cycle after one press. The label is then rebuilt to show the new value.
            placementType = placementType.equals("uniform") ? "triangle" : "uniform";
            b.m_93666_(Component.m_237115_("gui.visual_ore_edit.placement").m_130946_(": " + placementType));
        }).m_252794_(centerX - 100, y).m_253046_(200, 20).m_253136_();
        this.m_142416_(placementButton);
        y += 25;

        // Discard chance
        discardChanceField = new EditBox(this.f_96547_, centerX - 100, y, 200, 20, Component.m_237113_("Discard Chance"));
        discardChanceField.m_94144_(String.valueOf(discard));
        this.m_142416_(discardChanceField);
        // A larger gap, 30 instead of 25, separates the Save and Cancel row.
        y += 30;

        // Save button
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.visual_ore_edit.save"), b -> {
            // Saves first, then goes back the same way Cancel does.
            save();
            returnToList();
        }).m_252794_(centerX - 100, y).m_253046_(95, 20).m_253136_());

        // Cancel button
        this.m_142416_(Button.m_253074_(CommonComponents.f_130656_, b -> returnToList())
                .m_252794_(centerX + 5, y).m_253046_(95, 20).m_253136_());
    }

    private void save() {
        // The entry starts fresh, so a field that fails to parse, such as "abc" in size, stores
        // its unset sentinel and not the old saved value. An untouched field stores the value it
        // shows, so a displayed default of 8 is saved as an explicit 8.
        OreEditEntry entry = new OreEditEntry();
        entry.featureId = oreInfo.id().toString();
        try { entry.size = Integer.parseInt(sizeField.m_94155_()); } catch (NumberFormatException e) { /* keep default */ }
        try { entry.count = Integer.parseInt(countField.m_94155_()); } catch (NumberFormatException e) { /* keep default */ }
        try { entry.minY = Integer.parseInt(minYField.m_94155_()); } catch (NumberFormatException e) { /* keep default */ }
        try { entry.maxY = Integer.parseInt(maxYField.m_94155_()); } catch (NumberFormatException e) { /* keep default */ }
        try { entry.discardChance = Float.parseFloat(discardChanceField.m_94155_()); } catch (NumberFormatException e) { /* keep default */ }
        entry.placementType = placementType;

        // Remove existing entry for same feature, then add updated one
        OreEditConfig.getEntries().removeIf(e -> e.featureId.equals(entry.featureId));
        OreEditConfig.getEntries().add(entry);
        // The whole list is written; if the write fails, the failure is only logged and the
        // in-memory change stays.
        OreEditConfig.save();
    }

    private void returnToList() {
        // Re-applies the list screen's current query so its list is rebuilt before it reappears;
        // any other previous screen is passed to m_91152_ as is.
        if (lastScreen instanceof OreEditScreen oes) {
            oes.refreshSearch();
        }
        this.f_96541_.m_91152_(lastScreen);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        // Ore name at top
        guiGraphics.m_280137_(this.f_96547_, oreInfo.id().toString(), this.f_96543_ / 2, 15, 0xFFAA00);

        // Labels
        guiGraphics.m_280430_(this.f_96547_, Component.m_237115_("gui.visual_ore_edit.size"), this.f_96543_ / 2 - 220, 42, 0xAAAAAA);
        // Each label's y is its field's row plus 2, so count at 65 gives 67. Labels sit 220 left
        // of centre, beyond the 200-wide fields that start 100 left of centre. Placement has no
        // label because its button text carries the name, which is why discard jumps from 117 to
        // 167.
        guiGraphics.m_280430_(this.f_96547_, Component.m_237115_("gui.visual_ore_edit.count"), this.f_96543_ / 2 - 220, 67, 0xAAAAAA);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237115_("gui.visual_ore_edit.min_y"), this.f_96543_ / 2 - 220, 92, 0xAAAAAA);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237115_("gui.visual_ore_edit.max_y"), this.f_96543_ / 2 - 220, 117, 0xAAAAAA);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237115_("gui.visual_ore_edit.discard_chance"), this.f_96543_ / 2 - 220, 167, 0xAAAAAA);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape returns to the list here instead of leaving the GUI.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            returnToList();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
