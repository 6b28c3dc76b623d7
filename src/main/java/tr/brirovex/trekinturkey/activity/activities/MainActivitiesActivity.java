/*
 * Lists activity entries fetched from the server for the id, title and optional date passed in the
 * launching intent. It opens MainActivitieDetail when an entry is chosen and plays an entry's
 * video, given as HTML, in a full-screen dialog. initScreen reads the extras, hands an empty list
 * to an ActivitiesAdapter, shows a progress dialog and enqueues the request; the response callback
 * refills that list in place and notifies the adapter. The date extra also decides where back
 * navigation goes: with a date, both the back key and the back row open AgendaActivity before
 * closing this screen.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.activity.calender.AgendaActivity;
import tr.brirovex.trekinturkey.adapter.ActivitiesAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.activities.GetActivitiesListResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Version;

public class MainActivitiesActivity extends BaseActivity {

    /**
     * Starts this screen as the root of a fresh task with no extras, so id, title and date all
     * read back as null.
     */
    public static void startAndClear(Context context) {
        Intent intent = new Intent(context, MainActivitiesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static final String EXTRA_ID = "extra.Id";
    public static final String EXTRA_TITLE = "extra.Title";
    /**
     * Optional extra. Its value is sent with the request, and its presence sends back navigation
     * to AgendaActivity.
     */
    public static final String EXTRA_DATE= "extra.Date";

    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;
    @BindView(R.id.layAjanda)
    LinearLayout layAjanda;


    private Activity m_activity;
    private TransparentProgressDialog pd;

    /**
     * date stays null unless the intent carried EXTRA_DATE, and that null check drives both
     * onBackPressed and onViewClicked.
     */
    String mId, mTitle,date;
    private User mUser;

    private ActivitiesAdapter mSettingListAdapter;

    /**
     * The same list instance is given to the adapter; the response callback clears and refills it
     * in place.
     */
    private List<ActivitiesData> mSettingsDataList;

    String urlVideo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_activities;
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
        if(date==null){
            finish();
        }else{
            startActivity(new Intent(MainActivitiesActivity.this,AgendaActivity.class));
            finish();
        }

    }

    @Override
    public void initScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Both flag changes above are needed for this status bar colour to take effect.
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));

        }
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        Intent i = getIntent();
        mId = i.getStringExtra(EXTRA_ID);
        mTitle = i.getStringExtra(EXTRA_TITLE);
        // Read before the request is built, because GetActivitiesDataListRequest encodes this
        // value.
        date = i.getStringExtra(EXTRA_DATE);
        txtTitle.setText(mTitle);

        mSettingsDataList = new ArrayList<>();
        mSettingListAdapter = new ActivitiesAdapter(this,mSettingsDataList);
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);

        mUser = getPreferences().getUser();
        m_activity = this;
        // The dialog is created and shown before the request is sent, because only the request
        // callbacks dismiss it.
        pd = new TransparentProgressDialog(m_activity, "", true);
        pd.show();
        GetActivitiesDataListRequest();
        layAjanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivitiesActivity.this, AgendaActivity.class);
                startActivity(i);
            }
        });
    }
    /**
     * Created at construction, before initScreen hands it to the adapter.
     */
    private ActivitiesAdapter.Callback mCallback = new ActivitiesAdapter.Callback() {
        @Override
        public void onMenuSelect(String id, String type, String typeNumber) {
            Intent i = new Intent(MainActivitiesActivity.this, MainActivitieDetail.class);
            i.putExtra("extra.Id", id);
            i.putExtra("extra.Title", mTitle);
            i.putExtra("extra.Type", type);
            i.putExtra("extra.TypeNumber", typeNumber);
            i.putExtra("extra.Where", "0");
            startActivity(i);
        }

        @Override
        public void onVideoSelect(String html) {


           showVideo(html);


        }
        private void showVideo(String html) {
            final Dialog videoDialog = new Dialog(MainActivitiesActivity.this
                    , android.R.style.Theme_Black_NoTitleBar);
            videoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            videoDialog.setContentView(R.layout.dialog_show_video);
            videoDialog.setCancelable(true);
            videoDialog.setCanceledOnTouchOutside(true);
            LinearLayout layClose = (LinearLayout) videoDialog.findViewById(R.id.layClose);
            final WebView web = (WebView) videoDialog.findViewById(R.id.myWeb);
            // A plain WebViewClient keeps any navigation inside this WebView instead of handing it
            // to another app.
            web.setWebViewClient(new WebViewClient());
            // The next lines let scripts run and open windows, and let media start without a user
            // gesture, so a player in the HTML can begin as soon as the page loads.
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            web.getSettings().setPluginState(WebSettings.PluginState.ON);
            web.getSettings().setMediaPlaybackRequiresUserGesture(false);
            // A default chrome client is attached, and the black background matches the dialog
            // window.
            web.setWebChromeClient(new WebChromeClient());
            web.setBackgroundColor(Color.BLACK);
            // The HTML string is loaded directly as UTF-8 text/html rather than fetched from a
            // URL.
            web.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
            layClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoDialog.dismiss();

                }
            });

            videoDialog.show();
        }
    };

    /**
     * Builds and Base64-encodes the request fields, including the date from the intent, and
     * enqueues the call. Retrofit runs the callbacks on the main thread, where they update the
     * list and the dialog.
     */
    private void GetActivitiesDataListRequest() {

        final String user_Id = ""+getPreferences().getUser().getId();
        final String appversion = Version.getVersionName(this);
        final String userlang = getPreferences().getLanguage();
        // Fixed type code, the same one that MainAcitiviesTitle sends.
        final String type = "A";

        String encoded_user_Id = Base64.encode(user_Id);
        String encoded_user_appversion = Base64.encode(appversion);
        String encoded_user_userlang = Base64.encode(userlang);
        String encoded_user_type = Base64.encode(type);
        String encoded_user_date = Base64.encode(date);


        getApp().getApiEndpoint().createGetActivitiesDataListRequest(
                encoded_user_Id, encoded_user_appversion, encoded_user_userlang,
                encoded_user_type,encoded_user_date, Base64.encode(mId))
                .enqueue(new Callback<GetActivitiesListResponse>() {
                    @Override
                    public void onResponse(Call<GetActivitiesListResponse> call, Response<GetActivitiesListResponse> response) {
                        // A reply without a parsed body, such as a 404, goes to onFailure as an
                        // IOException reading "HTTP 404", so a single path dismisses the dialog.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        Logger.L("Response: " + response.body().getPart1());
                        // Clear followed by addAll replaces the entries instead of appending to
                        // them.
                        mSettingsDataList.clear();
                        mSettingsDataList.addAll(response.body().getActivitiesDataList());
                        mSettingListAdapter.notifyDataSetChanged();
                        if(pd != null){
                            pd.dismiss();
                        }
                    }
                    @Override
                    public void onFailure(Call<GetActivitiesListResponse> call, Throwable t) {
                        // A failure leaves the list as it was and shows no message.
                        if(pd != null){
                            pd.dismiss();
                        }
                    }
                });
    }


    /**
     * Mirrors onBackPressed: with no date the screen just finishes, and with a date AgendaActivity
     * is started first. Only the back row's id is handled.
     */
    @OnClick(R.id.layBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layBack:
                if(date==null){
                    finish();
                }else{
                    startActivity(new Intent(MainActivitiesActivity.this,AgendaActivity.class));
                    finish();
                }
                break;
        }
    }
}
