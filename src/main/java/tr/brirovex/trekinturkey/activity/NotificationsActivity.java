/*
 * Shows the user's notifications and lets them pull to refresh, toggle an edit mode and remove
 * single entries. initScreen clears the launcher badge, binds the adapter to mNotificationList,
 * wires the listeners and loads the list with the progress dialog showing.
 * sendGetNotificationsRequest is the one path that refills the list. Both the swipe refresh and a
 * successful removal go through it, and each of its callbacks stops the refresh spinner and
 * dismisses the dialog. A removal first shows the dialog; on failure or a refused result, it
 * dismisses the dialog without reloading.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.adapter.NotificationListAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.Notification;
import tr.brirovex.trekinturkey.manager.api.response.notifications.GetNotificationsResponse;
import tr.brirovex.trekinturkey.manager.api.response.notifications.RemoveNotificationResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class NotificationsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.lvNotifications)
    ListView lvNotifications;
    @BindView(R.id.layBack)
    LinearLayout ibBack;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.bEdit)
    Button bEdit;

    private Activity m_activity;
    private TransparentProgressDialog pd;
    /**
     * Shared with the adapter, so the callbacks change it in place and then notify the adapter.
     */
    private List<Notification> mNotificationList;
    private NotificationListAdapter mNotificationListAdapter;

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

        // clear the launcher badge
        ShortcutBadger.applyCount(getApplicationContext(), 0);

        bEdit.setOnClickListener(this);

        mNotificationList = new ArrayList<>();
        mNotificationListAdapter = new NotificationListAdapter(this, mNotificationList);
        mNotificationListAdapter.setCallback(mCallback);
        lvNotifications.setAdapter(mNotificationListAdapter);

        ibBack.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);

        // Only this first load shows the dialog, while a swipe refresh relies on the layout's own
        // spinner.
        pd.show();
        sendGetNotificationsRequest();
    }

    @Override
    public void onClick(View view) {

        if (ibBack == view) {
            finish();
        } else if (bEdit == view){

            // The button toggles the adapter's edit mode. notifyDataSetChanged is needed so the
            // rows redraw in the new mode, and the label is set to the text for the next press.
            if(mNotificationListAdapter.isEditMode()) {
                mNotificationListAdapter.enableEditMode(false);
                mNotificationListAdapter.notifyDataSetChanged();
                bEdit.setText("Düzenle");

            }else

            {
                bEdit.setText("Tamam");
                mNotificationListAdapter.enableEditMode(true);
                mNotificationListAdapter.notifyDataSetChanged();
            }


        }
    }

    /**
     * Each remove click sends one request for that notification's id. The list is not changed
     * locally but is reloaded from the server after a successful removal.
     */
    private NotificationListAdapter.Callback mCallback = new NotificationListAdapter.Callback() {
        @Override
        public void onRemoveClick(Notification notification) {
            pd.show();
            sendRemoveNotificationRequest(notification.getId());
        }
    };

    @Override
    public void onRefresh() {
        // This does not show the progress dialog; the swipe layout's spinner is stopped by either
        // callback of the request.
        sendGetNotificationsRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications;
    }

    private void sendGetNotificationsRequest(){
        // Unlike the removal request, this one sends only the encoded user id, with no language.
        String userId = Base64.encode(getPreferences().getUser().getId());
        getApp().getApiEndpoint().createGetNotificationsRequest(userId).enqueue(new Callback<GetNotificationsResponse>() {
            @Override
            public void onResponse(Call<GetNotificationsResponse> call, Response<GetNotificationsResponse> response) {
                // A response with no body goes through onFailure so the spinner and dialog are
                // still cleared. Only the failure message is logged, and the shown list stays as
                // it was.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                mNotificationList.clear();
                mNotificationList.addAll(response.body().getNotificationList());
                mNotificationListAdapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetNotificationsResponse> call, Throwable t) {
                Logger.L("FAIL: " + t.getMessage());
                swipeRefresh.setRefreshing(false);
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

    private void sendRemoveNotificationRequest(String notificationId){
        // The user id, notification id and language are each sent Base64-encoded.
        String userId = getPreferences().getUser().getIdInBase64();
        String notification = Base64.encode(notificationId);
        String language = Base64.encode(getPreferences().getLanguage());
        getApp().getApiEndpoint().createRemoveNotificationRequest(userId, notification, language).enqueue(new Callback<RemoveNotificationResponse>() {
            @Override
            public void onResponse(Call<RemoveNotificationResponse> call, Response<RemoveNotificationResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // On success the dialog stays up until the reload dismisses it. On a refused
                // removal it is dismissed here, and the list is left as shown.
                if(response.body().isSuccess())
                    sendGetNotificationsRequest();
                else if (pd != null)
                    pd.dismiss();
            }

            @Override
            public void onFailure(Call<RemoveNotificationResponse> call, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

}
