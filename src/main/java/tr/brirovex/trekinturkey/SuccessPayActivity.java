/*
 * Shows the message handed over by start, after BaseActivity has bound tvMessage and bDone.
 * initScreen colours the status bar, applies the app font and puts the message in tvMessage.
 * Tapping bDone calls MainActivity.startAndClear.
 */
package tr.brirovex.trekinturkey;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.extras.FontHelper;

/**
 * Shows the server's message for an accepted payment; the button returns to a fresh home screen.
 */
public class SuccessPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key used by both start and initScreen; if the two used different keys, the message
     * would arrive as null.
     */
    private static final String EXTRA_MESSAGE = "extra.Message";

    @BindView(R.id.tvMessage) TextView tvMessage;
    @BindView(R.id.bDone) Button bDone;

    public static void start(Context context, String message) {
        Intent starter = new Intent(context, SuccessPayActivity.class);
        starter.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_pay;
    }

    @Override
    public void initScreen() {
        // setStatusBarColor exists only from API 21, and the translucent flag must be cleared or
        // the colour is not drawn behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        // Runs after binding, so applyFont gets the root of the window's whole view tree,
        // including tvMessage and bDone.
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        tvMessage.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        bDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Identity check against the bound button; only bDone has this listener, so any other view
        // is ignored.
        if (bDone == view) {
            MainActivity.startAndClear(getContext());
        }
    }
}
