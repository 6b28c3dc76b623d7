/*
 * Connects OnlinePayActivity's webView field to the R.id.webView view and clears it on unbind. The
 * one-argument constructor looks the view up from the activity window's decor view.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class OnlinePayActivity_ViewBinding implements Unbinder {
  private OnlinePayActivity target;

  @UiThread
  public OnlinePayActivity_ViewBinding(OnlinePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayActivity_ViewBinding(OnlinePayActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
