/*
 * Shows the users attending one activity, with a popup filter by gender or city, and lets a tap on
 * a user send a friend request. initScreen builds the filter rows and the city dialog, binds an
 * adapter over a shared list, shows the progress dialog and requests the attendees. Each attendee
 * response refills the list and switches between the empty text and the list. It then shows the
 * dialog again and chains a zone request whose result fills the city dialog. Filter and city
 * choices set mSelectedGender and mSelectedCity, which every later attendee request reads.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.adapter.AttendUserAdapte;
import tr.brirovex.trekinturkey.adapter.decoration.SimpleDividerItemDecoration;
import tr.brirovex.trekinturkey.dialog.TextListDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.AttendActivityData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.AttendActivityResponce;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetZoneListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendFriendsResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class AttandedActivity extends BaseActivity {
    public static final String EXTRA_ID = "extra.Id";
    /**
     * Read once from the intent and encoded into every attendee request.
     */
    String activityId;
    @BindView(R.id.layBack)
    LinearLayout ibBack;
    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.filter)
    LinearLayout filter;

    private ListPopupWindow listPopupWindow;
    private List<AttendActivityData> mSettingsDataList;
    private AttendUserAdapte mSettingListAdapter;
    private User mUser;
    private TransparentProgressDialog pd;
    private Activity m_activity;
    private TextListDialog dialogCityList;
    /**
     * Row order matters: the switch in showListMenu acts on positions 0 to 3 in the order
     * generateFilterList adds them.
     */
    List<HashMap<String, Object>> mFilterData;
    /**
     * These two fields persist between requests, so a choice keeps applying until another
     * overwrites it.
     */
    private String mSelectedCity;
    private String mSelectedGender;

    @Override
    public void initScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        FontHelper.applyFont(this, this.getWindow().getDecorView().getRootView(), getString(R.string.font));

        Intent intent = getIntent();
        // The dialog and its callback are set up before any zone response arrives, so setTextList
        // always has a target.
        dialogCityList = new TextListDialog();
        dialogCityList.setCallback(mCityCallback);

        activityId = intent.getStringExtra(EXTRA_ID);

        mSettingsDataList = new ArrayList<>();
        // The cast holds because the list was just created as an ArrayList; another List type here
        // would throw ClassCastException.
        mSettingListAdapter = new AttendUserAdapte(this, (ArrayList<AttendActivityData>) mSettingsDataList);
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);
        rvSettings.addItemDecoration(new SimpleDividerItemDecoration(this));

        mUser = getPreferences().getUser();

        m_activity = this;

        pd = new TransparentProgressDialog(m_activity, "", true);
        // The filter rows are built before the listener that opens the popup is attached. The
        // dialog stays up through the attendee request and the chained zone request.
        pd.show();
        generateFilterList();
        sendGetAttendUserListRequest();

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListMenu(AttandedActivity.this.filter);
            }
        });
    }
    private void showListMenu(View anchor) {
        // A fresh popup is built on every open, with a new adapter over the same filter rows.
        listPopupWindow = new ListPopupWindow(this);

        // Each row's "TITLE" value goes to textView and its "ICON" resource to imageView.
        SimpleAdapter adapter = new SimpleAdapter(
                this,
                mFilterData,
                R.layout.popup_friend_filter,
                new String[]{"TITLE", "ICON"},
                new int[]{R.id.textView, R.id.imageView});

        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setAdapter(adapter);
        // setWidth takes pixels, so the popup's width does not scale with screen density.
        listPopupWindow.setWidth(400);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 clears gender, position 1 (the female icon row) sends "2", position 2
                // (the male icon row) sends "1", and position 3 opens the city dialog. Cases 0 to
                // 2 leave mSelectedCity untouched, so an earlier city stays in the query.
                switch (position) {
                    case 0:
                        mSelectedGender = "";
                        sendGetAttendUserListRequest();
                        break;
                    case 1:
                        mSelectedGender = "2";
                        sendGetAttendUserListRequest();
                        break;
                    case 2:
                        mSelectedGender = "1";
                        sendGetAttendUserListRequest();
                        break;
                    case 3:
                        showDialog(dialogCityList);
                        break;
                }
                // Runs for every position, including 3 after the city dialog has been shown.
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }
    /**
     * The four rows have fixed titles and drawable icons, keyed by the names the SimpleAdapter
     * reads.
     */
    private void generateFilterList() {
        mFilterData = new ArrayList<>();
        HashMap<String, Object> allFilter = new HashMap<String, Object>();
        allFilter.put("TITLE", "Tümü");
        allFilter.put("ICON", R.drawable.ic_all_gender);
        mFilterData.add(allFilter);

        HashMap<String, Object> femaleFilter = new HashMap<String, Object>();
        femaleFilter.put("TITLE", "Kadın");
        femaleFilter.put("ICON", R.drawable.ic_female);
        mFilterData.add(femaleFilter);

        HashMap<String, Object> maleFilter = new HashMap<String, Object>();
        maleFilter.put("TITLE", "Erkek");
        maleFilter.put("ICON", R.drawable.ic_male);
        mFilterData.add(maleFilter);

        HashMap<String, Object> cityFilter = new HashMap<String, Object>();
        cityFilter.put("TITLE", "Şehir");
        cityFilter.put("ICON", R.drawable.ic_all_city);
        mFilterData.add(cityFilter);


    }

    private void sendGetAttendUserListRequest() {
        String part1 = Base64.encode("" + getPreferences().getUser().getId());
        String part2 = Base64.encode(getPreferences().getLanguage());
        String part3 = Base64.encode(activityId);
        String part4 = Base64.encode("A");

        // Gender and city are sent on every request with whatever the fields currently hold.
        String gender = Base64.encode(mSelectedGender);
        String city = Base64.encode(mSelectedCity);

        // The arguments go in the order user id, activity id, language, constant, gender, city.
        // They do not follow the numbering of the local names.
        Call<AttendActivityResponce> call = getApp().getApiEndpoint().createAttendUserDataListRequest(part1, part3, part2, part4, gender,city);
        call.enqueue(new Callback<AttendActivityResponce>() {
            @Override
            public void onResponse(Call<AttendActivityResponce> call, Response<AttendActivityResponce> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("Response: " + response.body().getPart1());
                // A part1 equal to the empty string is handled as no attendees: the list is
                // emptied and only the empty-state text is shown.
                if (response.body().getPart1().contentEquals("")) {
                    mSettingsDataList.clear();
                    mSettingListAdapter.notifyDataSetChanged();
                    empty.setVisibility(View.VISIBLE);
                    rvSettings.setVisibility(View.GONE);
                } else {
                    mSettingsDataList.clear();
                    mSettingsDataList.addAll(response.body().getAttendUserDataList());
                    mSettingListAdapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    rvSettings.setVisibility(View.VISIBLE);
                }
                // The dialog is closed and reopened so that it covers the zone request, whose
                // callbacks dismiss it. As a result, every reload, including a filter change,
                // fetches the city list again.
                if (pd != null) {
                    pd.dismiss();
                }
                pd.show();
                sendGetZoneListRequest();
            }

            @Override
            public void onFailure(Call<AttendActivityResponce> call, Throwable t) {
                // On failure the list keeps its previous content and visibility.
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }


    /**
     * Receives the id of the tapped attendee and sends that user a friend request at once, with no
     * confirmation step.
     */
    private AttendUserAdapte.Callback mCallback = new AttendUserAdapte.Callback() {
        @Override
        public void onMenuSelect(String id) {
            sendFriendsRequest(id);
        }

        private void sendFriendsRequest(String targetUserId) {

            // The values are the current user id, the target user id, the language and the
            // constant "A", each Base64-encoded.
            String part1 = Base64.encode("" + getPreferences().getUser().getId());
            String part2 = Base64.encode(targetUserId);
            String part3 = Base64.encode(getPreferences().getLanguage());
            String part4 = Base64.encode("A");

            Call<SendFriendsResponse> call = getApp().getApiEndpoint().createSendFriendsRequest(part1, part2, part3, part4);
            call.enqueue(new Callback<SendFriendsResponse>() {
                @Override
                public void onResponse(Call<SendFriendsResponse> call, Response<SendFriendsResponse> response) {
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }

                    Logger.L("Response: " + response.body().getPart1());

                    // Both outcomes show the server's part2 text; isSuccess only chooses between
                    // the success and refusal dialog styles.
                    if (response.body().isSuccess()) {
                        Logger.L("PART2: " + response.body().getPart2());
                        App.show_status(AttandedActivity.this, MyStatusDialog.STATUS_SUCCESS, response.body().getPart2());
                    } else {
                        App.show_status(AttandedActivity.this, MyStatusDialog.STATUS_REFUSAL, response.body().getPart2());
                    }

                }

                @Override
                public void onFailure(Call<SendFriendsResponse> call, Throwable t) {
                    // This runs for network errors and, through the null-body branch above, for
                    // error status codes.
                    Logger.L("Fail: " + t.getMessage());
                    // A network failure or an error status shows a local message instead, since
                    // there is no response body.
                    App.show_status(AttandedActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attanded;
    }

    @OnClick({R.id.layBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layBack:
                finish();
                break;
        }

    }
    private void sendGetZoneListRequest() {
        // The zone value is fixed, so each call asks for the same city list.
        String zone = Base64.encode("215");

        getApp().getApiEndpoint().createGetZoneListRequest(zone).enqueue(new Callback<GetZoneListResponse>() {
            @Override
            public void onResponse(Call<GetZoneListResponse> call, Response<GetZoneListResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Replaces the dialog's entries and closes the dialog shown before this request.
                dialogCityList.setTextList(response.body().getCityList());
                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetZoneListResponse> call, Throwable t) {
                // On failure the city dialog keeps whatever list it had before.
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * Uses the selected text, not its id, as the city value.
     */
    private TextListDialog.Callback mCityCallback = new TextListDialog.Callback() {
        @Override
        public void onTextSelected(int selectedId, String selectedText) {

            mSelectedCity = selectedText;

            // Picking a city overrides any earlier gender choice with "3" before reloading.
            mSelectedGender ="3";

            sendGetAttendUserListRequest();
        }
    };
}
