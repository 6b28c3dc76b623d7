/*
 * Looks up tvMessage and bDone by id in a view tree and stores them in the activity's fields.
 * unbind sets them back to null and drops the target, so it works only once per binding.
 */
package tr.brirovex.trekinturkey;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

/**
 * Binds SuccessPayActivity's views by id. Each is required, so a missing or wrongly typed view
 * throws during binding.
 */
public class SuccessPayActivity_ViewBinding implements Unbinder {
    private SuccessPayActivity target;

    public SuccessPayActivity_ViewBinding(SuccessPayActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view,
        // which holds the layout set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SuccessPayActivity_ViewBinding(SuccessPayActivity target, View source) {
        this.target = target;

        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.bDone = Utils.findRequiredViewAsType(source, R.id.bDone, "field 'bDone'", Button.class);
    }

    @Override
    public void unbind() {
        SuccessPayActivity target = this.target;
        // The first unbind set target to null, so a second call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.bDone = null;
    }
}
