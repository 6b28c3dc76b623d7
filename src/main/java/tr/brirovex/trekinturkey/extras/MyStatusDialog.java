/*
 * A Dialog whose look is chosen once in the constructor from the status code, with a single button
 * that closes it. On STATUS_REQUEST_SENT the button also finishes the given activity. context
 * builds the dialog and resolves colours; activity is checked before showing and finished on that
 * status. The activity must not be null, since show and the OK path use it unchecked.
 */
package tr.brirovex.trekinturkey.extras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tr.brirovex.trekinturkey.R;

/**
 * The app's message box (App.show_status): an icon and title in the colour of the status, the
 * message, and an OK button that closes it.
 * Status 0 is a success, 1 a refusal or invalid input, 2 a network error, and 4 the server's
 * answer to a request the screen has just sent: its OK also closes that screen, whose work is
 * done. Any other value looks like a refusal.
 */
public class MyStatusDialog extends Dialog {
    /**
     * Status 3 has no constant and gets the refusal look through the switch's default.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_REFUSAL = 1;
    public static final int STATUS_NETWORK_ERROR = 2;
    public static final int STATUS_REQUEST_SENT = 4;

    private final Activity mActivity;
    private final int mStatus;

    public MyStatusDialog(Context context, Activity activity, int status, String message) {
        super(context);
        mActivity = activity;
        mStatus = status;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_status);

        // One colour tints both the icon and the title, so the two always match.
        int colorRes;
        int titleRes;
        switch (status) {
            case STATUS_SUCCESS:
                colorRes = R.color.status_success;
                titleRes = R.string.status_title_success;
                break;
            case STATUS_NETWORK_ERROR:
                colorRes = R.color.status_network_error;
                titleRes = R.string.status_title_network_error;
                break;
            case STATUS_REQUEST_SENT:
                colorRes = R.color.status_info;
                titleRes = R.string.status_title_info;
                break;
            default:
                colorRes = R.color.status_refusal;
                titleRes = R.string.status_title_refusal;
                break;
        }
        int color = ContextCompat.getColor(context, colorRes);

        ImageView imgStatus = findViewById(R.id.imgStatus);
        imgStatus.setColorFilter(color);
        TextView tvTitle = findViewById(R.id.tvStatusTitle);
        tvTitle.setText(titleRes);
        tvTitle.setTextColor(color);
        TextView tvMessage = findViewById(R.id.tvStatusMessage);
        tvMessage.setText(message);

        Button btnOk = findViewById(R.id.btnStatusOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before finishing, so it is not left up on the closing
                // screen.
                dismiss();
                if (mStatus == STATUS_REQUEST_SENT) {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Replies often arrive after their screen has closed. Showing on a finished activity would
     * throw, so the message is dropped then.
     */
    @Override
    public void show() {
        // isFinishing turns true once finish() has been called, so a reply arriving for a screen
        // already left is dropped here.
        if (mActivity.isFinishing()) {
            return;
        }
        super.show();
    }
}
