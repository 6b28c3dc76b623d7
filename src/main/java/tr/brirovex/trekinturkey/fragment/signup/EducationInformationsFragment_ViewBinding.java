/*
 * Binds EducationInformationsFragment to its layout. Both TextInputLayouts and both EditTexts are
 * required and are stored in the fragment. The continue button is optional and, when present,
 * forwards clicks to onViewClicked. unbind clears the same references and may be called only once.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import tr.brirovex.trekinturkey.R;

public class EducationInformationsFragment_ViewBinding implements Unbinder {
    private EducationInformationsFragment target;

    private View mBContinueView;

    public EducationInformationsFragment_ViewBinding(final EducationInformationsFragment target, View source) {
        this.target = target;

        View view;
        target.tilEducation = Utils.findRequiredViewAsType(source, R.id.tilEducation, "field 'tilEducation'", TextInputLayout.class);
        target.tilSchool = Utils.findRequiredViewAsType(source, R.id.tilSchool, "field 'tilSchool'", TextInputLayout.class);
        target.etEducation = Utils.findRequiredViewAsType(source, R.id.etEducation, "field 'etEducation'", EditText.class);
        target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool, "field 'etSchool'", EditText.class);
        // Unlike the required lookups above, findViewById returns null when the layout lacks
        // bContinue. In that case no listener is set and mBContinueView stays null, which unbind
        // checks before detaching.
        view = source.findViewById(R.id.bContinue);
        if (view != null) {
            mBContinueView = view;
            // DebouncingOnClickListener drops a repeat click that arrives before it re-enables
            // itself, so a quick double tap triggers onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        EducationInformationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilEducation = null;
        target.tilSchool = null;
        target.etEducation = null;
        target.etSchool = null;

        if (mBContinueView != null) {
            mBContinueView.setOnClickListener(null);
            mBContinueView = null;
        }
    }
}
