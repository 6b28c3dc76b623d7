/*
 * Butter Knife binding for ProfileSettingsActivity. It looks up the six required views by ID under
 * the source view and stores each in the activity's matching package-private field. unbind nulls
 * all six. A binding can be unbound only once, and a second call throws IllegalStateException.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
  private ProfileSettingsActivity target;

  @UiThread
  public ProfileSettingsActivity_ViewBinding(ProfileSettingsActivity target) {
    // Defaults the search root to the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileSettingsActivity_ViewBinding(ProfileSettingsActivity target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the layout lacks an ID or the view has another type. A
    // mismatch does not wait to show up as a later null.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tvFullname, "field 'tvFullname'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.ibBack = null;
    target.rvSettings = null;
    target.ivAvatar = null;
    target.tvFullname = null;
    target.tvType = null;
    target.tvMail = null;
  }
}
