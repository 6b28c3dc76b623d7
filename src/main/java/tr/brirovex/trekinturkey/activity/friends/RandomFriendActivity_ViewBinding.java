/*
 * Connects RandomFriendActivity's annotated fields to views in its layout and routes taps on the
 * settings and back rows to onViewClicked through DebouncingOnClickListener. The constructor does
 * every lookup and fails through Utils if a required id is missing. unbind later clears those
 * fields and listeners.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import tr.brirovex.trekinturkey.R;

public class RandomFriendActivity_ViewBinding implements Unbinder {
  private RandomFriendActivity target;

  private View viewLaySetting;

  private View viewLayBack;

  /**
   * Looks the views up under the window's decor view, so it must run after the activity's layout
   * has been set.
   */
  public RandomFriendActivity_ViewBinding(RandomFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RandomFriendActivity_ViewBinding(final RandomFriendActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.pulsator = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerView.class);
    // laySetting is both a field and a click target, so it is looked up once, cast to
    // LinearLayout, and kept in viewLaySetting for unbind. layBack has no field and is kept only
    // so its listener can be detached.
    view = Utils.findRequiredView(source, R.id.laySetting, "field 'laySetting' and method 'onViewClicked'");
    target.laySetting = Utils.castView(view, R.id.laySetting, "field 'laySetting'", LinearLayout.class);
    viewLaySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layBack, "method 'onViewClicked'");
    viewLayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RandomFriendActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.pulsator = null;
    target.rvFriends = null;
    target.laySetting = null;

    viewLaySetting.setOnClickListener(null);
    viewLaySetting = null;
    viewLayBack.setOnClickListener(null);
    viewLayBack = null;
  }
}
