/*
 * Finds AttandedActivity's four views by id, stores them in its fields, and sends clicks on the
 * back layout to onViewClicked. It uses a DebouncingOnClickListener, which drops a click that
 * arrives right after another one. The back view is also kept here, so unbind can remove its
 * listener as well as clearing the fields.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class AttandedActivity_ViewBinding implements Unbinder {
  private AttandedActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View layBackView;

  public AttandedActivity_ViewBinding(AttandedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttandedActivity_ViewBinding(final AttandedActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing-view error points at
    // both.
    view = Utils.findRequiredView(source, R.id.layBack, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.layBack, "field 'ibBack'", LinearLayout.class);
    layBackView = view;
    // target is declared final so this anonymous listener can call back into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttandedActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.rvSettings = null;
    target.empty = null;
    target.filter = null;

    // Removing the listener stops a later click from reaching an activity whose fields are
    // cleared.
    layBackView.setOnClickListener(null);
    layBackView = null;
  }
}
