/*
 * Lists activity entries fetched from the server for the id and title passed in the launching
 * intent, and opens MainActivitieDetail when an entry is chosen. initScreen styles the window,
 * reads the extras, hands an empty list to an ActivitiesNewAdapter, shows a progress dialog and
 * enqueues the request. The response callback refills that same list in place, notifies the
 * adapter and dismisses the dialog, while a failure only dismisses the dialog. The agenda row
 * opens AgendaActivity on top of this screen, and the back row finishes it.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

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
import tr.brirovex.trekinturkey.adapter.ActivitiesNewAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.activities.GetActivitiesListResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Version;

public class MainAcitiviesTitle extends BaseActivity {

    /**
     * Starts this screen as the root of a fresh task, clearing any activities already in it; no
     * extras are added, so mId and mTitle read back as null in initScreen.
     */
    public static void startAndClear(Context context) {
        Intent intent = new Intent(context, MainAcitiviesTitle.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Keys a caller must use for the list id and title; the detail launch in mCallback writes the
     * same key strings as literals rather than through these constants.
     */
    public static final String EXTRA_ID = "extra.Id";
    public static final String EXTRA_TITLE = "extra.Title";

    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;
    @BindView(R.id.layAjanda)
    LinearLayout layAjanda;


    private Activity m_activity;
    /**
     * Created in initScreen, shown just before the request is enqueued, and dismissed by whichever
     * request callback runs.
     */
    private TransparentProgressDialog pd;

    /**
     * mId selects which list the server returns; mTitle is shown in the header and forwarded to
     * the detail screen.
     */
    String mId, mTitle;
    private User mUser;

    private ActivitiesNewAdapter mSettingListAdapter;

    /**
     * The same list instance is handed to the adapter in initScreen; the response callback clears
     * and refills it in place and then notifies that adapter.
     */
    private List<ActivitiesData> mSettingsDataList;

    String urlVideo;

    /**
     * Layout shared with MainActivitiesActivity; the generated binding looks up layBack, txtTitle,
     * rvSettings and layAjanda in it and throws if any of them is absent.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main_activities;
    }

    @Override
    public void initScreen() {
        // The status bar colour only takes effect when the window draws system bar backgrounds and
        // the translucent status flag is off, so both flags are changed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));

        }

        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        Intent i = getIntent();
        mId = i.getStringExtra(EXTRA_ID);
        mTitle = i.getStringExtra(EXTRA_TITLE);
        // When the screen is started through startAndClear the title is null, and the header shows
        // empty.
        txtTitle.setText(mTitle);

        mSettingsDataList = new ArrayList<>();
        // The adapter is attached before the request starts, so the response always has a list and
        // adapter to update.
        mSettingListAdapter = new ActivitiesNewAdapter(this,mSettingsDataList);
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);

        mUser = getPreferences().getUser();
        // The dialog must be showing before the request is sent, because only the two request
        // callbacks dismiss it.
        pd.show();
        GetActivitiesDataListRequest();
        layAjanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainAcitiviesTitle.this, AgendaActivity.class);
                startActivity(i);
            }
        });
    }
    /**
     * Instance field initializers run at construction, before initScreen, so this callback already
     * exists when it is passed to the adapter.
     */
    private ActivitiesNewAdapter.Callback mCallback = new ActivitiesNewAdapter.Callback() {
        @Override
        public void onMenuSelect(String id, String type, String typeNumber) {
            Intent i = new Intent(MainAcitiviesTitle.this, MainActivitieDetail.class);
            i.putExtra("extra.Id", id);
            i.putExtra("extra.Title", mTitle);
            i.putExtra("extra.Type", type);
            i.putExtra("extra.TypeNumber", typeNumber);
            i.putExtra("extra.Where", "0");
            startActivity(i);
        }

        @Override
        public void onMenuSelect1(String id, String type) {


        }

        @Override
        public void onMenuSelectView(String id, String type, String typeNumber) {
            Intent i = new Intent(MainAcitiviesTitle.this, MainActivitieDetail.class);
            i.putExtra("extra.Id", id);
            i.putExtra("extra.Title", mTitle);
            i.putExtra("extra.Type", type);
            i.putExtra("extra.TypeNumber",typeNumber);
            startActivity(i);

        }

        @Override
        public void onMenuSelect2(String id) {

        }


        private void showVideo() {
            final Dialog videoDialog = new Dialog(MainAcitiviesTitle.this
                    , android.R.style.Theme_Black_NoTitleBar);
            videoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            videoDialog.setContentView(R.layout.activity_open_vide);
            videoDialog.setCancelable(true);
            videoDialog.setCanceledOnTouchOutside(true);
            LinearLayout layClose = (LinearLayout) videoDialog.findViewById(R.id.layClose);
            final VideoView videoView = (VideoView) videoDialog.findViewById(R.id.videoView2);

            videoView.setVideoPath(urlVideo);
            videoView.start();

            videoView.setZOrderOnTop(true);


            layClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoDialog.dismiss();
                    videoView.stopPlayback();
                }
            });

            videoDialog.show();
        }
    };


    /**
     * Builds the request arguments, Base64-encodes each one and enqueues the call. Retrofit
     * delivers the callbacks on the main thread, so they can update the list, the adapter and the
     * dialog directly.
     */
    private void GetActivitiesDataListRequest() {

        final String user_Id = "" + getPreferences().getUser().getId();
        final String appversion = Version.getVersionName(this);
        final String userlang = getPreferences().getLanguage();
        // This screen sends an empty date, whereas MainActivitiesActivity sends the date from its
        // intent.
        final String date = "";
        // Fixed type code sent with every request from this screen.
        final String type = "A";

        String encoded_user_Id = Base64.encode(user_Id);
        String encoded_user_appversion = Base64.encode(appversion);
        String encoded_user_userlang = Base64.encode(userlang);
        String encoded_user_type = Base64.encode(type);
        String encoded_user_date = Base64.encode(date);


        getApp().getApiEndpoint().createGetActivitiesDataListRequest(
                encoded_user_Id, encoded_user_appversion, encoded_user_userlang,
                encoded_user_type, encoded_user_date, Base64.encode(mId))
                .enqueue(new Callback<GetActivitiesListResponse>() {
                    @Override
                    public void onResponse(Call<GetActivitiesListResponse> call, Response<GetActivitiesListResponse> response) {
                        // A response without a parsed body, such as a 500 reply, is passed to
                        // onFailure as an IOException reading "HTTP 500". This way the dialog is
                        // dismissed along a single path.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        Logger.L("Response: " + response.body().getPart1());
                        // Clearing before adding replaces the previous contents, so a repeated
                        // response does not duplicate entries.
                        mSettingsDataList.clear();
                        mSettingsDataList.addAll(response.body().getActivitiesDataList());
                        mSettingListAdapter.notifyDataSetChanged();
                        if(pd != null){
                            pd.dismiss();
                        }
                    }
                    @Override
                    public void onFailure(Call<GetActivitiesListResponse> call, Throwable t) {
                        // On failure the list keeps its previous contents and no message is shown;
                        // only the dialog is closed.
                        if(pd != null){
                            pd.dismiss();
                        }
                    }
                });
    }


    /**
     * The generated view binding wires this method to the back row. The switch handles only that
     * id and finishes the screen.
     */
    @OnClick(R.id.layBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layBack:
                finish();
                break;
        }
    }
}
