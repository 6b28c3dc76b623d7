/*
 * Connects a QrKod screen's view fields to the views in its layout and later clears them. The
 * constructors look up six views by id and assign them to the target, and unbind() nulls them
 * once. The one-argument constructor searches the target's window decor view, so the window's
 * content must already be set.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.MyTextView;

public class QrKod_ViewBinding implements Unbinder {
  private QrKod target;

  public QrKod_ViewBinding(QrKod target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrKod_ViewBinding(QrKod target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", MyTextView.class);
    target.tv_exp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tv_exp'", MyTextView.class);
    target.lay_dismiss = Utils.findRequiredViewAsType(source, R.id.lay_dismiss, "field 'lay_dismiss'", LinearLayout.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", MyTextView.class);
  }

  @Override
  public void unbind() {
    QrKod target = this.target;
    // A second unbind() fails here instead of clearing the fields again, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_title = null;
    target.tv_exp = null;
    target.lay_dismiss = null;
    target.second = null;
    target.close = null;
  }
}
