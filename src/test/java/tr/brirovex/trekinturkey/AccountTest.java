/*
 * Drives the account screens under Robolectric against the stub backend. Every test starts at
 * SplashActivity through startApp, and follows each screen change through the intent the shadow
 * recorded, checked and built by open. Dialog messages are read through ShadowDialog, and the
 * requests the app sent are read back from the backend by path. The first-run flag and the saved
 * user live in app state shared between steps, so the order of starts inside a test matters.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.trekinturkey.activity.ForgotPasswordActivity;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.PassActivity;
import tr.brirovex.trekinturkey.activity.ProfileSettingsActivity;
import tr.brirovex.trekinturkey.activity.WelcomeActivity;
import tr.brirovex.trekinturkey.activity.WelcomeActivity2;
import tr.brirovex.trekinturkey.activity.new_account.NameActivity1;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.stub.Request;
import tr.brirovex.trekinturkey.stub.Store;
import tr.brirovex.trekinturkey.stub.StubBackend;

/** Intro, log in, forgot password, the other ways on from the login screen, log out; each from SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Obtained anew before each test; received() and store() give the requests it got and the data
     * it answers from.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        // Obtained before each test; sent and the refusal checks read this instance.
        backend = TestSupport.backend();
    }

    /** Starts SplashActivity (null: as the launcher does); returns the screen it opens after its delay and token fetch. */
    private static Intent startApp(Intent intent) {
        // setup() runs the splash through create, start and resume, so its timer is armed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advances the looper 1.5 simulated seconds so the splash delay can run out; then waits
        // for the screen it starts, which may come only after the backend reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity());
    }

    /** Builds the screen the intent starts, after checking that it starts that screen. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once with both class names when the app went somewhere else, instead of later
        // on a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A first run: Splash, then the intro's start button, to the login screen. */
    private static WelcomeActivity2 loginScreen() {
        // Passing null as the intent starts the splash as the launcher would, without extras.
        WelcomeActivity welcome = open(WelcomeActivity.class, startApp(null));
        welcome.findViewById(R.id.bStart).performClick();
        return open(WelcomeActivity2.class, shadowOf(welcome).getNextStartedActivity());
    }

    /** The message of the status dialog on show (App.show_status), or null. */
    private static String status() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be another kind, or already closed, and either case gives null, so
        // a waitFor on a message keeps polling until the right dialog shows.
        return dialog instanceof MyStatusDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.tvStatusMessage)).getText().toString() : null;
    }

    /**
     * Keeps the order in which the backend received the requests, so get(1) is the second request
     * to that path.
     */
    private List<Request> sent(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : backend.received()) {
            if (request.path().equals(path)) found.add(request);
        }
        return found;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void firstRunShowsTheIntroOnceThenLeadsToLogin() {
        WelcomeActivity welcome = open(WelcomeActivity.class, startApp(null));
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // The pages arrive asynchronously; idle() then lays them out so the pager has child views.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        // Only the pages the ViewPager has built are its children, which can be fewer than three,
        // so the check below uses contains and not the full list.
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown.add(((TextView) pager.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("Discover Turkey on foot"));

        welcome.findViewById(R.id.bStart).performClick();
        assertEquals(WelcomeActivity2.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The intro finishes itself, so Back cannot return to it.
        assertTrue(welcome.isFinishing());
        // The first-time flag was cleared: the next start goes straight to the login screen.
        assertEquals(WelcomeActivity2.class.getName(), startApp(null).getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsShowsTheServersRefusalAndSavesTheUser() {
        WelcomeActivity2 login = loginScreen();
        // Both fields empty: the phone is checked first.
        login.findViewById(R.id.bLogin).performClick();
        assertEquals(login.getString(R.string.login_activity_phone_validate), status());
        type(login, R.id.etPhone, "05321234567");
        login.findViewById(R.id.bLogin).performClick();
        assertEquals(login.getString(R.string.login_activity_password_validate), status());
        // Both refusals came from the device, so the server saw no login yet.
        assertTrue(sent("account_panel/login_in.php").isEmpty());

        type(login, R.id.etPassword, "wrong");
        login.findViewById(R.id.bLogin).performClick();
        // The server's own refusal text reaches the status dialog, and no user is saved.
        TestSupport.waitFor(() -> "Phone number or password is wrong.".equals(status()));
        assertNull(TestSupport.app().getPreferencesHelper().getUser());

        type(login, R.id.etPassword, "ayse123");
        login.findViewById(R.id.bLogin).performClick();
        Intent main = TestSupport.waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("ayse@example.com", TestSupport.app().getPreferencesHelper().getUser().getEmail());

        // Index 1 is the second login request, the one with the right password; the first carried
        // "wrong". The phone was typed as digits but is sent in its masked form. param3 carries
        // the device token from Constants.
        Request request = sent("account_panel/login_in.php").get(1);
        assertEquals(Arrays.asList("(0532) 123-4567", "ayse123", Constants.TOKEN, "2", "A", ""), Arrays.asList(request.decoded("param1"),
                request.decoded("param2"), request.decoded("param3"), request.decoded("param4"), request.decoded("param5"), request.decoded("param15")));
        assertFalse(Constants.TOKEN.isEmpty());
        // The parameters from param6 to param14 must be sent, and empty.
        for (int i = 6; i <= 14; i++) assertEquals("", request.decoded("param" + i));
    }

    @Test
    public void forgotPasswordChecksTheMailThenAnswersFromTheStoredUsers() {
        WelcomeActivity2 login = loginScreen();
        login.findViewById(R.id.tvForgotPassword).performClick();
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity());

        // With no dot-separated domain the address fails the check; the error is set on the field
        // and no request is sent.
        type(forgot, R.id.editMail, "ayse@example");
        forgot.findViewById(R.id.bSend).performClick();
        EditText mail = forgot.findViewById(R.id.editMail);
        assertEquals(forgot.getString(R.string.account_information_activity_mail_validate), String.valueOf(mail.getError()));
        assertTrue(sent("account_panel/password_recovery.php").isEmpty());

        type(forgot, R.id.editMail, "nobody@example.com");
        forgot.findViewById(R.id.bSend).performClick();
        // The stub answers the unknown address with a refusal, and the dialog gets the refusal
        // title instead of an error title.
        TestSupport.waitFor(() -> "No account uses the e-mail address nobody@example.com.".equals(status()));
        assertEquals(forgot.getString(R.string.status_title_refusal),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvStatusTitle)).getText().toString());

        // Different letter case still finds the stored user, and the reply names the stored
        // lowercase address.
        type(forgot, R.id.editMail, "Ayse@Example.com");
        forgot.findViewById(R.id.bSend).performClick();
        TestSupport.waitFor(() -> "A password reset link has been sent to ayse@example.com.".equals(status()));
        // The screen closes itself after a delay once the success dialog is shown; 3 simulated
        // seconds covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(forgot.isFinishing());
    }

    /** Whether a progress spinner (TransparentProgressDialog) is on show. */
    private static boolean spinning() {
        // getShownDialogs also keeps dismissed dialogs, so isShowing decides whether a spinner is
        // still up.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TransparentProgressDialog && d.isShowing());
    }

    @Test
    public void serverErrorsCloseTheSpinnerAndShowTheError() {
        WelcomeActivity2 login = loginScreen();
        // Both failures are set before any click, so the recovery request and the visitor screen's
        // load are answered with HTTP 500.
        backend.fail("account_panel/password_recovery.php", 500);
        backend.fail("init_scr.php", 500);
        login.findViewById(R.id.tvForgotPassword).performClick();
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(forgot, R.id.editMail, "ayse@example.com");
        forgot.findViewById(R.id.bSend).performClick();
        // A transport failure shows the generic network error with the network-error title, not a
        // server message.
        TestSupport.waitFor(() -> forgot.getString(R.string.network_error).equals(status()));
        assertEquals(forgot.getString(R.string.status_title_network_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvStatusTitle)).getText().toString());
        assertFalse(spinning());

        login.findViewById(R.id.bPass).performClick();
        PassActivity pass = open(PassActivity.class, shadowOf(login).getNextStartedActivity());
        // After its load fails, the visitor screen closes its spinner but stays open.
        TestSupport.waitFor(() -> !spinning());
        assertFalse(pass.isFinishing());
    }

    @Test
    public void loginScreenOpensSignUpAndTheVisitorsSliders() {
        WelcomeActivity2 login = loginScreen();
        login.findViewById(R.id.bSignup).performClick();
        assertEquals(NameActivity1.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        login.findViewById(R.id.bPass).performClick();
        PassActivity pass = open(PassActivity.class, shadowOf(login).getNextStartedActivity());
        ViewPager sliders = pass.findViewById(R.id.viewPager1);
        // One slider page for each row of the stub's home_sliders table.
        TestSupport.waitFor(() -> sliders.getAdapter().getCount() == backend.store().table("home_sliders").rows().size());
        // raw reads the parameter as it went over the wire; "0" is asserted in that form.
        assertEquals("0", sent("init_scr.php").get(0).raw("param1"));
    }

    @Test
    public void logOutFromProfileSettingsLeadsBackToLogin() {
        // Stores user 1 as logged in, so the splash leads to MainActivity.
        TestSupport.logIn("1");
        // The first-run flag is still set, so this start shows the intro and clears the flag; only
        // the second start reaches MainActivity.
        startApp(null); // the first run's intro
        MainActivity main = open(MainActivity.class, startApp(null));
        main.findViewById(R.id.layMenu).performClick();
        ProfileSettingsActivity settings = open(ProfileSettingsActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView rows = settings.findViewById(R.id.rvSettings);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        Store.Table menu = backend.store().table("home_profile_menu");
        // The row index is looked up by its code in the stub table, so the test keeps working if
        // the menu order there changes.
        int signOut = menu.rows().indexOf(menu.find("code", "TOSIGNOUTFROMAPP"));
        // The RecyclerView builds views only for visible rows, so the row is scrolled in and laid
        // out before its holder is asked for.
        rows.scrollToPosition(signOut);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.findViewHolderForAdapterPosition(signOut).itemView;
        assertEquals("Sign Out", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.findViewById(R.id.llRootButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bPositive).performClick(); // ExitDialog's
        // The saved user is removed as soon as the exit is confirmed.
        assertNull(TestSupport.app().getPreferencesHelper().getUser());

        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK drops the old screens, so Back cannot return to the logged-in ones.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Started with the restart intent and no saved user, the splash goes to the login screen
        // and skips the intro, whose flag was cleared.
        assertEquals(WelcomeActivity2.class.getName(), startApp(restart).getComponent().getClassName());
    }
}
