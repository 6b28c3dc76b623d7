/*
 * Assigns RulesActivity's title, WebView and back-row fields from its layout and clears them in
 * unbind(); the one-argument constructor searches the window decor view.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class RulesActivity_ViewBinding implements Unbinder {
  private RulesActivity target;

  public RulesActivity_ViewBinding(RulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RulesActivity_ViewBinding(RulesActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'myWeb'", WebView.class);
    // The field named ibBack is filled from the view with id layBack; each lookup throws when its
    // view is missing or of another type.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.myWeb = null;
    target.ibBack = null;
  }
}
