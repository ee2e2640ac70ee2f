// Stand-in for Minecraft 1.20.1's GuiGraphics: a text renderer that prints each thing drawn, with its position.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public void print(String kind, int x, int y, String rest) {
        out.println("  " + kind + " " + x + "," + y + " " + rest);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280137_(font, text.getString(), x, y, color);
    }

    /**
     * x is printed as given, as the centre; the game draws the text half its width further left.
     * Colours and shadow are ignored.
     */
    public void m_280137_(Font font, String text, int x, int y, int color) {
        print("centered", x, y, '"' + text + '"');
    }

    public void m_280430_(Font font, Component text, int x, int y, int color) {
        m_280056_(font, text.getString(), x, y, color, true);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        print("text", x, y, '"' + text + '"');
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        print("item", x, y, stack.toString());
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        print("tooltip", x, y, '"' + text.getString() + '"');
    }
}
