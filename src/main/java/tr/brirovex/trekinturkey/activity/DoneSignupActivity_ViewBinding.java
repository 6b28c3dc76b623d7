/*
 * Fills DoneSignupActivity's four view fields by id and clears them in unbind. ibBack is bound to
 * the LinearLayout with id layBack. checkbox is a real CheckBox, so the agreement state is the
 * widget's own checked state.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

/**
 * Binds DoneSignupActivity's views by id. Each is required, so a missing or wrongly typed view
 * throws during binding.
 */
public class DoneSignupActivity_ViewBinding implements Unbinder {
    private DoneSignupActivity target;

    public DoneSignupActivity_ViewBinding(DoneSignupActivity target) {
        // With no explicit root, the lookup starts at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DoneSignupActivity_ViewBinding(DoneSignupActivity target, View source) {
        this.target = target;

        target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.bDone = Utils.findRequiredViewAsType(source, R.id.bDone, "field 'bDone'", Button.class);
    }

    @Override
    public void unbind() {
        DoneSignupActivity target = this.target;
        // Only the first unbind succeeds, because it clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each assignment in the constructor has its matching null here.
        target.ibBack = null;
        target.tvAgreement = null;
        target.checkbox = null;
        target.bDone = null;
    }
}
