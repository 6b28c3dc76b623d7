/*
 * Binds PracticalDetail's title, WebView and button fields, and sends clicks on the bSend view to
 * onViewClicked through a debouncing listener. The bSend view is both the ibBack field and the
 * click source, so it is found once and then cast. Unbind nulls the fields and detaches the
 * listener.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class PracticalDetail_ViewBinding implements Unbinder {
  private PracticalDetail target;

  private View view7f0a0084;

  @UiThread
  public PracticalDetail_ViewBinding(PracticalDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticalDetail_ViewBinding(final PracticalDetail target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'myWeb'", WebView.class);
    // findRequiredView throws if the id is missing. castView then checks that the view is a Button
    // before it is stored in ibBack.
    view = Utils.findRequiredView(source, R.id.bSend, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.bSend, "field 'ibBack'", Button.class);
    // Kept so that unbind can detach the click listener from this view.
    view7f0a0084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticalDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.myWeb = null;
    target.ibBack = null;

    // Clearing the listener stops later clicks from reaching a target whose bound fields are
    // already null.
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
  }
}
