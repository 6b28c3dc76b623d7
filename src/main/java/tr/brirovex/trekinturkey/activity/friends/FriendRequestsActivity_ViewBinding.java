/*
 * Looks up the views FriendRequestsActivity needs inside a root view, stores them in the
 * activity's fields and sends clicks on the back layout to onViewClicked; unbind later undoes
 * both. The one-argument constructor uses the window's decor view as that root, so it must run
 * after the activity's content view is set, or the required lookups throw.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tr.brirovex.trekinturkey.R;

public class FriendRequestsActivity_ViewBinding implements Unbinder {
  private FriendRequestsActivity target;

  /**
   * Keeps the layBack view so unbind can remove the click listener set on it.
   */
  private View view7f0900fc;

  public FriendRequestsActivity_ViewBinding(FriendRequestsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendRequestsActivity_ViewBinding(final FriendRequestsActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rvRequests = Utils.findRequiredViewAsType(source, R.id.rvRequests, "field 'rvRequests'", RecyclerView.class);
    target.rvRequests1 = Utils.findRequiredViewAsType(source, R.id.rvRequests1, "field 'rvRequests1'", RecyclerView.class);
    // layBack is both a field and a click target, so it is fetched untyped first, then cast into
    // the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layFalse = Utils.findRequiredViewAsType(source, R.id.layFalse, "field 'layFalse'", LinearLayout.class);
    target.layTrue = Utils.findRequiredViewAsType(source, R.id.latTrue, "field 'layTrue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendRequestsActivity target = this.target;
    // A second unbind throws, since target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.tabLayout = null;
    target.rvRequests = null;
    target.rvRequests1 = null;
    target.layBack = null;
    target.layFalse = null;
    target.layTrue = null;

    // The listener captures target, so removing it drops that last reference from the view.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
  }
}
