// Stand-in for Minecraft 26.x's Font, not the real class.
package net.minecraft.client.gui;

import java.util.function.IntBinaryOperator;
import net.minecraft.network.chat.Component;

/** A plain built-in 3x5 bitmap font (lowercase drawn as uppercase), 4 pixels per character. */
public class Font {
    public final int lineHeight = 9;
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,:;!?-+/()[]'\"%<>=_#*←→";
    private static final String[] GLYPHS = ("25755 65656 34443 65556 74647 74644 34553 55755 72227 11152 55655 44447 57755 65555 25552 "
            + "65644 25563 65655 34216 72222 55557 55552 55775 55255 55222 71247 75557 26227 61247 61216 55711 74616 34757 71222 "
            + "75757 75716 00000 00002 00024 02020 02024 22202 61202 00700 02720 11244 12221 42224 64446 31113 22000 55000 51245 "
            + "12421 42124 07070 00007 57575 05250 12421 42124").split(" ");

    public int width(String text) { return text.length() * 4; }
    public int width(Component text) { return width(text.getString()); }

    /** Plots the text's pixels through {@code plot(x, y)}; returns the advance. */
    public int draw(String text, int x, int y, IntBinaryOperator plot) {
        for (int i = 0; i < text.length(); i++) {
            int index = CHARS.indexOf(Character.toUpperCase(text.charAt(i)));
            String glyph = GLYPHS[index < 0 ? CHARS.indexOf('?') : index];
            for (int row = 0; row < 5; row++) {
                int bits = glyph.charAt(row) - '0';
                for (int col = 0; col < 3; col++) if ((bits >> (2 - col) & 1) != 0) plot.applyAsInt(x + i * 4 + col, y + 1 + row);
            }
        }
        return width(text);
    }
}
