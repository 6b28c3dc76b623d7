/*
 * Shows the user's QR code and replaces it with a fresh one from the server each time a 16-second
 * on-screen countdown ends. Each resume shows progress and requests a code. The response draws it
 * as a 200-by-200 bitmap, resets the seconds label and starts the countdown. The countdown's ticks
 * update the label, and its finish sends the next request. onPause cancels the countdown, so
 * refreshing runs only while the screen is resumed. Both the close text and the dismiss layout end
 * the screen.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.account.SetUserQRCodeResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class QrKod extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.second)
    TextView second;

    @BindView(R.id.lay_dismiss)
    LinearLayout lay_dismiss;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.close)
    MyTextView close;

    @BindView(R.id.tv_title)
    MyTextView tv_title;

    @BindView(R.id.tv_exp)
    MyTextView tv_exp;


    private Activity m_activity;

    private TransparentProgressDialog pd;

    private User mUser;

    /**
     * Holds the current countdown. It stays null until the first successful response, and
     * startTimer cancels it before making a new one.
     */
    CountDownTimer cTimer = null;
    /**
     * This is the number shown right after each code loads: the length of the countdown set in
     * startTimer.
     */
    int REFRESH_TIME_IN_SECOND = 16;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QrKod.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_kod;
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

        // Loaded once. If it is null, every request attempt returns early and no countdown ever
        // starts.
        mUser = getPreferences().getUser();


        setVisibilityHomeButton(true);
        setStatusBarToLight();

        close.setOnClickListener(this);

        // Tapping the dismiss area closes the screen just as the close text does.
        lay_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public void onClick(View v) {
        if (close == v) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Every resume fetches a new code, so returning to the screen never shows a stale one.
        pd.show();
        sendGetQrCodeRequest();


    }


    private void sendGetQrCodeRequest() {

        // Without a user the request is skipped and no timer starts, so nothing refreshes.
        if (mUser == null) {
            pd.dismiss();
            return;
        }
        String userId = mUser.getIdInBase64();
        // The device's ANDROID_ID is sent Base64-encoded, like the user id, type "A" and language.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = Base64.encode(deviceId);
        String type = Base64.encode("A");
        String language = Base64.encode(getPreferences().getLanguage());


        if (getApp() == null) {
            pd.dismiss();
            return;
        }

        getApp().getApiEndpoint().createSetUserQRCodeRequest(userId, deviceId, type, language).enqueue(new Callback<SetUserQRCodeResponse>() {
            @Override
            public void onResponse(Call<SetUserQRCodeResponse> call, Response<SetUserQRCodeResponse> response) {
                // A null body goes to onFailure, which does not start a timer. Automatic
                // refreshing then stops until the next resume.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }



                if (pd != null) {
                    pd.dismiss();
                }

                // Resets the label to 16 before the countdown's first tick overwrites it.
                second.setText(String.valueOf(REFRESH_TIME_IN_SECOND));

                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                try {
                    // The response's third part is encoded as a 200-by-200 pixel QR bitmap. If
                    // encoding throws, the previous image stays and the countdown below still
                    // starts.
                    BitMatrix bitMatrix = multiFormatWriter.encode(response.body().getPart3(), BarcodeFormat.QR_CODE, 200, 200);
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                    img.setImageBitmap(bitmap);
                } catch (WriterException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                // The timer starts after each response that finds the screen resumed, so the next
                // refresh comes 16 seconds after this one arrived.
                startTimer();
                Logger.L("QR Code: " + response.body().getPart3());
            }

            @Override
            public void onFailure(Call<SetUserQRCodeResponse> call, Throwable t) {
                // Failure shows a refusal status and starts no countdown, so there is no retry
                // until the screen resumes again.
                Logger.L("Fail: " + t.getMessage());
                App.show_status(QrKod.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.network_error));
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancelling here stops ticks and refresh requests from running while the screen is
        // hidden.
        cancelTimer();

    }

    // Counts down on screen, then fetches a fresh QR code
    void startTimer() {
        // Only one timer runs, and none once the screen has paused or closed: onResume fetches a
        // code again, and that response starts the countdown.
        cancelTimer();
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            return;
        // Runs 16,000 ms in total and ticks about every 1,000 ms. Integer division floors the
        // remaining time, so a tick at 15,999 ms shows 15.
        cTimer = new CountDownTimer(16000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                second.setText(String.valueOf(millisUntilFinished / 1000));
            }
            public void onFinish() {
                // Shows progress again. The response then starts the next countdown, which keeps
                // the refresh cycle going.
                pd.show();
                sendGetQrCodeRequest();

            }
        };
        cTimer.start();
    }

    /**
     * Stops the current countdown if there is one. The field keeps the cancelled timer, and
     * startTimer replaces it.
     */
    void cancelTimer() {
        if(cTimer!=null)
            cTimer.cancel();
    }
}
