/*
 * Lists the friends the signed-in user can chat with and opens a conversation for the one tapped.
 * initScreen connects ChatFriendListAdapter to mChatFriendList and fetches the list with an empty
 * search text. The same fetch runs again whenever a "trekinturkey_chat" broadcast arrives while
 * the screen is resumed. The ibList button opens FriendListForChatActivity. pd is shown before
 * each fetch and dismissed by that fetch's callback.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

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
import tr.brirovex.trekinturkey.adapter.ChatFriendListAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendsListForChatResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class ChatActivity extends BaseActivity {
    // Variables
    private Activity m_activity;
    private User mUser;
    private TransparentProgressDialog pd;

    private List<ChatFriend> mChatFriendList;
    private ChatFriendListAdapter mChatFriendListAdapter;

    @BindView(R.id.rvFriends)
    RecyclerView rvFriends;

    /**
     * A tap passes the tapped ChatFriend to ConversationsActivity.start, which puts it in the new
     * screen's intent.
     */
    private ChatFriendListAdapter.Callback mCallback = new ChatFriendListAdapter.Callback() {
        @Override
        public void onFriendClicked(ChatFriend friend) {
            ConversationsActivity.start(getContext(), friend);
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        context.startActivity(intent);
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
        // pd is created before the first fetch because the fetch callbacks and the receiver both
        // use it.
        pd = new TransparentProgressDialog(m_activity, "", true);

        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        mUser = getPreferences().getUser();

        mChatFriendList = new ArrayList<>();

        mChatFriendListAdapter = new ChatFriendListAdapter(getContext(), mChatFriendList);
        mChatFriendListAdapter.setCallback(mCallback);
        rvFriends.setAdapter(mChatFriendListAdapter);

        pd.show();
        // An empty search string is still Base64-encoded and sent.
        sendGetChatFriendListRequest("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is resumed, so a broadcast sent while
        // it is paused does not reload the list.
        registerReceiver(mMessageReceiver, new IntentFilter("trekinturkey_chat"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must pair with the registration in onResume, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(mMessageReceiver);
    }

    /**
     * Built when the activity object is constructed, so it exists before onResume registers it.
     * Each broadcast shows pd and reloads the whole list with an empty search.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            Logger.L("Received notification 0");
            String message = intent.getStringExtra("message");

            pd.show();
            sendGetChatFriendListRequest("");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @OnClick(R.id.ibList)
    public void onViewClicked() {
        FriendListForChatActivity.start(getContext());
    }

    private void sendGetChatFriendListRequest(String search) {

        // The sender id comes already encoded from mUser, so only the search text is encoded here.
        String encodedSenderId = mUser.getIdInBase64();
        String encodedSearch = Base64.encode(search);

        getApp().getApiEndpoint().createGetFriendListForChatRequest(encodedSenderId,
                encodedSearch).enqueue(new Callback<GetFriendsListForChatResponse>() {
            @Override
            public void onResponse(Call<GetFriendsListForChatResponse> call, Response<GetFriendsListForChatResponse> response) {
                // A response without a body goes to onFailure, which only dismisses pd. The rows
                // from the last good fetch therefore stay on screen.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("List " + response.body().getPart1());
                // The list is refilled in place, and the adapter is then told so the rows redraw.
                mChatFriendList.clear();
                mChatFriendList.addAll(response.body().getChatFriendList());
                mChatFriendListAdapter.notifyDataSetChanged();

                if (pd != null)
                    pd.dismiss();
            }

            @Override
            public void onFailure(Call<GetFriendsListForChatResponse> call, Throwable t) {
                if (pd != null)
                    pd.dismiss();
            }
        });
    }

}
