/*
 * Collects card details and a contract confirmation, then places an order for an amount passed in
 * by the caller. The card form's callback stores the card once it validates. The buy button
 * requires that card and a ticked checkbox before it shows a progress dialog and sends the order.
 * The order carries the user id, the amount, a comma-joined card string wrapped in six Base64
 * layers, a token, the language and a constant, each Base64-encoded as its own part. An "OK" reply
 * ends at SuccessPayActivity or, when it carries HTML, passes that HTML and the success text to
 * OnlinePayActivity; any other reply shows its message.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.devmarvel.creditcardentry.library.CardValidCallback;
import com.devmarvel.creditcardentry.library.CreditCard;
import com.devmarvel.creditcardentry.library.CreditCardForm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.Constants;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.SuccessPayActivity;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.SendOrderCCQuickResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Splitter;

public class PaymentInfo extends BaseActivity {
    /**
     * Private key; start() is the only place shown that sets it.
     */
    private static final String EXTRA_TOTAL_AMOUNT = "extra.TotalAmount";

    @BindView(R.id.creditCardForm)
    CreditCardForm creditCardForm;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    private String mTotalAmount;
    /**
     * Stays null until the form reports a valid card, and is only ever assigned in that callback,
     * never reset to null.
     */
    private CreditCard mSelectedCard;

    private User mUser;
    private String mSelectedNumber;
    private String mMoneyPoint;
    private String mTotalQuantity;
    private String mAdressKargoId;
    private String mAdressFaturaId;

    private Activity m_activity;
    private TransparentProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_info;
    }

    @Override
    public void initScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = PaymentInfo.this;

        pd = new TransparentProgressDialog(m_activity,"",true);

        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        setVisibilityHomeButton(true);
        setStatusBarToLight();

        // Read once here. sendOrderCCRequestQuick reads its id, so a user must already be stored
        // in preferences.
        mUser = getPreferences().getUser();

        mTotalAmount = getIntent().getStringExtra(EXTRA_TOTAL_AMOUNT);


        creditCardForm.setOnCardValidCallback(new CardValidCallback() {

            @Override
            public void cardValid(CreditCard card) {
                Logger.L("Card is valid");
                mSelectedCard = card;
            }
        });

        // Shows the amount string as given followed by the lira sign, so "150.00" becomes "150.00
        // ₺"; nothing is parsed or formatted.
        tvTotal.setText(mTotalAmount +" ₺");
    }

    @OnClick({R.id.tvContractButton, R.id.bBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bBuy:

                // Checks run in order, so a user with neither a card nor the ticked box sees only
                // the card message.
                if(mSelectedCard == null) {
                    App.show_status(this, MyStatusDialog.STATUS_REFUSAL, "Lütfen kart bilgilerinizi eksiksiz giriniz");
                }
                else if (!checkbox.isChecked()) {
                    App.show_status(this, MyStatusDialog.STATUS_REFUSAL, "Satış sözleşmesi onaylanmalıdır");
                }
                else {
                    // Both callbacks of the request dismiss this dialog.
                    pd.show();
                    sendOrderCCRequestQuick();
                }

                break;
        }
    }

    public static void start(Context context, String totalAmount) {
        Intent intent = new Intent(context, PaymentInfo.class);
        intent.putExtra(EXTRA_TOTAL_AMOUNT, totalAmount);
        context.startActivity(intent);
    }


    private void sendOrderCCRequestQuick() {

        // Builds "number,month,year,code,type,last4". For a 16-digit number ending in 1234, the
        // last field is substring(12) = "1234".
        StringBuilder sb = new StringBuilder();
        sb.append(mSelectedCard.getCardNumber()); sb.append(",");
        sb.append(mSelectedCard.getExpMonth());sb.append(",");
        sb.append(mSelectedCard.getExpYear());sb.append(",");
        sb.append(mSelectedCard.getSecurityCode());sb.append(",");
        sb.append(mSelectedCard.getCardType().name);sb.append(",");
        // substring(length - 4) needs at least four characters in the card number, or it throws.
        sb.append(mSelectedCard.getCardNumber().substring(mSelectedCard.getCardNumber().length()-4));


        // Each of the nine parts is Base64-encoded on its own; empty parts are sent as the
        // encoding of an empty string.
        String part1 = Base64.encode(String.valueOf(mUser.getId()));
        String part2 = Base64.encode("");
        //Tutar
        String part3 = Base64.encode(mTotalAmount);
        // kart bilgileri, six times encoded
        String part4 = Base64.encode(Base64.encode(Base64.encode(Base64.encode(Base64.encode(Base64.encode(sb.toString()))))));
        String part5 = Base64.encode("");
        // token
        String part6 = Base64.encode(Constants.TOKEN);
        String part7 = Base64.encode("");
        String part8 = Base64.encode(getPreferences().getLanguage());
        String part9 = Base64.encode("A");

        // The parts are passed by position, so their order must match createSendOrderRequest's
        // parameter order.
        getApp().getApiEndpoint().createSendOrderRequest(part1, part2, part3, part4, part5, part6, part7, part8, part9). enqueue(new Callback<SendOrderCCQuickResponse>() {
            @Override
            public void onResponse(Call<SendOrderCCQuickResponse> call, Response<SendOrderCCQuickResponse> response) {

                // Part1 "OK" means the order was accepted. An empty part5 means no further page is
                // needed; otherwise it holds the HTML that OnlinePayActivity decodes five times.
                // Part2 carries the message text in both branches.
                if(response.body().getPart1().contentEquals("OK")) {
                    if(response.body().getPart5().contentEquals("")) {
                        SuccessPayActivity.start(getContext(), Splitter.splitLineObject(response.body().getPart2()).get(0));
                    }
                    else {
                        Intent i = new Intent(getContext(), OnlinePayActivity.class);
                        i.putExtra(OnlinePayActivity.EXTRA_HTML, response.body().getPart5());
                        i.putExtra(OnlinePayActivity.EXTRA_SUCCESS_MESSAGE, response.body().getPart2());
                        startActivity(i);
                    }

                } else{
                    // On rejection, the server's part2 text is shown as the reason.
                    App.show_status(PaymentInfo.this, MyStatusDialog.STATUS_REFUSAL, response.body().getPart2());
                }


                // Reached in every response branch, after any navigation has been started.
                if(pd != null){
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SendOrderCCQuickResponse> call, Throwable t) {

                if(pd != null){
                    pd.dismiss();
                }

                // Any transport failure shows the generic network_error string rather than server
                // text.
                App.show_status(PaymentInfo.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.network_error));
            }
        });
    }
}
