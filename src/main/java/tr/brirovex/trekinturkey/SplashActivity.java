/*
 * Splash screen that applies the saved app language, records device-language defaults and saved
 * location and social values in static fields, then waits 1.5 seconds and fetches the Firebase
 * messaging token. A failed fetch is retried after the same wait; on success the token is stored
 * in Constants.TOKEN and the next screen is chosen from the first-run flag and whether a user is
 * saved.
 */
package tr.brirovex.trekinturkey;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.WelcomeActivity;
import tr.brirovex.trekinturkey.activity.WelcomeActivity2;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.util.Logger;

public class SplashActivity extends BaseActivity {
    /**
     * Used as DELAY_TIME - 500, so each token attempt starts 1500 ms after it is scheduled.
     */
    private static final long DELAY_TIME = 2000;

    private User mUser;

    /**
     * Computed once when the class loads, in the default locale's own wording, so it reads
     * "Türkçe" only while the device locale is Turkish.
     */
    public final static String myLanguage = Locale.getDefault().getDisplayLanguage();
    public final static String TURKISH = "1";
    public final static String TURKISH1 = "TURKISH1";
    public final static String ENGLISH = "2";
    public final static String ENGLISH1= "ENGLISH1";
    public static String DEFAULT = "";
    public static String DEFAULT1 = "";
    /**
     * These statics stay null until initScreen runs; other screens read them afterwards.
     */
    public static SharedPreferences myPrefs;
    public static SharedPreferences.Editor editor;
    public static String lat, lng, social;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Let the layout extend past the screen bounds
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        SharedPreferences savedValue = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        editor = myPrefs.edit();
        // Each of lat, lng and social stays null when its key was never saved.
        lat = myPrefs.getString("lat", null);
        lng = myPrefs.getString("lng", null);
        social = myPrefs.getString("social", null);

        mUser = getPreferences().getUser();
        // Stored language "2" switches resources to English; any other value, including an empty
        // one, selects Turkish (tr_TR).
        if(getPreferences().getLanguage().equals("2")){
            Resources res = this.getBaseContext().getResources();
            Configuration config = new Configuration(res.getConfiguration());
            config.locale = new Locale(Locale.ENGLISH.getLanguage());
            res.updateConfiguration(config, null);
        } else {
            Resources res = this.getBaseContext().getResources();
            Configuration config = new Configuration(res.getConfiguration());
            config.locale = new Locale("tr", "TR");
            res.updateConfiguration(config, null);
        }

        // A device showing "Türkçe" gets DEFAULT "1" and DEFAULT1 "TURKISH1"; every other device
        // language gets "2" and "ENGLISH1".
        if(myLanguage.contentEquals("Türkçe")){
            DEFAULT = TURKISH;
            DEFAULT1 = TURKISH1;
        } else{
            DEFAULT = ENGLISH;
            DEFAULT1 = ENGLISH1;
        }

        checkDeviceIdWithDelay();
    }

    private void checkDeviceIdWithDelay() {
        // Each call posts one new delayed runnable, so retries never overlap: the next fetch is
        // scheduled only after the previous one has failed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.L("Checking id with delay");
                getFirebaseToken();
            }
        }, DELAY_TIME - 500);
    }

    private void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            // A failed fetch is requested again after the same delay, and the
                            // screen stays until a fetch succeeds.
                            checkDeviceIdWithDelay();
                            return;
                        }

                        // Get new FCM registration token
                        Constants.TOKEN = task.getResult();
                        Logger.L("TOKEN " + Constants.TOKEN);

                        // The first-run path starts WelcomeActivity without finishing, so the
                        // splash stays on the back stack; the other two paths close it.
                        if(getPreferences().isFirstTime()){
                            WelcomeActivity.start(getContext());
                        }
                        else {
                            if (mUser == null) {
                                WelcomeActivity2.start(getContext());
                                finish();
                            } else {
                                MainActivity.start(getContext());
                                finish();
                            }
                        }
                    }
                });
    }
}
