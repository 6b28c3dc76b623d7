/*
 * Looks up WelcomeActivity2's six views under a root view and stores them in its fields. unbind()
 * nulls them again and may run only once per instance.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

/**
 * Binds WelcomeActivity2's views by id. Each is required, so a missing or wrongly typed view throws
 * during binding.
 */
public class WelcomeActivity2_ViewBinding implements Unbinder {
    private WelcomeActivity2 target;

    public WelcomeActivity2_ViewBinding(WelcomeActivity2 target) {
        // The decor view is searched when no root is given, so the layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity2_ViewBinding(WelcomeActivity2 target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.bLogin = Utils.findRequiredViewAsType(source, R.id.bLogin, "field 'bLogin'", Button.class);
        // The forgot-password control is a TextView, not a Button; if the layout changes it to a
        // different type, this lookup throws.
        target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
        target.bSignup = Utils.findRequiredViewAsType(source, R.id.bSignup, "field 'bSignup'", Button.class);
        target.bPass = Utils.findRequiredViewAsType(source, R.id.bPass, "field 'bPass'", Button.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity2 target = this.target;
        // target doubles as the bound flag: it is null after the first unbind(), so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.bLogin = null;
        target.tvForgotPassword = null;
        target.bSignup = null;
        target.bPass = null;
    }
}
