/*
 * Shows the signed-in user's blocked users in a RecyclerView and lets the switch on each row block
 * or unblock that user. initScreen reads the user from preferences, connects the adapter to
 * mBlockedUserList and fetches the list. A switch change shows pd and sends the block request. Any
 * HTTP response to that request starts a new fetch, and the fetch callback dismisses pd.
 * mBlockedUserList is only changed in place by the fetch callbacks, and each change is followed by
 * notifyDataSetChanged. mUser and pd must be set before any request, because every request and
 * callback uses them.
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
import tr.brirovex.trekinturkey.adapter.BlockedUserListAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.BlockedUser;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetBlockedUserListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendBlockUserResponse;
import tr.brirovex.trekinturkey.util.Base64;

public class BlockedUsersActivity extends BaseActivity {
    // Variables
    private Activity m_activity;
    private User mUser;
    private TransparentProgressDialog pd;

    private List<BlockedUser> mBlockedUserList;
    private BlockedUserListAdapter mBlockedUserListAdapter;

    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.rvBlockedUsers)
    RecyclerView rvBlockedUsers;

    /**
     * A checked switch sends status "1" and an unchecked one sends "0". pd stays shown through
     * both the block request and the fetch after it. It is dismissed by the fetch callbacks, or by
     * the block request's own onFailure.
     */
    private BlockedUserListAdapter.Callback mCallback = new BlockedUserListAdapter.Callback() {

        @Override
        public void onSwitchChanged(BlockedUser user, boolean isChecked) {
            pd.show();
            sendBlockUserRequest(user.getId(), isChecked ? "1" : "0");
        }
    };

    /**
     * Starts the screen without extras, because initScreen takes everything it needs from
     * preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BlockedUsersActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initScreen() {

        // setStatusBarColor needs API 21. The bar-background flag must be set and the translucent
        // flag cleared before the colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = this;
        // pd is created before the first fetch because both fetch callbacks dismiss it.
        pd = new TransparentProgressDialog(m_activity, "", true);

        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        mUser = getPreferences().getUser();

        mBlockedUserList = new ArrayList<>();

        mBlockedUserListAdapter = new BlockedUserListAdapter(getContext(), mBlockedUserList);
        mBlockedUserListAdapter.setCallback(mCallback);
        rvBlockedUsers.setAdapter(mBlockedUserListAdapter);

        pd.show();
        sendGetBlockedUserRequest();
    }

    private void sendGetBlockedUserRequest() {
        // Fetches the list for mUser's Base64 id. A response without a body, such as an error
        // status, is passed to onFailure, so the screen then shows an empty list instead of the
        // previous rows.
        getApp().getApiEndpoint().createGetBlockedFriendListRequest(mUser.getIdInBase64()).enqueue(new Callback<GetBlockedUserListResponse>() {
            @Override
            public void onResponse(Call<GetBlockedUserListResponse> call, Response<GetBlockedUserListResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The list is refilled in place and the adapter is told, and only after that is pd
                // dismissed.
                mBlockedUserList.clear();
                mBlockedUserList.addAll(response.body().getBlockedUserList());
                mBlockedUserListAdapter.notifyDataSetChanged();

                if (pd != null)
                    pd.dismiss();
            }

            @Override
            public void onFailure(Call<GetBlockedUserListResponse> call, Throwable t) {
                if (pd != null)
                    pd.dismiss();

                mBlockedUserList.clear();
                mBlockedUserListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void sendBlockUserRequest(int userId, String status) {
        // The id is turned into its decimal text before encoding, for example 42 becomes "42". The
        // status "1" or "0" is encoded the same way.
        String encodedUserId = Base64.encode("" + userId);
        String encodedStatus = Base64.encode(status);
        getApp().getApiEndpoint().createSendBlockUserRequest(mUser.getIdInBase64(),
                encodedUserId, encodedStatus).enqueue(new Callback<SendBlockUserResponse>() {
            @Override
            public void onResponse(Call<SendBlockUserResponse> call, Response<SendBlockUserResponse> response) {
                // Any response, including an error status, reloads the list from the server, and
                // that fetch also dismisses pd.
                sendGetBlockedUserRequest();
            }

            @Override
            public void onFailure(Call<SendBlockUserResponse> call, Throwable t) {
                // On failure only pd is dismissed, and the list is not reloaded.
                if (pd != null)
                    pd.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blocked_users;
    }

    @OnClick(R.id.layBack)
    public void onViewClicked(View view) {
        // layBack is the only view bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.layBack:
                finish();
                break;
        }
    }
}
