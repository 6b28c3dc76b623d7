/*
 * Fills FriendListForChatActivity's layBack and rvFriends from the window's decor view or from a
 * given root, and nulls them again on unbind. unbind works only once, because it clears target and
 * a second call then throws IllegalStateException.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

/**
 * Binds FriendListForChatActivity's views by id. Each is required, so a missing or wrongly typed
 * view throws during binding.
 */
public class FriendListForChatActivity_ViewBinding implements Unbinder {
    private FriendListForChatActivity target;

    public FriendListForChatActivity_ViewBinding(FriendListForChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FriendListForChatActivity_ViewBinding(FriendListForChatActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message when the id is missing or has
        // another type.
        target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
        target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FriendListForChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layBack = null;
        target.rvFriends = null;
    }
}
