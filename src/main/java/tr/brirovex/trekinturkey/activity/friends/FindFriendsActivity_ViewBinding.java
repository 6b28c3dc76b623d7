/*
 * Resolves FindFriendsActivity's five views under a root view into its fields and clears them in
 * unbind(), which throws if called a second time.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

/**
 * Binds FindFriendsActivity's views by id. Each is required, so a missing or wrongly typed view
 * throws during binding.
 */
public class FindFriendsActivity_ViewBinding implements Unbinder {
    private FindFriendsActivity target;

    public FindFriendsActivity_ViewBinding(FindFriendsActivity target) {
        // Without a root, the window's decor view is searched, so binding must follow setting the
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public FindFriendsActivity_ViewBinding(FindFriendsActivity target, View source) {
        this.target = target;

        target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
        // The layout id is editSearch while the field is etSearch; the string names the field for
        // the error message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'etSearch'", EditText.class);
        target.bSearch = Utils.findRequiredViewAsType(source, R.id.bSearch, "field 'bSearch'", Button.class);
        // The list is required like the rest, so a layout without it fails here rather than later
        // in initScreen.
        target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        FindFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layBack = null;
        target.etSearch = null;
        target.bSearch = null;
        target.rvFriends = null;
        target.empty = null;
    }
}
