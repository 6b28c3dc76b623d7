/*
 * Walks the profile menu and every screen it opens, as seeded user 1 against a backend made fresh
 * for each test. profile() reaches the menu through the home screen's menu button and waits until
 * the list holds one row per home_profile_menu entry; row() then finds a row by its code in that
 * table and taps it, relying on the list showing rows in table order. tap returns the intent a tap
 * started and open builds that screen and waits out its spinner, so screens are chained by intents
 * just as the app chains them. Results are checked on screen, in the backend store and recorded
 * requests, and in the user the app keeps in its preferences.
 */
package tr.brirovex.trekinturkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.trekinturkey.activity.AccountInformationActivity;
import tr.brirovex.trekinturkey.activity.ChangePasswordActivity;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.MainPayment;
import tr.brirovex.trekinturkey.activity.NotificationSettingActivity;
import tr.brirovex.trekinturkey.activity.PracticalDetail;
import tr.brirovex.trekinturkey.activity.PracticalSolutionsActivity;
import tr.brirovex.trekinturkey.activity.ProfileSettingsActivity;
import tr.brirovex.trekinturkey.activity.QrKod;
import tr.brirovex.trekinturkey.activity.RulesActivity;
import tr.brirovex.trekinturkey.activity.SendHelpRequest;
import tr.brirovex.trekinturkey.activity.friends.FriendSettingsActivity;
import tr.brirovex.trekinturkey.dialog.ExitDialog;
import tr.brirovex.trekinturkey.dialog.MyAlertDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.stub.Store;
import tr.brirovex.trekinturkey.stub.StubBackend;

/**
 * The profile menu and the screens it leads to, as the signed-in user 1 (Ayşe), in the
 * app's default language here (English). ProfileSettingsActivity is reached as the app reaches
 * it: the home screen (MainActivity.start's plain Intent) and a tap on its menu button (layMenu);
 * every other screen by taps from there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Recreated in setUp, so store rows and recorded requests start from the seed in every test.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Every test starts signed in as user 1; a test needing user 2 logs in again before
        // opening screens.
        TestSupport.logIn("1");
    }

    private Store.Row user() {
        // Read from the store on each call, so it reflects whatever the app last saved.
        return backend.store().table("users").find("id", "1");
    }

    private static User stored() {
        // The user as the app keeps it locally, which can differ from the server row until a save
        // is answered.
        return TestSupport.app().getPreferencesHelper().getUser();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view, runs the main looper, and gives the screen the tap started (or null). */
    private static Intent tap(Activity screen, View view) {
        // performClick returns false when the view has no click listener, so a dead view fails
        // here instead of passing silently.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the started intent; null when the tap started nothing, such as a tap that only
        // opens a dialog.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the screen the intent names, as the app does, and waits until its spinner is gone. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early if the tap opened a different screen; a null intent fails here too.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Waits only while the top dialog is a showing progress dialog; no dialog, or another
        // dialog on top, ends the wait at once.
        TestSupport.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof TransparentProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return screen;
    }

    /** The message of the status dialog on top, or null when the top dialog is another one. */
    private static String status() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tvStatusMessage);
        return message == null ? null : message.getText().toString();
    }

    /** The home screen loaded, then its menu button tapped: the profile menu with its rows. */
    private ProfileSettingsActivity profile() {
        MainActivity main = open(MainActivity.class, new Intent(TestSupport.app(), MainActivity.class));
        ProfileSettingsActivity profile = open(ProfileSettingsActivity.class, tap(main, main.findViewById(R.id.layMenu)));
        RecyclerView menu = profile.findViewById(R.id.rvSettings);
        // The menu is filled from the backend, so the row count is known only from the table.
        int rows = backend.store().table("home_profile_menu").rows().size();
        // Waiting on the count ensures the menu request has been answered before rows are tapped.
        TestSupport.waitFor(() -> menu.getAdapter().getItemCount() == rows);
        return profile;
    }

    /** Taps the menu row whose destination code is given; returns what it started. */
    private Intent row(ProfileSettingsActivity profile, String code) {
        List<Store.Row> rows = backend.store().table("home_profile_menu").rows();
        // A row's index in the table is taken as its position in the list, which holds because the
        // adapter shows rows in table order.
        int position = rows.indexOf(backend.store().table("home_profile_menu").find("code", code));
        RecyclerView menu = profile.findViewById(R.id.rvSettings);
        // Rows off screen have no view holder; scrolling and waiting for the layout makes one.
        menu.scrollToPosition(position);
        TestSupport.waitFor(() -> menu.findViewHolderForAdapterPosition(position) != null);
        View item = menu.findViewHolderForAdapterPosition(position).itemView;
        // Matching the English label confirms the position really is the row with this code.
        assertEquals(rows.get(position).get("name_en"), ((TextView) item.findViewById(R.id.tvName)).getText().toString());
        return tap(profile, item.findViewById(R.id.llRootButton));
    }

    private AccountInformationActivity account() {
        // SEQUESHOWSETTINGVIEW is the account-settings row.
        return open(AccountInformationActivity.class, row(profile(), "SEQUESHOWSETTINGVIEW"));
    }

    @Test
    public void profileMenuOpensEachScreen() {
        ProfileSettingsActivity profile = profile();
        assertEquals("Ayşe Yılmaz", text(profile, R.id.tvFullname));
        assertEquals("ayse@example.com", text(profile, R.id.tvMail));
        assertEquals("Guide", text(profile, R.id.tvType));

        // A LinkedHashMap keeps the codes in insertion order, and each key is the assertion
        // message so a wrong destination names its row.
        Map<String, String> screens = new LinkedHashMap<>();
        screens.put("SEQUESHOWSETTINGVIEW", AccountInformationActivity.class.getName());
        screens.put("SEGEUFORFRIENDSETTINGSVIEW", FriendSettingsActivity.class.getName());
        screens.put("SEGUEFORNOTIFICATIONSETTINGSVIEW", NotificationSettingActivity.class.getName());
        screens.put("SEGUEFORACTVITIES", ProfileAttendActivity.class.getName());
        screens.put("SEGUEFORPAYMENT", MainPayment.class.getName());
        screens.put("PRESENTFORADDINGNOTEVIEW", SendHelpRequest.class.getName());
        screens.put("SEGUEFORHELPINGVIEW", PracticalSolutionsActivity.class.getName());
        screens.put("SEGUEFORUSERAGREEMENTSVIEW", RulesActivity.class.getName());
        // Two codes open the same screen; rulesPages shows they load different pages.
        screens.put("SEGUEFORUSERAGREEMENTSVIEW1", RulesActivity.class.getName());
        screens.put("PRESENTFORQRCODEVIEW", QrKod.class.getName());
        for (Map.Entry<String, String> screen : screens.entrySet()) {
            assertEquals(screen.getKey(), screen.getValue(), row(profile, screen.getKey()).getComponent().getClassName());
        }
        // This row opens the system's app-details settings for the app's own package rather than
        // an app screen.
        Intent device = row(profile, "PASSTODEVICESETTINGSVIEW");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, device.getAction());
        assertEquals("package:tr.brirovex.trekinturkey", device.getDataString());
        // Sign-out starts no screen; it shows ExitDialog as a fragment instead.
        assertNull(row(profile, "TOSIGNOUTFROMAPP"));
        assertTrue(profile.getSupportFragmentManager().getFragments().get(0) instanceof ExitDialog);
        // The two extra rows are device settings and sign-out, so every row in the table has been
        // tapped.
        assertEquals(screens.size() + 2, backend.store().table("home_profile_menu").rows().size());
    }

    @Test
    public void editAccount() {
        AccountInformationActivity account = account();
        // Every field shows the stored user, the phone formatted, the birthday as day-month-year
        // and the station and status as text.
        assertEquals(Arrays.asList("Ayşe", "Yılmaz", "ayse@example.com", "(0532) 123-4567", "12-05-1990", "TR1001",
                "Hafta sonları yürüyüşe çıkarım.", "ayse.yilmaz", "ayseyilmaz", "ayse-yilmaz", "ayse.treks", "Kadıköy", "Guide"),
                Arrays.asList(text(account, R.id.editName), text(account, R.id.editSurname), text(account, R.id.editMail),
                        text(account, R.id.editPhone), text(account, R.id.txtBirday), text(account, R.id.editUserCode),
                        text(account, R.id.editInfo), text(account, R.id.editFacebook), text(account, R.id.editTwitter),
                        text(account, R.id.editLinked), text(account, R.id.editInstagram), text(account, R.id.tvSelectStation),
                        text(account, R.id.tvStatus)));

        // A field Validator refuses is shown on the field and nothing is sent.
        ((TextView) account.findViewById(R.id.editMail)).setText("ayse@");
        // An address without a domain fails the mail check.
        tap(account, account.findViewById(R.id.laySave));
        // The error sits on the field itself, not in a dialog.
        assertEquals(account.getString(R.string.account_information_activity_mail_validate),
                ((TextView) account.findViewById(R.id.editMail)).getError().toString());
        // No save request is sent while any field fails.
        assertTrue(backend.received().stream().noneMatch(r -> r.path().endsWith("change_account_settings.php")));

        // Saved without picking a station: the stored one stays, and so does the education.
        ((TextView) account.findViewById(R.id.editMail)).setText("ayse.yilmaz@example.com");
        tap(account, account.findViewById(R.id.laySave));
        // The success text appears in the status dialog once the save is answered.
        TestSupport.waitFor(() -> account.getString(R.string.account_information_activity_update_successful_toast).equals(status()));
        // No station was picked in this save, yet the stored station and education survive on the
        // server.
        assertEquals(Arrays.asList("ayse.yilmaz@example.com", "Kadıköy", "Lisans"), user().values("email", "station", "education"));
        // The local copy keeps them too, so the save did not blank fields it was not given.
        assertEquals(Arrays.asList("Kadıköy", "Lisans"), Arrays.asList(stored().getUserStation(), stored().getEducation()));

        // Name, phone, birthday (date dialog), gender, handles and station changed.
        ((TextView) account.findViewById(R.id.editName)).setText("Ayşe Nur");
        ((TextView) account.findViewById(R.id.editPhone)).setText("5329998877");
        ((TextView) account.findViewById(R.id.editTwitter)).setText("");
        // Tapping the birthday opens a date dialog rather than accepting typed text.
        tap(account, account.findViewById(R.id.txtBirday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1991, Calendar.MARCH, 7);
        // Confirming writes the picked date back into the birthday field.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ticking the man box is saved as the gender value Erkek.
        tap(account, account.findViewById(R.id.checkboxMan));
        tap(account, account.findViewById(R.id.tvSelectStation));
        RecyclerView stations = ShadowDialog.getLatestDialog().findViewById(R.id.rvData);
        // Holders exist only after the dialog's list is filled and laid out.
        TestSupport.waitFor(() -> stations.findViewHolderForAdapterPosition(2) != null);
        View bostanli = stations.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Bostanlı", ((TextView) bostanli.findViewById(R.id.textView)).getText().toString());
        // Station rows react to touch through a RecyclerItemClickListener, so a real down and up
        // gesture is needed instead of performClick.
        click(stations, bostanli);
        assertEquals("Bostanlı", text(account, R.id.tvSelectStation));
        tap(account, account.findViewById(R.id.laySave));
        // Polling the local name waits until the save reply has been applied.
        TestSupport.waitFor(() -> "Ayşe Nur".equals(stored().getName()));
        // The ten typed digits are saved with the area code in parentheses after a leading 0 and a
        // dash before the last four; the cleared Twitter field is saved as an empty string, not
        // kept.
        assertEquals(Arrays.asList("(0532) 999-8877", "07-03-1991", "Erkek", "Bostanlı", "1000[--]ayse.yilmaz", ""),
                user().values("mobile", "dateofbirth", "gender", "station", "facebook", "twitter"));
        User saved = stored();
        assertEquals(Arrays.asList("Ayşe Nur", "(0532) 999-8877", "07-03-1991", "Erkek", "Bostanlı"),
                Arrays.asList(saved.getName(), saved.getMobile(), saved.getDateofbirth(), saved.getGender(), saved.getUserStation()));
    }

    @Test
    public void seedUserSavesWithTheStoredPhone() {
        // Overrides setUp's login, so the account screen opens for user 2.
        TestSupport.logIn("2");
        AccountInformationActivity account = account();
        ((TextView) account.findViewById(R.id.editName)).setText("Mehmet Ali");
        tap(account, account.findViewById(R.id.laySave));
        TestSupport.waitFor(() -> "Mehmet Ali".equals(stored().getName()));
        // Only the name changed; user 2's seeded phone is sent back in its stored format and saved
        // unchanged.
        assertEquals(Arrays.asList("Mehmet Ali", "(0533) 987-6543"),
                backend.store().table("users").find("id", "2").values("name", "mobile"));
    }

    @Test
    public void accountScreenOutlivesServerErrors() {
        ProfileSettingsActivity profile = profile();
        // Failures are set after the menu loaded, so only the account screen's data request and
        // its save fail.
        backend.fail("get_data_for_save_activity.php", 500);
        backend.fail("account_panel/change_account_settings.php", 500);
        AccountInformationActivity account = open(AccountInformationActivity.class, row(profile, "SEQUESHOWSETTINGVIEW"));
        tap(account, account.findViewById(R.id.laySave));
        // The save failure is reported as the network error in the status dialog.
        TestSupport.waitFor(() -> account.getString(R.string.network_error).equals(status()));
        // All shown dialogs are checked, since the error dialog is on top and a spinner beneath it
        // would be missed.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TransparentProgressDialog && d.isShowing()));
        // The screen stays open after the errors.
        assertFalse(account.isFinishing());
    }

    @Test
    public void changePhoto() throws Exception {
        AccountInformationActivity account = account();
        // The avatar button opens a chooser dialog whose gallery entry starts a picker for a
        // result.
        tap(account, account.findViewById(R.id.flAvatarButton));
        ShadowActivity shadow = shadowOf(account);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("avatar", ".png");
        photo.deleteOnExit();
        // A 40 by 40 PNG is written so the app has a real image to decode and upload.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Delivers the file's URI as if the picker returned it, which triggers the confirmation
        // dialog.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        MyAlertDialog confirm = (MyAlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bPositive).performClick();
        // The stored photo is empty until the upload reply arrives.
        TestSupport.waitFor(() -> !stored().getPhoto().isEmpty());
        // The local photo is the backend's URL for the path saved in the user row.
        assertEquals(backend.url(user().get("photo")), stored().getPhoto());
        // The stored file's bytes equal the picked file's.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.store().file(user().get("photo")));
    }

    @Test
    public void changePassword() {
        AccountInformationActivity account = account();
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, tap(account, account.findViewById(R.id.bChangePassword)));
        // Three attempts: a wrong current password, a repeat that differs, then a correct change.
        String[][] tries = {{"ayse999", "yeni1234", "yeni1234"}, {"ayse123", "yeni1234", "yeni5678"}, {"ayse123", "yeni1234", "yeni1234"}};
        // The mismatch text is a string resource; the other two come from the server reply.
        String[] answers = {"Your current password is wrong.", screen.getString(R.string.change_password_activity_mismatch),
                "Your password has been changed."};
        for (int i = 0; i < tries.length; i++) {
            ((TextView) screen.findViewById(R.id.editCurrentPassword)).setText(tries[i][0]);
            ((TextView) screen.findViewById(R.id.editNewPassword)).setText(tries[i][1]);
            ((TextView) screen.findViewById(R.id.editRepeatPassword)).setText(tries[i][2]);
            tap(screen, screen.findViewById(R.id.bSave));
            String answer = answers[i];
            TestSupport.waitFor(() -> answer.equals(status()));
            // The stored password changes only on the third try.
            assertEquals(i < 2 ? "ayse123" : "yeni1234", user().get("password"));
        }
        // Two requests, not three: the mismatched repeat is refused before anything is sent.
        assertEquals(2, backend.received().stream().filter(r -> r.path().endsWith("change_password.php")).count());
    }

    @Test
    public void helpTopics() {
        PracticalSolutionsActivity help = open(PracticalSolutionsActivity.class, row(profile(), "SEGUEFORHELPINGVIEW"));
        assertEquals("Practical Solutions", text(help, R.id.tvTitle));
        RecyclerView topics = help.findViewById(R.id.rvSettings);
        // The help list is filled from the backend; three topics are seeded.
        TestSupport.waitFor(() -> topics.getAdapter().getItemCount() == 3);
        // Topic 5 is expected at position 1, which depends on the seed order.
        Store.Row topic = backend.store().table("profile_help").find("id", "5");
        View item = topics.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(topic.get("title"), ((TextView) item.findViewById(R.id.tvTitle)).getText().toString());
        PracticalDetail detail = open(PracticalDetail.class, tap(help, item.findViewById(R.id.llRootButton)));
        assertEquals(topic.get("title"), text(detail, R.id.txtTitle));
        // The topic's detail is loaded into the WebView as HTML with a base URL.
        assertEquals(topic.get("detail"), shadowOf((WebView) detail.findViewById(R.id.myWeb)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void rulesPages() {
        ProfileSettingsActivity profile = profile();
        // Each agreement code is paired with the profile_guides id its page should show.
        String[][] pages = {{"SEGUEFORUSERAGREEMENTSVIEW", "3"}, {"SEGUEFORUSERAGREEMENTSVIEW1", "4"}};
        for (String[] page : pages) {
            RulesActivity rules = open(RulesActivity.class, row(profile, page[0]));
            Store.Row guide = backend.store().table("profile_guides").find("id", page[1]);
            // The title arrives asynchronously, so the test waits for it before checking the page.
            TestSupport.waitFor(() -> guide.get("title").equals(text(rules, R.id.txtTitle)));
            assertEquals(guide.get("html"), shadowOf((WebView) rules.findViewById(R.id.myWeb)).getLastLoadDataWithBaseURL().data);
        }
    }

    @Test
    public void sendNote() {
        SendHelpRequest note = open(SendHelpRequest.class, row(profile(), "PRESENTFORADDINGNOTEVIEW"));
        // An empty note is refused on the device with send_request_error and no request.
        tap(note, note.findViewById(R.id.bContinue));
        assertEquals(note.getString(R.string.send_request_error), status());
        assertTrue(backend.received().stream().noneMatch(r -> r.path().equals("send_note.php")));

        ((TextView) note.findViewById(R.id.editNote)).setText("  Durak listesinde Beşiktaş yok.  ");
        tap(note, note.findViewById(R.id.bContinue));
        // The thank-you text starts with the user's first name.
        TestSupport.waitFor(() -> status() != null && status().startsWith("Thank you, Ayşe."));
        assertEquals(Arrays.asList("1", "Durak listesinde Beşiktaş yok."),
                backend.store().table("profile_notes").rows().get(0).values("user_id", "note"));
    }

    @Test
    public void qrCodeRenewedOnItsTimer() throws Exception {
        QrKod qr = open(QrKod.class, row(profile(), "PRESENTFORQRCODEVIEW"));
        Store.Table codes = backend.store().table("profile_qrcodes");
        // Waits both for the code row and for an image, since either can arrive first.
        TestSupport.waitFor(() -> codes.find("user_id", "1") != null && ((ImageView) qr.findViewById(R.id.img)).getDrawable() != null);
        String first = codes.find("user_id", "1").get("code");
        // The shown QR decodes to exactly the code stored for the user.
        assertEquals(first, shown(qr));

        // After ten simulated seconds the countdown shows between 1 and 6, which bounds its start
        // to more than 10 and at most 16 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int left = Integer.parseInt(text(qr, R.id.second));
        assertTrue(String.valueOf(left), left > 0 && left <= 6);
        // Six more seconds pass the countdown's end, so a new code is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // A new code must be both stored and shown before the final check.
        TestSupport.waitFor(() -> !first.equals(codes.find("user_id", "1").get("code")) && !first.equals(shown(qr)));
        assertEquals(codes.find("user_id", "1").get("code"), shown(qr));
    }

    @Test
    public void errorStatusesCloseTheSpinnerOnEachProfileScreen() {
        ProfileSettingsActivity profile = profile();
        // The intents are collected first because the menu itself fails once the errors are set.
        Intent help = row(profile, "SEGUEFORHELPINGVIEW"), rules = row(profile, "SEGUEFORUSERAGREEMENTSVIEW"),
                note = row(profile, "PRESENTFORADDINGNOTEVIEW"), qr = row(profile, "PRESENTFORQRCODEVIEW");
        // Every request that these screens make is made to fail with a 500.
        for (String path : new String[]{"account_panel/get_profile_settings_data_list.php", "get_help_list.php",
                "get_user_guide_data_list_android.php", "send_note.php", "account_panel/set_user_qrcode.php"}) {
            backend.fail(path, 500);
        }
        String error = profile.getString(R.string.network_error);
        MainActivity main = open(MainActivity.class, new Intent(TestSupport.app(), MainActivity.class));
        ProfileSettingsActivity menu = open(ProfileSettingsActivity.class, tap(main, main.findViewById(R.id.layMenu)));
        // A failed menu request leaves the list empty rather than closing the screen.
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.rvSettings)).getAdapter().getItemCount());
        PracticalSolutionsActivity topics = open(PracticalSolutionsActivity.class, help);
        // A failed help request also leaves an empty list.
        assertEquals(0, ((RecyclerView) topics.findViewById(R.id.rvSettings)).getAdapter().getItemCount());
        open(RulesActivity.class, rules);
        assertEquals(error, status());
        SendHelpRequest send = open(SendHelpRequest.class, note);
        ((TextView) send.findViewById(R.id.editNote)).setText("Durak listesinde Beşiktaş yok.");
        tap(send, send.findViewById(R.id.bContinue));
        // The note send fails after the tap, so the error is awaited.
        TestSupport.waitFor(() -> error.equals(status()));
        open(QrKod.class, qr);
        assertEquals(error, status());
        // Checked after all screens, so no failure path left a spinner showing.
        assertFalse(spinning());
    }

    @Test
    public void qrCodeTimerStopsWhilePausedAndStartsAgainOnResume() {
        // A known device id lets the test see that the app sends it with the code request.
        Settings.Secure.putString(TestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Intent intent = row(profile(), "PRESENTFORQRCODEVIEW");
        ActivityController<QrKod> screen;
        // The stub answers only once the lock is let go: the code arrives after the screen paused.
        synchronized (backend.store()) {
            // The pause runs while the lock is held, so the QR request is answered only after the
            // screen paused.
            screen = Robolectric.buildActivity(QrKod.class, intent).setup().pause();
        }
        QrKod qr = screen.get();
        Store.Table codes = backend.store().table("profile_qrcodes");
        TestSupport.waitFor(() -> codes.find("user_id", "1") != null && shown(qr) != null);
        // The device column receives the ANDROID_ID set above.
        assertEquals("9774d56d682e549c", codes.find("user_id", "1").get("device"));
        // No countdown runs while paused, so no code is renewed on the paused screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // No renewal request was made, so no spinner is showing.
        assertFalse(spinning());
        screen.resume();
        // Resuming requests a new code and shows it once the spinner is gone.
        TestSupport.waitFor(() -> !spinning() && codes.find("user_id", "1").get("code").equals(shown(qr)));
        // Exactly two requests, the first at start and one on resume, show twenty paused seconds
        // renewed nothing.
        assertEquals(2, backend.received().stream().filter(r -> r.path().equals("account_panel/set_user_qrcode.php")).count());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int left = Integer.parseInt(text(qr, R.id.second));
        // The countdown runs again after resume, within the same range as in the timed test.
        assertTrue(String.valueOf(left), left > 0 && left <= 6);
    }

    private static boolean spinning() {
        // Looks through every shown dialog, since a status dialog on top can hide a spinner still
        // showing beneath it.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TransparentProgressDialog && d.isShowing());
    }

    /** Clicks a row of a RecyclerView that takes taps through a RecyclerItemClickListener. */
    private static void click(RecyclerView list, View item) {
        // Aims at the row's centre, in the list's coordinates, so the touch falls on this row.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and then an up at the same point, 50 ms apart, form a single tap for the list's
        // touch listener.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted, so the picked station is visible on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code the screen shows, read back from its bitmap. */
    private static String shown(QrKod qr) {
        try {
            // A missing image or one that is not a BitmapDrawable throws and ends in the catch.
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img)).getDrawable()).getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            // ZXing reads the pixels as luminance and decodes the QR text.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            // Null means nothing readable is shown yet, which lets waitFor keep polling.
            return null;
        }
    }
}
