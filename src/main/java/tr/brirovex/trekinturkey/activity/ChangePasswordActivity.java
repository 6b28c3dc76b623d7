/*
 * Changes the password. onClick runs validate, which trims the three fields: the current and new
 * passwords go into fields and the repetition into a local. Only when validate passes is the
 * progress dialog shown and sendChangePasswordRequest called. The request carries the stored
 * user's encoded id, both passwords, the language and type "A". The callback dismisses the dialog
 * and shows the server's message; on success it also closes the screen after three seconds.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.response.account.ChangePasswordResponse;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Changes the password: the current one, the new one and its repetition. The server checks the
 * current password; an empty field or a repetition that differs is refused here.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layBack) LinearLayout ibBack;
    @BindView(R.id.editCurrentPassword) EditText etCurrentPassword;
    @BindView(R.id.editNewPassword) EditText etNewPassword;
    @BindView(R.id.editRepeatPassword) EditText etRepeatPassword;
    @BindView(R.id.bSave) Button bSave;

    /**
     * Context for the status and progress dialogs, set in initScreen.
     */
    private Activity m_activity;
    private TransparentProgressDialog pd;
    /**
     * Written by validate and read by sendChangePasswordRequest; the repetition is needed only for
     * the check and stays local.
     */
    private String mCurrentPassword, mNewPassword;

    /**
     * Takes no extras; the user's id comes from preferences.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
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

        ibBack.setOnClickListener(this);
        bSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (ibBack == view) {
            finish();
        } else if (bSave == view) {
            // A failed validate sends nothing and shows no spinner.
            if (validate()) {
                pd.show();
                sendChangePasswordRequest();
            }
        }
    }

    private boolean validate() {
        // Trimming also applies to passwords, so " abc " is checked and sent as "abc".
        mCurrentPassword = etCurrentPassword.getText().toString().trim();
        mNewPassword = etNewPassword.getText().toString().trim();
        String repeatPassword = etRepeatPassword.getText().toString().trim();

        // The repetition is not checked for emptiness. An empty repetition still fails the
        // equality test below, because an empty new password is already refused here.
        if (TextUtils.isEmpty(mCurrentPassword) || TextUtils.isEmpty(mNewPassword)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.login_activity_password_validate));
            return false;
        }

        // Compared after trimming and case-sensitive: "abc" matches "abc " but not "ABC".
        if (!mNewPassword.equals(repeatPassword)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.change_password_activity_mismatch));
            return false;
        }
        return true;
    }

    private void sendChangePasswordRequest() {
        // getUser must return a saved user, so this screen assumes a signed-in account. The id
        // comes already encoded from the user object, while the other parts are encoded here.
        String userId = getPreferences().getUser().getIdInBase64();
        String currentPassword = Base64.encode(mCurrentPassword);
        String newPassword = Base64.encode(mNewPassword);
        String language = Base64.encode(getPreferences().getLanguage());
        String type = Base64.encode("A");

        getApp().getApiEndpoint().createChangePasswordRequest(userId, currentPassword, newPassword, language, type)
                .enqueue(new Callback<ChangePasswordResponse>() {
                    @Override
                    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                        // Dismissed on every response, success or refusal, before the status
                        // message is shown.
                        if (pd != null) pd.dismiss();
                        if (response.body().isSuccess()) {
                            App.show_status(ChangePasswordActivity.this, MyStatusDialog.STATUS_SUCCESS, response.body().getMessage());
                            // Closes once the message has been seen, as ForgotPasswordActivity does.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    finish();
                                }
                            }, 3000);
                        } else {
                            App.show_status(ChangePasswordActivity.this, MyStatusDialog.STATUS_REFUSAL, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                        // On a network failure the typed passwords stay, so the user can retry at
                        // once.
                        if (pd != null) pd.dismiss();
                        App.show_status(ChangePasswordActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                    }
                });
    }
}
