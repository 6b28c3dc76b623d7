/*
 * Drives the debt-payment flow on Robolectric: MainPayment loads the signed-in user's debt, checks
 * the typed amount against it, and hands it to PaymentInfo, which takes the card fields and
 * contract checkbox before the backend accepts or refuses the payment. Each test gets a fresh
 * backend in setUp, and results are read from screen text, status dialogs, the backend's recorded
 * requests and its store rows. The helpers chain screens by reading the intent one activity
 * started and building the next activity from it, so a tap must come before next. Network replies
 * arrive asynchronously, so tests poll with TestSupport.waitFor instead of relying on one looper
 * idle.
 */
package tr.brirovex.trekinturkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.trekinturkey.activity.MainPayment;
import tr.brirovex.trekinturkey.activity.OnlinePayActivity;
import tr.brirovex.trekinturkey.activity.PaymentInfo;
import tr.brirovex.trekinturkey.stub.PaymentEndpoints;
import tr.brirovex.trekinturkey.stub.StubBackend;

/** Paying a debt from the profile menu's payment row against the stub backend (English device). */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    /**
     * The year is two years ahead so the card is never expired; the modulo 100 with %02d keeps two
     * digits, so a year ending in 98 gives 12/00.
     */
    private static final String EXPIRY = String.format("12/%02d", (Calendar.getInstance().get(Calendar.YEAR) + 2) % 100);

    /**
     * Replaced in setUp before every test, so recorded requests and store changes from one test
     * are not seen by the next.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        // Each test runs against a new backend with fresh seeded debts.
        backend = TestSupport.backend();
    }

    /** MainPayment as ProfileSettingsActivity's SEGUEFORPAYMENT row starts it (MainPayment.start), debt loaded. */
    private static MainPayment openPayment(String userId) {
        // Logging in first means the screen's debt request is made for this user.
        TestSupport.logIn(userId);
        MainPayment screen = Robolectric.buildActivity(MainPayment.class,
                new Intent(TestSupport.app(), MainPayment.class)).setup().get();
        // The debt arrives asynchronously; reading tvMoney before it is filled would give an empty
        // string. A failing debt request leaves it empty, so such a test must build the screen
        // itself, as aFailedDebtRequestClosesTheSpinner does.
        TestSupport.waitFor(() -> text(screen, R.id.tvMoney).length() > 0);
        return screen;
    }

    /** PaymentInfo as MainPayment starts it after the amount is typed and Pay tapped. */
    private static PaymentInfo openCardScreen(String amount) {
        // Always user 1, whose seeded debt of 150.90 accepts any amount up to that.
        MainPayment screen = openPayment("1");
        ((EditText) screen.findViewById(R.id.editTotol)).setText(amount);
        tap(screen, R.id.btnPay);
        // Fails unless the amount passed MainPayment's checks, since next asserts that PaymentInfo
        // was started.
        return next(screen, PaymentInfo.class);
    }

    /** Taps and runs the main looper (which also lets ButterKnife take the next tap). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The click only posts work; idling runs it, so dialogs and started intents exist before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the status dialog on top, or null when the top dialog is another one. */
    private static String status() {
        // A dialog without tvStatusMessage yields a null view, and so a null result, as does
        // having no dialog at all.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tvStatusMessage);
        return message == null ? null : message.getText().toString();
    }

    /** Starts the screen that the given one has started, with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the started intent consumes it, so a second call returns null; a null intent
        // fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types into the CreditCardForm stand-in's three fields: number, MM/YY, CVC. */
    private static void enterCard(PaymentInfo screen, String number, String expiry, String cvc) {
        // Children are read by position: 0 is the number, 1 the expiry, 2 the CVC.
        ViewGroup form = screen.findViewById(R.id.creditCardForm);
        ((EditText) form.getChildAt(0)).setText(number);
        ((EditText) form.getChildAt(1)).setText(expiry);
        ((EditText) form.getChildAt(2)).setText(cvc);
    }

    private int paymentsSent() {
        // Counts every request to that exact path since the backend was created in setUp.
        return (int) backend.received().stream().filter(r -> r.path().equals("send_apayment_amount.php")).count();
    }

    @Test
    public void debtIsShownAndAnAmountOverItOrADebtOfZeroIsRefused() {
        MainPayment screen = openPayment("1");
        // The seeded 150.90 is shown with two decimals and a TL suffix.
        assertEquals("150.90 TL", text(screen, R.id.tvMoney));
        ((EditText) screen.findViewById(R.id.editTotol)).setText("151");
        // 151 exceeds 150.90, so payment_info3 is shown and no screen is started.
        tap(screen, R.id.btnPay);
        assertEquals(screen.getString(R.string.payment_info3), status());
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.editTotol)).setText("150");
        tap(screen, R.id.btnPay);
        // 150 is at most 150.90 and passes; PaymentInfo shows the amount as typed with the ₺ sign.
        assertEquals("150 ₺", text(next(screen, PaymentInfo.class), R.id.tvTotal));

        // User 2 owes 0.00, so even 10 is refused with payment_info4 rather than the over-debt
        // message.
        MainPayment nothingOwed = openPayment("2");
        assertEquals("0.00 TL", text(nothingOwed, R.id.tvMoney));
        ((EditText) nothingOwed.findViewById(R.id.editTotol)).setText("10");
        tap(nothingOwed, R.id.btnPay);
        assertEquals(nothingOwed.getString(R.string.payment_info4), status());
        assertNull(shadowOf(nothingOwed).getNextStartedActivity());
    }

    @Test
    public void anEmptyOrUnreadableAmountAsksForAnAmount() {
        MainPayment screen = openPayment("1");
        // An empty field and a lone dot both fail to read as a number and both get payment_info2.
        for (String amount : new String[]{"", "."}) {
            ((EditText) screen.findViewById(R.id.editTotol)).setText(amount);
            tap(screen, R.id.btnPay);
            assertEquals(screen.getString(R.string.payment_info2), status());
            // Checked inside the loop because each read consumes the started intent.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void aFailedDebtRequestClosesTheSpinner() {
        // Set before the screen is built so its very first debt request gets the 500.
        backend.fail("get_dept_list.php", 500);
        TestSupport.logIn("1");
        MainPayment screen = Robolectric.buildActivity(MainPayment.class,
                new Intent(TestSupport.app(), MainPayment.class)).setup().get();
        // The top dialog is the loading spinner; the test needs it closed even though the request
        // failed.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed request leaves the amount field as it started, empty.
        assertEquals("", text(screen, R.id.tvMoney));
    }

    @Test
    public void incompleteCardOrUntickedContractIsRefusedBeforeSendingAndTheCardIsUnpaidByDefault() {
        PaymentInfo screen = openCardScreen("100");
        // A missing CVC is caught first; the asserted message is in Turkish even on an English
        // device.
        enterCard(screen, "4111 1111 1111 1111", EXPIRY, "");
        tap(screen, R.id.bBuy);
        assertEquals("Lütfen kart bilgilerinizi eksiksiz giriniz", status());
        enterCard(screen, "4111 1111 1111 1111", EXPIRY, "123");
        tap(screen, R.id.bBuy);
        // With the card complete, the unticked checkbox is the next check, and paymentsSent of 0
        // shows both checks run before any request.
        assertEquals("Satış sözleşmesi onaylanmalıdır", status());
        assertEquals(0, paymentsSent());

        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        tap(screen, R.id.bBuy);
        // Without acceptPayments(true) the backend refuses the payment; the app reports it, starts
        // no screen and leaves the debt at 150.90.
        TestSupport.waitFor(() -> "The payment was not accepted; your card was not charged.".equals(status()));
        assertEquals(1, paymentsSent());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("150.90", backend.store().table("payment_debts").find("user_id", "1").get("amount"));
    }

    @Test
    public void acceptedPaymentLeadsToTheSuccessScreenAndLowersTheDebt() {
        // Makes the payment endpoint accept, which the previous test shows it does not do by
        // default.
        PaymentEndpoints.acceptPayments(true);
        PaymentInfo screen = openCardScreen("100");
        enterCard(screen, "5555 5555 5555 4444", EXPIRY, "321");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        tap(screen, R.id.bBuy);
        // peek leaves the intent in place so next can consume and assert it.
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity());
        SuccessPayActivity success = next(screen, SuccessPayActivity.class);
        // 150.90 minus the 100 paid leaves 50.90.
        assertEquals("Your payment of 100 TL was received. Still owed: 50.90 TL.", text(success, R.id.tvMessage));
        // A newly opened screen fetches the debt again, confirming the backend store was lowered.
        assertEquals("50.90 TL", text(openPayment("1"), R.id.tvMoney));
    }

    @Test
    public void acceptedPaymentOverTheSecureLimitLowersTheDebtOnlyOnceTheBankPageIsConfirmed() throws Exception {
        PaymentEndpoints.acceptPayments(true);
        // Unlike 100 above, 150 is routed through the bank page instead of straight to the success
        // screen.
        PaymentInfo screen = openCardScreen("150");
        enterCard(screen, "5555 5555 5555 4444", EXPIRY, "321");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        tap(screen, R.id.bBuy);
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity());
        OnlinePayActivity bank = next(screen, OnlinePayActivity.class);
        WebView page = bank.findViewById(R.id.webView);
        // The bank page is loaded as an HTML string, so the data is read back rather than a URL.
        String html = shadowOf(page).getLastLoadData().data;
        // Captures the href of the link whose target contains payment_done.php; group(1) is that
        // URL.
        Matcher confirm = Pattern.compile("href=\"([^\"]*payment_done\\.php[^\"]*)\"").matcher(html);
        // find() must succeed before group(1) can be read; the HTML is the failure message so a
        // broken page can be seen.
        assertTrue(html, html.contains("Confirm the payment of 150 TL.") && confirm.find());
        // The debt stays at 150.90 until the confirm link is followed.
        assertEquals("150.90", backend.store().table("payment_debts").find("user_id", "1").get("amount"));

        // A step of the bank's own (a link or redirect with no error message) shows no error and leaves nothing.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, backend.baseUrl() + "bank_verify.php?order=1");
        // No AlertDialog means the client raised no error for this step.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(shadowOf(bank).getNextStartedActivity());

        // The confirm link as the WebView hands it to the app's client; Robolectric's WebView records the
        // URL the client loads but fetches nothing, so the test requests it as the browser would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, confirm.group(1));
        // The client loads the confirm URL into the page itself rather than handing it elsewhere.
        assertEquals(confirm.group(1), shadowOf(page).getLastLoadedUrl());
        // Draining the response lets the backend register the confirmation.
        try (InputStream in = new URL(confirm.group(1)).openStream()) {
            in.readAllBytes();
        }
        // The bank screen moves on to the success screen once the confirmation has gone through.
        SuccessPayActivity success = next(bank, SuccessPayActivity.class);
        // 150.90 minus 150 leaves 0.90.
        assertEquals("Your payment of 150 TL was received. Still owed: 0.90 TL.", text(success, R.id.tvMessage));
        assertEquals("0.90 TL", text(openPayment("1"), R.id.tvMoney));
    }
}
