/*
 * Finds ActivityTitle's three views by id and stores them in its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * searches any given view.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ActivityTitle_ViewBinding implements Unbinder {
  private ActivityTitle target;

  public ActivityTitle_ViewBinding(ActivityTitle target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTitle_ViewBinding(ActivityTitle target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type.
    target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTitle target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBack = null;
    target.rvSettings = null;
    target.txtTitle = null;
  }
}
