/*
 * Binds NotificationSettingActivity's back layout and settings list into its fields by id and
 * nulls them on unbind. Only one unbind is allowed, and a second call throws.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
    private NotificationSettingActivity target;

    public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
        // The window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
        this.target = target;

        // The field ibBack is filled from the view with id layBack, so the field and id names
        // differ.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
        target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.rvSettings = null;
    }
}
