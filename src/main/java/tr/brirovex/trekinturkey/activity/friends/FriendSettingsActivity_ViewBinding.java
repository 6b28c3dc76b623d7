/*
 * Finds the settings list and back layout under a root view, puts them in FriendSettingsActivity's
 * fields and forwards back-layout clicks to onViewClicked; unbind reverses both. The one-argument
 * form searches the window's decor view, so the content view must already be set.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class FriendSettingsActivity_ViewBinding implements Unbinder {
  private FriendSettingsActivity target;

  /**
   * Holds the layBack view so unbind can detach its listener.
   */
  private View view7f0900fc;

  public FriendSettingsActivity_ViewBinding(FriendSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendSettingsActivity_ViewBinding(final FriendSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    // Fetched untyped first because the same view is both cast into layBack and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendSettingsActivity target = this.target;
    // Unbinding twice throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSettings = null;
    target.layBack = null;

    // The listener captures target, so it is removed to drop that reference.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
  }
}
