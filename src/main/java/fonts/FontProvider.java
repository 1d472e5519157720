/*
 * Maps a widget's typefaceStyle index to a system sans-serif typeface through two parallel tables,
 * one for the family and one for the style. An index outside the tables returns null.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces of the font widgets by the style index of their typefaceStyle attribute. The app ships
 * no font files, so the system's own sans-serif families serve.
 */
public final class FontProvider {

    /** Index 0 light, 1 regular (the widgets' default), 2 bold. */
    private static final String[] FAMILIES = {"sans-serif-light", "sans-serif", "sans-serif"};
    /**
     * Runs in parallel with FAMILIES: index 2 differs from index 1 only by the BOLD style.
     */
    private static final int[] STYLES = {Typeface.NORMAL, Typeface.NORMAL, Typeface.BOLD};

    /**
     * Null for an index outside the table, which keeps the widget's default typeface.
     */
    public static Typeface getTypeface(int index, Context context) {
        if (index < 0 || index >= FAMILIES.length) {
            return null;
        }
        // For example, index 0 gives sans-serif-light in the normal style, and index 2 gives
        // sans-serif in bold. The context is not used.
        return Typeface.create(FAMILIES[index], STYLES[index]);
    }
}
