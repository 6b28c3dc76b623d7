/*
 * Assigns LoadWeb's three view fields from the given root view. On unbind() it sets them back to
 * null, so the activity no longer holds its views. One instance serves one binding, and a second
 * unbind() throws.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

/**
 * Binds LoadWeb's views by id. Each is required, so a missing or wrongly typed view throws during
 * binding.
 */
public class LoadWeb_ViewBinding implements Unbinder {
    private LoadWeb target;

    public LoadWeb_ViewBinding(LoadWeb target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoadWeb_ViewBinding(LoadWeb target, View source) {
        this.target = target;

        // The layBack layout is bound to the field named ibBack, typed as LinearLayout.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.myWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'myWeb'", WebView.class);
    }

    @Override
    public void unbind() {
        LoadWeb target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.txtTitle = null;
        target.myWeb = null;
    }
}
