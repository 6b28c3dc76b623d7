/*
 * Binds an ActivitiesGaleriDetail's back layout, grid, title and empty label from its layout, and
 * releases them in unbind. Any missing id or wrong view type throws during construction. unbind
 * nulls the four fields and throws if it is called again.
 */
package tr.brirovex.trekinturkey.activity.activitiesgaleri;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ActivitiesGaleriDetail_ViewBinding implements Unbinder {
  private ActivitiesGaleriDetail target;

  @UiThread
  public ActivitiesGaleriDetail_ViewBinding(ActivitiesGaleriDetail target) {
    // The decor view is the search root for the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesGaleriDetail_ViewBinding(ActivitiesGaleriDetail target, View source) {
    this.target = target;

    // The field ibBack is bound from the id layBack, so renaming either one must keep this
    // mapping.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesGaleriDetail target = this.target;
    // this.target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.rvSettings = null;
    target.txtTitle = null;
    target.empty = null;
  }
}
