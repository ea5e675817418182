// Stand-in for Minecraft 26.x's MutableComponent, not the real class.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

/** Literal or translated text; translated text is formatted with its arguments like vanilla's %s. */
public final class MutableComponent implements Component {
    private final String key, text;
    private final Object[] args;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public String getString() {
        if (key == null) return text;
        Object[] values = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        String pattern = Language.getOrDefault(key);
        try {
            // String.format accepts specifiers Minecraft rejects, like %d.
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares rendered text; Minecraft compares contents, style and siblings.
        return other instanceof MutableComponent c && getString().equals(c.getString());
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
