/*
 * Connects a MainActivitiesActivity's view fields to the views in its layout, and later releases
 * them. The constructor looks up each required view by id, stores it in the activity's field, and
 * gives the back layout a debounced click handler that forwards to onViewClicked. unbind clears
 * those fields and detaches the handler, and it works only once.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class MainActivitiesActivity_ViewBinding implements Unbinder {
  private MainActivitiesActivity target;

  /**
   * Keeps the back view so that unbind can still detach its listener after the activity's own
   * field has been set to null.
   */
  private View view7f0a01b2;

  @UiThread
  public MainActivitiesActivity_ViewBinding(MainActivitiesActivity target) {
    // Searching from the window's decor view reaches every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivitiesActivity_ViewBinding(final MainActivitiesActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup throws an exception whose message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
    view7f0a01b2 = view;
    // The debouncing listener suppresses rapid repeated clicks, so onViewClicked does not fire
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    target.layAjanda = Utils.findRequiredViewAsType(source, R.id.layAjanda, "field 'layAjanda'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivitiesActivity target = this.target;
    // A second call throws, so the owner must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBack = null;
    target.txtTitle = null;
    target.rvSettings = null;
    target.layAjanda = null;

    // Detaching the listener drops the anonymous handler's reference to the activity.
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
  }
}
