/*
 * Screen listing the saved user's attended entries. initScreen tints the status bar, reads the
 * stored user, attaches an adapter over an empty list and then asks the API for the list; the
 * async callback refills that same list and notifies the adapter. The back layout finishes the
 * activity. rvSettings must already be bound when initScreen runs.
 */
package tr.brirovex.trekinturkey;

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

import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.adapter.AttendedAdapter;
import tr.brirovex.trekinturkey.adapter.decoration.SimpleDividerItemDecoration;
import tr.brirovex.trekinturkey.manager.api.model.AttendedList;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.AttendedResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class ProfileAttendActivity extends BaseActivity {

    @BindView(R.id.rvSettings) RecyclerView rvSettings;
    @BindView(R.id.layBack) LinearLayout layBack;

    private List<AttendedList> mAttendedList;
    private AttendedAdapter mAttendedListAdapter;
    private User mUser;

    /**
     * Starts the screen with no extras; the user comes from preferences instead.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ProfileAttendActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_attend;
    }

    @Override
    public void initScreen() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        // If no user is stored this is null, and sendGetAttendedDataListRequest would then fail on
        // mUser.getIdInBase64().
        mUser = getPreferences().getUser();

        // The callback clears and fills this same list object in place and then calls
        // notifyDataSetChanged, so the list must not be replaced by a new one.
        mAttendedList = new ArrayList<>();
        mAttendedListAdapter = new AttendedAdapter(getContext(), mAttendedList);
        rvSettings.setAdapter(mAttendedListAdapter);
        rvSettings.addItemDecoration(new SimpleDividerItemDecoration(this));

        sendGetAttendedDataListRequest();
    }

    @OnClick({R.id.layBack})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.layBack) {
            finish();
        }
    }

    private void sendGetAttendedDataListRequest() {
        String id = mUser.getIdInBase64();
        // All three query values go out Base64-encoded; the status filter is always the fixed
        // value "A".
        String lang = Base64.encode(getPreferences().getLanguage());
        String status = Base64.encode("A");
        // enqueue runs the call off the main thread; Retrofit on Android delivers the callbacks on
        // the main thread, which is why the adapter can be updated directly.
        getApp().getApiEndpoint().createAttendedDataListRequest(id, lang, status)
                .enqueue(new Callback<AttendedResponse>() {
                    @Override
                    public void onResponse(Call<AttendedResponse> call, Response<AttendedResponse> response) {
                        // Retrofit leaves the body null for non-2xx replies, so these are passed
                        // to onFailure with the HTTP code instead of touching the list.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        Logger.L("PART1 " + response.body().getPart1());
                        mAttendedList.clear();
                        mAttendedList.addAll(response.body().getAttendedList());
                        mAttendedListAdapter.notifyDataSetChanged();
                    }

                    // Failures are ignored, so the list keeps its previous content, empty on first
                    // load.
                    @Override
                    public void onFailure(Call<AttendedResponse> call, Throwable t) {

                    }
                });
    }
}
