/*
 * Connects UserInformationsFragment's fields to the views in its layout by ID, and sends clicks on
 * the birthday label, the info icon, the Continue button and the back area to onViewClicked. The
 * name, surname and Tc inputs are bound without listeners. Every lookup is required, so a layout
 * without one of these IDs throws while binding. unbind must be called once after the view is
 * gone: it clears the fragment's fields, detaches the four listeners and throws if called again.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class UserInformationsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value means the bindings have already been removed.
     */
    private UserInformationsFragment target;

    /**
     * These four clickable views are kept only so that unbind can detach their listeners.
     */
    private View btnBirdView;
    private View imgInfoView;
    private View continueView;
    private View layBackView;

    public UserInformationsFragment_ViewBinding(UserInformationsFragment target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", EditText.class);
        target.etTc = Utils.findRequiredViewAsType(source, R.id.etTc, "field 'etTc'", EditText.class);
        // findRequiredView throws with the given description if the ID is absent, and castView
        // throws if the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.btnBird, "field 'btnBird'");
        target.btnBird = Utils.castView(view, R.id.btnBird, "field 'btnBird'", TextView.class);
        btnBirdView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap on the birthday label opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgInfo, "field 'imgInfo'");
        target.imgInfo = Utils.castView(view, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        imgInfoView = view;
        // A single debounced tap opens one info dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue'");
        target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
        continueView = view;
        // Debouncing stops a quick double tap from calling the Continue callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack'");
        target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
        layBackView = view;
        // Debouncing also keeps a double tap from popping the back stack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserInformationsFragment target = this.target;
        // Calling unbind a second time fails here, not with a null pointer further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etSurname = null;
        target.etTc = null;
        target.btnBird = null;
        target.imgInfo = null;
        target.bContinue = null;
        target.layBack = null;

        // Detaching the listeners stops the views from holding the fragment after unbinding.
        btnBirdView.setOnClickListener(null);
        btnBirdView = null;
        imgInfoView.setOnClickListener(null);
        imgInfoView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        layBackView.setOnClickListener(null);
        layBackView = null;
    }
}
