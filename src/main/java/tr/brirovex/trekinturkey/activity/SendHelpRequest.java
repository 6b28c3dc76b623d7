/*
 * Lets the signed-in user type a note and send it to the server as a help request. A click on the
 * continue button first runs validate(), which stores the trimmed note in myNote. Only then does
 * it show the progress dialog and call sendNoteRequest(), which reads that field. The server's
 * part2 text is shown in a success or refusal status dialog depending on isSuccess(), and a failed
 * call shows a network error instead.
 */
package tr.brirovex.trekinturkey.activity;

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
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.NoteResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class SendHelpRequest extends BaseActivity {

    private TransparentProgressDialog pd;
    private Activity m_activity;
    private User mUser;

    @BindView(R.id.layBack)
    LinearLayout ibBack;
    @BindView(R.id.editNote)
    EditText editNote;
    String myNote;


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_help_request;
    }

    @Override
    public void initScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);

        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        // The user is read once here, so sendNoteRequest() uses the id stored when the screen
        // started.
        mUser = getPreferences().getUser();

    }

    @OnClick({R.id.bContinue, R.id.layBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog is shown only after a note passes validation, so an empty note never
            // leaves a spinner that no callback would dismiss.
            case R.id.bContinue:
                if (validate()) {
                    pd.show();
                    sendNoteRequest();
                }
                break;
            case R.id.layBack:
                finish();
                break;
        }
    }

    /**
     * Depends on validate() having just set myNote; each field is passed through Base64.encode
     * before the endpoint call.
     */
    private void sendNoteRequest() {
        String user_pk = Base64.encode(mUser.getId());
        String mNote = Base64.encode(myNote);
        String language = Base64.encode(getPreferences().getLanguage());
        String requesttype = Base64.encode("A");


        Call<NoteResponse> call = getApp().getApiEndpoint().createNoteRequest(user_pk, language, mNote, requesttype);
        call.enqueue(new Callback<NoteResponse>() {
            @Override
            public void onResponse(Call<NoteResponse> call, Response<NoteResponse> response) {
                // A bodiless response, for example HTTP 500, goes through onFailure, so it is
                // reported as a network error and the dialog is dismissed.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }


                // Both branches show part2 as the message; only the dialog status differs.
                if (response.body().isSuccess()) {
                    Logger.L("PART2: " + response.body().getPart2());
                    App.show_status(SendHelpRequest.this, MyStatusDialog.STATUS_SUCCESS, response.body().getPart2());
                } else {
                    App.show_status(SendHelpRequest.this, MyStatusDialog.STATUS_REFUSAL, response.body().getPart2());
                }
                if (pd != null) {
                    pd.dismiss();
                }

            }

            @Override
            public void onFailure(Call<NoteResponse> call, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }

                Logger.L("Fail: " + t.getMessage());
                App.show_status(SendHelpRequest.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));

            }
        });
    }

    /**
     * Whitespace-only input trims to nothing and is rejected like empty input; on success myNote
     * keeps the trimmed text for the request.
     */
    private boolean validate() {

        myNote = editNote.getText().toString().trim();
        if (TextUtils.isEmpty(myNote)) {
            App.show_status(SendHelpRequest.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.send_request_error));
            return false;
        }

        return true;
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
