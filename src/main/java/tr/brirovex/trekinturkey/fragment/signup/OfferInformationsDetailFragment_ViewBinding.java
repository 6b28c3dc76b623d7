/*
 * Binds OfferInformationsDetailFragment to its layout. The three inputs are looked up as required
 * EditTexts and stored in the fragment. The continue button has no field in the fragment, so it is
 * found only to attach a debouncing listener that calls onViewClicked. unbind nulls those fields,
 * detaches the listener and throws if called twice.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class OfferInformationsDetailFragment_ViewBinding implements Unbinder {
    private OfferInformationsDetailFragment target;

    private View mBContinueView;

    public OfferInformationsDetailFragment_ViewBinding(final OfferInformationsDetailFragment target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", EditText.class);
        target.etOther = Utils.findRequiredViewAsType(source, R.id.etOther, "field 'etOther'", EditText.class);
        // The button is required only because of the click method, so the error raised when the id
        // is absent names the method rather than a field.
        mBContinueView = Utils.findRequiredView(source, R.id.bContinue, "method 'onViewClicked'");
        mBContinueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OfferInformationsDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etSurname = null;
        target.etOther = null;

        mBContinueView.setOnClickListener(null);
        mBContinueView = null;
    }
}
