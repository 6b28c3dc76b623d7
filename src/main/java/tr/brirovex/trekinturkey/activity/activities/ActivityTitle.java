/*
 * Loads the list of titles for the stored user from the API and sends a tap on one to one of two
 * follow-up screens. initScreen styles the window and reads the incoming id and title extras. It
 * then wires an adapter over a shared list, shows a progress dialog and starts the request. The
 * asynchronous response refills that same list and notifies the adapter, and both success and
 * failure dismiss the dialog. The adapter callback forwards the picked id with mTitle, so mTitle
 * must be read from the intent before any item can be tapped.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.adapter.ActivitiesTitleAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.TitleData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.TitleResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

/**
 * Screen listing the titles fetched for the current user. Picking one opens the next screen with
 * the picked title's id and the title this screen was started with.
 */
public class ActivityTitle extends BaseActivity implements View.OnClickListener {
    /**
     * These keys are read from the incoming intent and reused when starting the next screen, so
     * sender and receiver must agree on these exact strings.
     */
    public static final String EXTRA_ID = "extra.Id";
    public static final String EXTRA_TITLE = "extra.Title";
    String mId;
    /**
     * Title handed in by the caller, passed on unchanged to whichever screen a tap opens.
     */
    String mTitle;
    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    private List<TitleData> mSettingsDataList;
    private ActivitiesTitleAdapter mSettingListAdapter;
    private User mUser;
    private TransparentProgressDialog pd;
    private Activity m_activity;

    @Override
    public void initScreen() {
        // The status bar colour can only be set from Lollipop on, and it needs system bar
        // backgrounds enabled and translucency cleared to show; older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        // Applies the font to the whole view tree, starting from the window's root view.
        FontHelper.applyFont(this, this.getWindow().getDecorView().getRootView(), getString(R.string.font));

        Intent intent = getIntent();
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        mId = intent.getStringExtra(EXTRA_ID);

        m_activity = this;

        // Created before the request starts, so both callbacks have a dialog to dismiss.
        pd = new TransparentProgressDialog(m_activity, "", true);

        mSettingsDataList = new ArrayList<>();
        // The adapter shares this list, so responses must refill it in place rather than replace
        // it.
        mSettingListAdapter = new ActivitiesTitleAdapter(this, mSettingsDataList);
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);

        layBack.setOnClickListener(this);

        mUser = getPreferences().getUser();

        // The dialog covers the whole request and is dismissed only by onResponse or onFailure.
        pd.show();
        sendGetTitleListRequest();
    }

    private void sendGetTitleListRequest() {
        // Each query value is Base64-encoded; the numeric user id is turned into text first, and
        // the third value is the constant "A".
        String part1 = Base64.encode("" + getPreferences().getUser().getId());
        String part2 = Base64.encode(getPreferences().getLanguage());
        String part3 = Base64.encode("A");

        Call<TitleResponse> call = getApp().getApiEndpoint().createTitleListRequest(part1, part2, part3);
        call.enqueue(new Callback<TitleResponse>() {
            @Override
            public void onResponse(Call<TitleResponse> call, Response<TitleResponse> response) {
                // A response with no body, as Retrofit gives for an error status, is passed to
                // onFailure with the HTTP code, so the dialog still closes.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("Response: " + response.body().getPart1());


                // Clear and addAll keep the list object the adapter already holds;
                // notifyDataSetChanged then redraws every row.
                mSettingsDataList.clear();
                mSettingsDataList.addAll(response.body().getTitleDataList());
                mSettingListAdapter.notifyDataSetChanged();

                if (pd != null) {
                    pd.dismiss();
                }

            }

            @Override
            public void onFailure(Call<TitleResponse> call, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }


    /**
     * The field initializer runs when the activity is constructed, so the callback exists before
     * initScreen hands it to the adapter.
     */
    private ActivitiesTitleAdapter.Callback mCallback = new ActivitiesTitleAdapter.Callback() {
        @Override
        public void onMenuSelect(String id) {
            // Only id "1" leads to MainActivitiesActivity; every other id goes to
            // MainAcitiviesTitle. Both forward the picked id and mTitle.
            if (id.contentEquals("1")) {
                Intent intent = new Intent(ActivityTitle.this, MainActivitiesActivity.class);
                intent.putExtra(EXTRA_ID, id);
                intent.putExtra(EXTRA_TITLE, mTitle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityTitle.this, MainAcitiviesTitle.class);
                intent.putExtra(EXTRA_ID, id);
                intent.putExtra(EXTRA_TITLE, mTitle);
                startActivity(intent);

            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout.
        return R.layout.activity_title;
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the bound view, so only the back layout closes the screen.
        if (layBack == v) {
            finish();
        }
    }

}
