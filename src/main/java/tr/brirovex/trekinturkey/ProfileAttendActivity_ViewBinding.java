/*
 * Connects ProfileAttendActivity's annotated fields and click handler to views: the constructor
 * finds rvSettings and layBack in a source view, throws if either is missing or of the wrong type,
 * and sends layBack clicks to onViewClicked. unbind clears all of it and throws if called a second
 * time.
 */
package tr.brirovex.trekinturkey;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileAttendActivity_ViewBinding implements Unbinder {
  private ProfileAttendActivity target;

  private View layBackView;

  public ProfileAttendActivity_ViewBinding(ProfileAttendActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileAttendActivity_ViewBinding(final ProfileAttendActivity target, View source) {
    this.target = target;

    View view;
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
    layBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileAttendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSettings = null;
    target.layBack = null;

    // Removing the listener stops the view keeping the activity alive, since the anonymous
    // listener captures target.
    layBackView.setOnClickListener(null);
    layBackView = null;
  }
}
