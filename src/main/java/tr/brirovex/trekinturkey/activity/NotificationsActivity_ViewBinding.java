/*
 * Binds NotificationsActivity's list, back layout, swipe-refresh layout and edit button into its
 * fields by id, and nulls all four on unbind. The one-argument constructor searches the window's
 * decor view. unbind is allowed once, and a second call finds target null and throws.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
    private NotificationsActivity target;

    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        this.target = target;

        target.lvNotifications = Utils.findRequiredViewAsType(source, R.id.lvNotifications, "field 'lvNotifications'", ListView.class);
        // ibBack is filled from the view with id layBack.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.bEdit = Utils.findRequiredViewAsType(source, R.id.bEdit, "field 'bEdit'", Button.class);
    }

    @Override
    public void unbind() {
        NotificationsActivity target = this.target;
        // Clearing target before the fields is what makes a repeat call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvNotifications = null;
        target.ibBack = null;
        target.swipeRefresh = null;
        target.bEdit = null;
    }
}
