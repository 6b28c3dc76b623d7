/*
 * Walks the trek-activity screens under Robolectric as user 1. The walk goes from openTitles,
 * through openDetail to a detail and through openUserCount to the head-count screen, each step by
 * tapping a row or button and then building the next screen from the intent the shadow recorded.
 * Replies come back asynchronously, so every check polls: settle advances the main looper, and
 * assertRows, rows, nextStatus and answered repeat until the view or the backend reaches the
 * expected state. Outcomes are checked both on screen and in the stub's store, through
 * ActivityEndpoints.
 */
package tr.brirovex.trekinturkey;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.trekinturkey.activity.activities.ActivityTitle;
import tr.brirovex.trekinturkey.activity.activities.AttandedActivity;
import tr.brirovex.trekinturkey.activity.activities.MainAcitiviesTitle;
import tr.brirovex.trekinturkey.activity.activities.MainActivitieDetail;
import tr.brirovex.trekinturkey.activity.activities.MainActivitiesActivity;
import tr.brirovex.trekinturkey.activity.activities.UserCountActivity;
import tr.brirovex.trekinturkey.dialog.TextListDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.stub.ActivityEndpoints;
import tr.brirovex.trekinturkey.stub.Request;
import tr.brirovex.trekinturkey.stub.StubBackend;
import tr.brirovex.trekinturkey.stub.Store;

/**
 * Trek activities against the stub backend, signed in as user 1 (Ayşe), from the activity titles
 * screen on by taps: titles, list, detail, attending, attendees; and ProfileAttendActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    /**
     * Obtained anew before each test; failures set on it with fail apply to this test only.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // logIn runs after the backend is obtained, so every screen here works as user 1.
        TestSupport.logIn("1");
    }

    @Test
    public void titlesOpenTheListOfTheTappedTitle() {
        ActivityTitle titles = openTitles();
        RecyclerView rv = assertRows(titles, R.id.tvName, "Doğa Yürüyüşleri", "Kamp", "Kültür Gezileri");

        // Row 1 is the second title, "Kamp". It opens MainAcitiviesTitle, while row 0 opens
        // MainActivitiesActivity, so the two titles reach different list screens.
        tap(rv, 1, R.id.llRootButton);
        MainAcitiviesTitle camps = next(titles, MainAcitiviesTitle.class);
        assertRows(camps, R.id.tvTitle, "Abant Gölü Kampı", "Olimpos Sahil Kampı");
        assertRows(camps, R.id.tvDate, "2027-06-12", "2027-07-03");
        // The list request for the second title carries "2" in param2.
        assertEquals("2", lastRequest("get_activity_list.php").decoded("param2"));

        tap(rv, 0, R.id.llRootButton);
        MainActivitiesActivity treks = next(titles, MainActivitiesActivity.class);
        assertRows(treks, R.id.txtTitle, "Belgrad Ormanı Yürüyüşü", "Likya Yolu: Faralya - Kabak", "Kaçkar Yayla Yürüyüşü");
        assertRows(treks, R.id.txtTotolUser, "4", "10", "1");
    }

    @Test
    public void detailShowsTheActivityAndItsVideoShareAndDirections() {
        MainActivitieDetail detail = openDetail(0, 0);
        assertEquals(asList("2027-04-17", "30", "4", "250 TL", "Zorluk: Kolay", "Join the activity"),
                asList(text(detail, R.id.txtDate), text(detail, R.id.txtCapacity), text(detail, R.id.txtTotolUser),
                        text(detail, R.id.cost), text(detail, R.id.txtInfo1), text(detail, R.id.katil)));
        // Two pages in the picture pager of this activity.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.jazzy_pager)).getAdapter().getCount());
        // The description is loaded as HTML into the WebView, so the check looks at the data of
        // the last loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("Bentler"));

        click(detail, R.id.imgVideo);
        WebView video = ShadowDialog.getLatestDialog().findViewById(R.id.myWeb);
        // The video dialog loads an embed page; it is dismissed so later dialog lookups do not
        // find it.
        assertTrue(shadowOf(video).getLastLoadDataWithBaseURL().data.contains("youtube.com/embed/trekbelgrad"));
        ShadowDialog.getLatestDialog().dismiss();

        click(detail, R.id.yol);
        // The directions button starts a maps intent with the activity's coordinates as the
        // destination.
        assertEquals("https://maps.google.com/maps?daddr=41.1752,28.9867",
                shadowOf(detail).getNextStartedActivity().getDataString());

        // The share picture has been downloaded once layShare is set (hidden: the home screen's
        // share flag is off).
        TestSupport.waitFor(() -> detail.findViewById(R.id.layShare).getVisibility() == View.GONE);
        detail.findViewById(R.id.imgShare).performClick();
        // The share goes through a chooser, whose EXTRA_INTENT holds the real share intent.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Belgrad Ormanı Yürüyüşü\n\n" + backend.baseUrl() + "activity.php?id=1",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The picture is shared through the app's FileProvider authority, not as a file path.
        assertEquals("tr.brirovex.trekinturkey.provider",
                ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void attendWithACompanionAfterTheAgreementAndAlone() {
        UserCountActivity count = openUserCount(0, 0);
        // The spinner position equals the head count: 2 here, 4 and 1 below.
        pick(count, R.id.spinner, 2);
        ((EditText) count.findViewById(R.id.editNote)).setText("Sabah buluşmaya geleceğiz.");
        count.findViewById(R.id.layDevam).performClick();
        // Once two people are chosen, layDevam opens the companion form for the one extra person.
        assertEquals(View.VISIBLE, count.findViewById(R.id.layData1).getVisibility());
        assertEquals("Participant 1 details", text(count, R.id.tvCountInfo1));
        fillCompanion(count, "Deniz Yılmaz", "12345678950", "05321234567");
        pick(count, R.id.spinner3, 1);
        count.findViewById(R.id.button1).performClick();

        // The agreement dialog is shown only once the form is complete, and the join request waits
        // for its approval.
        Dialog agreement = TestSupport.waitFor(() -> shownWith(R.id.onay));
        WebView text = agreement.findViewById(R.id.myWeb);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Participation agreement"));
        // The dialog count is taken before the approval, so nextStatus reads only a status shown
        // after it.
        int shown = ShadowDialog.getShownDialogs().size();
        agreement.findViewById(R.id.onay).performClick();
        assertEquals("You have joined Belgrad Ormanı Yürüyüşü (2 people).", nextStatus(shown));
        Store.Row row = ActivityEndpoints.attendance(backend.store(), "1", "1");
        // The stub stores the companion's fields joined with an escaped column separator, with the
        // phone in its masked form.
        assertEquals(asList("2", "Deniz Yılmaz\\[#]12345678950\\[#](0532) 123-4567\\[#]Kadıköy", "Kadıköy",
                "Sabah buluşmaya geleceğiz."), row.values("persons", "companions", "stop", "note"));

        // Alone: the request goes at once and no companion form opens.
        UserCountActivity alone = openUserCount(1, 1);
        // With one person, layDevam sends the request right away; the companion form stays GONE.
        pick(alone, R.id.spinner, 1);
        shown = ShadowDialog.getShownDialogs().size();
        alone.findViewById(R.id.layDevam).performClick();
        assertEquals("You have joined Olimpos Sahil Kampı (1 person).", nextStatus(shown));
        assertEquals(View.GONE, alone.findViewById(R.id.layData).getVisibility());
        assertEquals("1", ActivityEndpoints.attendance(backend.store(), "5", "1").get("persons"));
    }

    @Test
    public void attendRefusesAMissingFieldAndMorePeopleThanPlacesLeft() {
        UserCountActivity count = openUserCount(0, 0);
        pick(count, R.id.spinner, 2);
        count.findViewById(R.id.layDevam).performClick();
        // The count is taken before the press, so an earlier dialog cannot pass for this refusal.
        int shown = ShadowDialog.getShownDialogs().size();
        count.findViewById(R.id.button1).performClick();
        // The empty companion form is refused on the device with the screen's own text.
        assertEquals("Eksik bilgileri tamamlayınız", nextStatus(shown));

        // Likya Yolu: 10 of 12 places taken; the user asks for 4.
        UserCountActivity four = openUserCount(0, 1);
        pick(four, R.id.spinner, 4);
        shown = ShadowDialog.getShownDialogs().size();
        four.findViewById(R.id.layDevam).performClick();
        assertEquals("Not enough places: 2 left for Likya Yolu: Faralya - Kabak.", nextStatus(shown));
        assertNull(ActivityEndpoints.attendance(backend.store(), "2", "1"));
        assertNull(ActivityEndpoints.attendance(backend.store(), "1", "1"));
        // Only the four-person request reached the backend; the first one was refused before
        // sending, and the server refused the second.
        assertEquals(1, requests("send_activity_requst.php").size());
    }

    @Test
    public void attendeesFilterByGenderAndCityAndGetFriendRequests() {
        MainActivitieDetail detail = openDetail(0, 0);
        click(detail, R.id.look);
        AttandedActivity attendees = next(detail, AttandedActivity.class);
        assertRows(attendees, R.id.tvName, "Mehmet Demir", "Zeynep Kaya", "Can Öztürk");

        // Filter row 1 leaves only Zeynep Kaya, and the list is asked for again.
        filter(attendees, 1);
        assertRows(attendees, R.id.tvName, "Zeynep Kaya");

        filter(attendees, 3);
        // Filter row 3 opens the city list as a dialog fragment, which needs time before its
        // dialog exists.
        TextListDialog cities = (TextListDialog) attendees.getSupportFragmentManager().getFragments().get(0);
        TestSupport.waitFor(() -> cities.getDialog() != null);
        ListView list = cities.getDialog().findViewById(R.id.lvTexts);
        assertEquals("İstanbul", list.getAdapter().getItem(5));
        list.performItemClick(null, 5, 5);
        RecyclerView rv = assertRows(attendees, R.id.tvName, "Can Öztürk");
        // The chosen city is sent as param6 of the attendee-list request.
        assertEquals("İstanbul", lastRequest("get_activity_user_list.php").decoded("param6"));

        int shown = ShadowDialog.getShownDialogs().size();
        tap(rv, 0, R.id.ivAdd);
        assertEquals("Friend request sent to Can Öztürk.", nextStatus(shown));
        // The request stays pending from user 1 to user 4 in the store.
        assertNotNull(ActivityEndpoints.pendingRequest(backend.store(), "1", "4"));

        // Row 0 brings all three attendees back, and the server then refuses a request to an
        // existing friend.
        filter(attendees, 0);
        assertRows(attendees, R.id.tvName, "Mehmet Demir", "Zeynep Kaya", "Can Öztürk");
        shown = ShadowDialog.getShownDialogs().size();
        tap(rv, 0, R.id.ivAdd);
        assertEquals("Mehmet Demir is already your friend.", nextStatus(shown));
    }

    @Test
    public void myActivitiesListsWhatTheUserAttends() {
        // ProfileSettingsActivity (menu row SEGUEFORACTVITIES) starts it with no extras.
        ProfileAttendActivity mine = Robolectric.buildActivity(ProfileAttendActivity.class).setup().get();
        // Built without an intent, the screen still loads the list for the logged-in user.
        assertRows(mine, R.id.tvName, "Kapadokya Vadiler Turu", "Kaçkar Yayla Yürüyüşü");
        assertRows(mine, R.id.tvDate, "2027-05-08", "2027-05-22");
        assertRows(mine, R.id.tvInfo, "2 people · stop: Kadıköy", "1 person · stop: Kadıköy");
    }

    @Test
    public void listsAndMyActivitiesSurviveAnErrorStatus() {
        ActivityTitle titles = openTitles();
        RecyclerView rv = rows(titles);
        // Set after the titles load, so only the two list requests below fail.
        backend.fail("get_activity_list.php", 500);
        tap(rv, 0, R.id.llRootButton);
        MainActivitiesActivity treks = next(titles, MainActivitiesActivity.class);
        TestSupport.waitFor(() -> !progressShowing());
        tap(rv, 1, R.id.llRootButton);
        MainAcitiviesTitle camps = next(titles, MainAcitiviesTitle.class);
        TestSupport.waitFor(() -> !progressShowing());
        // Both failing requests must have arrived and their replies been handled before the empty
        // adapters are checked.
        answered("get_activity_list.php", 2);
        assertEquals(0, ((RecyclerView) treks.findViewById(R.id.rvSettings)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) camps.findViewById(R.id.rvSettings)).getAdapter().getItemCount());

        backend.fail("get_activities_title_list.php", 500);
        // With the titles request failing, the screen must still close its progress dialog.
        openTitles();
        TestSupport.waitFor(() -> !progressShowing());

        backend.fail("get_attend_activity_list.php", 500);
        ProfileAttendActivity mine = Robolectric.buildActivity(ProfileAttendActivity.class).setup().get();
        answered("get_attend_activity_list.php", 1);
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.rvSettings)).getAdapter().getItemCount());
    }

    @Test
    public void detailSurvivesAnErrorStatusAndAnActivityWithoutPictures() {
        // Kaçkar (which user 1 attends) without its picture: the share image URL comes empty.
        Store.Table images = backend.store().table("activity_images");
        // Removing the picture row makes the detail reply carry an empty share image URL.
        images.remove(images.find("activity_id", "3"));
        MainActivitieDetail detail = openDetail(0, 2);
        // User 1 already attends this activity, so the join button offers to withdraw.
        assertEquals("Withdraw", text(detail, R.id.katil));
        click(detail, R.id.imgShare);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Kaçkar Yayla Yürüyüşü\n\n" + backend.baseUrl() + "activity.php?id=3",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Without a downloaded picture the share has no EXTRA_STREAM, only text.
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        backend.fail("send_activity_requst.php", 500);
        click(detail, R.id.katil);
        int shown = ShadowDialog.getShownDialogs().size();
        // Withdrawing asks for confirmation first; layYes sends the request, which fails here.
        shownWith(R.id.layYes).findViewById(R.id.layYes).performClick();
        assertEquals(detail.getString(R.string.network_error), nextStatus(shown));
        TestSupport.waitFor(() -> !progressShowing());
        // The failed withdrawal leaves the attendance row in place.
        assertNotNull(ActivityEndpoints.attendance(backend.store(), "3", "1"));

        // The same detail started again while the server answers it with an error.
        backend.fail("get_selected_activity.php", 500);
        // Taken before the new screen is built, so answered waits for requests made after that
        // point.
        int loads = requests("get_selected_activity.php").size();
        MainActivitieDetail failed = Robolectric.buildActivity(MainActivitieDetail.class, detail.getIntent()).setup().get();
        TestSupport.waitFor(() -> !progressShowing());
        answered("get_selected_activity.php", loads + 2);
        click(failed, R.id.katil);
        // Without a loaded detail, the join button starts no screen.
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void attendShowsTheErrorOfAFailedRequest() {
        String networkError = TestSupport.app().getString(R.string.network_error);
        backend.fail("send_activity_requst.php", 500);
        // This failure is set with status 200, and the screen below still reports the network
        // error.
        backend.fail("get_activity_contract.php", 200);

        UserCountActivity alone = openUserCount(1, 1);
        pick(alone, R.id.spinner, 1);
        int shown = ShadowDialog.getShownDialogs().size();
        alone.findViewById(R.id.layDevam).performClick();
        // Even for one person, a failed request gives the network error instead of a success
        // message.
        assertEquals(networkError, nextStatus(shown));
        TestSupport.waitFor(() -> !progressShowing());

        // The agreement can't be fetched after the companion is entered.
        UserCountActivity count = openUserCount(0, 0);
        pick(count, R.id.spinner, 2);
        count.findViewById(R.id.layDevam).performClick();
        fillCompanion(count, "Deniz Yılmaz", "12345678950", "05321234567");
        pick(count, R.id.spinner3, 1);
        shown = ShadowDialog.getShownDialogs().size();
        count.findViewById(R.id.button1).performClick();
        assertEquals(networkError, nextStatus(shown));
        TestSupport.waitFor(() -> !progressShowing());
        // The agreement was never shown, so no attendance was stored.
        assertNull(ActivityEndpoints.attendance(backend.store(), "1", "1"));

        backend.fail("get_participant_value.php", 500);
        MainActivitieDetail detail = openDetail(0, 0);
        click(detail, R.id.katil);
        UserCountActivity noCounts = next(detail, UserCountActivity.class);
        TestSupport.waitFor(() -> !progressShowing());
        // Without the participant values, the head-count spinner gets no adapter.
        assertNull(((Spinner) noCounts.findViewById(R.id.spinner)).getAdapter());
    }

    @Test
    public void attendeesSurviveErrorStatuses() {
        // The city list fails from the start, and the attendee list must still load.
        backend.fail("get_cities_list.php", 500);
        backend.fail("friendship_services/send_friend_request.php", 500);
        MainActivitieDetail detail = openDetail(0, 0);
        click(detail, R.id.look);
        AttandedActivity attendees = next(detail, AttandedActivity.class);
        RecyclerView rv = assertRows(attendees, R.id.tvName, "Mehmet Demir", "Zeynep Kaya", "Can Öztürk");
        TestSupport.waitFor(() -> !progressShowing());

        int shown = ShadowDialog.getShownDialogs().size();
        tap(rv, 2, R.id.ivAdd);
        assertEquals(attendees.getString(R.string.network_error), nextStatus(shown));
        // The failed friend request left nothing pending in the store.
        assertNull(ActivityEndpoints.pendingRequest(backend.store(), "1", "4"));

        backend.fail("get_activity_user_list.php", 500);
        click(detail, R.id.look);
        AttandedActivity failed = next(detail, AttandedActivity.class);
        TestSupport.waitFor(() -> !progressShowing());
        assertEquals(0, ((RecyclerView) failed.findViewById(R.id.rvSettings)).getAdapter().getItemCount());
    }

    /** ActivityTitle as MainActivity.getStartMainActivity starts it for the category SEGUEFORSHOWACTIVITY. */
    private static ActivityTitle openTitles() {
        // The extras are set as MainActivity sets them for that category; their values are copied
        // as they stand.
        Intent intent = new Intent(TestSupport.app(), ActivityTitle.class);
        intent.putExtra("extra.Id", "Aktiviteler");
        intent.putExtra("extra.Title", "aktiviteler.png");
        return Robolectric.buildActivity(ActivityTitle.class, intent).setup().get();
    }

    /** The detail of the row-th activity of the title-th title, reached by taps. */
    private static MainActivitieDetail openDetail(int title, int row) {
        ActivityTitle titles = openTitles();
        tap(rows(titles), title, R.id.llRootButton);
        // Title 0 opens MainActivitiesActivity and every other title opens MainAcitiviesTitle,
        // matching the taps in titlesOpenTheListOfTheTappedTitle.
        Class<? extends Activity> type = title == 0 ? MainActivitiesActivity.class : MainAcitiviesTitle.class;
        Activity list = next(titles, type);
        tap(rows(list), row, R.id.llRootButton);
        MainActivitieDetail detail = next(list, MainActivitieDetail.class);
        // The title text is filled only from the detail reply, so a non-empty title shows the load
        // has finished.
        TestSupport.waitFor(() -> !text(detail, R.id.txtTitleAc).isEmpty());
        return detail;
    }

    /** The join button of a detail whose status is "1", and the head-count screen it opens. */
    private static UserCountActivity openUserCount(int title, int row) {
        MainActivitieDetail detail = openDetail(title, row);
        click(detail, R.id.katil);
        UserCountActivity count = next(detail, UserCountActivity.class);
        // The spinner adapter is set when the participant values arrive; until then pick would
        // have nothing to select.
        TestSupport.waitFor(() -> ((Spinner) count.findViewById(R.id.spinner)).getAdapter() != null);
        return count;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest recorded start and removes it, so each call moves one screen on.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen's RecyclerView (rvSettings) once a response has filled it and it is laid out. */
    private static RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rvSettings);
        TestSupport.waitFor(() -> {
            settle();
            // Polls until the reply has filled the adapter and the list has laid out, because a
            // pending layout means there are no row views yet.
            return rv.getAdapter().getItemCount() > 0 && !rv.isLayoutRequested();
        });
        return rv;
    }

    /** Waits until the rows of rvSettings show these texts in the view, then checks them. */
    private static RecyclerView assertRows(Activity activity, int id, String... expected) {
        RecyclerView rv = activity.findViewById(R.id.rvSettings);
        List<String> actual = null;
        // Up to 300 rounds of 50 ms of looper time plus 10 ms of real time. A pending layout makes
        // actual null, so the next round reads again. The final assertEquals reports the last
        // reading when the time runs out.
        for (int i = 0; i < 300 && !asList(expected).equals(actual); i++) {
            settle();
            actual = rv.isLayoutRequested() ? null : texts(rv, id);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(asList(expected), actual);
        return rv;
    }

    /** The text of that view in each row, scrolling each row into view. */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        // Reads the item count again on each pass, so a reply that arrives in between changes the
        // number of rows read.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (row == null) return null; // the list changed meanwhile: read it again
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The row's view once laid out, or null if the list no longer has that position. */
    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = null;
        // Up to 100 scroll-and-settle rounds, because a scrolled-to row has a holder only after
        // layout. The loop stops at once when the adapter shrinks below the position.
        for (int i = 0; i < 100 && holder == null && position < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(position);
            settle();
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    private static void tap(RecyclerView rv, int position, int id) {
        // The click goes to the child view that has the listener, not the row itself, and the
        // looper then runs the listener's posted work.
        row(rv, position).findViewById(id).performClick();
        settle();
    }

    /** A tap, then the main looper runs (ButterKnife's listeners take one tap per frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a spinner position once it is laid out, and lets its listener run. */
    private static void pick(Activity activity, int id, int position) {
        // A settle before the selection lets the spinner lay out its adapter; a settle after it
        // runs the selection listener.
        settle();
        ((Spinner) activity.findViewById(id)).setSelection(position);
        settle();
    }

    /** Types the phone a digit at a time, as the mask watcher expects. */
    private static void fillCompanion(Activity activity, String name, String identity, String phone) {
        ((EditText) activity.findViewById(R.id.editName1)).setText(name);
        ((EditText) activity.findViewById(R.id.editTc1)).setText(identity);
        EditText phoneField = activity.findViewById(R.id.etPhone1);
        // Appending one digit at a time lets the mask watcher build "(0532) 123-4567" as it would
        // from typing; setting the whole text at once would skip that.
        for (char digit : phone.toCharArray()) phoneField.append(String.valueOf(digit));
    }

    /** Picks a row of AttandedActivity's filter pop-up. */
    private static void filter(AttandedActivity activity, int position) {
        activity.findViewById(R.id.filter).performClick();
        settle();
        // The filter menu is a PopupWindow and not a dialog, so it is reached through the
        // application shadow's latest popup.
        ListView menu = (ListView) shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, position, position);
        settle();
    }

    /** The last shown dialog holding the view, or null. */
    private static Dialog shownWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first, so a dialog shown again is found in its latest instance.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The message of the first status dialog shown after the first `before` dialogs. */
    private static String nextStatus(int before) {
        // Dismissed dialogs stay in getShownDialogs, so the message is read even if the dialog has
        // already closed. Before the status shows, this returns null and waitFor polls again.
        return TestSupport.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = before; i < shown.size(); i++) {
                if (shown.get(i) instanceof MyStatusDialog) {
                    return ((TextView) shown.get(i).findViewById(R.id.tvStatusMessage)).getText().toString();
                }
            }
            return null;
        });
    }

    private List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : backend.received()) {
            if (request.path().equals(path)) found.add(request);
        }
        return found;
    }

    private Request lastRequest(String path) {
        List<Request> found = requests(path);
        // Throws if the path has had no request, as the checks expect at least one.
        return found.get(found.size() - 1);
    }

    /** Whether a progress dialog is still showing. */
    private static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TransparentProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /** Waits until the backend has had that many requests to the path, then lets their replies land. */
    private void answered(String path, int count) {
        // The request count comes from the backend, but the reply is handled on the main looper;
        // the 20 rounds below give it time to arrive and be applied.
        TestSupport.waitFor(() -> requests(path).size() >= count);
        for (int i = 0; i < 20; i++) {
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper a few frames ahead, so layout and posted listeners happen. */
    private static void settle() {
        // 50 ms of simulated time runs the callbacks posted for that period, such as frame-timed
        // layout and listeners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
