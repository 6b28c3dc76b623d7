/*
 * Fills AppFriendsAdd's six view fields by id and clears them in unbind, after which another
 * unbind throws. ibBack is bound to the LinearLayout with id layBack, and the et* fields to the
 * edit* ids. The layout must keep these ids and view classes in step with the fields.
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
 * Binds AppFriendsAdd's views by id. Each is required, so a missing or wrongly typed view throws
 * during binding.
 */
public class AppFriendsAdd_ViewBinding implements Unbinder {
    private AppFriendsAdd target;

    public AppFriendsAdd_ViewBinding(AppFriendsAdd target) {
        // With no explicit root, the lookup starts at the window's decor view, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public AppFriendsAdd_ViewBinding(AppFriendsAdd target, View source) {
        this.target = target;

        target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'etName'", EditText.class);
        target.etSurname = Utils.findRequiredViewAsType(source, R.id.editSurname, "field 'etSurname'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'etPhone'", EditText.class);
        target.etMail = Utils.findRequiredViewAsType(source, R.id.editMail, "field 'etMail'", EditText.class);
        target.bSend = Utils.findRequiredViewAsType(source, R.id.bSend, "field 'bSend'", Button.class);
    }

    @Override
    public void unbind() {
        AppFriendsAdd target = this.target;
        // Guards against a second unbind; the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor gets a matching null here; keep the two lists in
        // step.
        target.ibBack = null;
        target.etName = null;
        target.etSurname = null;
        target.etPhone = null;
        target.etMail = null;
        target.bSend = null;
    }
}
