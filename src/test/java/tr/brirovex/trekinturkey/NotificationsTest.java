/*
 * Tests the notifications list, the notification settings switches and the feedback form, each
 * started directly with a plain Intent while user 1 is logged in. Each test waits on view counts
 * or dialogs with TestSupport.waitFor, then checks both what the screen shows and what reached the
 * stub backend's store. Reopening a screen after a change shows the change was saved.
 * backend.fail() on one path forces that request's error branch, after which spinning() confirms
 * no progress dialog is left showing.
 */
package tr.brirovex.trekinturkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.trekinturkey.activity.FeedBackActivity;
import tr.brirovex.trekinturkey.activity.NotificationSettingActivity;
import tr.brirovex.trekinturkey.activity.NotificationsActivity;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.stub.Store;
import tr.brirovex.trekinturkey.stub.StubBackend;

/** Notifications, notification settings and feedback, as the signed-in user 1 (Ayşe). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Every test runs as user 1, whose name appears in the feedback reply.
        TestSupport.logIn("1");
    }

    /** Starts the screen with a plain Intent, as its starter builds it, and makes it visible. */
    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // the screen is returned.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The message of the status dialog shown last (App.show_status), once it is up. */
    private static String statusMessage() {
        Dialog dialog = TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing dialog that contains tvStatusMessage ends the wait, so a spinner
            // shown first does not.
            return d != null && d.isShowing() && d.findViewById(R.id.tvStatusMessage) != null ? d : null;
        });
        return ((TextView) dialog.findViewById(R.id.tvStatusMessage)).getText().toString();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the rows the ListView has laid out, so callers wait for the expected child
        // count before comparing.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** MainActivity's PRESENTNOTIFICATIONS starts it (getStartActivityNotification). */
    @Test
    public void notificationsListNewestFirstAndEditModeRemovesOne() {
        NotificationsActivity screen = start(NotificationsActivity.class);
        ListView list = screen.findViewById(R.id.lvNotifications);
        // Returns the titles once three rows exist, and null keeps waiting until then.
        List<String> shown = TestSupport.waitFor(() -> list.getChildCount() == 3 ? titles(list) : null);
        assertEquals(Arrays.asList("Arkadaşlık isteği", "Yeni etkinlik", "Hoş geldin"), shown);
        // Remove icons stay hidden until edit mode is on.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ivRemove).getVisibility());

        Button edit = screen.findViewById(R.id.bEdit);
        // Edit mode changes the button label to "Tamam" and shows the rows' remove icons. The icon
        // appears only after the rows are redrawn, hence the wait below.
        edit.performClick();
        assertEquals("Tamam", edit.getText().toString());
        View remove = TestSupport.waitFor(() -> {
            View v = list.getChildAt(1).findViewById(R.id.ivRemove);
            return v.getVisibility() == View.VISIBLE ? v : null;
        });
        // Removes the second row, "Yeni etkinlik", whose store id is 2.
        remove.performClick();

        shown = TestSupport.waitFor(() -> list.getChildCount() == 2 ? titles(list) : null);
        assertEquals(Arrays.asList("Arkadaşlık isteği", "Hoş geldin"), shown);
        assertNull(backend.store().table("notifications").find("id", "2"));
        // The one row belonging to user 2 is still in the table after user 1's removal.
        assertEquals(1, backend.store().table("notifications").where("user", "2").size());
    }

    /** ProfileSettingsActivity's SEGUEFORNOTIFICATIONSETTINGSVIEW row starts it. */
    @Test
    public void aToggleIsSavedAndTheNextLoadShowsIt() {
        NotificationSettingActivity screen = start(NotificationSettingActivity.class);
        RecyclerView settings = screen.findViewById(R.id.rvSettings);
        TestSupport.waitFor(() -> settings.getChildCount() == 4);
        // All four switches start on for this user.
        assertArrayEquals(new boolean[]{true, true, true, true}, switches(settings));
        SwitchCompat friendRequests = settings.getChildAt(1).findViewById(R.id.swValue);
        assertEquals("Friend requests",
                ((TextView) settings.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

        // The click toggles the switch and sends the change. The status text names the setting and
        // its new state.
        friendRequests.performClick();
        assertEquals("Friend requests turned off.", statusMessage());

        // A second screen loads the options again, so the off state at index 1 shows the change
        // was stored on the backend.
        NotificationSettingActivity again = start(NotificationSettingActivity.class);
        RecyclerView reloaded = again.findViewById(R.id.rvSettings);
        TestSupport.waitFor(() -> reloaded.getChildCount() == 4);
        assertArrayEquals(new boolean[]{true, false, true, true}, switches(reloaded));
    }

    /** An error status closes each screen's spinner; feedback without its questions sends nothing. */
    @Test
    public void errorStatusesCloseTheSpinnerOnEachScreen() {
        NotificationsActivity screen = start(NotificationsActivity.class);
        ListView list = screen.findViewById(R.id.lvNotifications);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        // The removal request now fails with 500, and the list must keep all three rows.
        backend.fail("notifications/send_remove_notification_request.php", 500);
        screen.findViewById(R.id.bEdit).performClick();
        View remove = TestSupport.waitFor(() -> {
            View v = list.getChildAt(1).findViewById(R.id.ivRemove);
            return v.getVisibility() == View.VISIBLE ? v : null;
        });
        remove.performClick();
        // The wait ends only once no progress dialog is showing among all dialogs shown so far.
        TestSupport.waitFor(() -> !spinning());
        assertEquals(3, list.getChildCount());
        // A failing list load leaves the new screen with no rows instead of crashing.
        backend.fail("notifications/get_notifications.php", 500);
        ListView empty = start(NotificationsActivity.class).findViewById(R.id.lvNotifications);
        TestSupport.waitFor(() -> !spinning());
        assertEquals(0, empty.getChildCount());

        RecyclerView settings = start(NotificationSettingActivity.class).findViewById(R.id.rvSettings);
        TestSupport.waitFor(() -> settings.getChildCount() == 4);
        backend.fail("notifications/send_notification_setting_option_request.php", 500);
        settings.getChildAt(1).findViewById(R.id.swValue).performClick();
        // A failed toggle shows the network_error string, and the spinner is already closed once
        // that message is up.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), statusMessage());
        assertFalse(spinning());
        backend.fail("notifications/get_notification_setting_options.php", 500);
        RecyclerView none = start(NotificationSettingActivity.class).findViewById(R.id.rvSettings);
        TestSupport.waitFor(() -> !spinning());
        assertEquals(0, none.getChildCount());

        backend.fail("feedback/get_feedback.php", 500);
        FeedBackActivity feedback = start(FeedBackActivity.class);
        TestSupport.waitFor(() -> !spinning());
        assertEquals(0, ((LinearLayout) feedback.findViewById(R.id.lyFrom)).getChildCount());
        // With no questions loaded, send must not reach the backend. The check runs over every
        // request received so far.
        feedback.findViewById(R.id.send).performClick();
        TestSupport.waitFor(() -> !spinning());
        assertTrue(backend.received().stream().noneMatch(r -> r.path().equals("feedback/send_feedback.php")));
    }

    private static boolean spinning() {
        // Checks every dialog shown so far, not only the latest, so a spinner still showing under
        // a later dialog counts.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TransparentProgressDialog && d.isShowing());
    }

    private static boolean[] switches(RecyclerView settings) {
        // One entry per laid-out row, in screen order. Callers wait for four children first.
        boolean[] on = new boolean[settings.getChildCount()];
        for (int i = 0; i < on.length; i++) {
            on[i] = ((SwitchCompat) settings.getChildAt(i).findViewById(R.id.swValue)).isChecked();
        }
        return on;
    }

    /** MainActivity's SEGUEFORFEEDBACKVIEW starts it. */
    @Test
    public void feedbackRowsPerQuestionAreSentWithCommentAndPhoto() throws Exception {
        FeedBackActivity screen = start(FeedBackActivity.class);
        LinearLayout rows = screen.findViewById(R.id.lyFrom);
        // One row per question: three questions, three rows.
        TestSupport.waitFor(() -> rows.getChildCount() == 3);
        // Each question starts at (min+max)/6 stars of its own range and shows its own label.
        String[] labels = {"Very hard", "Unhappy", "Maybe"};
        for (int i = 0; i < 3; i++) {
            // Rows 0, 1 and 2 start at 1, 2 and 3 stars, each with its own label.
            assertEquals(i + 1f, ((MaterialRatingBar) rows.getChildAt(i).findViewById(R.id.rating_bar)).getRating(), 0f);
            assertEquals(labels[i], ((TextView) rows.getChildAt(i).findViewById(R.id.tv2)).getText().toString());
        }
        assertEquals("How easy is the app to use?", ((TextView) rows.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        ((MaterialRatingBar) rows.getChildAt(0).findViewById(R.id.rating_bar)).setRating(4f);
        // Setting the rating updates the label at once: 4 stars on the first question reads
        // "Easy".
        assertEquals("Easy", ((TextView) rows.getChildAt(0).findViewById(R.id.tv2)).getText().toString());
        ((TextView) screen.findViewById(R.id.yorum)).setText("Harika rotalar");

        // Photo: the source dialog's gallery row starts the ImagePicker; the picked file comes back.
        screen.findViewById(R.id.layImage).performClick();
        // The gallery row starts the picker for a result. The shadow hands back that Intent so a
        // result can be returned to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("trail", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // Delivers RESULT_OK with a file Uri to the request the picker Intent belongs to.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        screen.findViewById(R.id.send).performClick();
        assertEquals("Thank you for your feedback, Ayşe.", statusMessage());
        Store.Row sent = backend.store().table("feedback").find("user", "1");
        assertNotNull(sent);
        // Ratings are joined in question order. Question 0 was set to 4 and the others kept their
        // starting 2 and 3, giving "4.0,2.0,3.0".
        assertEquals(Arrays.asList("2", "4.0,2.0,3.0", "Harika rotalar"), sent.values("language", "ratings", "comment"));
        // The stored photo name ends with the temp file's name, and the stored bytes must equal
        // the four bytes written.
        assertTrue(sent.get("photo").endsWith(photo.getName()));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend.store().file(sent.get("photo")));
    }
}
