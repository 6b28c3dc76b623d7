/*
 * Shows a swipeable slider of MainScreen items with a circle page indicator, filled by one
 * init-screen API call. initScreen colours the status bar and builds the adapter over an empty
 * list that it keeps. It then shows a progress dialog and starts the request. The callback refills
 * that same list in place and notifies the adapter, and both success and failure dismiss the
 * dialog.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.adapter.MainCategorySliderAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.MainScreen;
import tr.brirovex.trekinturkey.manager.api.response.InitScrResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Version;

public class PassActivity extends BaseActivity {

    @BindView(R.id.viewPager1)
    ViewPager viewPager;

    @BindView(R.id.indicator1)
    CirclePageIndicator indicator;

    /**
     * The adapter holds this list by reference, so it is refilled with clear/addAll. Assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<MainScreen> mainScreens;
    private MainCategorySliderAdapter mainCategorySliderAdapter;
    private Activity m_activity;
    private TransparentProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pass;
    }

    @Override
    public void initScreen() {
        // The status-bar colour API exists only from Lollipop on; older devices keep the window's
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = PassActivity.this;
        pd = new TransparentProgressDialog(m_activity,"",true);

        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        mainScreens = new ArrayList<>();

        mainCategorySliderAdapter = new MainCategorySliderAdapter(this, mainScreens);
        viewPager.setAdapter(mainCategorySliderAdapter);
        // Keeps one page built on each side of the visible page.
        viewPager.setOffscreenPageLimit(1);

        // setViewPager expects the pager to already have its adapter, so this call follows
        // setAdapter.
        indicator.setViewPager(viewPager);

        pd.show();

        GetMainRequest();
    }

    private void GetMainRequest(){
        // Every parameter is sent Base64-encoded: the plain "0", then the app version name, the
        // stored language and the constant "A".
        String part3 = Base64.encode(Version.getVersionName(PassActivity.this));
        String part4 = Base64.encode(getPreferences().getLanguage());
        String part5 = Base64.encode("A");


        // When getApp() returns null, no request is made and the progress dialog shown in
        // initScreen stays up.
        if (getApp() != null) {
            getApp().getApiEndpoint().createInitScrRequest("0", part3,part4,part5).enqueue(new Callback<InitScrResponse>() {
                @Override
                public void onResponse(Call<InitScrResponse> call, Response<InitScrResponse> response) {
                    if (response.body() == null) {
                        // A response with no body, such as an HTTP 500 error, is routed to
                        // onFailure so the dialog is still dismissed.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }

                    response.body().getPart1();

                    Logger.L("Success: " + response.body().getCategoryInfo());

                    mainScreens.clear();
                    mainScreens.addAll(response.body().getSliderList());
                    mainCategorySliderAdapter.notifyDataSetChanged();

                    if(pd != null){
                        pd.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<InitScrResponse> call, Throwable t) {
                    Logger.L("Fail: " + t.getMessage());
                    if(pd != null){
                        pd.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Starts the screen with no extras; everything it shows comes from the request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PassActivity.class);
        context.startActivity(intent);
    }
}
