/*
 * Shows a rules text fetched from the server. initScreen() picks a list type from the intent
 * extra, shows a progress dialog and sends one request. The response callback then fills the title
 * view and loads the HTML body into a WebView. The dialog created in initScreen() is shared with
 * both callbacks, which dismiss it on success and on failure alike. The back row is the only click
 * handled, and it just finishes the activity.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import tr.brirovex.trekinturkey.manager.api.response.GetRulesResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class RulesActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_KEY = "extra.Key";

    private Activity m_activity;

    private TransparentProgressDialog pd;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.myWeb)
    WebView myWeb;

    @BindView(R.id.layBack)
    LinearLayout ibBack;

    private String mTitle, mDetail, mKey;

    @Override
    public void initScreen() {
        // setStatusBarColor exists from Lollipop on, and it only takes effect when the window
        // draws system bar backgrounds and the translucent status flag is off, hence the two flag
        // changes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = this;

        pd = new TransparentProgressDialog(m_activity, "", true);
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        pd.show();
        mKey = getIntent().getStringExtra(EXTRA_KEY);
        // Only an exact match of the extra with "Yasal Bilgilendirme" maps to list type "2"; any
        // other value maps to "1".
        if (mKey.contentEquals("Yasal Bilgilendirme")) {
            mKey = "2";
        } else {
            mKey = "1";
        }
        ibBack.setOnClickListener(this);
        sendRulesSettingsDataListRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rules;
    }

    @Override
    public void onClick(View v) {
        if (ibBack == v) {
            finish();
        }
    }

    private void sendRulesSettingsDataListRequest() {
        // Every request field, including the constant "A" and the user id turned into a string,
        // goes through Base64.encode before it reaches the endpoint.
        String listType = Base64.encode(mKey);
        String user_pk = Base64.encode("" + getPreferences().getUser().getId());
        String language = Base64.encode(getPreferences().getLanguage());
        String geltype = Base64.encode("A");
        Call<GetRulesResponse> call = getApp().getApiEndpoint().createGetRulesResponseRequest(user_pk, listType, language, geltype);
        call.enqueue(new Callback<GetRulesResponse>() {
            @Override
            public void onResponse(Call<GetRulesResponse> call, Response<GetRulesResponse> response) {
                // A response without a body, such as an HTTP 404, is routed through onFailure, so
                // the dialog is dismissed and the network error shown in one place.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                Logger.L("Response: " + response.body().getPart1());
                mTitle = response.body().getPart1();
                mDetail = response.body().getPart3();
                txtTitle.setText(mTitle);
                myWeb.getSettings().setJavaScriptEnabled(true);
                myWeb.setBackgroundColor(Color.WHITE);
                // The part3 HTML is loaded from a string rather than a URL, with empty base and
                // history URLs and JavaScript enabled by the line above.
                myWeb.loadDataWithBaseURL("", mDetail, "text/html", "UTF-8", "");

                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetRulesResponse> call, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
                App.show_status(RulesActivity.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.network_error));

            }
        });
    }
}
