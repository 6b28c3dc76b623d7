/*
 * The setters store the texts and callback in fields, while cancelability goes into the fragment
 * arguments so that it survives re-creation. Create the dialog with newInstance, since onCreate
 * reads those arguments. onCreateView strips the window title and background, then copies the four
 * texts into the layout. Each button dismisses the dialog before reporting, so the callback runs
 * with the dialog already closing.
 */
package tr.brirovex.trekinturkey.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import tr.brirovex.trekinturkey.R;

/**
 * Confirmation dialog with a title, a detail text and two buttons. Either button closes the dialog
 * and then reports the answer to the callback, which does the work (ProfileSettingsActivity signs
 * the user out on the positive answer).
 */
public class ExitDialog extends DialogFragment {
    /**
     * This is the Bundle key for the cancelable flag. newInstance writes it and onCreate reads it.
     */
    private static final String ARG_CANCELABLE = "arg.Cancelable";

    private String mTitle;
    private String mDetail;
    private String mNegative;
    private String mPositive;
    private Callback mCallback;

    public interface Callback {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * cancelable: whether Back and a touch outside close the dialog without an answer.
     */
    public static ExitDialog newInstance(boolean cancelable) {
        ExitDialog dialog = new ExitDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CANCELABLE, cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the dialog was built with the plain constructor, so this line
        // requires newInstance.
        setCancelable(getArguments().getBoolean(ARG_CANCELABLE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which follows
        // onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.dialog_exit, container, false);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        TextView tvDetail = root.findViewById(R.id.tvDetail);
        Button bNegative = root.findViewById(R.id.bNegative);
        Button bPositive = root.findViewById(R.id.bPositive);

        // The setters must be called before the view is created. A text that is still null shows
        // as empty, and later setter calls do not update the open dialog.
        tvTitle.setText(mTitle);
        tvDetail.setText(mDetail);
        bNegative.setText(mNegative);
        bPositive.setText(mPositive);

        bNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so whatever the callback opens or closes next is
                // not covered by this dialog.
                dismiss();
                if (mCallback != null) {
                    mCallback.onNegativeClick();
                }
            }
        });
        bPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onPositiveClick();
                }
            }
        });
        return root;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    public void setNegative(String negative) {
        mNegative = negative;
    }

    public void setPositive(String positive) {
        mPositive = positive;
    }

    /**
     * Taps before this is called, or with null, only close the dialog.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
