/*
 * Binds BlockedUsersActivity's rvBlockedUsers and layBack fields to views from its layout. Clicks
 * on layBack go through Butterknife's DebouncingOnClickListener to onViewClicked, and unbind
 * undoes both.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class BlockedUsersActivity_ViewBinding implements Unbinder {
  private BlockedUsersActivity target;

  /**
   * Keeps the layBack view so that unbind can remove its click listener after the target's field
   * has been cleared.
   */
  private View view7f0a01b2;

  public BlockedUsersActivity_ViewBinding(BlockedUsersActivity target) {
    // When only the activity is given, its decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BlockedUsersActivity_ViewBinding(final BlockedUsersActivity target, View source) {
    this.target = target;

    View view;
    target.rvBlockedUsers = Utils.findRequiredViewAsType(source, R.id.rvBlockedUsers, "field 'rvBlockedUsers'", RecyclerView.class);
    // findRequiredView fails fast when the id is missing from the layout, and its message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
    view7f0a01b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlockedUsersActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBlockedUsers = null;
    target.layBack = null;

    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
  }
}
