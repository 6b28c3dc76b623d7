/*
 * Shows the signed-in user's avatar over a pulsing animation and a list of randomly suggested
 * people, lets the user narrow that list from a popup menu and a city dialog, and sends a friend
 * request for a tapped person. initScreen builds the screen, which first loads the city list and,
 * only when that succeeds, sends the first people request from inside its callback. Later filter
 * choices change mSelectedGender or mSelectedCity and send the people request again. Each caller
 * shows the shared progress dialog pd before queuing a Retrofit request, and that request's
 * callbacks dismiss it.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.adapter.RandomListAdapter;
import tr.brirovex.trekinturkey.dialog.AddRequest2;
import tr.brirovex.trekinturkey.dialog.TextListDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.GlideCircleBorderTransform;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.NewChatFriend;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetRandomPeopleListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.GetZoneListResponse;
import tr.brirovex.trekinturkey.manager.api.response.friend.SendFriendRequestResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class RandomFriendActivity extends BaseActivity
{

    /**
     * Starts this screen with a plain intent that carries no extras; the screen reads the user
     * from preferences instead.
     */
    public static void start(Context context) {


        Intent starter = new Intent(context, RandomFriendActivity.class);
        context.startActivity(starter);


    }

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.rvFriends)
    RecyclerView rvFriends;
    @BindView(R.id.laySetting)
    LinearLayout laySetting;

    private Activity m_activity;
    private TransparentProgressDialog pd;
    private TextListDialog dialogCityList;
    private List<NewChatFriend> mFriendList;
    private RandomListAdapter mRandomListAdapter;
    /**
     * A tapped row opens an AddRequest2 dialog, whose add button leads to mAddRequestCallback.
     */
    private RandomListAdapter.Callback mCallback = new RandomListAdapter.Callback()
    {
        @Override
        public void onFriendClicked(NewChatFriend friend)
        {
            AddRequest2 dialogAddRequest = new AddRequest2();
            dialogAddRequest.setFriend(friend);
            dialogAddRequest.setCallback(mAddRequestCallback);
            showDialog(dialogAddRequest);
        }
    };

    /**
     * Shows pd and sends the request. The friend's id is turned into text by appending "" so that
     * sendFriendRequest can Base64-encode it.
     */
    private AddRequest2.Callback mAddRequestCallback = new AddRequest2.Callback()
    {
        @Override
        public void onAddFriendClicked(NewChatFriend friend)
        {
            pd.show();
            sendFriendRequest(friend.getId() + "");
        }
    };

    private User mUser;
    private ListPopupWindow listPopupWindow;
    /**
     * Rows of the filter popup, one map per entry, whose TITLE and ICON keys match the
     * SimpleAdapter columns in showListMenu; generateFilterList fills it once.
     */
    List<HashMap<String,Object>> mFilterData;
    /**
     * Filter values read by sendGetRandomPeopleRequest on every call. They persist between
     * requests, so a gender choice keeps the last chosen city, and a city choice resets gender to
     * "3".
     */
    private String mSelectedCity;
    private String mSearchText;
    private String mSelectedGender;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_random_friend;
    }

    @Override
    public void initScreen()
    {
        // Coloring the status bar needs API 21; the system-bar flag must be added and the
        // translucent flag cleared for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        // Must be set before initializeUI, which passes it to the progress dialog.
        m_activity = this;
        initializeUI();
    }


    @OnClick({R.id.laySetting, R.id.layBack})
    public void onViewClicked(View view) {


        // Both bound views share this handler and are told apart by id: the settings row opens the
        // filter popup anchored to itself, and the back row closes the screen.
        int  id = view.getId();
        if (R.id.laySetting == id) {


            showListMenu(laySetting);
        }

        if (R.id.layBack==id)
            finish();
    }
    private void initializeUI()
    {
        // pd is created before any request is queued, because every later callback and filter
        // action calls show or dismiss on it.
        pd = new TransparentProgressDialog(m_activity, "", true);
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        dialogCityList = new TextListDialog();
        dialogCityList.setCallback(mCityCallback);

        mFriendList = new ArrayList<>();

        // Response handlers clear and refill this same list object and then call
        // notifyDataSetChanged, so mFriendList must not be reassigned to a new list.
        mRandomListAdapter = new RandomListAdapter(getContext(), mFriendList);
        mRandomListAdapter.setCallback(mCallback);
        rvFriends.setAdapter(mRandomListAdapter);


        mUser = getPreferences().getUser();

        // Draws the avatar as a circle with a white border of width 5; the placeholder is shown
        // while the photo loads.
        RequestOptions transform = RequestOptions.bitmapTransform(new GlideCircleBorderTransform(5, getResources().getColor(R.color.colorWhite)));

        Glide.with(this).load(mUser.getPhoto()).centerInside().apply(transform).placeholder(R.drawable.ic_profile_place_holder).into(ivAvatar);

        pulsator.start();

        // The filter rows are built before the first request so the popup has entries. pd then
        // stays visible until the chained people request finishes or the zone request fails.
        generateFilterList();
        pd.show();
        sendGetZoneListRequest();
    }

    /**
     * Picking a city stores its text, sets gender to "3" and reloads the people list; the list
     * position is ignored.
     */
    private TextListDialog.Callback mCityCallback=new TextListDialog.Callback()
    {
        @Override
        public void onTextSelected(int position, String text) {
            mSelectedCity=text;
            mSelectedGender="3";
            pd.show();
            sendGetRandomPeopleRequest();
        }
    };
    private void sendGetZoneListRequest()
    {

        // The fixed argument "215" is Base64-encoded, as every request parameter in this class is.
        String zoneParm= Base64.encode("215");
        Call<GetZoneListResponse> request=getApp().getApiEndpoint().createGetZoneListRequest(zoneParm);

        request.enqueue(new Callback<GetZoneListResponse>() {
            @Override
            public void onResponse(Call<GetZoneListResponse> call, Response<GetZoneListResponse> response) {
                // A response without a parsed body, such as an HTTP error, is passed to onFailure
                // so pd is dismissed in one place.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                GetZoneListResponse listResponse= response.body();
                // pd is not dismissed on this path because the chained sendGetRandomPeopleRequest
                // dismisses it when it completes.
                dialogCityList.setTextList(listResponse.getCityList());
                Logger.L("PART1 " +response.body().getPart1());
                sendGetRandomPeopleRequest();
            }

            @Override
            public void onFailure(Call<GetZoneListResponse> call, Throwable t)
            {
                // After a failure the first people request is never sent, so the list stays empty
                // until the user picks a filter.
                Logger.L("FAIL " + t.getMessage());
                if (pd != null)
                    pd.dismiss();
            }
        });
    }


    private void showListMenu(View btnFilter) {
        // Builds a new popup on every tap and overwrites listPopupWindow, which the item listener
        // below dismisses.
        listPopupWindow = new ListPopupWindow(this);


        final SimpleAdapter adapter;
        adapter = new SimpleAdapter(this, mFilterData, R.layout.popup_friend_filter, new String[] {"TITLE", "ICON"}, new int[] {R.id.textView, R.id.imageView});

        listPopupWindow.setAnchorView(btnFilter);
        listPopupWindow.setAdapter(adapter);
        // A fixed width of 400 pixels.
        listPopupWindow.setWidth(400);


        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the insertion order in generateFilterList. Position 0 clears
                // the gender, 1 (the ic_female row) sends "2", 2 (the ic_male row) sends "1", and
                // 3 opens the city dialog without sending a request. Gender choices keep the
                // current city.
                switch (position)
                {
                    case 0:
                        mSelectedGender="";
                        pd.show();
                        sendGetRandomPeopleRequest();
                        break;
                    case 1:
                        mSelectedGender="2";
                        pd.show();
                        sendGetRandomPeopleRequest();
                        break;
                    case 2:
                        mSelectedGender="1";
                        pd.show();
                        sendGetRandomPeopleRequest();
                        break;
                    case 3:
                        showDialog(dialogCityList);
                        break;

                }
                // The popup closes for every position, including positions that have no case.
                listPopupWindow.dismiss();

            }
        });

        listPopupWindow.show();
    }


    private void sendGetRandomPeopleRequest()
    {
        // All four filter values are Base64-encoded and sent on each call; the user id comes
        // already encoded from getIdInBase64.
        String idParm=mUser.getIdInBase64();
        String sexParm= Base64.encode(mSelectedGender);
        String searchParm=Base64.encode(mSelectedCity);
        String nameParm= Base64.encode(mSearchText);

        Call<GetRandomPeopleListResponse> request=getApp().getApiEndpoint().createGetRandomPeopleListRequest(idParm,nameParm,sexParm,searchParm);
        request.enqueue(new Callback<GetRandomPeopleListResponse>()
        {
            @Override
            public void onResponse(Call<GetRandomPeopleListResponse> call, Response<GetRandomPeopleListResponse> response)
            {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // An empty part1 is treated as no results and empties the list. Otherwise the list
                // is replaced by getChatFriendList, so results never accumulate across requests.
                if (response.body().getPart1().contentEquals(""))
                {

                    mFriendList.clear();
                    mRandomListAdapter.notifyDataSetChanged();
                }
                else
                {
                    mFriendList.clear();
                    mFriendList.addAll(response.body().getChatFriendList());
                    mRandomListAdapter.notifyDataSetChanged();

                }

                // Dismisses pd on both branches. The caller showed it, or, on the first load, the
                // zone request left it showing.
                if (pd != null)
                    pd.dismiss();
            }

            @Override
            public void onFailure(Call<GetRandomPeopleListResponse> call, Throwable t)
            {
                if (pd != null)
                    pd.dismiss();
            }
        });
    }

    private void sendFriendRequest(String friendId)
    {

        String userId = mUser.getIdInBase64();
        String friendIdParm = Base64.encode(friendId);
        String languageParm = Base64.encode(getPreferences().getLanguage());
        // The status argument is the fixed string "A", encoded like the others; the language comes
        // from the stored preferences.
        String statusParm = Base64.encode("A");

        Call<SendFriendRequestResponse> request = getApp().getApiEndpoint().createSendFriendRequest(userId, friendIdParm, languageParm, statusParm);
        request.enqueue(new Callback<SendFriendRequestResponse>() {
            @Override
            public void onResponse(Call<SendFriendRequestResponse> call, Response<SendFriendRequestResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Whenever a body arrives, its message is shown as a success status. A failure
                // only dismisses pd and tells the user nothing.
                App.show_status(RandomFriendActivity.this, MyStatusDialog.STATUS_SUCCESS, response.body().getMessage());
                if (pd != null)
                    pd.dismiss();
            }

            @Override
            public void onFailure(Call<SendFriendRequestResponse> call, Throwable t) {
                if (pd != null)
                    pd.dismiss();
            }
        });
    }
    private void generateFilterList()
    {
        // Builds four popup rows in the order the switch in showListMenu relies on; reordering
        // them changes which filter each position applies.
        mFilterData = new ArrayList<>();
        HashMap<String, Object> map;
        map = new HashMap<>();
        map.put("TITLE", "Tümü");
        map.put("ICON", R.drawable.ic_all_gender);
        mFilterData.add(map);

        map = new HashMap<>();
        map.put("TITLE", "Kadın");
        map.put("ICON", R.drawable.ic_female);
        mFilterData.add(map);

        map = new HashMap<>();
        map.put("TITLE", "Erkek");
        map.put("ICON", R.drawable.ic_male);
        mFilterData.add(map);

        map = new HashMap<>();
        map.put("TITLE", "Şehir");
        map.put("ICON", R.drawable.ic_all_city);
        mFilterData.add(map);



    }

}
