/*
 * Binds an ActivitiesGaleri's back layout, list, title and search box from its layout, and
 * releases them in unbind. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls the four fields and throws if it is called a second time.
 */
package tr.brirovex.trekinturkey.activity.activitiesgaleri;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ActivitiesGaleri_ViewBinding implements Unbinder {
  private ActivitiesGaleri target;

  @UiThread
  public ActivitiesGaleri_ViewBinding(ActivitiesGaleri target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesGaleri_ViewBinding(ActivitiesGaleri target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // bindEvents on the activity uses etSearch, so binding must finish before that runs.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesGaleri target = this.target;
    // Because the target is cleared after the first unbind, a repeated call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.rvSettings = null;
    target.txtTitle = null;
    target.etSearch = null;
  }
}
