/*
 * Lets the signed-in user type a note and submit it to the server as an advice request. initScreen
 * caches the user and builds the progress dialog that onViewClicked and the response callbacks
 * later show and dismiss, so it must run before any click is handled. The continue button first
 * runs validate, which stores the trimmed note in myNote. sendNoteRequest then reads that field,
 * so validation has to come before the request. The back and clear buttons both close the screen.
 */
package tr.brirovex.trekinturkey.activity.activitiesgaleri;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.activities.AdviceActivityResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class SendActivityAdvice  extends BaseActivity {

    @BindView(R.id.layBack)
    LinearLayout ibBack;
    @BindView(R.id.editNote)
    EditText editNote;

    private Activity m_activity;
    private TransparentProgressDialog pd;
    private User mUser;
    /**
     * Trimmed note text, written only by validate() and read by sendNoteRequest(), so it always
     * holds the last value that passed validation.
     */
    String myNote;
    @Override
    public void initScreen() {
        mUser = getPreferences().getUser();
        // Window.setStatusBarColor exists only from API 21, hence the version check; older devices
        // keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);

    }

    @OnClick({R.id.bContinue, R.id.layBack, R.id.bClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bContinue:
                if (validate()) {
                    // The dialog is shown before the request is queued, and both callbacks dismiss
                    // it.
                    pd.show();
                    sendNoteRequest();
                }
                break;
            case R.id.layBack:
                finish();
                break;
            case R.id.bClear:
                // The text is cleared and the screen finishes, so the clear button closes the
                // screen without sending anything.
                editNote.setText("");
                finish();
        }
    }

    private void sendNoteRequest() {
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        // Every form value, including the fixed transaction type "A", is passed through
        // Base64.encode before it is handed to the endpoint.
        String userId = Base64.encode(mUser.getId()),
                note = Base64.encode(myNote),
                lang = Base64.encode(getPreferences().getLanguage()),
                transactionType = Base64.encode("A");

        getApp().getApiEndpoint().createAdviceRequest(userId, note, lang,transactionType).enqueue(new Callback<AdviceActivityResponse>() {
            @Override
            public void onResponse(Call<AdviceActivityResponse> call, Response<AdviceActivityResponse> response) {
                // A response without a body, such as a non-2xx reply, is routed into onFailure
                // with the status code in the message, so the user sees the network-error status
                // and the dialog is still dismissed.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Both outcomes display the server's part2 text; only the dialog style differs
                // between success and refusal.
                if (response.body().isSuccess()) {
                    Logger.L("PART2: " + response.body().getPart2());
                    App.show_status(SendActivityAdvice.this, MyStatusDialog.STATUS_SUCCESS, response.body().getPart2());
                } else {
                    App.show_status(SendActivityAdvice.this, MyStatusDialog.STATUS_REFUSAL, response.body().getPart2());
                }
                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AdviceActivityResponse> call, Throwable t) {
                App.show_status(SendActivityAdvice.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }
    /**
     * Returns false and shows a refusal message when the note is empty or only whitespace; for
     * example, "   " trims to "" and is rejected.
     */
    private boolean validate() {
        myNote = editNote.getText().toString().trim();
        if (TextUtils.isEmpty(myNote)) {
            App.show_status(this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.send_request_error));
            return false;
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_advice;
    }
}
