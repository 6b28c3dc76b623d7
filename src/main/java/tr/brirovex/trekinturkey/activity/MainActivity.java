/*
 * Drives the app's home screen. Each time the screen resumes it shows a progress dialog and sends
 * an init request with the stored user id, app version, language and a fixed info value. The
 * response fills two auto-scrolling sliders and a category grid, switches to a fallback panel, or
 * opens a dialog. Taps on grid items, slider pages and the fixed buttons each start another
 * activity through an Intent. Some values from the response are written to static fields, along
 * with the measured size of the content panel, and the rest of this class reads them.
 */
package tr.brirovex.trekinturkey.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.activities.ActivityTitle;
import tr.brirovex.trekinturkey.activity.activities.MainActivitieDetail;
import tr.brirovex.trekinturkey.activity.activitiesgaleri.ActivitiesGaleri;
import tr.brirovex.trekinturkey.activity.activitiesgaleri.SendActivityAdvice;
import tr.brirovex.trekinturkey.activity.calender.AgendaActivity;
import tr.brirovex.trekinturkey.activity.friends.ChatActivity;
import tr.brirovex.trekinturkey.activity.friends.MainFriends;
import tr.brirovex.trekinturkey.adapter.MainCategoryGridAdapter;
import tr.brirovex.trekinturkey.adapter.MainCategorySliderAdapter;
import tr.brirovex.trekinturkey.adapter.MainScreenNoAdapter;
import tr.brirovex.trekinturkey.dialog.MyInfoDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.AutoScrollViewPager;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.Category;
import tr.brirovex.trekinturkey.manager.api.model.MainScreen;
import tr.brirovex.trekinturkey.manager.api.model.MainScreenNo;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.InitScrResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static String sSelectedChatId = "";
    /**
     * Static; overwritten with part22 of every init response whose part3 is empty.
     */
    public static String share = "";

    /**
     * Filled in initScreen from the package manager; stays null if the lookup throws.
     */
    public static PackageInfo pInfo = null;
    /**
     * Copied from the package versionName in initScreen, then passed through Base64.encode into
     * every init request.
     */
    public static String version;

    /**
     * Read once in initScreen. When it is null, GetMainRequest sends nothing and only dismisses
     * the progress dialog.
     */
    private User mUser;

    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.jazzy_pager)
    AutoScrollViewPager mJazzy;
    @BindView(R.id.jazzy_pager1)
    AutoScrollViewPager mJazzy1;
    @BindView(R.id.layArkadas)
    LinearLayout layArkadas;
    @BindView(R.id.layFace)
    LinearLayout layFace;
    @BindView(R.id.layTwit)
    LinearLayout layTwit;
    @BindView(R.id.layIns)
    LinearLayout layIns;
    @BindView(R.id.layQr)
    LinearLayout layQr;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.indicator1)
    CirclePageIndicator indicator1;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDetail)
    TextView txtDetail;

    @BindView(R.id.layTrue)
    LinearLayout layTrue;
    @BindView(R.id.layFalse)
    LinearLayout layFalse;

    /**
     * Set once, after the first layout pass of layTrue, to 95% of its measured size.
     */
    public static int width = 0;
    public static int height = 0;

    private Activity m_activity;

    /**
     * These two lists are shared by reference with the slider adapters. Responses clear and refill
     * them in place, so the adapters never need a new list.
     */
    private List<MainScreen> mainScreens;
    private List<MainScreenNo> mainScreenNo;

    private MainCategorySliderAdapter mainCategorySliderAdapter;
    private MainScreenNoAdapter mainScreenNoAdapter;

    /**
     * Created in initScreen and shown in onResume, so onResume depends on initScreen having
     * already run.
     */
    private TransparentProgressDialog pd;

    private MainActivityListener mListener;
    @BindView(R.id.layMenu)
    LinearLayout layMenu;

    /**
     * Shared with the grid adapter in the same way as the slider lists.
     */
    private List<Category> mCategoryList;
    private MainCategoryGridAdapter mMainCategoryListAdapter;

    /**
     * Taken from part20, and only when the response carries non-empty category info.
     */
    public static String mStatus;
    /**
     * Taken from part19 of each normal response; getFalse splits it into a title and a detail.
     */
    public static String mInfo;
    /**
     * Taken from part21; it stays null until the first normal response, and showInfo splits it.
     */
    String mInfoNew;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        // The request is repeated on every resume, so returning from any child screen reloads the
        // home content.
        super.onResume();
        pd.show();
        GetMainRequest();
    }

    @Override
    public void initScreen() {
        // setStatusBarColor exists only from API 21. The color shows only when the bar-background
        // flag is set and the translucent-status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));

        }

        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ((App)getApplication()).getPreferencesHelper().saveBadgeCount(0);

        version = pInfo.versionName;

        mUser = getPreferences().getUser();

        // All six layouts share one listener, and onClick tells them apart by comparing the
        // clicked view with each field.
        layMenu.setOnClickListener(this);
        layFace.setOnClickListener(this);
        layTwit.setOnClickListener(this);
        layIns.setOnClickListener(this);
        layArkadas.setOnClickListener(this);
        layQr.setOnClickListener(this);

        mainScreens = new ArrayList<>();
        mainScreenNo = new ArrayList<>();

        // The adapters are built over empty lists, and data arrives later in GetMainRequest.
        mainScreenNoAdapter = new MainScreenNoAdapter(this, mainScreenNo);

        mJazzy1.setAdapter(mainScreenNoAdapter);
        mJazzy1.setOffscreenPageLimit(1);
        indicator1.setViewPager(mJazzy1);

        if (mJazzy1 != null) {
            mJazzy1.startAutoScroll(2000);
            mJazzy1.setScrollDurationFactor(2.0);
            mJazzy1.setInterval(4000);
        }

        mCategoryList = new ArrayList<>();

        mMainCategoryListAdapter = new MainCategoryGridAdapter(this, mCategoryList);
        // The callback is attached before the adapter goes on the RecyclerView, so taps are
        // handled from the first bind.
        mMainCategoryListAdapter.setCallback(mCallback);
        rvProducts.setAdapter(mMainCategoryListAdapter);

        // The top slider gets the same paging and auto-scroll settings as the lower one, plus a
        // tap callback.
        mainCategorySliderAdapter = new MainCategorySliderAdapter(this, mainScreens);

        mJazzy.setAdapter(mainCategorySliderAdapter);
        mainCategorySliderAdapter.setCallback(mSliderCallback);
        mJazzy.setOffscreenPageLimit(1);
        indicator.setViewPager(mJazzy);

        if (mJazzy != null) {
            mJazzy.startAutoScroll(2000);
            mJazzy.setScrollDurationFactor(2.0);
            mJazzy.setInterval(4000);
        }

        // Measured sizes are zero until layout finishes, so the measuring waits for a global
        // layout. The listener removes itself first because global layout fires again on every
        // later layout pass.
        layTrue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layTrue.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                width = layTrue.getMeasuredWidth();
                height = layTrue.getMeasuredHeight();

                // The float-to-int cast truncates. For a 1001×600 panel, width becomes 950 (from
                // 950.95) and height becomes 570.
                float scaledWidth = width * 0.95F;
                float scaledHeight = height * 0.95F;

                width = (int) scaledWidth;
                height = (int) scaledHeight;

            }
        });
    }

    public static void startAndClear(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK ends every activity in the task, so this screen
        // becomes its only activity and Back cannot return to the earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Every parameter is Base64-encoded, and the call runs asynchronously. All screen updates
     * happen in the callback, and every path through it dismisses pd.
     */
    private void GetMainRequest() {

        if (mUser != null) {
            String strUserId = mUser.getIdInBase64();
            String strVersion = Base64.encode(version);
            String strLanguage = Base64.encode(getPreferences().getLanguage());
            String strInfo = Base64.encode("A");

            if (getApp() != null) {
                getApp().getApiEndpoint().createInitScrRequest(strUserId, strVersion, strLanguage, strInfo).enqueue(new Callback<InitScrResponse>() {
                    @Override
                    public void onResponse(Call<InitScrResponse> call, Response<InitScrResponse> response) {
                        // A response without a body is routed into onFailure, so error handling
                        // lives in one place; a 500 reply, for example, becomes IOException("HTTP
                        // 500").
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }

                        // An empty part3 means normal content. Any other value is kept in
                        // controlInfo and shown in the RepairOrUpdate dialog instead.
                        if (response.body().getPart3().contentEquals("")) {


                            response.body().getPart1();
                            Logger.L("Success: " + response.body().getCategoryInfo());

                            // Clearing and refilling keeps the same list instance the adapter
                            // holds; notifyDataSetChanged then redraws the pager.
                            mainScreens.clear();
                            mainScreens.addAll(response.body().getSliderList());
                            mainCategorySliderAdapter.notifyDataSetChanged();

                            mainScreenNo.clear();
                            mainScreenNo.addAll(response.body().getSliderList1());
                            mainScreenNoAdapter.notifyDataSetChanged();

                            mInfoNew = response.body().getPart21();
                            share = response.body().getPart22();
                            mInfo = response.body().getPart19();

                            // Empty category info shows the fallback panel with mInfo. Otherwise
                            // the social links and the category grid are filled and the normal
                            // panel is shown.
                            if (response.body().getCategoryInfo().contentEquals("")) {
                                getFalse();
                            } else {


                                // The regex matches the literal separator "[#]", because an
                                // unescaped "]" outside a class is literal. "f[#]t[#]i" gives the
                                // Facebook, Twitter and Instagram URLs in that order.
                                String[] parts = response.body().getPart18().split("\\[#]");
                                mStatus = response.body().getPart20();

                                facebookUrl = parts[0];
                                twitterUrl = parts[1];
                                instagramUrl = parts[2];

                                mCategoryList.clear();
                                mCategoryList.addAll(response.body().getCategoryList());

                                mMainCategoryListAdapter.notifyDataSetChanged();

                                getTrue();

                            }




                        } else {
                            // Stored in a field because RepairOrUpdate reads it from there rather
                            // than taking a parameter.
                            controlInfo = response.body().getPart3();
                            RepairOrUpdate();
                        }


                        // Runs after both branches, so the spinner closes whether content or the
                        // control dialog was shown.
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<InitScrResponse> call, Throwable t) {
                        Logger.L("Fail: " + t.getMessage());
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });
            }
        } else {
            pd.dismiss();
        }
    }

    /**
     * Swaps the normal panel for the fallback panel and fills it from mInfo. "Closed[#]Back soon"
     * sets the title to "Closed" and the detail to "Back soon".
     */
    private void getFalse() {
        layTrue.setVisibility(View.GONE);
        layFalse.setVisibility(View.VISIBLE);

        String[] parts = mInfo.split("\\[#\\]");

        txtTitle.setText(parts[0]);
        txtDetail.setText(parts[1]);
    }

    /**
     * Reverses getFalse, so a later normal response restores the category panel.
     */
    private void getTrue() {
        layTrue.setVisibility(View.VISIBLE);
        layFalse.setVisibility(View.GONE);

    }

    /**
     * Receives taps from the category grid. Only the activity and gallery routes forward id and
     * title, as the extras extra.Id and extra.Title. The checks are separate ifs, but the strings
     * are distinct, so at most one branch runs.
     */
    private MainCategoryGridAdapter.Callback mCallback = new MainCategoryGridAdapter.Callback() {
        @Override
        public void onMenuSelect(String segue, String id, String title) {

            // Segues are compared verbatim, so these spellings must match exactly what the category
            // list sends; an unmatched segue is ignored.
            if ("SEGUEFORSHOWACTIVITY".equals(segue)) {
                getStartMainActivity(id, title);
            }
            if ("SEGUEFORSHOWALLERY".equals(segue)) {
                getStartGaleriActivity(id, title);
            }
            if ("SEGEUFORADVICEACTIVITY".equals(segue)) {
                getStartActivityAdvice(id, title);
            }
            if ("SEGUEFORSHOWAGENDA".equals(segue)) {
                getStartActivityAgande(id, title);
            }
            if ("PRESENTNOTIFICATIONS".equals(segue)) {
                getStartActivityNotification();
            }
            if ("SEGUEFORFRINENDSLISTVIEWFROMMAIN".equals(segue)) {
                getStartActivityFriends();
            }
            if ("SEGUEFORCHATVIEWFROMMAIN".equals(segue)) {
                ChatActivity.start(MainActivity.this);
            }
            if ("SEGUEFORFEEDBACKVIEW".equals(segue)) {
                Intent intent = new Intent(MainActivity.this, FeedBackActivity.class);
                startActivity(intent);
            }

        }
    };

    private void getStartActivityFriends() {
        startActivity(new Intent(MainActivity.this, MainFriends.class));
    }

    private void getStartActivityNotification() {
        startActivity(new Intent(MainActivity.this, NotificationsActivity.class));
    }

    private void getStartActivityAgande(String id, String title) {
        startActivity(new Intent(MainActivity.this, AgendaActivity.class));
    }

    private void getStartActivityAdvice(String id, String title) {
        startActivity(new Intent(MainActivity.this, SendActivityAdvice.class));
    }

    private void getStartGaleriActivity(String id, String title) {
        Intent intent = new Intent(MainActivity.this, ActivitiesGaleri.class);
        intent.putExtra("extra.Id", id);
        intent.putExtra("extra.Title", title);
        startActivity(intent);
    }

    private void getStartMainActivity(String id, String title) {

        Intent intent = new Intent(MainActivity.this, ActivityTitle.class);
        intent.putExtra("extra.Id", id);
        intent.putExtra("extra.Title", title);
        startActivity(intent);
    }

    /**
     * Slider taps open the detail screen with the page's id, title, type and type number, plus a
     * fixed extra.Where value of "0".
     */
    private MainCategorySliderAdapter.Callback mSliderCallback = new MainCategorySliderAdapter.Callback() {
        @Override
        public void onStartDuyuru(String mId, String mTitle, String mType, String mTypeNumber) {

            Intent intent = new Intent(MainActivity.this, MainActivitieDetail.class);
            intent.putExtra("extra.Id", mId);
            intent.putExtra("extra.Title", mTitle);
            intent.putExtra("extra.Type", mType);
            intent.putExtra("extra.TypeNumber", mTypeNumber);
            intent.putExtra("extra.Where", "0");
            startActivity(intent);

        }
    };

    /**
     * The menu button reads the user from preferences again rather than using mUser, so it sees a
     * login or logout that happened after initScreen.
     */
    @Override
    public void onClick(View view) {

        if (layMenu == view) {
            if (getPreferences().getUser() != null) {
                startProfileSettingsActivity();
            } else {
                startWelcomeActivity();
            }
        }
        // The three social URLs stay null until a normal response with category info has set them.
        if (layFace == view) {
            Intent intent = new Intent(MainActivity.this, LoadWeb.class);
            intent.putExtra("name", "Facebook");
            intent.putExtra("link", facebookUrl);
            startActivity(intent);
        }
        if (layTwit == view) {
            Intent intent = new Intent(MainActivity.this, LoadWeb.class);
            intent.putExtra("name", "Twitter");
            intent.putExtra("link", twitterUrl);
            startActivity(intent);
        }
        if (layIns == view) {
            Intent intent = new Intent(MainActivity.this, LoadWeb.class);
            intent.putExtra("name", "İnstagram");
            intent.putExtra("link", instagramUrl);
            startActivity(intent);
        }
        if (layArkadas == view) {
            startActivity(new Intent(MainActivity.this, AppFriendsAdd.class));
        }
        // mInfoNew is filled only by a successful init response; until then the button shows nothing.
        if (layQr == view && mInfoNew != null) {
            showInfo();
        }
    }

    private void startProfileSettingsActivity() {
        startActivity(new Intent(getContext(), ProfileSettingsActivity.class));
    }

    private void startWelcomeActivity() {
        startActivity(new Intent(getContext(), WelcomeActivity.class));
    }

    public interface MainActivityListener {
        void onItemClick(Category item);
    }

    String controlInfo;

    /**
     * The whole string goes to the dialog, and its fields are split on the literal "[-]". The
     * button acts on the fourth field: "CLS" finishes this screen, "ACT" opens the third field as
     * a URI, and any other value only dismisses the dialog. With fewer than four fields the button
     * does nothing.
     */
    private void RepairOrUpdate() {
        String[] infos = controlInfo.split("\\[-\\]");
        final MyInfoDialog alert = new MyInfoDialog(getContext(), controlInfo);
        alert.setButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (infos.length > 3) {
                    if (infos[3].contentEquals("CLS")) {
                        MainActivity.this.finish();
                    } else if (infos[3].contentEquals("ACT")) {
                        Uri uri = Uri.parse(infos[2]);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The screen finishes only if some app handled the URI. Otherwise
                        // ActivityNotFoundException shows a toast and leaves the dialog open.
                        try {
                            startActivity(intent);
                            MainActivity.this.finish();
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(MainActivity.this, "Google Play Uygulaması yüklü değil...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        alert.dismiss();
                    }
                }
            }
        });
        alert.show();

    }
    /**
     * Kept as a field so each row listener created in showInfo can dismiss the dialog.
     */
    Dialog infoDialog;
    String instagramUrl;
    String facebookUrl;
    String twitterUrl;

    /**
     * A new dialog is built on every tap, using a title-less theme with a transparent background.
     * mInfoNew must have at least seven "[#]"-separated fields: name, mail, phone, web text, web
     * link, then field 6 for Instagram.
     */
    private void showInfo() {
        infoDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.dialog_tinfo);
        infoDialog.setCancelable(true);
        // Back and a touch outside both close the dialog without any action.
        infoDialog.setCanceledOnTouchOutside(true);

        String[] myInfos = mInfoNew.split("\\[#]");

        LinearLayout layMain = infoDialog.findViewById(R.id.main);
        LinearLayout layClose = infoDialog.findViewById(R.id.layClose);

        LinearLayout layMail = infoDialog.findViewById(R.id.layMail);
        LinearLayout layPhone = infoDialog.findViewById(R.id.layPhone);
        LinearLayout layWeb = infoDialog.findViewById(R.id.layWeb);
        final MyTextView tvName = infoDialog.findViewById(R.id.tvName);
        final MyTextView tvMail = infoDialog.findViewById(R.id.tvMail);
        final MyTextView tvPhone = infoDialog.findViewById(R.id.tvPhone);
        final MyTextView tvWeb = infoDialog.findViewById(R.id.tvWeb);

        LinearLayout layInstagram = infoDialog.findViewById(R.id.layInstagram);
        MyTextView tvInstagram = infoDialog.findViewById(R.id.tvInstagram);

        tvName.setText(myInfos[0]);
        tvMail.setText(myInfos[1]);
        tvPhone.setText(myInfos[2]);
        tvWeb.setText(myInfos[3]);
        // The Instagram row displays field 6 and stores it in link1, but its tap opens
        // instagramUrl from part18.
        tvInstagram.setText(myInfos[6]);
        link = myInfos[4];
        link1 = myInfos[6];

        layMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a bare "mailto:" limits the chooser to email apps. The
                // address comes from the displayed text, trimmed, and the subject is the name plus
                // " Mobile".
                String[] TO = {tvMail.getText().toString().trim()};
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, tvName.getText().toString() + " Mobile");

                startActivity(Intent.createChooser(emailIntent, getString(R.string.s_select)));

                infoDialog.dismiss();
            }
        });

        layPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The number goes into a field rather than a parameter, so a retry after the
                // permission grant dials the same number.
                phoneInfo = tvPhone.getText().toString();
                callPhoneNumber();

                infoDialog.dismiss();

            }
        });

        layWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                infoDialog.dismiss();
                // Opens the web-link field in LoadWeb, with the displayed name passed as the page
                // name.
                Intent intent = new Intent(MainActivity.this, LoadWeb.class);
                intent.putExtra("name", tvName.getText().toString());
                intent.putExtra("link", link);
                startActivity(intent);

            }
        });

        layInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                infoDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, LoadWeb.class);
                intent.putExtra("name", "İnstagram");
                intent.putExtra("link", instagramUrl);
                startActivity(intent);

            }
        });

        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                infoDialog.dismiss();

            }
        });

        // A tap on the main layout also dismisses the dialog.
        layMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                infoDialog.dismiss();

            }
        });

        infoDialog.show();
    }

    /**
     * Set by the phone row in showInfo and read by callPhoneNumber, including the retry from the
     * permission callback.
     */
    String phoneInfo;

    private final int REQUEST_PERMISSION_PHONE_STATE = 1;
    /**
     * Must match the case in onRequestPermissionsResult, or a granted permission never leads to a
     * call.
     */
    private final int CALL_REQUEST = 100;

    /**
     * From API 23, CALL_PHONE needs a runtime grant. Without it the method requests the permission
     * and returns, and the permission callback calls it again. ACTION_CALL dials directly without
     * a confirmation screen, and any exception, such as a SecurityException, is only printed.
     */
    public void callPhoneNumber() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST);
                    return;
                }
            }

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneInfo));
            startActivity(callIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CALL_REQUEST:

                // An empty grantResults means the request was interrupted; both refusal and
                // interruption fall through to the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhoneNumber();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.per1), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * link1 holds field 6 of mInfoNew, and link holds field 4, which the web row opens.
     */
    String link1;
    String link;

}
