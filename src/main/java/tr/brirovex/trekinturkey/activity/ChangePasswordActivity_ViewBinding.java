/*
 * Fills ChangePasswordActivity's five view fields by id and clears them in unbind, after which the
 * target is dropped and another unbind throws. ibBack is bound to layBack and the et* fields to
 * edit* ids. The layout must keep these ids and view classes.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

/**
 * Binds ChangePasswordActivity's views by id. Each is required, so a missing or wrongly typed view
 * throws during binding.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // When no root is given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        // The target is kept only for unbind; a null value means the binding has already been
        // released.
        this.target = target;

        target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
        target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.editCurrentPassword, "field 'etCurrentPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.editNewPassword, "field 'etNewPassword'", EditText.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.editRepeatPassword, "field 'etRepeatPassword'", EditText.class);
        target.bSave = Utils.findRequiredViewAsType(source, R.id.bSave, "field 'bSave'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Same fields as the constructor, in the same order; a field added there needs its null
        // here.
        target.ibBack = null;
        target.etCurrentPassword = null;
        target.etNewPassword = null;
        target.etRepeatPassword = null;
        target.bSave = null;
    }
}
