/*
 * Binds MainFriends' views from a root view: it fills the rvFriends, layBack, tvCount and three
 * laySetting fields, and sends clicks from six views to onViewClicked. Two of those,
 * llSelectListButton and llSearchFriendButton, get click handling but no field. Each clickable
 * view is kept in a field of its own so unbind can detach the listener; unbind also nulls the
 * activity's fields and throws if called twice. The one-argument constructor searches the window's
 * decor view, so the layout must already be set.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class MainFriends_ViewBinding implements Unbinder {
  private MainFriends target;

  /**
   * One field per click target, each filled as its listener is set and cleared in unbind.
   */
  private View view7f0900fc;

  private View view7f090105;

  private View view7f090106;

  private View view7f090107;

  private View view7f09011d;

  private View view7f09011b;

  public MainFriends_ViewBinding(MainFriends target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainFriends_ViewBinding(final MainFriends target, View source) {
    this.target = target;

    View view;
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerView.class);
    // Views that are both fields and click targets are found untyped, cast into the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.laySetting, "field 'laySetting' and method 'onViewClicked'");
    target.laySetting = Utils.castView(view, R.id.laySetting, "field 'laySetting'", LinearLayout.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySetting1, "field 'laySetting1' and method 'onViewClicked'");
    target.laySetting1 = Utils.castView(view, R.id.laySetting1, "field 'laySetting1'", LinearLayout.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySetting2, "field 'laySetting2' and method 'onViewClicked'");
    target.laySetting2 = Utils.castView(view, R.id.laySetting2, "field 'laySetting2'", LinearLayout.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field exists for this view; it is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.llSelectListButton, "method 'onViewClicked'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearchFriendButton, "method 'onViewClicked'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFriends target = this.target;
    // Throws on a second call, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the six bound fields so the activity no longer holds its views.
    target.rvFriends = null;
    target.layBack = null;
    target.tvCount = null;
    target.laySetting = null;
    target.laySetting1 = null;
    target.laySetting2 = null;

    // Each listener captures target, so it is removed from all six views before their references
    // are dropped.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
  }
}
