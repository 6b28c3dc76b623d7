/*
 * Wires ContactInformationsFragment to its inflated layout. The constructor finds the mail, phone
 * and password inputs and the continue button inside source, stores them in the fragment's fields
 * and routes button clicks to onViewClicked. unbind reverses this: it nulls the fragment's fields
 * and detaches the listener, and it may run only once per instance.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ContactInformationsFragment_ViewBinding implements Unbinder {
    private ContactInformationsFragment target;

    private View mBContinueView;

    public ContactInformationsFragment_ViewBinding(final ContactInformationsFragment target, View source) {
        this.target = target;

        View view;
        target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // The button is fetched as a plain View first, so one reference can be cast into
        // target.bContinue and also kept in mBContinueView, where unbind detaches the listener.
        view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onViewClicked'");
        target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
        mBContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ContactInformationsFragment target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMail = null;
        target.etPhone = null;
        target.etPassword = null;
        target.bContinue = null;

        mBContinueView.setOnClickListener(null);
        mBContinueView = null;
    }
}
