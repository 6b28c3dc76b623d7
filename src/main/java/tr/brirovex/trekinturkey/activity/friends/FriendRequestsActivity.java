/*
 * Loads received and sent friend requests into two lists and lets the user accept or reject the
 * received ones. initScreen builds one FriendRequestListAdapter per list, adds two tabs and starts
 * one request for each type. Each response refills its own list and calls showSelectedList, which
 * picks the visible RecyclerView and the empty state from the selected tab. An answer tap shows
 * the dialog, posts the answer, reports the server's message and then reloads both lists. All of
 * these calls share one progress dialog.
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

import com.google.android.material.tabs.TabLayout;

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
import tr.brirovex.trekinturkey.manager.api.model.FriendRequest;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetFriendRequestsResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendAcceptRejectFriendResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

/**
 * Friend requests in two tabs: received (rvRequests, to accept or reject) and sent (rvRequests1).
 * layFalse replaces the lists while the shown tab has no request.
 */
public class FriendRequestsActivity extends BaseActivity {
  /**
   * The list type sent as param2: "1" received requests, "2" sent ones.
   */
  private static final String TYPE_RECEIVED = "1";
  /**
   * Sent requests, the second tab.
   */
  private static final String TYPE_SENT = "2";

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.rvRequests)
  RecyclerView rvRequests;
  @BindView(R.id.rvRequests1)
  RecyclerView rvRequests1;
  @BindView(R.id.layBack)
  LinearLayout layBack;
  @BindView(R.id.layFalse)
  LinearLayout layFalse;
  /**
   * Shown, with layFalse hidden, when the selected tab's list has items.
   */
  @BindView(R.id.latTrue)
  LinearLayout layTrue;

  private User mUser;
  private Activity m_activity;
  private TransparentProgressDialog pd;
  /**
   * Owned here and passed to the adapters; the callbacks change them in place so the adapters see
   * each change.
   */
  private List<FriendRequest> mReceivedList, mSentList;
  private FriendRequestListAdapter mReceivedAdapter, mSentAdapter;

  /**
   * Set only on the received adapter; sent rows have no answer buttons.
   */
  private FriendRequestListAdapter.Callback mCallback = new FriendRequestListAdapter.Callback() {
    @Override
    public void onAnswerClicked(FriendRequest request, boolean accepted) {
      // Shown here and dismissed by a later list reload or by the failure branch of the answer
      // request.
      pd.show();
      sendAcceptRejectFriendRequest(request, accepted);
    }
  };

  public static void start(Context context) {
    Intent starter = new Intent(context, FriendRequestsActivity.class);
    context.startActivity(starter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_friend_requests;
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

    mReceivedList = new ArrayList<>();
    mReceivedAdapter = new FriendRequestListAdapter(getContext(), mReceivedList, true);
    mReceivedAdapter.setCallback(mCallback);
    rvRequests.setAdapter(mReceivedAdapter);

    mSentList = new ArrayList<>();
    mSentAdapter = new FriendRequestListAdapter(getContext(), mSentList, false);
    // No callback is set, since this adapter hides its answer buttons.
    rvRequests1.setAdapter(mSentAdapter);

    tabLayout.addTab(tabLayout.newTab().setText(R.string.friend_requests_activity_received));
    tabLayout.addTab(tabLayout.newTab().setText(R.string.friend_requests_activity_sent));
    // Only a new selection needs work; unselect and reselect leave the current list as it is.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        showSelectedList();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    pd.show();
    // The two requests run at the same time and may finish in either order; each callback changes
    // only the list for its own type, so the result does not depend on the order.
    sendGetFriendRequestsRequest(TYPE_RECEIVED);
    sendGetFriendRequestsRequest(TYPE_SENT);
  }

  @OnClick(R.id.layBack)
  public void onViewClicked(View view) {
    finish();
  }

  private void showSelectedList() {
    // Position 1 is the sent tab, the second one added. Any other value counts as received,
    // including -1, which TabLayout returns while no tab is selected.
    boolean received = tabLayout.getSelectedTabPosition() != 1;
    rvRequests.setVisibility(received ? View.VISIBLE : View.GONE);
    rvRequests1.setVisibility(received ? View.GONE : View.VISIBLE);
    // The empty state follows the list of the tab being shown, not the list that just loaded.
    boolean isEmpty = received ? mReceivedList.isEmpty() : mSentList.isEmpty();
    layTrue.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    layFalse.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
  }

  private void sendGetFriendRequestsRequest(final String type) {
    // The user id arrives already encoded from getIdInBase64; type, language and the fixed "A" are
    // encoded here.
    getApp().getApiEndpoint().createGetFriendRequestsRequest(mUser.getIdInBase64(), Base64.encode(type),
        Base64.encode(getPreferences().getLanguage()), Base64.encode("A")).enqueue(new Callback<GetFriendRequestsResponse>() {
      @Override
      public void onResponse(Call<GetFriendRequestsResponse> call, Response<GetFriendRequestsResponse> response) {
        if (response.body() == null) {
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        // The final type captured by the callback selects the target, e.g. "2" leads to mSentList
        // and mSentAdapter.
        boolean received = TYPE_RECEIVED.equals(type);
        List<FriendRequest> list = received ? mReceivedList : mSentList;
        list.clear();
        list.addAll(response.body().getFriendRequestList());
        (received ? mReceivedAdapter : mSentAdapter).notifyDataSetChanged();
        // Runs after every load, so the visible tab's empty state is refreshed even when the list
        // that loaded belongs to the hidden tab.
        showSelectedList();

        if (pd != null) {
          pd.dismiss();
        }
      }

      @Override
      public void onFailure(Call<GetFriendRequestsResponse> call, Throwable t) {
        Logger.L("FAIL " + t.getMessage());
        if (pd != null) {
          pd.dismiss();
        }
      }
    });
  }

  /**
   * Fields: user, request id, the requester's user id, "1" to accept or "0" to reject, language,
   * "A". Both lists are reloaded afterwards.
   */
  private void sendAcceptRejectFriendRequest(FriendRequest request, boolean accepted) {
    // The ids become strings with + "" before encoding, e.g. request id 42 is sent as the encoding
    // of "42".
    getApp().getApiEndpoint().createSendAcceptRejectFriendRequest(mUser.getIdInBase64(),
        Base64.encode(request.getId() + ""), Base64.encode(request.getUserId() + ""),
        Base64.encode(accepted ? "1" : "0"), Base64.encode(getPreferences().getLanguage()), Base64.encode("A"))
        .enqueue(new Callback<SendAcceptRejectFriendResponse>() {
          @Override
          public void onResponse(Call<SendAcceptRejectFriendResponse> call, Response<SendAcceptRejectFriendResponse> response) {
            if (response.body() == null) {
              onFailure(call, new IOException("HTTP " + response.code()));
              return;
            }
            // The body's isSuccess flag picks a success or refusal dialog; in both cases the
            // server's own message is shown.
            App.show_status(FriendRequestsActivity.this, response.body().isSuccess() ? MyStatusDialog.STATUS_SUCCESS : MyStatusDialog.STATUS_REFUSAL, response.body().getMessage());
            // Both lists reload whatever the answer's outcome, and the dialog stays up until a
            // reload callback dismisses it.
            sendGetFriendRequestsRequest(TYPE_RECEIVED);
            sendGetFriendRequestsRequest(TYPE_SENT);
          }

          @Override
          public void onFailure(Call<SendAcceptRejectFriendResponse> call, Throwable t) {
            // On failure nothing is reloaded, so both lists keep what they showed before.
            if (pd != null) {
              pd.dismiss();
            }
            App.show_status(FriendRequestsActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
          }
        });
  }
}
