/*
 * Shows the amount a user owes and lets them enter a payment amount up to it before opening
 * PaymentInfo. initScreen styles the window, loads the stored user, wires the back and pay
 * buttons, then shows a progress dialog and starts GetPaymentRequest. The response fills tvMoney
 * and sets odenecek to the integer part of the owed amount. The pay handler compares the entered
 * amount against that value, so until the response arrives odenecek stays 0 and every press is
 * refused.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.GetPaymentResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class MainPayment extends BaseActivity {

    private TransparentProgressDialog pd;
    private User mUser;
    private Activity m_activity;
    /**
     * odenecek is written by the payment response and read by the pay button, and girilen holds
     * the truncated entry of the last press. Both are whole numbers, so fractions are dropped on
     * each side of the comparison.
     */
    int odenecek,girilen;

    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.editTotol)
    EditText editTotol;
    @BindView(R.id.btnPay)
    Button btnPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_payment;
    }

    @Override
    public void initScreen() {

        // Status bar colouring needs API 21, so on older devices the default bar is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        // If this is null, GetPaymentRequest sends nothing.
        mUser = getPreferences().getUser();

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field, or an entry that is no number such as "." alone, asks for an
                // amount (payment_info2). An entry of "12.75" gives girilen 12.
                String amountText = editTotol.getText().toString();
                double total;
                if (amountText.contentEquals("")) {
                    total = 0;
                }else {
                    try {
                        total = Double.parseDouble(editTotol.getText().toString());
                    } catch (NumberFormatException e) {
                        total = 0;
                        amountText = "";
                    }
                }
                girilen = (int) total;
                // The checks run in this order: no owed amount yet (or one under one whole unit),
                // an empty or unparsable entry, an entry above the owed amount, then proceed. For
                // example, with odenecek 150 an entry of "200" shows payment_info3, while "99.9"
                // gives girilen 99 and starts PaymentInfo with "99".
                if(odenecek == 0) {
                    App.show_status(MainPayment.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.payment_info4));
                }else if (amountText.contentEquals("")) {
                    App.show_status(MainPayment.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.payment_info2));
                } else if (girilen > odenecek) {
                    App.show_status(MainPayment.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.payment_info3));
                } else if (girilen <= odenecek) {
                    PaymentInfo.start(getContext(),String.valueOf(girilen));
                }
            }
        });

        // The dialog is dismissed by either callback of GetPaymentRequest.
        pd.show();
        GetPaymentRequest();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainPayment.class);
        context.startActivity(starter);
    }

    private void GetPaymentRequest() {

        // Without a stored user or an app instance, no request is made.
        if(mUser != null){


            String userId = mUser.getIdInBase64();
            String language = Base64.encode(getPreferences().getLanguage());
            // Each parameter is sent Base64-encoded, with the user id taken from getIdInBase64.
            String flag = Base64.encode("A");

            if (getApp() != null){
                getApp().getApiEndpoint().createGetPaymentRequest(userId, language, flag).enqueue(new Callback<GetPaymentResponse>() {
                    @Override
                    public void onResponse(Call<GetPaymentResponse> call, Response<GetPaymentResponse> response) {
                        // A response with no body, such as an HTTP error, is routed through
                        // onFailure so the dialog is still dismissed.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        tvMoney.setText(response.body().getPart1());
                        // The owed amount is the text before the first space of part1. For
                        // example, a part1 starting "150.90 " gives odenecek 150.
                        String[] currency = response.body().getPart1().split(" ");
                        double owedAmount = Double.parseDouble(currency[0]);
                        odenecek = (int) owedAmount;
                        if (pd != null) {
                            pd.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<GetPaymentResponse> call, Throwable t) {
                        Logger.L("Fail: " + t.getMessage());
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });
            }
        }
    }
}
