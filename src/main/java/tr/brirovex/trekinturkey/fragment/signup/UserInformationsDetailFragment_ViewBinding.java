/*
 * Connects the detail fragment's fields to the views in its inflated layout by ID, and sends
 * clicks on the image and the Continue button to onViewClicked. The constructor needs the fragment
 * and its root view, and every lookup is required, so a missing ID throws at bind time. unbind
 * clears the fragment's view fields and removes both listeners, and a second call throws.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class UserInformationsDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the bindings as cleared.
     */
    private UserInformationsDetailFragment target;

    /**
     * Kept only so that unbind can remove the click listeners it set.
     */
    private View mImageView;
    private View continueView;

    public UserInformationsDetailFragment_ViewBinding(UserInformationsDetailFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mImage, "field 'mImage'");
        target.mImage = Utils.castView(view, R.id.mImage, "field 'mImage'", ImageView.class);
        mImageView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", EditText.class);
        target.editInfo = Utils.findRequiredViewAsType(source, R.id.mInfo, "field 'editInfo'", EditText.class);
        target.etFacebook = Utils.findRequiredViewAsType(source, R.id.etFacebook, "field 'etFacebook'", EditText.class);
        target.etTwitter = Utils.findRequiredViewAsType(source, R.id.etTwitter, "field 'etTwitter'", EditText.class);
        target.etLinked = Utils.findRequiredViewAsType(source, R.id.etLinked, "field 'etLinked'", EditText.class);
        target.etins = Utils.findRequiredViewAsType(source, R.id.etins, "field 'etins'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue'");
        target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserInformationsDetailFragment target = this.target;
        // Guards against calling unbind twice; the fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.etName = null;
        target.etSurname = null;
        target.editInfo = null;
        target.etFacebook = null;
        target.etTwitter = null;
        target.etLinked = null;
        target.etins = null;
        target.bContinue = null;

        // Removing the listeners stops the views from holding references to the fragment after
        // unbinding.
        mImageView.setOnClickListener(null);
        mImageView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
