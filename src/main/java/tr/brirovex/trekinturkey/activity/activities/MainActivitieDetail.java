/*
 * Shows the detail screen of one activity and lets the user join it, confirm leaving it, list
 * participants, share it, watch its video or get a route to it. On every resume a Retrofit call
 * fetches the detail as a string of fields separated by [#]. The callback splits it into the
 * String fields, and data() pushes them into the image slider, the WebView, the labels and the
 * join icon, then starts a background download of the share picture. The join button branches on
 * the status field: it may ask for confirmation, open the participant screen, or send the join
 * request at once. A second chain, made of a count lookup, one form dialog per extra person and an
 * agreement dialog, fills otherUser, station and stationData before sending. A successful send
 * fetches the detail again, so the screen is rebuilt from the server's reply after each change.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import butterknife.BindView;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.calender.AgendaActivity;
import tr.brirovex.trekinturkey.adapter.ActivitySliderAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.AutoScrollViewPager;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.ActivityImageData;
import tr.brirovex.trekinturkey.manager.api.model.ActivitySpecialData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.GetActivityContact;
import tr.brirovex.trekinturkey.manager.api.response.GetCountData;
import tr.brirovex.trekinturkey.manager.api.response.activities.GetActivitiesSpecialListResponse;
import tr.brirovex.trekinturkey.manager.api.response.activities.SendActivitiesResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class MainActivitieDetail extends BaseActivity {

    /**
     * Shown only when data() finds non-empty videoData; a tap opens startVideoPage.
     */
    @BindView(R.id.imgVideo)
    ImageView imgVideo;
    @BindView(R.id.layAccept)
    LinearLayout layAccept;
    /**
     * The icon is picked in data() from status: "0", "1", "3", or any other value.
     */
    @BindView(R.id.imgKatil)
    ImageView imgKatil;
    /**
     * Made visible only after the share picture downloads and MainActivity.share is "1".
     */
    @BindView(R.id.layShare)
    LinearLayout layShare;
    @BindView(R.id.layBack)
    LinearLayout layBack;
    /**
     * Opens AgendaActivity on top of this screen without finishing it, unlike the back path.
     */
    @BindView(R.id.layAjanda)
    LinearLayout layAjanda;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Holds one page per image entry taken from content2, rebuilt on every data() call.
     */
    @BindView(R.id.jazzy_pager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    /**
     * Renders the detail field as HTML with a transparent background.
     */
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.type)
    MyTextView type;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.txtCapacity)
    TextView txtCapacity;
    @BindView(R.id.txtInfo3)
    TextView txtInfo3;
    @BindView(R.id.txtInfo4)
    TextView txtInfo4;
    @BindView(R.id.txtInfo2)
    TextView txtInfo2;
    @BindView(R.id.txtInfo1)
    TextView txtInfo1;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.look)
    Button btnLook;
    @BindView(R.id.txtTitleAc)
    TextView txtTitleAc;
    @BindView(R.id.cost)
    TextView cost;
    /**
     * The text comes from statusMessage, and a click is dispatched on status in onViewClicked.
     */
    @BindView(R.id.katil)
    Button katil;
    @BindView(R.id.txtTotolUser)
    TextView txtTotolUser;


    /**
     * EXTRA_ID and EXTRA_TYPE_NUMBER are read here and are also reused as keys when
     * UserCountActivity and AttandedActivity are started.
     */
    public static final String EXTRA_ID = "extra.Id";
    public static final String EXTRA_TITLE = "extra.Title";
    public static final String EXTRA_TYPE = "extra.Type";
    /**
     * A value of "1" makes back and layBack reopen AgendaActivity before this screen closes.
     */
    public static final String EXTRA_WHERE = "extra.Where";
    /**
     * "0" sends the count selection through CountUser1 and the per-person forms; any other value
     * uses CountUser, which sends right away.
     */
    public static final String EXTRA_TYPE_NUMBER = "extra.TypeNumber";


    /**
     * Cleared and refilled from content2 each time data() runs, so repeated responses do not pile
     * up pages.
     */
    private List<ActivityImageData> mImageDataList;
    private List<ActivitySpecialData> mSettingsDataList;

    private ActivitySliderAdapter mImageListAdapter;

    private TransparentProgressDialog pd;

    /**
     * Read once in initScreen. getCountData and sozlesmeInfo send its Base64 id, or "" when it is
     * null. The detail and send requests instead read the user from preferences on every call.
     */
    private User mUser;
    /**
     * mId is the id passed in the intent and keys the detail request and the attendee screen. The
     * separate field id comes from index 0 of the response and keys the send request and
     * UserCountActivity.
     */
    String mId;
    String mTitle;
    String mType;
    /**
     * "0" until the open agreement dialog is accepted, then "1"; each new dialog starts at "0".
     */
    String mOnay = "0";
    /**
     * The image entries of content2 split on [-]; each becomes one slider page.
     */
    String[] sImage;
    String where;
    /**
     * Holds the pieces of the latest detail response; a later response replaces it.
     */
    String[] sInfo = null;
    /**
     * Extra participants as records joined by commas, built in dialogShowData; null until the
     * first form is submitted.
     */
    String otherUser = null;
    String celltype;
    /**
     * Text of the count chosen in a count dialog. dialogShowData parses it with Integer.valueOf,
     * so on that path it must be decimal integer text.
     */
    String station;
    /**
     * The last pick from any form's spinner1; null until a pick happens, and it is kept across
     * forms.
     */
    String stationData = null;
    /**
     * Options for the per-person spinner, from part2 of the count response; userCount, from part1,
     * feeds the count spinner.
     */
    String[] userStation;
    String[] userCount;
    /**
     * Static reference to the instance whose initScreen ran last. It is used to build the progress
     * dialog, show toasts and post the layShare update.
     */
    static Activity m_activity;
    /**
     * Number of forms submitted so far; dialogShowData stops opening forms when it equals station.
     * Nothing in this class resets it, so it carries over to later count choices in the same
     * instance.
     */
    int dongu = 0;
    /**
     * Date field of the form currently open; showCalender writes the picked date into it.
     */
    TextView tvBirdh;
    String isSavedActivity;
    /**
     * lat and lng form the route destination; like every detail field they hold "Bilgi Yok" when
     * the response left them empty.
     */
    String lat;
    String lat1;
    String lng2;
    String lng;
    String profileImage;
    String detail;
    String date;
    String id;
    String sozlesme;
    String content1;
    String content2;
    String title;
    String info1;
    String info2;
    String info3;
    String info4;
    String youtubeType;
    String capacity;
    /**
     * videoUrl is what showVideo plays in a VideoView; startVideoPage uses videoData instead.
     */
    String videoUrl;
    String videoUrl1;
    String price;
    /**
     * Join state (field 22); "" until a detail response has been read, so the join button does
     * nothing before.
     */
    String status = "";
    String totalUser;
    String statusMessage;
    /**
     * Static and replaced by each count dialog; the selection listener reads the spinner that is
     * current when it fires.
     */
    static Spinner spinner;
    static Spinner spinner1;
    String typeNumber;
    /**
     * shareImage is the URL that ConvertUrlToBitmap downloads; shareName becomes the text of the
     * share intent.
     */
    String shareImage;
    String shareName;
    /**
     * Written by the background download and read by getLocalBitmapUri. It is null until a
     * download finishes, and stays null when decoding yields nothing.
     */
    private Bitmap bitmap = null;
    /**
     * HTML loaded into the video dialog; it is "" unless the response split into exactly 28
     * pieces, which also hides imgVideo.
     */
    String videoData;
    /**
     * Link appended to the share text; "-" when the response has fewer than 27 pieces.
     */
    String url;
    String typeInfo;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed as soon as the base context is attached, so that classes in
        // secondary dex files can be loaded before anything else uses them.
        MultiDex.install(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_activitie_detail;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An arrival from the agenda reopens AgendaActivity; any other arrival just closes.
        // layBack repeats the same rule.
        if (where.contentEquals("1")) {
            Intent intent = new Intent(MainActivitieDetail.this, AgendaActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // pd was created in initScreen, so initScreen must have run before this. The response or
        // failure callback dismisses it.
        pd.show();
        // onPostResume enqueues the same request again, so every resume issues two detail
        // requests. Each answer overwrites the fields and rebuilds the screen.
        GetActivitiesDataListRequest();


    }

    @Override
    public void initScreen() {

        Intent intent = getIntent();
        // Assigned before the progress dialog is created, because that dialog is built on
        // m_activity.
        m_activity = this;

        // setStatusBarColor exists from API 21. It only takes effect when the window draws the
        // system bar backgrounds and the translucent status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }



        pd = new TransparentProgressDialog(m_activity, "", true);
        web.getSettings();
        web.setBackgroundColor(Color.TRANSPARENT);

        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        mId = intent.getStringExtra(EXTRA_ID);
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        mType = intent.getStringExtra(EXTRA_TYPE);
        where = intent.getStringExtra(EXTRA_WHERE);
        typeNumber = intent.getStringExtra(EXTRA_TYPE_NUMBER);

        txtTitle.setText(mTitle);
        mSettingsDataList = new ArrayList<>();
        mImageDataList = new ArrayList<>();
        // A snapshot of the user at creation; a later change in preferences is not seen through
        // mUser.
        mUser = getPreferences().getUser();

        layAjanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivitieDetail.this, AgendaActivity.class);
                startActivity(intent);
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares whatever bitmap holds at tap time. Before the download finishes,
                // getLocalBitmapUri returns null and only the text goes out.
                shareImage(shareImage, shareName, MainActivitieDetail.this, url);
            }
        });


    }

    private void GetActivitiesDataListRequest() {

        // Concatenating with "" turns the id into text before Base64 encoding. getUser() must not
        // be null here.
        String userId = "" + getPreferences().getUser().getId();
        String encodedUserId = Base64.encode(userId);
        String encodeID = Base64.encode(mId);
        String lang = getPreferences().getLanguage();
        String encodeLang = Base64.encode(lang);
        String type = "A";
        String encodeTpe = Base64.encode(type);

        // Every parameter is sent Base64 encoded; the type is the fixed "A". Retrofit delivers the
        // callback on the main thread, so views are updated directly.
        getApp().getApiEndpoint().createGetActivitiesSpecialDataListRequest(encodedUserId, encodeID, encodeLang, encodeTpe).enqueue(new Callback<GetActivitiesSpecialListResponse>() {
            @Override
            public void onResponse(Call<GetActivitiesSpecialListResponse> call, Response<GetActivitiesSpecialListResponse> response) {
                // A response without a body, such as an HTTP error status, is routed to onFailure,
                // which only closes the progress dialog.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                Logger.L("Response: " + response.body().getPart1());


                String share = response.body().getPart3();
                // part3 carries the share name and image URL separated by [#]. Index 1 is read
                // directly, so both must be present; the limit -1 keeps an empty URL. shareImage
                // is later downloaded by ConvertUrlToBitmap.
                String[] sShare = share.split("\\[#\\]", -1);
                shareName = sShare[0];
                shareImage = sShare[1];

                String data1 = response.body().getPart1();
                // Indices 0 to 23 are read without a length check, so part1 must split into at
                // least 24 pieces. The limit -1 keeps empty trailing fields as "" instead of
                // dropping them. Each empty field below becomes the "Bilgi Yok" placeholder, and
                // data() shows those placeholders as text.
                sInfo = data1.split("\\[#\\]", -1);

                // Example: a part1 of 12[#]... gives sInfo[0] = "12", so id is "12"; an empty
                // first piece would give "Bilgi Yok".
                if (sInfo[0].contentEquals("")) {
                    id = "Bilgi Yok";
                } else {

                    id = sInfo[0];
                }

                if (sInfo[1].contentEquals("")) {
                    celltype = "Bilgi Yok";
                } else {

                    celltype = sInfo[1];
                }

                if (sInfo[2].contentEquals("")) {
                    profileImage = "Bilgi Yok";
                } else {

                    profileImage = sInfo[2];
                }

                if (sInfo[3].contentEquals("")) {
                    title = "Bilgi Yok";
                } else {

                    title = sInfo[3];
                }
                if (sInfo[4].contentEquals("")) {
                    date = "Bilgi Yok";
                } else {

                    date = sInfo[4];
                }
                if (sInfo[5].contentEquals("")) {
                    detail = "Bilgi Yok";
                } else {

                    detail = sInfo[5];
                }
                if (sInfo[6].contentEquals("")) {
                    content1 = "Bilgi Yok";
                } else {

                    content1 = sInfo[6];
                }
                if (sInfo[7].contentEquals("")) {
                    content2 = "Bilgi Yok";
                } else {

                    content2 = sInfo[7];
                }
                if (sInfo[8].contentEquals("")) {
                    info1 = "Bilgi Yok";
                } else {

                    info1 = sInfo[8];
                }
                if (sInfo[9].contentEquals("")) {
                    info2 = "Bilgi Yok";
                } else {

                    info2 = sInfo[9];
                }
                if (sInfo[10].contentEquals("")) {
                    totalUser = "Bilgi Yok";
                } else {

                    totalUser = sInfo[10];
                }
                if (sInfo[11].contentEquals("")) {
                    info3 = "Bilgi Yok";
                } else {

                    info3 = sInfo[11];
                }
                if (sInfo[12].contentEquals("")) {
                    info4 = "Bilgi Yok";
                } else {

                    info4 = sInfo[12];
                }
                if (sInfo[13].contentEquals("")) {
                    capacity = "Bilgi Yok";
                } else {

                    capacity = sInfo[13];
                }

                if (sInfo[14].contentEquals("")) {
                    videoUrl = "Bilgi Yok";
                } else {

                    videoUrl = sInfo[14];
                }

                if (sInfo[15].contentEquals("")) {
                    videoUrl1 = "Bilgi Yok";
                } else {

                    videoUrl1 = sInfo[15];
                }

                if (sInfo[16].contentEquals("")) {
                    price = "Bilgi Yok";
                } else {

                    price = sInfo[16];
                }
                if (sInfo[17].contentEquals("")) {
                    isSavedActivity = "Bilgi Yok";
                } else {

                    isSavedActivity = sInfo[17];
                }
                if (sInfo[18].contentEquals("")) {
                    lat = "Bilgi Yok";
                } else {
                    lat = sInfo[18];
                }
                if (sInfo[19].contentEquals("")) {
                    lng = "Bilgi Yok";
                } else {
                    lng = sInfo[19];
                }
                if (sInfo[20].contentEquals("")) {
                    lat1 = "Bilgi Yok";
                } else {
                    lat1 = sInfo[20];
                }
                if (sInfo[21].contentEquals("")) {
                    lng2 = "Bilgi Yok";
                } else {
                    lng2 = sInfo[21];
                }

                // status drives both the icon and the click action. The placeholder "Bilgi Yok"
                // matches none of "0" to "3", so the join button then does nothing and the vazgec
                // icon shows.
                if (sInfo[22].contentEquals("")) {
                    status = "Bilgi Yok";
                } else {
                    status = sInfo[22];
                }
                // An empty label with status "3" falls back to the fixed join text; with any other
                // status it falls back to the placeholder.
                if (sInfo[23].contentEquals("")) {
                    if (status.contentEquals("3")) {
                        statusMessage = "Etkinliğe Katıl";
                    } else {
                        statusMessage = "Bilgi Yok";

                    }
                } else {
                    statusMessage = sInfo[23];
                }

                // Trailing fields are optional in the response
                if (sInfo.length > 24) {
                    // A "-" in index 24 means no type information and is stored as "".
                    if (sInfo[24].contentEquals("-")) {
                        typeInfo = "";
                    } else {
                        typeInfo = sInfo[24];
                    }
                } else {
                    typeInfo = "";
                }

                if (sInfo.length >= 27) {
                    url = sInfo[26];
                } else {
                    url = "-";
                }

                // videoData is taken only when there are exactly 28 pieces; any other count,
                // longer or shorter, leaves it empty.
                if (sInfo.length == 28) {
                    videoData = sInfo[27];
                } else {
                    videoData = "";
                }

                youtubeType = response.body().getPart2();

                // data() must run only after every field above is assigned, because it reads
                // content2, detail, status, videoData and shareImage.
                data();

                if (pd != null) {
                    pd.dismiss();
                }


            }

            @Override
            public void onFailure(Call<GetActivitiesSpecialListResponse> call, Throwable t) {

                // The fields keep their previous values, so the screen still shows the last
                // successful response.
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs right after onResume and enqueues another detail request without showing pd again.
        GetActivitiesDataListRequest();
    }

    private void data() {
        // Java split without a limit drops trailing empty pieces. Example: "a.jpg[-]b.jpg" gives
        // two pages, and "a.jpg[-]" gives one. An empty content2 was already replaced by "Bilgi
        // Yok", which makes one page.
        sImage = content2.split("\\[-\\]");
        mImageDataList.clear();

        for (int i = 0; i < sImage.length; i++) {

            ActivityImageData data = new ActivityImageData(sImage[i]);

            mImageDataList.add(data);
        }

        // A new adapter is made for each response, so the slider restarts from the new list.
        mImageListAdapter = new ActivitySliderAdapter(this, mImageDataList);
        viewPager.setAdapter(mImageListAdapter);
        viewPager.setOffscreenPageLimit(1);
        indicator.setViewPager(viewPager);

        if (viewPager != null) {
            // The pager auto-scrolls with a 2000 ms delay and interval, and a scroll duration
            // factor of 2.
            viewPager.startAutoScroll(2000);
            viewPager.setScrollDurationFactor(2);
            viewPager.setInterval(2000);
        }

        txtTitleAc.setText(title);
        // detail is loaded as UTF-8 HTML; a placeholder value shows up as plain text.
        web.loadDataWithBaseURL("", detail, "text/html", "UTF-8", "");
        web.setBackgroundColor(Color.TRANSPARENT);
        txtCapacity.setText(capacity);

        txtInfo3.setText(info3);
        txtInfo4.setText(info4);
        txtInfo1.setText(info1);
        txtInfo2.setText(info2);
        txtDate.setText(date);
        cost.setText(price);
        katil.setText(statusMessage);

        txtTotolUser.setText(totalUser);

        // Mapping: "0" shows onay, "1" shows katil, and "3" and every other value show vazgec.
        if (status.contentEquals("0")) {
            imgKatil.setImageResource(R.drawable.onay);
        } else if (status.contentEquals("1")) {
            imgKatil.setImageResource(R.drawable.katil);
        } else if (status.contentEquals("3")) {
            imgKatil.setImageResource(R.drawable.vazgec);
        } else {
            imgKatil.setImageResource(R.drawable.vazgec);
        }

        // Each data() call starts a fresh download of shareImage; the bitmap of the last task to
        // finish is the one kept.
        new ConvertUrlToBitmap().execute(shareImage);

        imgShare.setVisibility(View.VISIBLE);

        if (videoData.contentEquals("")) {
            imgVideo.setVisibility(View.GONE);

        } else {
            imgVideo.setVisibility(View.VISIBLE);

        }
    }

    @OnClick({R.id.layBack, R.id.look, R.id.katil, R.id.imgVideo, R.id.yol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layBack:
                if (where.contentEquals("1")) {
                    Intent intent = new Intent(MainActivitieDetail.this, AgendaActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.look:
                startActivityAttend();
                break;
            case R.id.katil:
                // Example: status "1" opens the participant screen, "2" asks for confirmation
                // first, and "0" or "3" send at once. Any other value, including the "" before the
                // first response, falls through and does nothing.
                if (status.contentEquals("1")) {
                    Intent intent = new Intent(MainActivitieDetail.this, UserCountActivity.class);
                    intent.putExtra(EXTRA_TYPE_NUMBER, typeNumber);
                    intent.putExtra(EXTRA_ID, id);
                    startActivity(intent);
                } else if (status.contentEquals("2")) {
                    sure();
                } else if (status.contentEquals("0")) {
                    sendActivityRequest();
                    // The toast shows the raw status code that was current when the request was
                    // sent, not the server's answer.
                    Toast.makeText(m_activity, status, Toast.LENGTH_SHORT).show();
                } else if (status.contentEquals("3")) {
                    sendActivityRequest();
                    Toast.makeText(m_activity, status, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgVideo:
                startVideoPage();
                break;

            case R.id.yol:
                // The destination is lat,lng as received; setClassName sends the intent straight
                // to the Google Maps activity rather than to a chooser.
                String uri = "https://maps.google.com/maps?daddr=" + lat + "," + lng ;
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(uri));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
                break;

        }
    }

    private void sure() {
        // Tapping outside does not close it. Yes shows pd and sends the join request; No only
        // closes the dialog.
        final Dialog dialogSure = new Dialog(this.getContext());
        dialogSure.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSure.setContentView(R.layout.dialog_sure);
        dialogSure.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSure.setCanceledOnTouchOutside(false);

        MyTextView tvActvityName = (MyTextView) dialogSure.findViewById(R.id.tvActvityName);
        LinearLayout layYes = (LinearLayout) dialogSure.findViewById(R.id.layYes);
        LinearLayout layNo = (LinearLayout) dialogSure.findViewById(R.id.layNo);

        tvActvityName.setText(title + " " + getString(R.string.s_sure));

        layNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSure.dismiss();


            }
        });

        layYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSure.dismiss();
                // pd stays up until the refetch after a successful send dismisses it, or until the
                // send fails.
                pd.show();
                sendActivityRequest();
            }
        });

        dialogSure.show();
    }

    /**
     * Asks for the selectable counts and per-person options, then opens a count dialog chosen by
     * typeNumber. The user id falls back to "" when mUser is null.
     */
    private void getCountData() {

        String userId;

        if (mUser != null) {
            userId = mUser.getIdInBase64();
        } else {
            userId = "";
        }

        String type = "A";
        String encodeTpe = Base64.encode(type);
        String lang = getPreferences().getLanguage();
        String encodeLang = Base64.encode(lang);

        if (getApp() != null) {
            getApp().getApiEndpoint().createCountRequest(userId, encodeTpe, encodeLang).enqueue(new Callback<GetCountData>() {
                @Override
                public void onResponse(Call<GetCountData> call, Response<GetCountData> response) {
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }

                    String data = response.body().getPart1();
                    // The pattern \[#] matches the literal [#]. Without a limit, trailing empty
                    // pieces are dropped, so "1[#]2[#]3" gives the three options 1, 2 and 3.
                    userCount = data.split("\\[#]");

                    String data1 = response.body().getPart2();
                    userStation = data1.split("\\[#]");

                    // typeNumber "0" leads to the per-person forms and the agreement before
                    // sending. Other values send right after the count is picked.
                    if (typeNumber.contentEquals("0")) {
                        CountUser1();
                    } else {
                        CountUser();
                    }
                }

                @Override
                public void onFailure(Call<GetCountData> call, Throwable t) {
                    Logger.L("Fail: " + t.getMessage());
                }
            });
        }
    }

    private void CountUser() {
        Dialog dialogCount = new Dialog(this.getContext());
        dialogCount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCount.setContentView(R.layout.dialog_user_count);
        dialogCount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCount.setCanceledOnTouchOutside(false);

        spinner = (Spinner) dialogCount.findViewById(R.id.spinner);


        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, userCount);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter1);
        // Reselects the current position without animation; a selection event stores station,
        // closes the dialog and sends the request.
        int spinnerPosition1 = spinner.getSelectedItemPosition();
        spinner.setSelection(spinnerPosition1, false);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                station = spinner.getSelectedItem().toString();
                dialogCount.dismiss();
                sendActivityRequest();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dialogCount.show();
    }

    private void CountUser1() {
        Dialog dialogCount1 = new Dialog(this.getContext());
        dialogCount1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCount1.setContentView(R.layout.dialog_user_count);
        dialogCount1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCount1.setCanceledOnTouchOutside(false);

        spinner = (Spinner) dialogCount1.findViewById(R.id.spinner);


        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, userCount);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter1);
        int spinnerPosition1 = spinner.getSelectedItemPosition();
        spinner.setSelection(spinnerPosition1, false);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // station is stored before dialogShowData runs, because dialogShowData compares it
                // with dongu.
                station = spinner.getSelectedItem().toString();
                dialogShowData();

                dialogCount1.dismiss();




            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dialogCount1.show();
    }

    private void dialogShowData() {
        // Opens one form per person until dongu reaches the chosen count. Example: station "2"
        // opens a form, submits it (dongu 1), opens a second one, submits it (dongu 2), then 2
        // equals 2 and the agreement is loaded. station "0" with dongu 0 goes straight to the
        // agreement.
        if (dongu != Integer.valueOf(station)) {
            final Dialog dialogUserData = new Dialog(this.getContext());
            dialogUserData.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUserData.setContentView(R.layout.dialog_user_data_info);
            dialogUserData.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUserData.setCanceledOnTouchOutside(false);

            spinner1 = (Spinner) dialogUserData.findViewById(R.id.spinner2);
            final Button button = (Button) dialogUserData.findViewById(R.id.button);
            final EditText editTextName = (EditText) dialogUserData.findViewById(R.id.editName);
            final EditText editTc = (EditText) dialogUserData.findViewById(R.id.editTc);
            final ImageView info = (ImageView) dialogUserData.findViewById(R.id.info);

            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A separate info dialog; only its exit button closes it.
                    final Dialog dialog1 = new Dialog(getContext());
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.dialog_info);
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog1.setCanceledOnTouchOutside(false);

                    TextView tvMessage = (TextView) dialog1.findViewById(R.id.tvMessage);
                    Button btnExit = (Button) dialog1.findViewById(R.id.btnExit);

                    btnExit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();
                        }
                    });

                    dialog1.show();

                }
            });
            tvBirdh = (TextView) dialogUserData.findViewById(R.id.tvBirdh);

            // A tap opens the date picker, which writes the chosen date back into this form's
            // tvBirdh.
            tvBirdh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCalender();

                }
            });


            // The options are the person choices from the count response, and the chosen text goes
            // into stationData.
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, userStation);

            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner1.setAdapter(adapter2);
            spinner1.getSelectedItemPosition();

            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    stationData = spinner1.getSelectedItem().toString();


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dongu == 0) {
                        // Each record is name, Tc value, birth text and stationData, joined by the
                        // literal text \[#] (backslash included, as the Java literal produces it).
                        otherUser = editTextName.getText().toString() + "\\[#]" + editTc.getText().toString() + "\\[#]" + tvBirdh.getText().toString() + "\\[#]" + stationData;

                        dongu = dongu + 1;
                        dialogUserData.dismiss();
                        // Calling dialogShowData again either opens the next form or, once the
                        // count is reached, moves on to the agreement.
                        dialogShowData();
                    } else {
                        // Later records are appended after a comma. Example after two forms:
                        // record1,record2.
                        otherUser = otherUser + "," + editTextName.getText().toString() + "\\[#]" + editTc.getText().toString() + "\\[#]" + tvBirdh.getText().toString() + "\\[#]" + stationData;
                        dongu = dongu + 1;
                        dialogUserData.dismiss();
                        dialogShowData();
                    }
                }
            });
            dialogUserData.show();

        } else {
            sozlesmeInfo();
        }
    }

    /**
     * Fetches the agreement HTML from part1 of the contact response into sozlesme, then shows it;
     * a failure is only logged.
     */
    private void sozlesmeInfo() {

        String userId;

        if (mUser != null) {
            userId = mUser.getIdInBase64();
        } else {
            userId = "";
        }

        String type = "A";
        String encodeTpe = Base64.encode(type);
        String lang = getPreferences().getLanguage();
        String encodeLang = Base64.encode(lang);

        if (getApp() != null) {
            getApp().getApiEndpoint().createContactRequest(userId, encodeLang, encodeTpe).enqueue(new Callback<GetActivityContact>() {
                @Override
                public void onResponse(Call<GetActivityContact> call, Response<GetActivityContact> response) {
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }

                    sozlesme = response.body().getPart1();

                    sozlesme();


                }

                @Override
                public void onFailure(Call<GetActivityContact> call, Throwable t) {
                    Logger.L("Fail: " + t.getMessage());
                }
            });
        }
    }

    private void sozlesme() {

        // Reset so that every newly opened agreement dialog needs its own acceptance tap.
        mOnay = "0";
        final Dialog dialogSozlesme = new Dialog(this.getContext());
        dialogSozlesme.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSozlesme.setContentView(R.layout.dialog_sozlesme);
        dialogSozlesme.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSozlesme.setCanceledOnTouchOutside(false);

        final ImageView imgOnay = (ImageView) dialogSozlesme.findViewById(R.id.onay);
        WebView myWeb = (WebView) dialogSozlesme.findViewById(R.id.myWeb);

        imgOnay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap accepts and sends. A dialog opened again after an acceptance
                // starts from "0", so its first tap sends as well.
                if (mOnay.contentEquals("0")) {
                    mOnay = "1";
                    imgOnay.setImageResource(R.drawable.oval1);
                    dialogSozlesme.dismiss();
                    sendActivityRequest();

                } else {
                    mOnay = "0";
                    imgOnay.setImageResource(R.drawable.oval);
                    dialogSozlesme.dismiss();
                }

            }
        });

        WebSettings webSettings = myWeb.getSettings();
        // JavaScript is enabled for the agreement page, which is loaded from the sozlesme string
        // with an empty base URL.
        webSettings.setJavaScriptEnabled(true);
        myWeb.setBackgroundColor(Color.TRANSPARENT);

        myWeb.loadDataWithBaseURL("", sozlesme, "text/html", "UTF-8", "");
        dialogSozlesme.show();
    }

    private void showCalender() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();

        // The picker opens at today's date.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Example: dayOfMonth 7 with
                // monthOfYear 0 writes 7/1/ followed by the year.
                tvBirdh.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
            }
        }, mYear, mMonth, mDay);


        datePickerDialog.setTitle("Tarih Seçiniz");
        // Passing the dialog itself as the button listener keeps DatePickerDialog's own click
        // handling, which reports the date to onDateSet on the positive button.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "SEÇ", datePickerDialog);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "İPTAL", datePickerDialog);
        datePickerDialog.show();
    }

    private void startVideoPage() {

        // A full-screen black dialog that can be closed by back, by an outside tap or by layClose.
        final Dialog videoDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        videoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoDialog.setContentView(R.layout.dialog_show_video);
        videoDialog.setCancelable(true);
        videoDialog.setCanceledOnTouchOutside(true);

        LinearLayout layClose = (LinearLayout) videoDialog.findViewById(R.id.layClose);

        final WebView myWeb = (WebView) videoDialog.findViewById(R.id.myWeb);

        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        myWeb.setWebViewClient(new WebViewClient());
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        myWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Lets media in videoData start without a user tap.
        myWeb.getSettings().setMediaPlaybackRequiresUserGesture(false);
        myWeb.setWebChromeClient(new WebChromeClient());
        myWeb.setBackgroundColor(Color.BLACK);



        // videoData is loaded as HTML, not as a URL; imgVideo is visible only when videoData is
        // non-empty.
        myWeb.loadDataWithBaseURL("", videoData, "text/html", "UTF-8", "");

        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoDialog.dismiss();
            }
        });

        videoDialog.show();
    }

    /**
     * Plays videoUrl in a VideoView inside a full-screen dialog, and stops playback when layClose
     * is tapped.
     */
    private void showVideo() {
        final Dialog videoDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        videoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoDialog.setContentView(R.layout.activity_open_vide);
        videoDialog.setCancelable(true);
        videoDialog.setCanceledOnTouchOutside(true);

        LinearLayout layClose = (LinearLayout) videoDialog.findViewById(R.id.layClose);
        final VideoView videoView = (VideoView) videoDialog.findViewById(R.id.videoView2);

        videoView.setVideoPath(videoUrl);
        videoView.start();
        // Puts the video surface above the dialog's window so that it is not hidden behind it.
        videoView.setZOrderOnTop(true);

        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoDialog.dismiss();
                videoView.stopPlayback();
            }
        });

        videoDialog.show();
    }

    private void sendActivityRequest() {
        final String userId = "" + getPreferences().getUser().getId();
        final String encodedUserId = Base64.encode(userId);
        String encodeId = Base64.encode(id);
        String lang = getPreferences().getLanguage();
        String encodeLang = Base64.encode(lang);
        String type = "A";
        String encodedType = Base64.encode(type);

        // On the direct join paths these hold whatever earlier dialogs left: otherUser and
        // stationData may still be null, and station may be from an earlier selection.
        String encodeOtherUser = Base64.encode(otherUser);
        String encodeStation = Base64.encode(station);
        String encodeStationData = Base64.encode(stationData);
        String imagePath = "";

        getApp().getApiEndpoint().createSendActivityRequest(encodedUserId, encodeId, encodeLang, encodedType, encodeOtherUser, encodeStation, encodeStationData, imagePath).enqueue(new Callback<SendActivitiesResponse>() {
            @Override
            public void onResponse(Call<SendActivitiesResponse> call, Response<SendActivitiesResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // On success the server's message from part2 is shown. The detail is then fetched
                // again, which refreshes status and its label and dismisses pd.
                App.show_status(MainActivitieDetail.this, MyStatusDialog.STATUS_SUCCESS, response.body().getPart2());

                GetActivitiesDataListRequest();

            }

            @Override
            public void onFailure(Call<SendActivitiesResponse> call, Throwable t) {

                App.show_status(MainActivitieDetail.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                if (pd != null) {
                    pd.dismiss();
                }

            }
        });

    }

    private void startActivityAttend() {
        // Passes mId, the intent's id, and not the id field taken from the response.
        Intent intent = new Intent(MainActivitieDetail.this, AttandedActivity.class);
        intent.putExtra(EXTRA_ID, mId);
        startActivity(intent);
    }

    public void shareImage(String urlImage, String title, Context context, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        // The stream is null when no bitmap has been downloaded or saving it failed; the text is
        // sent either way.
        shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap, context));
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + url);

        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } catch (ActivityNotFoundException ex) {
        }
        // Runs once the chooser call returns, whether or not a chooser could be opened.
        App.show_status(this, MyStatusDialog.STATUS_REFUSAL, getResources().getString(R.string.resim));
    }

    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        if (bmp == null) {
            // The share picture is not downloaded (yet, or it failed): the text goes alone.
            return bmpUri;
        }
        try {
            // The app's external pictures folder needs no storage permission; the timestamp in the
            // name makes each share write a new file.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bmpUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
            } else {
                bmpUri = Uri.fromFile(file);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when there is no picture or writing the file fails, and the share intent
        // then carries no stream.
        return bmpUri;
    }


    /**
     * Downloads the share picture off the main thread into the bitmap field. The result says
     * whether the download ran without an exception.
     */
    private class ConvertUrlToBitmap extends AsyncTask<String, Long, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // strings[0] is shareImage; a malformed or unreachable URL ends in the catch and
                // returns false.
                URL url = new URL(strings[0]);
                InputStream in = url.openConnection().getInputStream();
                // decodeStream yields null for data it cannot decode, and the task still reports
                // true; bitmap then stays null and sharing sends only text.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                // onPostExecute already runs on the main thread, so runOnUiThread runs the update
                // at once.
                m_activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // layShare becomes visible only after a successful download and
                                // only when the static flag in MainActivity is "1".
                                if (MainActivity.share.contentEquals("1")) {
                                    layShare.setVisibility(View.VISIBLE);
                                } else {
                                    layShare.setVisibility(View.GONE);
                                }
                            }
                        }
                );
            }
        }
    }
}
