/*
 * Drives the home screen under Robolectric against a stub backend whose store rows each test reads
 * or edits before reopening the screen. Every test opens MainActivity through home(), which waits
 * for the init spinner to give way. It then taps views with tap() and checks the Intent each tap
 * started, or that none was started. Editing a store row between two home() calls changes what the
 * next init reply carries, so one test can walk the open, closed and update states in order.
 * Expected contact data comes from the stored rows, not from literals.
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
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tr.brirovex.trekinturkey.activity.AppFriendsAdd;
import tr.brirovex.trekinturkey.activity.FeedBackActivity;
import tr.brirovex.trekinturkey.activity.LoadWeb;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.NotificationsActivity;
import tr.brirovex.trekinturkey.activity.ProfileSettingsActivity;
import tr.brirovex.trekinturkey.activity.WelcomeActivity;
import tr.brirovex.trekinturkey.activity.activities.ActivityTitle;
import tr.brirovex.trekinturkey.activity.activities.MainActivitieDetail;
import tr.brirovex.trekinturkey.activity.activitiesgaleri.ActivitiesGaleri;
import tr.brirovex.trekinturkey.activity.activitiesgaleri.SendActivityAdvice;
import tr.brirovex.trekinturkey.activity.calender.AgendaActivity;
import tr.brirovex.trekinturkey.activity.friends.ChatActivity;
import tr.brirovex.trekinturkey.activity.friends.MainFriends;
import tr.brirovex.trekinturkey.dialog.MyInfoDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.stub.Store;
import tr.brirovex.trekinturkey.stub.StubBackend;

/**
 * The home screen against the stub backend, in the app's default language here
 * (English). The home screen is started as SplashActivity starts it for a stored user
 * (MainActivity.start: a plain Intent).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The stub backend this class reads rows from, edits, counts received requests on and makes
     * fail per path.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    /** MainActivity as MainActivity.start opens it, once init_scr.php has answered and the spinner is gone. */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(TestSupport.app(), MainActivity.class)).setup().get();
        // The wait ends when the newest dialog is anything but a spinner still showing. With no
        // dialog at all it keeps waiting, so the screen must have shown some dialog first. An
        // update notice also ends it, which is how the update steps find the MyInfoDialog as the
        // latest dialog.
        TestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && !(latest instanceof TransparentProgressDialog && latest.isShowing());
        });
        return main;
    }

    private static Store.Row row(StubBackend backend, String table) {
        // Only the first row is read, so each table named here must hold at least one row, or
        // get(0) throws. Calling set() on the returned row changes what the next home() sees.
        return backend.store().table(table).rows().get(0);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view with that id sits under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity activity, View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here instead of leading to an unrelated Intent being read.
        assertTrue(view.performClick());
        // An always-true condition, so this only passes once through TestSupport.waitFor between
        // the click and the read of the started activity.
        TestSupport.waitFor(() -> true);
        // Takes the oldest started Intent not yet read, or null when the tap started nothing.
        // Tests assert null to show that a tap only closed a dialog or the screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The grid's cell for the category at that position, scrolled into view. */
    private static View cell(RecyclerView grid, int position) {
        // RecyclerView keeps holders only for laid-out positions, so a cell beyond the first
        // screenful has no holder until it is scrolled to. The wait covers the layout pass that
        // follows.
        grid.scrollToPosition(position);
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llRootButton);
    }

    /** The titles shown on the pages a slider has built. */
    private static List<String> pageTitles(ViewGroup pager) {
        List<String> titles = new ArrayList<>();
        // A ViewPager holds only the pages it has built around the current one, not every adapter
        // page, so callers test membership rather than a fixed index.
        for (int i = 0; i < pager.getChildCount(); i++) titles.add(text(pager.getChildAt(i), R.id.tvTitle));
        return titles;
    }

    @Test
    public void homeContentNoticeAndControlMessage() {
        TestSupport.logIn("1");
        MainActivity main = home();
        RecyclerView grid = main.findViewById(R.id.rvProducts);
        // The adapter count covers all categories, but only laid-out rows have holders. Position 0
        // is on screen after setup, so its holder exists without scrolling.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("Activities", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tvTitle));
        ViewGroup slider = main.findViewById(R.id.jazzy_pager);
        ViewGroup slider1 = main.findViewById(R.id.jazzy_pager1);
        // Both sliders get the same three items. Titles are checked by membership because the
        // pager may not have built every page.
        assertEquals(3, ((ViewPager) slider).getAdapter().getCount());
        assertEquals(3, ((ViewPager) slider1).getAdapter().getCount());
        assertTrue(pageTitles(slider).contains("Belgrad Ormanı Yürüyüşü"));
        assertTrue(pageTitles(slider1).contains("Belgrad Ormanı Yürüyüşü"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layTrue).getVisibility());
        // mStatus is static on MainActivity, so it is read through the class and outlives the
        // instance that set it.
        assertEquals("Guide", MainActivity.mStatus);

        // Service closed: no categories, and the notice of part19 instead.
        row(backend, "home_app").set("open", "0");
        // The edit takes effect through a new home(), which runs init again against the edited
        // row.
        main = home();
        assertEquals(View.GONE, main.findViewById(R.id.layTrue).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layFalse).getVisibility());
        assertEquals("Maintenance", text(main.findViewById(R.id.layFalse), R.id.txtTitle));
        assertTrue(text(main.findViewById(R.id.layFalse), R.id.txtDetail).startsWith("We are doing a short maintenance"));

        // A newer stored version: the control message, whose button opens the store (ACT) ...
        row(backend, "home_app").set("version", "1.10");
        // open is still "0" from the step above, and the update message is expected regardless of
        // it.
        main = home();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof MyInfoDialog && info.isShowing());
        assertEquals("Update", text(info.getWindow().getDecorView(), R.id.tvTitle));
        // One tap both starts a VIEW Intent for this package's market details page and finishes
        // MainActivity.
        Intent store = tap(main, info.findViewById(R.id.btnOk));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=tr.brirovex.trekinturkey", store.getDataString());
        assertTrue(main.isFinishing());
        // ... or closes the app (CLS).
        row(backend, "home_app").set("update_action", "CLS");
        // version stays "1.10", so the message shows again. With CLS the button starts nothing
        // (null) and only finishes the activity.
        main = home();
        assertNull(tap(main, ShadowDialog.getLatestDialog().findViewById(R.id.btnOk)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void categoryAndSliderTapsOpenTheirScreens() {
        TestSupport.logIn("1");
        MainActivity main = home();
        RecyclerView grid = main.findViewById(R.id.rvProducts);
        // Indexed by grid position: the cell at position i must open screens[i], so a change in
        // category order needs the same change here.
        Class<?>[] screens = {ActivityTitle.class, ActivitiesGaleri.class, SendActivityAdvice.class,
                AgendaActivity.class, NotificationsActivity.class, MainFriends.class, FeedBackActivity.class,
                ChatActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each tap() consumes its Intent, so the next iteration reads only the Intent of the
            // next cell.
            Intent opened = tap(main, cell(grid, i));
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // Tapped again after the loop to read the extras: position 0 carries id "1" and title
        // "Activities", position 1 carries id "2" and "Gallery".
        Intent activities = tap(main, cell(grid, 0));
        assertEquals("1", activities.getStringExtra(ActivityTitle.EXTRA_ID));
        assertEquals("Activities", activities.getStringExtra(ActivityTitle.EXTRA_TITLE));
        Intent gallery = tap(main, cell(grid, 1));
        assertEquals("2", gallery.getStringExtra(ActivitiesGaleri.EXTRA_ID));
        assertEquals("Gallery", gallery.getStringExtra(ActivitiesGaleri.EXTRA_TITLE));

        ViewGroup slider = main.findViewById(R.id.jazzy_pager);
        // indexOf finds the built page with that title. If the pager had not built it, indexOf
        // gives -1, getChildAt returns null, and the tap fails on it.
        View page = slider.getChildAt(pageTitles(slider).indexOf("Belgrad Ormanı Yürüyüşü"));
        Intent detail = tap(main, page);
        assertEquals(MainActivitieDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra(MainActivitieDetail.EXTRA_ID));
        assertEquals("Belgrad Ormanı Yürüyüşü", detail.getStringExtra(MainActivitieDetail.EXTRA_TITLE));
        assertEquals("Yürüyüş", detail.getStringExtra(MainActivitieDetail.EXTRA_TYPE));
        assertEquals("0", detail.getStringExtra(MainActivitieDetail.EXTRA_TYPE_NUMBER));
        assertEquals("0", detail.getStringExtra(MainActivitieDetail.EXTRA_WHERE));
    }

    @Test
    public void socialLinksOpenLoadWeb() {
        TestSupport.logIn("1");
        MainActivity main = home();
        Store.Row contact = row(backend, "home_contact");
        int[] buttons = {R.id.layFace, R.id.layTwit, R.id.layIns};
        // Name and link per button, in the same order as buttons. The names are fixed labels and
        // the links come from the stored contact row.
        String[][] expected = {{"Facebook", contact.get("facebook")}, {"Twitter", contact.get("twitter")},
                {"İnstagram", contact.get("instagram")}};
        // Declared outside the loop so the last Intent, Instagram's, can start LoadWeb below.
        Intent web = null;
        for (int i = 0; i < buttons.length; i++) {
            web = tap(main, main.findViewById(buttons[i]));
            assertEquals(LoadWeb.class.getName(), web.getComponent().getClassName());
            assertArrayEquals(expected[i], new String[]{web.getStringExtra("name"), web.getStringExtra("link")});
        }
        // Starting LoadWeb with the captured Intent checks the receiving side: the name extra
        // becomes the title and the link is loaded in the WebView.
        LoadWeb page = Robolectric.buildActivity(LoadWeb.class, web).setup().get();
        assertEquals("İnstagram", text(page.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals(contact.get("instagram"), shadowOf((WebView) page.findViewById(R.id.myWeb)).getLastLoadedUrl());
    }

    @Test
    public void contactDialogActions() {
        TestSupport.logIn("1");
        MainActivity main = home();
        Store.Row contact = row(backend, "home_contact");
        // Each action below leaves the dialog closed, so layQr is tapped again before every step.
        View layQr = main.findViewById(R.id.layQr);

        tap(main, layQr);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals(contact.get("name"), text(root, R.id.tvName));
        assertEquals(contact.get("phone"), text(root, R.id.tvPhone));
        assertEquals(contact.get("instagram_label"), text(root, R.id.tvInstagram));
        // Mail dismisses the dialog and starts a chooser. The wrapped Intent has data mailto: and
        // the stored address as its only EXTRA_EMAIL entry.
        Intent chooser = tap(main, dialog.findViewById(R.id.layMail));
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{contact.get("mail")}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Phone: CALL_PHONE is asked for first; a refusal shows per1, a grant places the call.
        tap(main, layQr);
        tap(main, ShadowDialog.getLatestDialog().findViewById(R.id.layPhone));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // The result is delivered by hand with the same request code 100 and permissions that were
        // asked for: first a refusal, which must show the per1 toast.
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.per1), ShadowToast.getTextOfLatestToast());
        // The permission is granted on the application shadow before the granted result is
        // delivered, and only then is an ACTION_CALL Intent with tel: plus the stored phone
        // expected.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + contact.get("phone"), call.getDataString());

        tap(main, layQr);
        Intent web = tap(main, ShadowDialog.getLatestDialog().findViewById(R.id.layWeb));
        assertEquals(LoadWeb.class.getName(), web.getComponent().getClassName());
        assertArrayEquals(new String[]{contact.get("name"), contact.get("web_link")},
                new String[]{web.getStringExtra("name"), web.getStringExtra("link")});
        tap(main, layQr);
        Intent instagram = tap(main, ShadowDialog.getLatestDialog().findViewById(R.id.layInstagram));
        assertArrayEquals(new String[]{"İnstagram", contact.get("instagram")},
                new String[]{instagram.getStringExtra("name"), instagram.getStringExtra("link")});
        tap(main, layQr);
        dialog = ShadowDialog.getLatestDialog();
        // Close starts nothing and only dismisses the dialog.
        assertNull(tap(main, dialog.findViewById(R.id.layClose)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuOpensProfileSettingsOrWelcome() {
        // No stored user: no request, the spinner closes, and the menu leads to WelcomeActivity.
        MainActivity visitor = home();
        // home() ran without logIn. The empty received list shows no request was sent, yet home()
        // still returned because a dialog was shown.
        assertTrue(backend.received().isEmpty());
        Intent welcome = tap(visitor, visitor.findViewById(R.id.layMenu));
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        // From here a user is stored, so the next home() sends init as user 1 and the menu leads
        // to settings instead.
        TestSupport.logIn("1");
        MainActivity main = home();
        Intent settings = tap(main, main.findViewById(R.id.layMenu));
        assertEquals(ProfileSettingsActivity.class.getName(), settings.getComponent().getClassName());
        ProfileSettingsActivity profile = Robolectric.buildActivity(ProfileSettingsActivity.class, settings).setup().get();
        RecyclerView menu = profile.findViewById(R.id.rvSettings);
        // The settings rows arrive after setup, so the wait is on the adapter reaching 12 rows
        // before position 0 is read.
        TestSupport.waitFor(() -> menu.getAdapter().getItemCount() == 12);
        assertEquals("Account Information", text(menu.findViewHolderForAdapterPosition(0).itemView, R.id.tvName));
        assertEquals("Guide", text(profile.getWindow().getDecorView(), R.id.tvType));
    }

    @Test
    public void failedInitClosesTheSpinnerAndTheScreenStaysUsable() {
        TestSupport.logIn("1");
        // An error status (no body), then an unreadable reply as offline gives: no crash, the spinner
        // closes, the contact button shows nothing yet and the menu still opens the settings.
        for (int status : new int[]{500, 200}) {
            // Makes init_scr.php answer with the given status. The loop runs the same checks for
            // the 500 error and for the 200 reply that cannot be read.
            backend.fail("init_scr.php", status);
            MainActivity main = home();
            // With no contact data loaded, tapping layQr starts nothing and, as the next check
            // shows, leaves no dialog showing.
            assertNull(tap(main, main.findViewById(R.id.layQr)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Intent settings = tap(main, main.findViewById(R.id.layMenu));
            assertEquals(ProfileSettingsActivity.class.getName(), settings.getComponent().getClassName());
        }
    }

    @Test
    public void recommendTheAppToAFriend() {
        TestSupport.logIn("1");
        MainActivity main = home();
        Intent intent = tap(main, main.findViewById(R.id.layArkadas));
        assertEquals(AppFriendsAdd.class.getName(), intent.getComponent().getClassName());
        AppFriendsAdd form = Robolectric.buildActivity(AppFriendsAdd.class, intent).setup().get();
        // Request count before sending, so the blocked send below can be shown to add none.
        int sent = backend.received().size();

        ((TextView) form.findViewById(R.id.editName)).setText("Zeynep");
        // Only the name is filled, so the form shows the empty-field status message and sends no
        // request.
        tap(form, form.findViewById(R.id.bSend));
        assertEquals(form.getString(R.string.app_friends_add_activity_empty_field),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvStatusMessage));
        assertEquals(sent, backend.received().size());

        ((TextView) form.findViewById(R.id.editSurname)).setText("Kaya");
        ((TextView) form.findViewById(R.id.editPhone)).setText("05051112233");
        ((TextView) form.findViewById(R.id.editMail)).setText("zeynep@example.com");
        tap(form, form.findViewById(R.id.bSend));
        // Returns the status text once the latest dialog is a MyStatusDialog. A null result keeps
        // the wait going while another dialog type is the latest.
        String answer = TestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof MyStatusDialog ? text(latest.getWindow().getDecorView(), R.id.tvStatusMessage) : null;
        });
        assertEquals("Thank you! We have sent Zeynep Kaya an invitation.", answer);
        // Reads back the first advice row. values() gives the named columns in the order asked,
        // user id "1" first, followed by the four form fields.
        Store.Row stored = backend.store().table("home_advice").rows().get(0);
        assertEquals("[1, Zeynep, Kaya, 05051112233, zeynep@example.com]",
                stored.values("user_id", "name", "surname", "phone", "mail").toString());
    }
}
