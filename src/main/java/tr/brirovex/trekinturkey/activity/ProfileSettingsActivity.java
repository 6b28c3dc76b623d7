/*
 * Runs the profile and settings screen. The header shows the stored user, reloaded on every
 * resume. The menu rows come from a server request into a list shared with the adapter. Selecting
 * a row passes a destination string to a dispatcher. That dispatcher opens other screens or the
 * system app-details page, or asks before logging out. Confirming logout deletes the stored user
 * and restarts at SplashActivity with the task cleared.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.ProfileAttendActivity;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.SplashActivity;
import tr.brirovex.trekinturkey.activity.friends.FriendSettingsActivity;
import tr.brirovex.trekinturkey.adapter.ProfileSettingListAdapter;
import tr.brirovex.trekinturkey.adapter.decoration.SimpleDividerItemDecoration;
import tr.brirovex.trekinturkey.dialog.AlertDialog;
import tr.brirovex.trekinturkey.dialog.ExitDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.GlideCircleBorderTransform;
import tr.brirovex.trekinturkey.manager.api.model.SettingsData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.account.GetProfileSettingsDataListResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class ProfileSettingsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layBack)
    LinearLayout ibBack;

    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.tvFullname)
    TextView tvFullname;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvMail)
    TextView tvMail;

    /**
     * Shown in initScreen before the request and dismissed by both request callbacks.
     */
    private TransparentProgressDialog pd;
    /**
     * Owned by the activity and handed to the adapter as the same instance. The response refills
     * it in place.
     */
    private List<SettingsData> mSettingsDataList;
    private ProfileSettingListAdapter mSettingListAdapter;
    private Activity m_activity;
    private User mUser;

    /**
     * Destination strings are matched exactly, spelling included. An unmatched string does
     * nothing. Both user-agreement destinations open RulesActivity: the first with the row key,
     * the second with the Turkish name that RulesActivity takes for its legal page, in any language.
     */
    private ProfileSettingListAdapter.Callback mCallback = new ProfileSettingListAdapter.Callback() {
        @Override
        public void onMenuSelect(String destination, String key) {
            if ("SEQUESHOWSETTINGVIEW".equals(destination)) {
                AccountInformationActivity.start(ProfileSettingsActivity.this);
            }else if ("SEGEUFORFRIENDSETTINGSVIEW".equals(destination)) {
                startFriendsActivity();
            }else if ("PRESENTFORADDINGNOTEVIEW".equals(destination)) {
                startNoteActivity();
            }else if ("SEGUEFORACTVITIES".equals(destination)) {
                startAttendedd();
            }else if ("SEGUEFORHELPINGVIEW".equals(destination)) {
                startPracticalSolutions(key);
            }else if ("PASSTODEVICESETTINGSVIEW".equals(destination)) {
                 startAppDetail();
            }  else if ("SEGUEFORUSERAGREEMENTSVIEW".equals(destination)) {
                startRules(key);
            }else if ("SEGUEFORUSERAGREEMENTSVIEW1".equals(destination)) {
                startRules("Yasal Bilgilendirme");
            } else if ("TOSIGNOUTFROMAPP".equals(destination)) {
                 showDoLogoutDialog();
            }

            else if ("SEGUEFORNOTIFICATIONSETTINGSVIEW".equals(destination)) {
                startNotificationsSettingActivity();
            }


            else if ("SEGUEFORPAYMENT".equals(destination)) {
                MainPayment.start(getContext());
            }
            // Nothing else starts QrKod: the menu row of this destination does.
            else if ("PRESENTFORQRCODEVIEW".equals(destination)) {
                QrKod.start(getContext());
            }


        }
    };

    /**
     * A positive answer restarts the app through restartApp, and a negative one does nothing.
     */
    private AlertDialog.Callback mLanguageCallback = new AlertDialog.Callback() {
        @Override
        public void onPositiveClick() {
            restartApp();
        }

        @Override
        public void onNegativeClick() {
        }
    };

    private ExitDialog.Callback mLogoutCallback = new ExitDialog.Callback() {
        @Override
        public void onPositiveClick() {
            // The user is removed before SplashActivity starts, so the splash screen finds no
            // signed-in user.
            getPreferences().removeUser();
            Intent intent = new Intent(ProfileSettingsActivity.this, SplashActivity.class);
            // CLEAR_TASK takes effect only with NEW_TASK. Together they drop this screen and
            // everything below it, so Back cannot return to the signed-out profile.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        @Override
        public void onNegativeClick() {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_settings;
    }



    @Override
    public void initScreen() {
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        mSettingsDataList = new ArrayList<>();
        // The adapter keeps this list instance, and the response handler mutates it in place.
        mSettingListAdapter = new ProfileSettingListAdapter(this, (ArrayList<SettingsData>) mSettingsDataList);
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);
        rvSettings.addItemDecoration(new SimpleDividerItemDecoration(this));
        ibBack.setOnClickListener(this);
        // Also reloaded in onResume, which runs after this, so the header always uses the latest
        // stored user.
        mUser = getPreferences().getUser();
        pd.show();
        sendGetProfileSettingsDataListRequest();
    }

    @Override
    protected void onResume() {
        // Reloads the user on every resume. Changes written to preferences while another screen
        // was on top then show when this screen returns.
        super.onResume();
        mUser = getPreferences().getUser();
        Logger.L("PHOTO: "+mUser.getPhoto());
        // Draws the avatar as a circle with a 5-unit white border.
        RequestOptions cropOptions = RequestOptions.bitmapTransform(
                new GlideCircleBorderTransform(5, getResources().getColor(R.color.colorWhite)));

        // The placeholder shows while the photo loads.
        Glide.with(this)
                .load(mUser.getPhoto()).centerInside()
                .apply(cropOptions)
                .placeholder(R.drawable.profile_img)
                .into(ivAvatar);

        tvFullname.setText(mUser.getName() + " " + mUser.getSurname());
        tvMail.setText(mUser.getEmail());
        // Reads the static status field kept by MainActivity rather than anything on the stored
        // user.
        tvType.setText(MainActivity.mStatus);
    }






    @Override
    public void onClick(View v) {
        if (ibBack == v) {
            finish();
        }
    }

    /**
     * Same pattern as the help-list request, but the endpoint takes language before type. Keep the
     * argument order matched to createGetProfileSettingsDataListRequest.
     */
    private void sendGetProfileSettingsDataListRequest() {
        String userId = Base64.encode(getPreferences().getUser().getId() + "");
        String language = Base64.encode(getPreferences().getLanguage());
        String type = Base64.encode("A");
        getApp().getApiEndpoint().createGetProfileSettingsDataListRequest(userId, language, type).enqueue(new Callback<GetProfileSettingsDataListResponse>() {
            @Override
            public void onResponse(Call<GetProfileSettingsDataListResponse> call, Response<GetProfileSettingsDataListResponse> response) {
                // A null body, which Retrofit gives for unsuccessful responses, takes the failure
                // path.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("Response: " + response.body().getPart1());
                mSettingsDataList.clear();
                mSettingsDataList.addAll(response.body().getSettingsDataList());
                mSettingListAdapter.notifyDataSetChanged();
                if (pd != null) {
                    pd.dismiss();
                }
            }

            // Failure only hides the progress dialog, with no message, so the menu stays empty
            // until the screen is opened again.
            @Override
            public void onFailure(Call<GetProfileSettingsDataListResponse> call, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

    private void startAppDetail() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the system settings page at this app's own details.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void startNotificationsSettingActivity() {
        startActivity(new Intent(this, NotificationSettingActivity.class));
    }



    private void showDoLogoutDialog() {
        // newInstance is called on a throwaway instance, and only its return value is configured
        // and shown.
        ExitDialog dialog = new ExitDialog().newInstance(true);
        dialog.setTitle(getString(R.string.exit_dialog_title));
        dialog.setDetail(getString(R.string.exit_dialog_detail));
        dialog.setNegative(getString(R.string.logout_alert_dialog_negative_button));
        dialog.setPositive(getString(R.string.logout_alert_dialog_positive_button));
        dialog.setCallback(mLogoutCallback);
        showDialog(dialog);
    }

    private void startNoteActivity() {
        startActivity(new Intent(this,SendHelpRequest.class));
    }

    private void startRules(String key) {
        Intent intent = new Intent(this,RulesActivity.class);
        // Uses the literal "extra.Key", the same string as PracticalSolutionsActivity.EXTRA_KEY.
        intent.putExtra("extra.Key",key);
        startActivity(intent);
    }
    private void startPracticalSolutions(String key) {
        Intent intent = new Intent(this,PracticalSolutionsActivity.class);
        intent.putExtra(PracticalSolutionsActivity.EXTRA_KEY,key);
        startActivity(intent);
    }
    private void startFriendsActivity() {
        startActivity(new Intent(this, FriendSettingsActivity.class));
    }



    private void startAttendedd() {

        startActivity(new Intent(this, ProfileAttendActivity.class));
    }

    private void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        // Clearing the task and starting a new one makes SplashActivity the only screen left.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
