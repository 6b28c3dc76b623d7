/*
 * Lists the friends a new chat can be started with and opens a conversation with the one tapped.
 * initScreen hands an empty list to a RandomListAdapter, shows the progress dialog and enqueues
 * the list request. The Retrofit callback later refills that same list object in place and
 * notifies the adapter, so the activity and the adapter always share one List. The dialog is
 * dismissed on success and on failure alike.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.adapter.RandomListAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.manager.api.model.NewChatFriend;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendsListForNewChatResponse;
import tr.brirovex.trekinturkey.util.Logger;

/**
 * Friends to start a new chat with; tapping one opens the conversation with that friend.
 */
public class FriendListForChatActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Assigned by FriendListForChatActivity_ViewBinding in the same package, so the field must not
   * become private or that class could no longer set it.
   */
  @BindView(R.id.layBack)
  LinearLayout layBack;
  @BindView(R.id.rvFriends)
  RecyclerView rvFriends;

  /**
   * Read from preferences in initScreen; its getIdInBase64 value is the only argument of the list
   * request.
   */
  private User mUser;
  private Activity m_activity;
  private TransparentProgressDialog pd;
  /**
   * The adapter holds this very object, so the callback must clear and refill it rather than
   * assign a new list, or the adapter would keep showing the old one.
   */
  private List<NewChatFriend> mFriendList;
  private RandomListAdapter mFriendListAdapter;

  /**
   * A conversation starts as MainFriends starts one: badge 0 and no last message.
   */
  private RandomListAdapter.Callback mCallback = new RandomListAdapter.Callback() {
    @Override
    public void onFriendClicked(NewChatFriend friend) {
      // Only name, id and photo carry over from the NewChatFriend; the badge and the last message
      // start at fixed values.
      ChatFriend chatFriend = new ChatFriend();
      chatFriend.setName(friend.getName());
      chatFriend.setId(friend.getId());
      chatFriend.setBadgeCount(0);
      chatFriend.setPhoto(friend.getPhoto());
      chatFriend.setLastMessage("");

      ConversationsActivity.start(getContext(), chatFriend);
    }
  };

  public static void start(Context context) {
    Intent starter = new Intent(context, FriendListForChatActivity.class);
    context.startActivity(starter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_friend_list_for_chat;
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
    // Built before pd.show() below, so pd is never null when the request callbacks run.
    pd = new TransparentProgressDialog(m_activity, "", true);
    FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

    mUser = getPreferences().getUser();
    mFriendList = new ArrayList<>();
    mFriendListAdapter = new RandomListAdapter(getContext(), mFriendList);
    mFriendListAdapter.setCallback(mCallback);
    rvFriends.setAdapter(mFriendListAdapter);

    layBack.setOnClickListener(this);

    // Shown before the request starts; each callback branch dismisses it, so no path leaves it on
    // screen.
    pd.show();
    sendGetFriendListForNewChatRequest();
  }

  @Override
  public void onClick(View view) {
    if (layBack == view) {
      finish();
    }
  }

  private void sendGetFriendListForNewChatRequest() {
    getApp().getApiEndpoint().createGetFriendListForNewChatRequest(mUser.getIdInBase64())
        .enqueue(new Callback<GetFriendsListForNewChatResponse>() {
          @Override
          public void onResponse(Call<GetFriendsListForNewChatResponse> call, Response<GetFriendsListForNewChatResponse> response) {
            // A null body (for example on a non-2xx reply) goes through onFailure, so the dialog
            // is still dismissed and the status is logged, e.g. "FAIL HTTP 404".
            if (response.body() == null) {
              onFailure(call, new IOException("HTTP " + response.code()));
              return;
            }
            // Cleared first so the list holds only this response's friends.
            mFriendList.clear();
            // An empty part1 counts as having no friends: the list stays empty and
            // getChatFriendList is not read.
            if (!response.body().getPart1().contentEquals("")) {
              mFriendList.addAll(response.body().getChatFriendList());
            }
            mFriendListAdapter.notifyDataSetChanged();

            if (pd != null) {
              pd.dismiss();
            }
          }

          @Override
          public void onFailure(Call<GetFriendsListForNewChatResponse> call, Throwable t) {
            Logger.L("FAIL " + t.getMessage());
            if (pd != null) {
              pd.dismiss();
            }
          }
        });
  }
}
