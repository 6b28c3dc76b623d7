/*
 * initScreen shows the agreement as HTML when the extra is non-empty. onClick refuses to go on
 * until the checkbox is ticked, then shows the progress dialog and calls sendNewAccountRequest.
 * That request encodes each string extra through extra(key), the coordinates as text, the language
 * and type "A". It passes SignupActivity's static file part and file name as they are. On success
 * the returned user is saved to preferences and MainActivity.startAndClear is called; otherwise
 * the server's message is shown.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.response.account.NewAccountResponse;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Last sign-up step of SignupActivity: shows the user agreement ("extra.ant") and, once it is
 * accepted, creates the account from the extras SignupActivity hands over, with the photo parts it
 * keeps in its static fields.
 */
public class DoneSignupActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layBack) LinearLayout ibBack;
    @BindView(R.id.tvAgreement) TextView tvAgreement;
    @BindView(R.id.checkbox) CheckBox checkbox;
    @BindView(R.id.bDone) Button bDone;

    private Activity m_activity;
    private TransparentProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_done_signup;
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

        // A missing or empty agreement leaves the layout's default text in tvAgreement.
        String agreement = getIntent().getStringExtra("extra.ant");
        if (!TextUtils.isEmpty(agreement)) {
            // Html.fromHtml turns the agreement's markup into styled text for the TextView.
            tvAgreement.setText(Html.fromHtml(agreement));
        }

        ibBack.setOnClickListener(this);
        bDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (ibBack == view) {
            finish();
        } else if (bDone == view) {
            // Pressing Done while the box is unticked only shows a refusal; nothing is sent.
            if (!checkbox.isChecked()) {
                App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.done_signup_activity_agreement_validate));
                return;
            }
            pd.show();
            sendNewAccountRequest();
        }
    }

    /**
     * Reads one string extra and encodes it. Every text part of the request passes through here,
     * so each key must match the one SignupActivity puts.
     */
    private String extra(String key) {
        return Base64.encode(getIntent().getStringExtra(key));
    }

    /**
     * SignupActivity's second "extra.Useroffer" carries the city (admin area) and "extra.City" the
     * district; both are sent as they arrive. Every text part is Base64-encoded.
     */
    private void sendNewAccountRequest() {
        Intent intent = getIntent();
        // A missing coordinate defaults to 0 and is sent as "0.0"; 41.0 becomes "41.0" before
        // encoding.
        String latitude = Base64.encode(String.valueOf(intent.getDoubleExtra("extra.Lat", 0)));
        String longitude = Base64.encode(String.valueOf(intent.getDoubleExtra("extra.Lon", 0)));
        String language = Base64.encode(getPreferences().getLanguage());
        String type = Base64.encode("A");

        // Arguments must follow the endpoint's parameter order. The last two come from
        // SignupActivity's static fields, so that screen must have set them before this request.
        getApp().getApiEndpoint().createNewAccountRequest(extra("extra.Name"), extra("extra.Surname"),
                extra("extra.Mail"), extra("extra.Password"), extra("extra.Phone"), extra("extra.Gender"),
                extra("extra.Birthday"), extra("extra.Married"), extra("extra.School"), extra("extra.Userabout"),
                extra("extra.MyInfo"), extra("extra.Usersocial"), extra("extra.Useroffer"), extra("extra.City"),
                extra("extra.Country"), latitude, longitude, extra("extra.Station"), language, type,
                extra("extra.UserCode"), SignupActivity.fileToUpload, SignupActivity.filename)
                .enqueue(new Callback<NewAccountResponse>() {
                    @Override
                    public void onResponse(Call<NewAccountResponse> call, Response<NewAccountResponse> response) {
                        if (pd != null) pd.dismiss();
                        if (response.body().isSuccess()) {
                            // The user is stored before MainActivity.startAndClear, so it is
                            // already saved when the next screen starts.
                            getPreferences().saveUser(response.body().getUser());
                            MainActivity.startAndClear(getContext());
                        } else {
                            // On refusal the screen stays open, so the user can go back and change
                            // the sign-up data.
                            App.show_status(DoneSignupActivity.this, MyStatusDialog.STATUS_REFUSAL, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<NewAccountResponse> call, Throwable t) {
                        // A network failure leaves the box ticked, so pressing Done again resends
                        // the same data.
                        if (pd != null) pd.dismiss();
                        App.show_status(DoneSignupActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                    }
                });
    }
}
