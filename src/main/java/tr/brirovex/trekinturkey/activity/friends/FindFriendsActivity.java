/*
 * Lets the user search for people by name and send a friend request to one of the results. A
 * search validates the text, shows the progress dialog and calls sendGetSearchingResultRequest().
 * The reply refills the list the adapter was given and toggles the empty label. The adapter's add
 * callback shows the dialog again and calls sendFriendRequest(), whose outcome appears as a status
 * dialog. Both requests identify the user by the profile read once in initScreen(), and every
 * reply path dismisses the dialog.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.Friend;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetSearchingResultResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendFriendsResponse;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Finds people by name and sends a friend request to one of them; the server's answer is shown.
 */
public class FindFriendsActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.layBack)
  LinearLayout layBack;
  @BindView(R.id.editSearch)
  EditText etSearch;
  @BindView(R.id.bSearch)
  Button bSearch;
  @BindView(R.id.rvFriends)
  RecyclerView rvFriends;
  @BindView(R.id.empty)
  TextView empty;

  private User mUser;
  private Activity m_activity;
  private TransparentProgressDialog pd;
  private List<Friend> mFriendList;
  private SearchFriendListAdapter mSearchFriendListAdapter;

  /**
   * Invoked from a row's add control. The friend's numeric id is turned into a string by
   * concatenating it with an empty string, then encoded.
   */
  private SearchFriendListAdapter.Callback mCallback = new SearchFriendListAdapter.Callback() {
    @Override
    public void onAddFriendClicked(Friend friend) {
      pd.show();
      sendFriendRequest(friend.getUserId() + "");
    }
  };

  public static void start(Context context) {
    Intent starter = new Intent(context, FindFriendsActivity.class);
    context.startActivity(starter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_find_friends;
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

    // Read once here, so a profile change during this screen's life is not seen by later requests.
    mUser = getPreferences().getUser();
    mFriendList = new ArrayList<>();
    // The adapter keeps this list instance, so search replies refill it in place rather than
    // replacing it.
    mSearchFriendListAdapter = new SearchFriendListAdapter(getContext(), mFriendList);
    mSearchFriendListAdapter.setCallback(mCallback);
    rvFriends.setAdapter(mSearchFriendListAdapter);
    // The empty label stays hidden until a search has returned, so an unsearched screen does not
    // claim there are no results.
    empty.setVisibility(View.GONE);

    layBack.setOnClickListener(this);
    bSearch.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    if (layBack == view) {
      finish();
    } else if (bSearch == view) {
      String name = etSearch.getText().toString().trim();
      // An empty or all-space name shows a refusal and sends nothing, and the dialog is not shown.
      if (TextUtils.isEmpty(name)) {
        App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.find_friends_activity_name_validate));
        return;
      }
      pd.show();
      sendGetSearchingResultRequest(name);
    }
  }

  /**
   * The same four fields as RandomFriendActivity's people request: user, name, gender and city.
   * Only the name is given here, so gender and city go empty.
   */
  private void sendGetSearchingResultRequest(String name) {
    getApp().getApiEndpoint().createGetSearchingResultRequest(mUser.getIdInBase64(), Base64.encode(name),
        Base64.encode(""), Base64.encode("")).enqueue(new Callback<GetSearchingResultResponse>() {
      @Override
      public void onResponse(Call<GetSearchingResultResponse> call, Response<GetSearchingResultResponse> response) {
        // A reply with no body, such as one with an HTTP error status, is handed to onFailure, so
        // the dialog is dismissed and the network error shown. For example, a 500 becomes an
        // IOException with the message "HTTP 500".
        if (response.body() == null) {
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        // Clearing happens even when no results follow, so an earlier search's people never remain
        // under a new name.
        mFriendList.clear();
        // An empty part1 is taken to mean no matches, and the friend list is then not read at all.
        if (!response.body().getPart1().contentEquals("")) {
          mFriendList.addAll(response.body().getFriendList());
        }
        mSearchFriendListAdapter.notifyDataSetChanged();
        // The label shows exactly when the refilled list is empty.
        empty.setVisibility(mFriendList.isEmpty() ? View.VISIBLE : View.GONE);

        if (pd != null) {
          pd.dismiss();
        }
      }

      @Override
      public void onFailure(Call<GetSearchingResultResponse> call, Throwable t) {
        if (pd != null) {
          pd.dismiss();
        }
        App.show_status(FindFriendsActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
      }
    });
  }

  /**
   * Sent as AttandedActivity sends it: user, friend, language and "A".
   */
  private void sendFriendRequest(String friendId) {
    getApp().getApiEndpoint().createSendFriendsRequest(mUser.getIdInBase64(), Base64.encode(friendId),
        Base64.encode(getPreferences().getLanguage()), Base64.encode("A")).enqueue(new Callback<SendFriendsResponse>() {
      @Override
      public void onResponse(Call<SendFriendsResponse> call, Response<SendFriendsResponse> response) {
        // As in the search, a bodiless reply is treated as a failure.
        if (response.body() == null) {
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        if (pd != null) {
          pd.dismiss();
        }
        // The status icon follows isSuccess, while the text always comes from part2 of the reply.
        App.show_status(FindFriendsActivity.this, response.body().isSuccess() ? MyStatusDialog.STATUS_SUCCESS : MyStatusDialog.STATUS_REFUSAL, response.body().getPart2());
      }

      @Override
      public void onFailure(Call<SendFriendsResponse> call, Throwable t) {
        if (pd != null) {
          pd.dismiss();
        }
        App.show_status(FindFriendsActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
      }
    });
  }
}
