/*
 * Sets the font in its only constructor, the two-argument one used when inflating from XML. It
 * takes the Typeface from FontHelper's cache, so every instance shares one loaded font.
 */
package tr.brirovex.trekinturkey.extras;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import tr.brirovex.trekinturkey.R;

/**
 * TextView in the app's font (R.string.font), also where no FontHelper pass reaches, as in
 * dialogs and list rows. A bold or italic textStyle is kept.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAppFont(context);
    }

    private void applyAppFont(Context context) {
        // Read after super has applied the XML attributes, so a bold textStyle is in current and
        // survives.
        Typeface current = getTypeface();
        setTypeface(FontHelper.getTypeface(context, context.getString(R.string.font)),
                current == null ? Typeface.NORMAL : current.getStyle());
    }
}
