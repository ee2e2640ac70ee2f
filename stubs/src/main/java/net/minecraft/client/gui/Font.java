// Stand-in for Minecraft 1.20.1's Font: the text renderer prints text as it is, so it holds nothing.
package net.minecraft.client.gui;

public class Font {
}
