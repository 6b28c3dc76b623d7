/*
 * Fills FeedBackActivity's annotated view fields by id and clears them again on unbind. Each
 * lookup is required and typed, so a missing id or a view of another class fails at bind time.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
    target.imgSendImage = Utils.findRequiredViewAsType(source, R.id.imgSendImage, "field 'imgSendImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.yorum = Utils.findRequiredViewAsType(source, R.id.yorum, "field 'yorum'", EditText.class);
    target.lyFrom = Utils.findRequiredViewAsType(source, R.id.lyFrom, "field 'lyFrom'", LinearLayout.class);
    target.layImage = Utils.findRequiredViewAsType(source, R.id.layImage, "field 'layImage'", LinearLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // The target is dropped after the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBack = null;
    target.imgSendImage = null;
    target.tvTitle = null;
    target.yorum = null;
    target.lyFrom = null;
    target.layImage = null;
    target.send = null;
  }
}
