/*
 * Shows the user's friendship settings in a list fetched from the API and sends each toggle change
 * back to the server. initScreen builds an empty list shared with the adapter, then shows the
 * progress dialog and starts the fetch; the response refills that same list in place and notifies
 * the adapter. Toggling a row shows the dialog again and posts the row position with an on/off
 * flag, while tapping a menu row opens another friends screen chosen by the row's segue string.
 * The dialog pd is shown before each request and dismissed in both the success and the failure
 * callback.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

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
import tr.brirovex.trekinturkey.adapter.FriendshipSettingsListAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.FriendshipSettings;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendshipSettingsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendCloseSettingResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class FriendSettingsActivity extends BaseActivity {
  @BindView(R.id.rvSettings)
  RecyclerView rvSettings;
  @BindView(R.id.layBack)
  LinearLayout layBack;

  private User mUser;
  private Activity m_activity;
  private TransparentProgressDialog pd;
  /**
   * Backing list handed to the adapter; it is cleared and refilled rather than replaced, so the
   * adapter keeps seeing the same instance.
   */
  private List<FriendshipSettings> mFriendshipSettingsList;
  private FriendshipSettingsListAdapter mFriendshipSettingsListAdapter;

  /**
   * onToggleChanged uses the row position as the setting id; onMenuClicked matches the segue
   * string against three known values, and any other value does nothing.
   */
  private FriendshipSettingsListAdapter.Callback mCallback = new FriendshipSettingsListAdapter.Callback() {
    @Override
    public void onToggleChanged(int position, boolean isChecked) {
      pd.show();
      sendCloseSettingRequest(position, isChecked);
    }

    @Override
    public void onMenuClicked(FriendshipSettings item) {
      if (item.getSegue().equals("SEGUEFORFRIENDSLIST")) {
        MainFriends.start(getContext());
      } else if (item.getSegue().equals("SEGUEFORMYREQUESTSVIEW2")) {
        FriendRequestsActivity.start(getContext());
      } else if (item.getSegue().equals("SEGUEFORMYBLOCKLISTVIEW2")) {
        BlockedUsersActivity.start(getContext());
      }
    }
  };

  public static void start(Context context) {
    Intent starter = new Intent(context, FriendSettingsActivity.class);
    context.startActivity(starter);
  }

  @Override
  public void initScreen() {
    // setStatusBarColor needs API 21, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(getResources().getColor(R.color.dark_green));
    }

    m_activity = this;
    // Created before the adapter and its callback are attached, because onToggleChanged calls
    // pd.show() without a null check.
    pd = new TransparentProgressDialog(m_activity, "", true);
    FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

    mUser = getPreferences().getUser();
    mFriendshipSettingsList = new ArrayList<>();
    mFriendshipSettingsListAdapter = new FriendshipSettingsListAdapter(getContext(), mFriendshipSettingsList);
    mFriendshipSettingsListAdapter.setCallback(mCallback);
    rvSettings.setAdapter(mFriendshipSettingsListAdapter);

    // Shown first; both fetch callbacks dismiss it.
    pd.show();
    sendGetFriendshipSettingsDataListRequest();
  }

  private void sendGetFriendshipSettingsDataListRequest() {
    // mUser is read from preferences in initScreen, so this runs only after that.
    String user_id = mUser.getIdInBase64();
    String language = getPreferences().getLanguage();
    // Every parameter is sent Base64-encoded; the version code is the literal "A".
    String versionCode = "A";
    String language_in_base64 = Base64.encode(language);
    String versionCode_in_base64 = Base64.encode(versionCode);
    getApp().getApiEndpoint().createGetFriendshipSettingsDataListRequest(user_id, language_in_base64, versionCode_in_base64).enqueue(new Callback<GetFriendshipSettingsDataListResponse>() {
      @Override
      public void onResponse(Call<GetFriendshipSettingsDataListResponse> call, Response<GetFriendshipSettingsDataListResponse> response) {
        // A response without a body is passed to onFailure with an IOException naming the status
        // code, so the dialog is dismissed in one place and the list stays as it was.
        if (response.body() == null) {
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        String part1 = response.body().getPart1();
        Logger.L("PART1 " + part1);

        // Replaces the contents in place: with 3 old rows and 5 returned, the list ends with those
        // 5, then the adapter redraws.
        mFriendshipSettingsList.clear();
        mFriendshipSettingsList.addAll(response.body().getFriendshipSettingsList());
        mFriendshipSettingsListAdapter.notifyDataSetChanged();

        if (pd != null) {
          pd.dismiss();
        }
      }

      @Override
      public void onFailure(Call<GetFriendshipSettingsDataListResponse> call, Throwable t) {
        if (pd != null) {
          pd.dismiss();
        }
      }
    });
  }

  private void sendCloseSettingRequest(int position, boolean isChecked) {
    String user_id = mUser.getIdInBase64();
    // The row position becomes the setting id: position 2 switched on sends encode("2") and
    // encode("1"); switched off it sends encode("0") as the value.
    String setting = position + "";
    String setting_in_base64 = Base64.encode(setting);
    String value_in_base64;
    if (isChecked) {
      value_in_base64 = Base64.encode("1");
    } else {
      value_in_base64 = Base64.encode("0");
    }

    getApp().getApiEndpoint().createSendCloseSetttingRequest(user_id, setting_in_base64, value_in_base64).enqueue(new Callback<SendCloseSettingResponse>() {
      @Override
      public void onResponse(Call<SendCloseSettingResponse> call, Response<SendCloseSettingResponse> response) {
        // A missing body goes through onFailure, which logs the message and dismisses the dialog.
        if (response.body() == null) {
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        // The reply is only logged; the list is not reloaded after a change.
        String part1 = response.body().getPart1();
        Logger.L("PART1 " + part1);

        if (pd != null) {
          pd.dismiss();
        }
      }

      @Override
      public void onFailure(Call<SendCloseSettingResponse> call, Throwable t) {
        Logger.L("FAIL " + t.getMessage());

        if (pd != null) {
          pd.dismiss();
        }
      }
    });
  }

  @OnClick(R.id.layBack)
  public void onViewClicked(View view) {
    // Only layBack is bound to this handler, so any other id falls through.
    switch (view.getId()) {
      case R.id.layBack:
        finish();
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_friend_settings;
  }
}
