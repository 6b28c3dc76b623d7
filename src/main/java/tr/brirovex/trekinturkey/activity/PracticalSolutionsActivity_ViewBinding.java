/*
 * Butter Knife binding for PracticalSolutionsActivity. The constructor finds each required view by
 * ID under the source view and writes it into the activity's package-private fields. unbind clears
 * those fields and may run only once per binding.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.MyTextView;

public class PracticalSolutionsActivity_ViewBinding implements Unbinder {
  private PracticalSolutionsActivity target;

  @UiThread
  public PracticalSolutionsActivity_ViewBinding(PracticalSolutionsActivity target) {
    // With no source given, it searches the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticalSolutionsActivity_ViewBinding(PracticalSolutionsActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MyTextView.class);
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PracticalSolutionsActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.rvSettings = null;
  }
}
