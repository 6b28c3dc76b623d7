/*
 * A title-less Dialog with a spinner and an optional message, made to tolerate being shown or
 * dismissed around an activity's end. show skips an Activity context that is finishing. dismiss
 * ignores both a dialog that is not showing and the error for an already removed window.
 */
package tr.brirovex.trekinturkey.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import tr.brirovex.trekinturkey.R;

/**
 * A spinner on a transparent window, shown while a request runs. The message line is hidden when
 * the message is empty.
 */
public class TransparentProgressDialog extends Dialog {

    /**
     * Kept only for show's finishing check; a context that is not an Activity is always shown.
     */
    private Context mContext;

    public TransparentProgressDialog(Context context, String message, boolean cancelable) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_transparent_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        // TextUtils.isEmpty counts null as empty too, so both null and "" hide the line.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        setCancelable(cancelable);
        // Touches outside never close it; Back closes it only when cancelable is true.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Not shown once the screen is finishing, since its window would already be gone.
     */
    @Override
    public void show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * Replies can arrive after the screen has closed; dismissing then is a no-op instead of an
     * error.
     */
    @Override
    public void dismiss() {
        // Calling dismiss twice, or before show, returns here.
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already removed together with its activity.
        }
    }
}
