/*
 * Binds PassActivity's viewPager and indicator fields to the viewPager1 and indicator1 views, and
 * nulls both fields on unbind. findRequiredViewAsType fails at once if either view is missing or
 * has a different type.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import tr.brirovex.trekinturkey.R;

public class PassActivity_ViewBinding implements Unbinder {
  private PassActivity target;

  @UiThread
  public PassActivity_ViewBinding(PassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassActivity_ViewBinding(PassActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassActivity target = this.target;
    // The first unbind sets target to null, so a repeated call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
  }
}
