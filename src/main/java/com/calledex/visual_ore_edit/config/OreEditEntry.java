/*
 * Plain data for one feature's edit, read and written by Gson. The values -1, Integer.MIN_VALUE
 * and Integer.MAX_VALUE mark a field as unset, so the detail screen falls back to the scanned
 * defaults.
 */
package com.calledex.visual_ore_edit.config;

import java.util.ArrayList;
import java.util.List;

public class OreEditEntry {
    public String featureId;
    public int size = -1;
    public float discardChance = -1.0f;
    public int count = -1;
    public int minY = Integer.MIN_VALUE;
    public int maxY = Integer.MAX_VALUE;
    public String placementType;
    public List<String> biomes = new ArrayList<>();
}
