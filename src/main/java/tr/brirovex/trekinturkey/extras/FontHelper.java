/*
 * Caches Typefaces by asset file name in a static map and applies one by walking the view tree
 * depth first. getTypeface is shared with MyTextView, so both paths use the same loaded object for
 * each file.
 */
package tr.brirovex.trekinturkey.extras;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives every TextView (EditTexts and Buttons included) under a view the font of an asset file,
 * e.g. getString(R.string.font). Each font file is loaded once.
 */
public class FontHelper {
    /**
     * Guarded by getTypeface's class lock; entries are never removed.
     */
    private static final Map<String, Typeface> sTypefaces = new HashMap<>();

    /**
     * Throws when the asset file does not exist.
     */
    static synchronized Typeface getTypeface(Context context, String fontName) {
        Typeface typeface = sTypefaces.get(fontName);
        if (typeface == null) {
            // Loaded through the application context's assets, so the caller's context is only
            // used to reach them.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontName);
            sTypefaces.put(fontName, typeface);
        }
        return typeface;
    }

    /**
     * A bold or italic style already set on a text view is kept.
     */
    public static void applyFont(Context context, View root, String fontName) {
        applyFont(root, getTypeface(context, fontName));
    }

    private static void applyFont(View view, Typeface typeface) {
        // A TextView is styled and not descended into, and other views that are not groups are
        // left as they are. Only views present at call time are reached; children added later keep
        // their own font.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            // For example, a bold label keeps Typeface.BOLD in the new font, and a view with no
            // typeface gets NORMAL.
            textView.setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i), typeface);
            }
        }
    }
}
