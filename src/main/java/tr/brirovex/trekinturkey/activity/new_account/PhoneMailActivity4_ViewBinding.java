/*
 * Connects PhoneMailActivity4's four annotated fields to views found by id, by default under the
 * window decor view. unbind sets them to null again, and a second unbind throws
 * IllegalStateException.
 */
package tr.brirovex.trekinturkey.activity.new_account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class PhoneMailActivity4_ViewBinding implements Unbinder {
  private PhoneMailActivity4 target;

  public PhoneMailActivity4_ViewBinding(PhoneMailActivity4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMailActivity4_ViewBinding(PhoneMailActivity4 target, View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, ButterKnife throws, and the error names
    // the quoted field.
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.bContinue = Utils.findRequiredViewAsType(source, R.id.bContinue, "field 'bContinue'", Button.class);
  }

  @Override
  public void unbind() {
    PhoneMailActivity4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check.
    this.target = null;

    target.etMail = null;
    target.etPhone = null;
    target.etPassword = null;
    target.bContinue = null;
  }
}
