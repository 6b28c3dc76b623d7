/*
 * Shows a pager of intro items fetched from the server, with a circle indicator tracking the
 * pages, and moves on to the login screen once the user starts. initScreen() builds an empty list,
 * hands that same instance to the adapter and then requests the items. The reply refills the list
 * and notifies both the adapter and the indicator. A progress dialog covers the wait and is
 * dismissed whether the request succeeds or fails. Both the adapter's start callback and the start
 * button call startWelcomeActivity2(), which finishes this screen.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.adapter.WelcomeSliderAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.IntroScreen;
import tr.brirovex.trekinturkey.manager.api.response.GetIntroScreenItemsResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

/**
 * First-run intro: the server's intro items in a pager. Starting (from the adapter's start
 * callback or the button) leads on to the login screen.
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.indicator) CirclePageIndicator indicator;
    @BindView(R.id.bStart) Button bStart;

    private Activity m_activity;
    private TransparentProgressDialog pd;
    private List<IntroScreen> mIntroScreens;
    private WelcomeSliderAdapter mWelcomeSliderAdapter;

    /**
     * Lets a start control inside the slider pages end the intro the same way as the bottom
     * button.
     */
    private WelcomeSliderAdapter.Callback mCallback = new WelcomeSliderAdapter.Callback() {
        @Override
        public void onStartClick() {
            startWelcomeActivity2();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initScreen() {
        // Status-bar colouring needs API 21, so older devices keep the theme's default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        // The adapter keeps this list instance, so replies refill it in place.
        mIntroScreens = new ArrayList<>();
        mWelcomeSliderAdapter = new WelcomeSliderAdapter(this, mIntroScreens);
        mWelcomeSliderAdapter.setCallback(mCallback);
        viewPager.setAdapter(mWelcomeSliderAdapter);
        // The indicator reads its page count from the pager, and setViewPager throws if the pager
        // has no adapter yet, so this must follow setAdapter.
        indicator.setViewPager(viewPager);

        bStart.setOnClickListener(this);

        pd.show();
        // The dialog is shown before the request so it covers the whole wait, and both callbacks
        // dismiss it.
        sendGetIntroScreenItemsRequest();
    }

    @Override
    public void onClick(View view) {
        if (bStart == view) {
            startWelcomeActivity2();
        }
    }

    private void sendGetIntroScreenItemsRequest() {
        // The saved language is sent Base64-encoded, like every value this screen sends.
        String language = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createGetIntroScreenItemsRequest(language).enqueue(new Callback<GetIntroScreenItemsResponse>() {
            @Override
            public void onResponse(Call<GetIntroScreenItemsResponse> call, Response<GetIntroScreenItemsResponse> response) {
                // Clearing first keeps a repeated reply from adding the items twice.
                mIntroScreens.clear();
                mIntroScreens.addAll(response.body().getIntroScreenItemList());
                mWelcomeSliderAdapter.notifyDataSetChanged();
                // The indicator does not follow adapter changes by itself, so it is told
                // separately to redraw its dots for the new page count.
                indicator.notifyDataSetChanged();

                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetIntroScreenItemsResponse> call, Throwable t) {
                // Without the items the intro stays empty and the start button still leads on.
                Logger.L("Fail: " + t.getMessage());
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * The intro is shown once: PreferencesHelper.isFirstTime() cleared the first-time flag when
     * SplashActivity asked, so the next start opens the login screen directly.
     */
    private void startWelcomeActivity2() {
        WelcomeActivity2.start(getContext());
        // Finishing removes the intro from the back stack, so Back on the login screen does not
        // return here.
        finish();
    }
}
