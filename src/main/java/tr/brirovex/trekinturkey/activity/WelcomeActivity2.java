/*
 * Reads a phone number and password, checks that neither is empty, and sends them with the app
 * token and language in one login request. validate() stores the trimmed inputs in mPhone and
 * mPassword, which sendLoginRequest() then encodes, so validation must run first. A successful
 * reply saves the returned user and opens the main screen. A refusal shows the server's message,
 * and a network failure shows a generic error. The other three controls only open the recovery,
 * sign-up and visitor screens.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.Constants;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.new_account.NameActivity1;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.PhoneTextFormatter;
import tr.brirovex.trekinturkey.manager.api.response.account.LoginResponse;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Login with phone and password. It also leads to password recovery, sign-up and the visitor
 * screen for people without an account.
 */
public class WelcomeActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.etPhone) EditText etPhone;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.bLogin) Button bLogin;
    @BindView(R.id.tvForgotPassword) TextView tvForgotPassword;
    @BindView(R.id.bSignup) Button bSignup;
    @BindView(R.id.bPass) Button bPass;

    private Activity m_activity;
    private TransparentProgressDialog pd;
    /**
     * Written by validate() and read by sendLoginRequest(); they hold whatever the last validation
     * read.
     */
    private String mPhone, mPassword;

    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome2;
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

        // The same mask as the sign-up contact step, so the phone is sent in the form it was saved.
        etPhone.addTextChangedListener(new PhoneTextFormatter(etPhone, "(0###) ###-####"));

        bLogin.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        bSignup.setOnClickListener(this);
        bPass.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (bLogin == view) {
            // The progress dialog is shown only when validation passes, so a refused form leaves
            // no dialog to dismiss.
            if (validate()) {
                pd.show();
                sendLoginRequest();
            }
        } else if (tvForgotPassword == view) {
            startActivity(new Intent(getContext(), ForgotPasswordActivity.class));
        } else if (bSignup == view) {
            NameActivity1.start(getContext());
        } else if (bPass == view) {
            PassActivity.start(getContext());
        }
    }

    private boolean validate() {
        // Trimming means input of only spaces counts as empty, and outer spaces of the password
        // are not sent.
        mPhone = etPhone.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        // Phone is checked before password, so with both empty only the phone message appears.
        if (TextUtils.isEmpty(mPhone)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.login_activity_phone_validate));
            return false;
        }

        if (TextUtils.isEmpty(mPassword)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.login_activity_password_validate));
            return false;
        }

        return true;
    }

    /**
     * Phone and password go in param1 and param2; the token, language and device type "A" fill the
     * first three of the other fields, and the rest are sent empty.
     */
    private void sendLoginRequest() {
        // Each value is Base64-encoded before sending, including the fixed type and the empty
        // filler.
        String phone = Base64.encode(mPhone);
        String password = Base64.encode(mPassword);
        String token = Base64.encode(Constants.TOKEN);
        String language = Base64.encode(getPreferences().getLanguage());
        String type = Base64.encode("A");
        // One encoding of the empty string is reused for every unused field.
        String empty = Base64.encode("");

        // The third argument, between password and token, is also sent empty.
        getApp().getApiEndpoint().createLoginRequest(phone, password, empty, token, language, type,
                empty, empty, empty, empty, empty, empty, empty, empty, empty)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // The dialog is dismissed before the body is examined, on both success and
                        // refusal.
                        if (pd != null) pd.dismiss();
                        if (response.body().isSuccess()) {
                            // The user is stored in the preferences before navigating, so it is
                            // already there when the next screen starts.
                            getPreferences().saveUser(response.body().getUser());
                            MainActivity.startAndClear(getContext());
                        } else {
                            // On refusal the reply's own message text is shown, so its wording
                            // comes from the server.
                            App.show_status(WelcomeActivity2.this, MyStatusDialog.STATUS_REFUSAL, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        if (pd != null) pd.dismiss();
                        // A transport failure shows the fixed network-error string rather than any
                        // detail from the throwable.
                        App.show_status(WelcomeActivity2.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                    }
                });
    }
}
