/*
 * Lets a user ask for a password recovery mail. initScreen colours the status bar, creates the
 * progress dialog and wires the back and send buttons. Send first checks the address with
 * Validator and shows an inline error if it fails. A valid address is sent through Retrofit with
 * the language and a fixed type code, all Base64-encoded. The reply's message appears in a success
 * or refusal dialog and the screen closes 3000 ms later; a failure shows a network error and keeps
 * the screen open.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.response.account.PasswordRecoveryResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Validator;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Activity m_activity;
    private TransparentProgressDialog pd;

    @BindView(R.id.ibBack) LinearLayout ibBack;
    @BindView(R.id.editMail) EditText etMail;
    @BindView(R.id.bSend) Button bSend;

    @Override
    public void initScreen() {


        // The status bar colour can only be set from API 21, and it applies only once system bar
        // backgrounds are drawn and translucency is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }


        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        bSend.setOnClickListener(this);

        ibBack.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void onClick(View view) {
        if (ibBack == view){
            finish();
        } else if (bSend == view) {

            // Clears any earlier error first, so a valid retry removes the old message.
            etMail.setError(null);
            // Only a valid address starts the request and shows the dialog; an invalid one only
            // sets the field error.
            if (Validator.mail(etMail.getText().toString())) {
                pd.show();

                sendForgotPasswordRequest();
            } else {
                etMail.setError(getString(R.string.account_information_activity_mail_validate));
            }
        }
    }

    private void sendForgotPasswordRequest() {
        final String email = Base64.encode(etMail.getText().toString());
        final String type = Base64.encode("A");
        final String language = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint()
                .createPasswordRecoveryRequest(email, type, language)
                .enqueue(new Callback<PasswordRecoveryResponse>() {
                    @Override
                    public void onResponse(Call<PasswordRecoveryResponse> call, Response<PasswordRecoveryResponse> response) {
                        // A reply without a body goes through onFailure, which dismisses the
                        // dialog and reports a network error.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (pd != null) pd.dismiss();
                        // isSuccess picks the dialog style, and the server message is shown in
                        // both cases.
                        App.show_status(ForgotPasswordActivity.this, response.body().isSuccess() ? MyStatusDialog.STATUS_SUCCESS : MyStatusDialog.STATUS_REFUSAL,  response.body().getMessage());
                        // The screen closes 3000 ms after any parsed reply, whether or not
                        // recovery succeeded.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 3000);
                    }

                    @Override
                    public void onFailure(Call<PasswordRecoveryResponse> call, Throwable t) {
                        // The activity stays open here, so the user can correct the address or
                        // send again.
                        if (pd != null) pd.dismiss();
                        App.show_status(ForgotPasswordActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR,  getString(R.string.network_error));
                    }
                });
    }

}
