/*
 * Lists the user's notification settings and sends each change to the server. initScreen hands the
 * adapter the same list object, mSettingsDataList, that the get-request callback later clears and
 * refills, so notifyDataSetChanged is enough to redraw it. When the adapter reports a choice
 * through mCallback, a progress dialog is shown and the set request runs. On success the set
 * request re-fetches the list and shows the server's message; otherwise it dismisses the dialog
 * and shows a refusal or a network error. Both requests share the dialog, and each path ends by
 * dismissing it.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.adapter.NotificationSettingListAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.NotificationSettingData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.GetNotificationSettingsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.SetNotificationSettingsDataListResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class NotificationSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layBack)
    LinearLayout ibBack;
    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;

    /**
     * The adapter reads this list directly, so it must be changed in place and never replaced, or
     * the adapter keeps showing the old list.
     */
    private List<NotificationSettingData> mSettingsDataList;
    private User mUser;

    private Activity m_activity;
    private TransparentProgressDialog pd;

    private NotificationSettingListAdapter mSettingListAdapter;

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

        mSettingsDataList = new ArrayList<>();
        mSettingListAdapter = new NotificationSettingListAdapter(this, mSettingsDataList);
        // mCallback is set by a field initializer, so it already holds a value when initScreen
        // runs.
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);

        ibBack.setOnClickListener(this);

        mUser = getPreferences().getUser();

        // Dismissed in either callback of the get request.
        pd.show();
        GetNotificationSettingsDataListRequest();
    }

    @Override
    public void onClick(View view) {
        if (ibBack == view) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_setting;
    }

    /**
     * Every choice triggers a round trip. The dialog stays up until the set request finishes and,
     * on success, until the re-fetch that follows it finishes too.
     */
    private NotificationSettingListAdapter.Callback mCallback = new NotificationSettingListAdapter.Callback() {
        @Override
        public void onMenuSelect(String settingId, String settingValue) {
            pd.show();
            SetNotificationSettingsDataListRequest(settingId, settingValue);
        }
    };


    private void GetNotificationSettingsDataListRequest() {

        // The id is turned into a string by concatenation before encoding. Every parameter is sent
        // Base64-encoded, and flag is always the constant "A".
        String userId = Base64.encode(""+ getPreferences().getUser().getId());
        String language = Base64.encode(getPreferences().getLanguage());
        String flag = Base64.encode("A");

        getApp().getApiEndpoint().createGetNotificationSettingsDataListRequest(userId, language, flag).enqueue(new Callback<GetNotificationSettingsDataListResponse>() {
            @Override
            public void onResponse(Call<GetNotificationSettingsDataListResponse> call, Response<GetNotificationSettingsDataListResponse> response) {
                // A response with no body is passed to onFailure so the dialog is dismissed. That
                // failure path shows no message and leaves the list as it was.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("Response: " + response.body().getPart1());
                    // Clearing and then adding keeps the adapter's reference valid, and an empty
                    // server list leaves the screen empty.
                    mSettingsDataList.clear();
                    mSettingsDataList.addAll(response.body().getSettingsDataList());
                    mSettingListAdapter.notifyDataSetChanged();

                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetNotificationSettingsDataListResponse> call, Throwable t) {

                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * settingId is sent as the type and settingValue as the value, both Base64-encoded.
     */
    private void SetNotificationSettingsDataListRequest(String settingId, String settingValue) {

        String userId = Base64.encode("" + getPreferences().getUser().getId());
        String type = Base64.encode(settingId);
        String value = Base64.encode(settingValue);
        String language = Base64.encode(getPreferences().getLanguage());
        String flag = Base64.encode("A");

        getApp().getApiEndpoint().createSetNotificationSettingsDataListRequest(userId,type,value, language, flag).enqueue(new Callback<SetNotificationSettingsDataListResponse>() {
            @Override
            public void onResponse(Call<SetNotificationSettingsDataListResponse> call, Response<SetNotificationSettingsDataListResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // On success the dialog is left showing, because the re-fetch dismisses it when it
                // completes. Both branches show part2 of the body as the status text.
                if (response.body().isSuccess()) {

                    GetNotificationSettingsDataListRequest();
                    App.show_status(NotificationSettingActivity.this, MyStatusDialog.STATUS_SUCCESS, response.body().getPart2());
                } else {

                    if (pd != null) {
                        pd.dismiss();
                    }
                    App.show_status(NotificationSettingActivity.this, MyStatusDialog.STATUS_REFUSAL, response.body().getPart2());
                }

            }

            @Override
            public void onFailure(Call<SetNotificationSettingsDataListResponse> call, Throwable t) {

                if (pd != null) {
                    pd.dismiss();
                }
                // Unlike the get request, a failed or body-less set request reports a network
                // error to the user.
                App.show_status(NotificationSettingActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
            }
        });
    }
}
