/*
 * A DialogFragment that only shows a spinner layout on a see-through window with no title bar.
 * instance() returns a new one on each call, so showing and hiding are up to the caller that holds
 * it.
 */
package tr.brirovex.trekinturkey.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import tr.brirovex.trekinturkey.R;

/**
 * Spinner dialog of the fragments (BaseFragment shows and hides it).
 */
public class ProgressDialog extends DialogFragment {

    public static ProgressDialog instance() {
        return new ProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested here because a window feature must be requested before
        // content is set, which the DialogFragment does after this view is created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_progress, container, false);
    }
}
