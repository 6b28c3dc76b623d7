/*
 * Fills ForgotPasswordActivity's bound view fields by id and clears them on unbind. Each view is
 * required and checked against its class, so a layout without one of these ids fails at bind time.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.bSend = Utils.findRequiredViewAsType(source, R.id.bSend, "field 'bSend'", Button.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.editMail, "field 'etMail'", EditText.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // The stored target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bSend = null;
    target.etMail = null;
    target.ibBack = null;
  }
}
