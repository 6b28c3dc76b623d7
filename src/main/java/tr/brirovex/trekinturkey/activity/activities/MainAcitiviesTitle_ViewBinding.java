/*
 * Looks up the views of the MainAcitiviesTitle layout, stores them in the activity's bound fields
 * and routes the back row's clicks to onViewClicked; unbind reverses every assignment and detaches
 * the listener. The binding must be constructed after the layout is set, since each lookup is
 * required. unbind may run only once, because a second call throws.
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

public class MainAcitiviesTitle_ViewBinding implements Unbinder {
  private MainAcitiviesTitle target;

  private View layBackView;

  public MainAcitiviesTitle_ViewBinding(MainAcitiviesTitle target) {
    // Uses the whole window decor view as the root when searching for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public MainAcitiviesTitle_ViewBinding(final MainAcitiviesTitle target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
    layBackView = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    target.layAjanda = Utils.findRequiredViewAsType(source, R.id.layAjanda, "field 'layAjanda'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainAcitiviesTitle target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBack = null;
    target.txtTitle = null;
    target.rvSettings = null;
    target.layAjanda = null;

    // layBackView is kept only so that its listener can be removed here.
    layBackView.setOnClickListener(null);
    layBackView = null;
  }
}
