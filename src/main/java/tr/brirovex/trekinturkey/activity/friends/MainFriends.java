/*
 * Lists the user's friends, with a search box, a count label and buttons that open other friends
 * screens. initScreen wires an empty list to FriendListAdapter and hides the count; every onResume
 * shows the progress dialog and reloads the list, so returning from another screen refreshes it. A
 * row's action button opens a bottom dialog whose remove and block choices send a request and
 * then, on any response, reload the list, and that reload dismisses the dialog; a failed request
 * dismisses it directly. The dialog pd and the friend list are shared by all these callbacks.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import tr.brirovex.trekinturkey.adapter.decoration.SimpleDividerItemDecoration;
import tr.brirovex.trekinturkey.dialog.FriendSettingsBottomDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.manager.api.model.Friend;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendsDataListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendBlockUserResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class MainFriends extends BaseActivity {
  @BindView(R.id.rvFriends)
  RecyclerView rvFriends;
  @BindView(R.id.layBack)
  LinearLayout layBack;
  @BindView(R.id.laySetting)
  LinearLayout laySetting;
  @BindView(R.id.laySetting1)
  LinearLayout laySetting1;
  @BindView(R.id.laySetting2)
  LinearLayout laySetting2;
  @BindView(R.id.tvCount)
  TextView tvCount;

  private User mUser;
  private Activity m_activity;
  /**
   * Shared with the adapter and refilled in place, never replaced.
   */
  private List<Friend> mFriendList;
  private TransparentProgressDialog pd;
  private FriendListAdapter mFriendListAdapter;

  /**
   * Filters only from three characters up: "ab" sends an empty query, "abc" filters by "abc".
   */
  private TextWatcher mSearchWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      if (charSequence.length() > 2) {
        mFriendListAdapter.getFilter().filter(charSequence);
      } else {
        mFriendListAdapter.getFilter().filter("");
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  /**
   * Opens the per-friend settings dialog and routes its choices to mFriendSettingsCallback.
   */
  private FriendListAdapter.Callback mCallback = new FriendListAdapter.Callback() {
    @Override
    public void onActionClicked(Friend friend) {
      FriendSettingsBottomDialog dialog = new FriendSettingsBottomDialog();
      dialog.setFriend(friend);
      dialog.setCallback(mFriendSettingsCallback);
      showDialog(dialog);
    }
  };

  /**
   * Builds a ChatFriend from the friend with a zero badge and an empty last message, then opens
   * the conversation.
   */
  private FriendListAdapter.ChatCallback mChatCallback = new FriendListAdapter.ChatCallback() {
    @Override
    public void onChatClicked(Friend friend) {
      ChatFriend chatFriend = new ChatFriend();
      chatFriend.setName(friend.getUsername());
      chatFriend.setId(friend.getUserId());
      chatFriend.setBadgeCount(0);
      chatFriend.setPhoto(friend.getPhoto());
      chatFriend.setLastMessage("");

      ConversationsActivity.start(getContext(), chatFriend);
    }
  };

  /**
   * Both actions show pd; it stays up through the follow-up reload and is dismissed by that
   * reload's callbacks.
   */
  private FriendSettingsBottomDialog.Callback mFriendSettingsCallback = new FriendSettingsBottomDialog.Callback() {
    @Override
    public void onRemoveFriendClicked(Friend friend) {
      pd.show();
      sendRemoveUserRequest(friend);
    }

    @Override
    public void onBlockFriend(Friend friend, boolean isChecked) {
      pd.show();
      // The switch state becomes "1" when checked and "0" otherwise; it is Base64-encoded in
      // sendBlockUserRequest.
      sendBlockUserRequest(friend, (isChecked) ? "1" : "0");
    }
  };

  public static void start(Context context) {
    Intent starter = new Intent(context, MainFriends.class);
    context.startActivity(starter);
  }

  /**
   * Reloads on every resume, not only the first, so changes made on other screens show on return;
   * pd is created in initScreen, which has to run before this.
   */
  @Override
  protected void onResume() {
    super.onResume();
    pd.show();
    sendGetFriendsDataListRequest();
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

    mUser = getPreferences().getUser();
    mFriendList = new ArrayList<>();
    mFriendListAdapter = new FriendListAdapter(getContext(), mFriendList);

    rvFriends.addItemDecoration(new SimpleDividerItemDecoration(this));

    mFriendListAdapter.setCallback(mCallback);
    mFriendListAdapter.setChatCallback(mChatCallback);
    rvFriends.setAdapter(mFriendListAdapter);
    // Stays hidden until a reply carries a count other than "0".
    tvCount.setVisibility(View.GONE);
  }

  @Override
  public void bindEvents() {
    // etSearch is looked up directly rather than through a bound field.
    this.<TextView>findViewById(R.id.etSearch).addTextChangedListener(mSearchWatcher);
  }

  /**
   * laySetting, laySetting1 and laySetting2 all open FriendSettingsActivity; layBack closes this
   * screen.
   */
  @OnClick({R.id.laySetting, R.id.llSelectListButton, R.id.layBack, R.id.llSearchFriendButton, R.id.laySetting1, R.id.laySetting2})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.laySetting:
        FriendSettingsActivity.start(getContext());
        break;
      case R.id.llSelectListButton:
        RandomFriendActivity.start(getContext());
        break;
      case R.id.layBack:
        finish();
        break;
      case R.id.llSearchFriendButton:
        FindFriendsActivity.start(getContext());
        break;
      case R.id.laySetting1:
        FriendSettingsActivity.start(getContext());
        break;
      case R.id.laySetting2:
        FriendSettingsActivity.start(getContext());
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main_friends;
  }

  private void sendGetFriendsDataListRequest() {
    // The user id is already encoded; no other parameter is sent.
    String user_id = mUser.getIdInBase64();
    getApp().getApiEndpoint().createGetFriendsDataListRequest(user_id).enqueue(new Callback<GetFriendsDataListResponse>() {
      @Override
      public void onResponse(Call<GetFriendsDataListResponse> call, Response<GetFriendsDataListResponse> response) {
        // A response without a body is passed to onFailure with an IOException naming the status
        // code, which dismisses pd and logs.
        if (response.body() == null) {
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        // An empty part1 leaves the current list untouched; any other value replaces the list in
        // place with the returned friends.
        if (!response.body().getPart1().contentEquals("")) {
          mFriendList.clear();
          mFriendList.addAll(response.body().getFriendList());
          mFriendListAdapter.notifyDataSetChanged();
        }

        // part2 drives the count label: "0" hides it, and any other value such as "4" is shown as
        // its text.
        if (response.body().getPart2().contentEquals("0")) {
          tvCount.setVisibility(View.GONE);
        } else {
          tvCount.setVisibility(View.VISIBLE);
          tvCount.setText(response.body().getPart2());
        }

        if (pd != null) {
          pd.dismiss();
        }
      }

      @Override
      public void onFailure(Call<GetFriendsDataListResponse> call, Throwable t) {
        if (pd != null) {
          pd.dismiss();
        }

        Logger.L("FAIL " + t.getMessage());
      }
    });
  }

  private void sendBlockUserRequest(Friend friend, String blocked) {
    // The friend id is turned into a string before encoding; the user id comes from mUser already
    // encoded.
    String friend_id_in_base64 = Base64.encode(friend.getUserId() + "");
    String blocked_in_base64 = Base64.encode(blocked);

    getApp().getApiEndpoint().createSendBlockUserRequest(mUser.getIdInBase64(), friend_id_in_base64, blocked_in_base64).enqueue(new Callback<SendBlockUserResponse>() {
      @Override
      public void onResponse(Call<SendBlockUserResponse> call, Response<SendBlockUserResponse> response) {
        // Any response, even one without a body, triggers a reload, and that reload dismisses pd.
        sendGetFriendsDataListRequest();
      }

      @Override
      public void onFailure(Call<SendBlockUserResponse> call, Throwable t) {
        if (pd != null) {
          pd.dismiss();
        }
      }
    });
  }

  private void sendRemoveUserRequest(Friend friend) {
    // Here the raw user id is encoded locally; language and the literal version code "A" are
    // encoded as in the other requests.
    String user_id_in_base64 = Base64.encode(mUser.getId());
    String friend_id_in_base64 = Base64.encode(friend.getUserId() + "");
    String language = getPreferences().getLanguage();
    String language_in_base64 = Base64.encode(language);
    String versionCode_in_base64 = Base64.encode("A");

    getApp().getApiEndpoint().createSendRemoveUserRequest(user_id_in_base64, friend_id_in_base64, language_in_base64, versionCode_in_base64).enqueue(new Callback<SendRemoveFriends>() {
      @Override
      public void onResponse(Call<SendRemoveFriends> call, Response<SendRemoveFriends> response) {
        // As with blocking, any response reloads the list, and the reload dismisses pd.
        sendGetFriendsDataListRequest();
      }

      @Override
      public void onFailure(Call<SendRemoveFriends> call, Throwable t) {
        if (pd != null) {
          pd.dismiss();
        }
      }
    });
  }
}
