/*
 * Drives two ways of creating an account end to end under Robolectric against the stub backend:
 * the numbered screens, each opened from the Intent the previous one started, and SignupActivity,
 * whose steps are fragments swapped inside one activity. Both paths end with a new row in the
 * backend's users table, the same user saved on the device, and MainActivity opened. Replies
 * arrive on the main looper, so every step that needs the backend goes through
 * TestSupport.waitFor. setUp reloads the seed data before each test, which keeps the new user's id
 * at "6" and the seed user count at 5.
 */
package tr.brirovex.trekinturkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import tr.brirovex.trekinturkey.activity.DoneSignupActivity;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.SignupActivity;
import tr.brirovex.trekinturkey.activity.WelcomeActivity2;
import tr.brirovex.trekinturkey.activity.new_account.GenderActivity2;
import tr.brirovex.trekinturkey.activity.new_account.InfoActivity3;
import tr.brirovex.trekinturkey.activity.new_account.NameActivity1;
import tr.brirovex.trekinturkey.activity.new_account.PhoneMailActivity4;
import tr.brirovex.trekinturkey.activity.new_account.StationsActivity;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.stub.Request;
import tr.brirovex.trekinturkey.stub.Store;
import tr.brirovex.trekinturkey.stub.StubBackend;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Creating an account by the numbered screens (from WelcomeActivity2's sign-up button) and
 * by SignupActivity's fragment steps, against the stub backend, in the default language (English).
 */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    /**
     * Reset to its seed data before every test; the tests read its store and received requests,
     * and make chosen paths fail with fail and undo that with reset.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    /**
     * Checks first that the Intent names the expected screen, so a wrong navigation shows up as a
     * class-name mismatch instead of a cast or missing-view error later; setup() then takes the
     * activity through its lifecycle up to visible.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // When a tap started nothing, the Intent is null and this line fails with a
        // NullPointerException before any screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * setText runs any TextWatcher the screen attached, which is how the phone field ends up in
     * its masked form in the first test.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the screen it started, or null. */
    private static Intent tap(Activity screen, int id) {
        // performClick returns false when the view has no click listener, so a view left unwired
        // fails the test here instead of silently doing nothing.
        assertTrue(screen.findViewById(id).performClick());
        // A supplier that is true at once makes waitFor idle the main looper a single round, which
        // lets work posted by the click run before the started Intent is read.
        TestSupport.waitFor(() -> true);
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen can be read only once.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Picks the date in the SingleDateAndTimePickerDialog just shown. */
    private static void pickDate(int year, int month, int day) {
        // The cast fails the test if the latest dialog is anything but a DatePickerDialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as the Calendar constants passed in are.
        picker.updateDate(year, month, day);
        // The positive button is what delivers the date to the screen's listener; updateDate alone
        // only moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** The message of the status dialog shown last (App.show_status). */
    private static String statusMessage() {
        // getLatestDialog is the last dialog shown, so callers wait for the expected dialog before
        // reading it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tvStatusMessage)).getText().toString();
    }

    /** The new user, stored by the backend and logged in on the device, and the MainActivity it opened. */
    private Store.Row createdUser(Activity last) {
        // The create request answers asynchronously, so this waits until the last screen has
        // started MainActivity.
        Intent main = TestSupport.waitFor(() -> shadowOf(last).getNextStartedActivity());
        // isFinishing is false after setup, which means MainActivity did not close itself on
        // opening.
        assertFalse(open(MainActivity.class, main).isFinishing());
        // With five seed users, the account created by a test is the row with id 6.
        Store.Row row = backend.store().table("users").find("id", "6");
        // Comparing the saved user with the stored row checks the server side and the device side
        // together.
        User user = TestSupport.app().getPreferencesHelper().getUser();
        assertEquals(row.get("name"), user.getName());
        assertEquals(row.get("mobile"), user.getMobile());
        return row;
    }

    /** WelcomeActivity2's sign-up button, then the name, gender and info steps, up to the contact step. */
    private PhoneMailActivity4 numberedFlowToContact(File photo) {
        WelcomeActivity2 welcome = open(WelcomeActivity2.class, new Intent(TestSupport.app(), WelcomeActivity2.class));
        // tap returns the Intent the sign-up button started, and open checks that it targets
        // NameActivity1.
        NameActivity1 name = open(NameActivity1.class, tap(welcome, R.id.bSignup));
        type(name, R.id.etName, "Deniz");
        type(name, R.id.etSurname, "Aydın");
        type(name, R.id.etTc, "12345678901");
        // The birth button opens a date picker, which pickDate fills and confirms.
        tap(name, R.id.btnBird);
        pickDate(1992, Calendar.MARCH, 5);
        GenderActivity2 gender = open(GenderActivity2.class, tap(name, R.id.bContinue));
        // The woman choice is stored as the gender value "Kadın" in the first test.
        tap(gender, R.id.layWoman);
        InfoActivity3 info = open(InfoActivity3.class, tap(gender, R.id.bContinue));
        // The surname typed on the first screen is already filled in on the info screen, so values
        // travel between the numbered screens.
        assertEquals("Aydın", ((EditText) info.findViewById(R.id.etSurname)).getText().toString());
        tap(info, R.id.mImage);
        // The gallery entry of the image-source dialog starts an ACTION_GET_CONTENT pick, which
        // the next lines read and answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result carries a file Uri, as a gallery would; the photo's bytes later reach the
        // backend's file store.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(info, R.id.mInfo, "Weekend hiker.");
        type(info, R.id.etins, "deniz.walks");
        return open(PhoneMailActivity4.class, tap(info, R.id.bContinue));
    }

    /** The station list of StationsActivity once get_data_for_save_activity.php has answered. */
    private static ListView stations(StationsActivity screen) {
        ListView list = screen.findViewById(R.id.lvStations);
        // The adapter gains its entries only after the reply, six with the seed data; getAdapter
        // is called without a null check, so the screen must set an adapter before the reply
        // arrives.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6);
        return list;
    }

    @Test
    public void numberedFlowCreatesTheAccountWithItsPhoto() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // The bytes are arbitrary; they only need to come back unchanged from the backend's file
        // store.
        Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        PhoneMailActivity4 contact = numberedFlowToContact(photo);
        type(contact, R.id.etMail, "deniz@example.com");
        type(contact, R.id.etPhone, "5551234567");
        // Ten typed digits become this masked form with a leading 0, which is also the form stored
        // in the mobile column.
        assertEquals("0(555) 123-4567", ((EditText) contact.findViewById(R.id.etPhone)).getText().toString());
        type(contact, R.id.etPassword, "deniz123");
        StationsActivity stationsScreen = open(StationsActivity.class, tap(contact, R.id.bContinue));
        ListView list = stations(stationsScreen);
        // Position 2 of the seed station list is "Bostanlı".
        assertEquals("Bostanlı", list.getItemAtPosition(2));
        // The item click itself sends the create request; no further button is needed on this
        // screen.
        list.performItemClick(null, 2, 2);

        Store.Row row = createdUser(stationsScreen);
        // Worked from the inputs: the birth date is stored as day/month/year with slashes, the
        // Instagram handle is stored behind a fixed prefix and "[--]", and facebook stays empty
        // since the numbered path never asks for it.
        assertArrayEquals(new String[]{"Deniz", "Aydın", "deniz@example.com", "0(555) 123-4567", "Kadın", "05/03/1992",
                        "Weekend hiker.", "Bostanlı", "", "1003[--]deniz.walks", "deniz123"},
                row.values("name", "surname", "email", "mobile", "gender", "dateofbirth", "info", "station",
                        "facebook", "instagram", "password").toArray());
        // The photo column holds the key under which the backend stored the uploaded file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.store().file(row.get("photo")));
        // The etTc value is stored in signup_details as user_code, keyed by the new user's id, not
        // in users.
        assertEquals("12345678901", backend.store().table("signup_details").find("user_id", "6").get("user_code"));
        // The String parts arrive as the plain Base64 text the screen encoded (no converter wrapping).
        Request sent = backend.received().stream()
                .filter(q -> q.path().equals("account_panel/new_account.php")).findFirst().get();
        // Only param1, the first name, is checked as a sample of the encoded parts.
        assertEquals(Base64.encode("Deniz"), sent.raw("param1"));
    }

    /** SignupActivity with a GPS fix, started by a screen of the app, through its steps to the filled contact step. */
    private static SignupActivity signupToContact() {
        // The permission, the enabled provider and a last known location give SignupActivity a GPS
        // fix without any live location updates.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf(TestSupport.app().getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates come back as the strings "38.4237" and "27.1428" in signup_details.
        here.setLatitude(38.4237);
        here.setLongitude(27.1428);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Nothing in the app calls SignupActivity.start: here a screen of the app calls it.
        WelcomeActivity2 welcome = open(WelcomeActivity2.class, new Intent(TestSupport.app(), WelcomeActivity2.class));
        // start takes the calling activity and starts SignupActivity from it, so the Intent is
        // read from welcome's shadow.
        SignupActivity.start(welcome);
        SignupActivity signup = open(SignupActivity.class, shadowOf(welcome).getNextStartedActivity());
        // Fragment steps attach after the activity, so each step is awaited by a view only that
        // step has.
        TestSupport.waitFor(() -> signup.findViewById(R.id.etTc) != null);
        type(signup, R.id.etName, "Deniz");
        type(signup, R.id.etSurname, "Aydın");
        type(signup, R.id.etTc, "12345678901");
        tap(signup, R.id.btnBird);
        pickDate(1992, Calendar.MARCH, 5);
        // Each Continue swaps in the next step; the wait that follows looks for a view of that
        // next step.
        tap(signup, R.id.bContinue);
        TestSupport.waitFor(() -> signup.findViewById(R.id.layMan) != null);
        tap(signup, R.id.layMan);
        tap(signup, R.id.bContinue);
        TestSupport.waitFor(() -> signup.findViewById(R.id.etEducation) != null);
        type(signup, R.id.etEducation, "Lisans");
        type(signup, R.id.etSchool, "Ege Üniversitesi");
        tap(signup, R.id.bContinue);
        TestSupport.waitFor(() -> signup.findViewById(R.id.etFacebook) != null);
        // The name from the first step is found again on the social step.
        assertEquals("Deniz", ((EditText) signup.findViewById(R.id.etName)).getText().toString());
        type(signup, R.id.etFacebook, "deniz.aydin");
        tap(signup, R.id.bContinue);
        TestSupport.waitFor(() -> signup.findViewById(R.id.etMail) != null);
        fillContact(signup);
        return signup;
    }

    /**
     * Called again after each return to the contact step, so that its fields hold these values
     * whenever Continue is tapped.
     */
    private static void fillContact(SignupActivity signup) {
        type(signup, R.id.etMail, "deniz@example.com");
        type(signup, R.id.etPhone, "5551234567");
        type(signup, R.id.etPassword, "deniz123");
    }

    @Test
    public void signupActivityStepsCreateTheAccountWithLocationAndAgreement() {
        SignupActivity signup = signupToContact();
        // Continue on the filled contact step requests the station list for the spinner.
        tap(signup, R.id.bContinue);
        Spinner spinner = spinner(signup);
        // Position 3 of the spinner holds "Bostanlı" with the seed data, which the wait below
        // confirms.
        spinner.setSelection(3);
        TestSupport.waitFor(() -> "Bostanlı".equals(spinner.getSelectedItem()));
        // Gives delayed main-looper work from the selection 100 ms to run before Complete is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(signup, R.id.complete);
        // The location arrives, SignupActivity waits a second, then fetches the agreement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        DoneSignupActivity done = open(DoneSignupActivity.class,
                TestSupport.waitFor(() -> shadowOf(signup).getNextStartedActivity()));
        assertTrue(((TextView) done.findViewById(R.id.tvAgreement)).getText().toString().startsWith("User Agreement"));
        // With the checkbox clear, Done starts no screen.
        assertNull(tap(done, R.id.bDone));
        ((CheckBox) done.findViewById(R.id.checkbox)).setChecked(true);
        // Once the box is ticked, Done sends the create request that createdUser then waits on.
        assertTrue(done.findViewById(R.id.bDone).performClick());

        Store.Row row = createdUser(done);
        // Worked from the inputs: this path stores the mobile as "(0555) 123-4567", the man choice
        // as "Erkek", the birth date with dashes, and the Facebook handle behind its own fixed
        // prefix and "[--]"; twitter stays empty.
        assertArrayEquals(new String[]{"Deniz", "(0555) 123-4567", "Erkek", "05-03-1992", "Lisans", "Ege Üniversitesi",
                        "Bostanlı", "1000[--]deniz.aydin", ""},
                row.values("name", "mobile", "gender", "dateofbirth", "education", "school", "station", "facebook",
                        "twitter").toArray());
        // The GPS fix set in signupToContact is stored here with the same digits.
        Store.Row details = backend.store().table("signup_details").find("user_id", "6");
        assertArrayEquals(new String[]{"12345678901", "38.4237", "27.1428"},
                details.values("user_code", "latitude", "longitude").toArray());
    }

    /** The station step's list, once get_data_for_save_activity.php has answered. */
    private static Spinner spinner(SignupActivity signup) {
        // Returns null until the station step's spinner is in the hierarchy and has an adapter, so
        // waitFor keeps idling until then.
        return TestSupport.waitFor(() -> {
            Spinner s = signup.findViewById(R.id.spinner);
            return s != null && s.getAdapter() != null ? s : null;
        });
    }

    @Test
    public void signupActivityOutlivesFailedStationAndAgreementRequests() {
        SignupActivity signup = signupToContact();
        String stations = "get_data_for_save_activity.php";
        // Every station-list request now gets HTTP 500 until reset.
        backend.fail(stations, 500);
        tap(signup, R.id.bContinue);
        // Waiting for the request ensures the failing reply is actually on its way before going
        // back.
        TestSupport.waitFor(() -> backend.received().stream().anyMatch(r -> r.path().equals(stations)));
        // Back leaves the station step for the contact step.
        signup.onBackPressed();
        // Back again while the station list is on its way.
        backend.reset();
        fillContact(signup);
        // performClick and executePendingTransactions make the station step current at once, so
        // the back that follows leaves it before its reply can arrive.
        assertTrue(signup.findViewById(R.id.bContinue).performClick());
        signup.getSupportFragmentManager().executePendingTransactions();
        signup.onBackPressed();
        // Waiting for the request lets its reply land while the contact step is showing again.
        TestSupport.waitFor(() -> backend.received().stream().anyMatch(r -> r.path().equals(stations)));
        fillContact(signup);
        tap(signup, R.id.bContinue);
        Spinner spinner = spinner(signup);
        spinner.setSelection(3);
        TestSupport.waitFor(() -> "Bostanlı".equals(spinner.getSelectedItem()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The agreement request now fails with HTTP 500, which the app shows as its network_error
        // message.
        backend.fail("account_panel/get_user_agreement_contract.php", 500);
        tap(signup, R.id.complete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TestSupport.waitFor(() -> signup.getString(R.string.network_error).equals(statusMessage()));
        // A failed agreement request starts no DoneSignupActivity.
        assertNull(shadowOf(signup).getNextStartedActivity());
        backend.reset();
        // After reset the same Complete button works, so the failure left the step usable.
        tap(signup, R.id.complete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        open(DoneSignupActivity.class, TestSupport.waitFor(() -> shadowOf(signup).getNextStartedActivity()));
    }

    @Test
    public void refusedFieldsShowTheirMessage() throws Exception {
        PhoneMailActivity4 contact = numberedFlowToContact(File.createTempFile("photo", ".jpg"));
        // A mail address with nothing after the @ is refused on the screen, before any request or
        // screen start.
        type(contact, R.id.etMail, "deniz@");
        // This number is already registered in the seed data, so the server refuses it after the
        // station is picked.
        type(contact, R.id.etPhone, "5321234567");
        type(contact, R.id.etPassword, "deniz123");
        assertNull(tap(contact, R.id.bContinue));
        assertEquals(contact.getString(R.string.account_information_activity_mail_validate), statusMessage());

        // Ayşe's phone: the server refuses it and StationsActivity shows its message.
        type(contact, R.id.etMail, "deniz@example.com");
        StationsActivity stationsScreen = open(StationsActivity.class, tap(contact, R.id.bContinue));
        // Picking any station sends the create request; the refusal comes back as a status dialog.
        stations(stationsScreen).performItemClick(null, 0, 0);
        // Waits for a dialog that has a status message view, since other dialogs may have been
        // shown after the earlier one.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvStatusMessage) != null);
        assertEquals("This phone number is already registered.", statusMessage());
        assertNull(shadowOf(stationsScreen).getNextStartedActivity());
        // Nothing is saved on the device and the users table still holds only the five seed rows.
        assertNull(TestSupport.app().getPreferencesHelper().getUser());
        assertEquals(5, backend.store().table("users").rows().size());
    }
}
