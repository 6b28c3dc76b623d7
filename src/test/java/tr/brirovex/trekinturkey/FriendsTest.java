/*
 * Drives the friends screens through Robolectric: each test logs in as a seeded user id, opens
 * MainFriends or a screen reached from it, and checks both the rendered rows and the backend store
 * tables that the taps change. Navigation always runs through next, settingsRow and started. A
 * click is performed, the main looper is settled, the Intent recorded on the shadow activity is
 * checked for its target class, and a new activity is built and set up from it. Retrofit answers
 * arrive asynchronously, so the row helpers retry until the RecyclerView is laid out, and settle()
 * is what moves them on. Dialogs are read from ShadowDialog's global record, so a dialog count
 * taken before a tap marks which dialogs are new.
 */
package tr.brirovex.trekinturkey;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.trekinturkey.activity.friends.BlockedUsersActivity;
import tr.brirovex.trekinturkey.activity.friends.ConversationsActivity;
import tr.brirovex.trekinturkey.activity.friends.FindFriendsActivity;
import tr.brirovex.trekinturkey.activity.friends.FriendRequestsActivity;
import tr.brirovex.trekinturkey.activity.friends.FriendSettingsActivity;
import tr.brirovex.trekinturkey.activity.friends.MainFriends;
import tr.brirovex.trekinturkey.activity.friends.RandomFriendActivity;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.stub.ActivityEndpoints;
import tr.brirovex.trekinturkey.stub.FriendEndpoints;
import tr.brirovex.trekinturkey.stub.Store;
import tr.brirovex.trekinturkey.stub.StubBackend;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * The friends screens against the stub backend, in the app's default language here
 * (English). MainFriends is started with the Intent MainActivity builds for the home category
 * SEGUEFORFRINENDSLISTVIEWFROMMAIN (getStartActivityFriends); every other screen is reached by taps.
 * Seed data: user 1 (Ayşe) has friends 2 (Mehmet) and 5 (Elif, who blocked her) and a request
 * waiting from 3 (Zeynep).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * Replaced before every test; its store holds the seed tables that the asserts read and that
     * the screens' requests change.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        // Login is left to each test because the tests act as different users.
        backend = TestSupport.backend();
    }

    @Test
    public void myFriendsSearchChatRemoveAndBlock() throws Exception {
        TestSupport.logIn("1");
        // Mehmet's new message, not yet read by Ayşe, is counted on his row.
        assertTrue(TestSupport.app().getApiEndpoint().sendChatMessage(Base64.encode("2"), Base64.encode("1"),
                Base64.encode(Base64.encode("Pazar da yürüyelim mi?"))).execute().isSuccessful());
        // The friends list fills from an asynchronous request, so the row checks that follow poll
        // instead of reading once.
        MainFriends main = friends();
        RecyclerView list = main.findViewById(R.id.rvFriends);
        assertRows(list, R.id.tvName, "Mehmet Demir", "Elif Şahin");
        // The badge is the unread count per row, and an empty text when there is none: user 2 has
        // the one message sent just above, user 5 has none.
        assertRows(list, R.id.tvBadge, "1", "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvCount).getVisibility());
        // The header count is the unread total over all friends, here just the one message.
        assertEquals("1", text(main, R.id.tvCount));

        // Mehmet, found by name, is blocked; the reload keeps the filter and shows the block.
        TextView search = main.findViewById(R.id.etSearch);
        // The filter works on the loaded rows; "meh" leaves only user 2.
        search.setText("meh");
        assertRows(list, R.id.tvName, "Mehmet Demir");
        // Only the Intent is inspected; ConversationsActivity is never built, and its ChatFriend
        // extra must carry id 2.
        tap(list, 0, R.id.ivChat);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, ((ChatFriend) chat.getSerializableExtra(ConversationsActivity.EXTRA_FRIEND)).getId());
        // ivAction opens the friend dialog fragment; dialogView settles first so its views exist
        // before the switch is set.
        tap(list, 0, R.id.ivAction);
        ((CompoundButton) dialogView(main, R.id.swBlock)).setChecked(true);
        // Checking the switch sends the block request, and the 1→2 friendship row only gets
        // blocked "1" once the callback has run, hence the polling.
        TestSupport.waitFor(() -> "1".equals(ActivityEndpoints.friendship(backend.store(), "1", "2").get("blocked")));
        // blocked_date is today in LocalDate.toString form, yyyy-MM-dd.
        assertEquals(LocalDate.now().toString(), ActivityEndpoints.friendship(backend.store(), "1", "2").get("blocked_date"));
        // The dialog closes itself after the block; tapping again before that would reuse the old
        // dialog.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(list, 0, R.id.ivAction);
        // The reopened dialog reads the block back from the reloaded list, so a checked switch
        // shows the state survived the reload.
        assertTrue(((CompoundButton) dialogView(main, R.id.swBlock)).isChecked());
        // Dismissed so that the next lastDialog call finds a new fragment rather than this one.
        lastDialog(main).dismiss();
        search.setText("");
        // With the filter cleared, both friends come back, user 2 still listed despite the block.
        assertRows(list, R.id.tvName, "Mehmet Demir", "Elif Şahin");

        tap(list, 1, R.id.ivAction);
        // Removing user 5 must delete the 1–5 friendship row, while the separate blocked record is
        // left alone.
        dialogView(main, R.id.bRemoveFriend).performClick();
        assertRows(list, R.id.tvName, "Mehmet Demir");
        assertNull(ActivityEndpoints.friendship(backend.store(), "1", "5"));
        // Elif's block on Ayşe stays.
        assertTrue(ActivityEndpoints.blocked(backend.store(), "1", "5"));
    }

    @Test
    public void findFriendsByNameAndSendARequest() {
        TestSupport.logIn("1");
        // The search screen is reached from MainFriends' search button, not opened directly.
        FindFriendsActivity find = next(friends(), R.id.llSearchFriendButton, FindFriendsActivity.class);
        RecyclerView list = find.findViewById(R.id.rvFriends);
        // Nobody blocked either way (Elif) and not oneself (Ayşe Yılmaz).
        search(find, "e");
        // The query "e" matches users 2 and 3 only; blocked users and the logged-in user are left
        // out.
        assertRows(list, R.id.tvName, "Mehmet Demir", "Zeynep Kaya");
        search(find, "can");
        assertRows(list, R.id.tvName, "Can Öztürk");
        assertRows(list, R.id.tvCity, "İstanbul");
        // The number of dialogs shown so far, so nextStatus only looks at dialogs that appear
        // after the tap.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(list, 0, R.id.bAdd);
        assertEquals("Friend request sent to Can Öztürk.", nextStatus(shown));
        // The request row from user 1 to user 4 now waits in the store.
        assertNotNull(ActivityEndpoints.pendingRequest(backend.store(), "1", "4"));
    }

    @Test
    public void refusedRequestToAnExistingFriend() {
        TestSupport.logIn("1");
        FindFriendsActivity find = next(friends(), R.id.llSearchFriendButton, FindFriendsActivity.class);
        RecyclerView list = find.findViewById(R.id.rvFriends);
        search(find, "mehmet");
        assertRows(list, R.id.tvName, "Mehmet Demir");
        // The friend_requests row count before the tap; an unchanged count proves the refused
        // request wrote nothing.
        int requests = backend.store().table("friend_requests").rows().size();
        int shown = ShadowDialog.getShownDialogs().size();
        tap(list, 0, R.id.bAdd);
        // The refusal is reported in a status dialog instead of a sent request.
        assertEquals("Mehmet Demir is already your friend.", nextStatus(shown));
        assertEquals(requests, backend.store().table("friend_requests").rows().size());
    }

    @Test
    public void randomPeopleFilteredByGenderAndCity() {
        TestSupport.logIn("1");
        RandomFriendActivity random = next(friends(), R.id.llSelectListButton, RandomFriendActivity.class);
        RecyclerView list = random.findViewById(R.id.rvFriends);
        // Not friends (Mehmet, Elif) and not oneself; the order is random.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> names = texts(list, R.id.tvName);
        Collections.sort(names);
        assertEquals(asList("Can Öztürk", "Zeynep Kaya"), names);

        // Filter row 1 leaves only user 3; row 3 opens a city picker dialog instead of filtering
        // at once.
        filter(random, 1);
        assertRows(list, R.id.tvName, "Zeynep Kaya");
        filter(random, 3);
        DialogFragment cities = lastDialog(random);
        // The fragment creates its Dialog asynchronously, so its list is looked up only once
        // getDialog is non-null.
        TestSupport.waitFor(() -> cities.getDialog() != null);
        ListView cityList = cities.getDialog().findViewById(R.id.lvTexts);
        // City position 5 is checked to be İstanbul before it is clicked, so a changed city order
        // fails here rather than later.
        assertEquals("İstanbul", cityList.getAdapter().getItem(5));
        cityList.performItemClick(null, 5, 5);
        assertRows(list, R.id.tvName, "Can Öztürk");

        // On this screen, tapping the row itself opens a dialog that holds the add button.
        tap(list, 0, R.id.llRootButton);
        int shown = ShadowDialog.getShownDialogs().size();
        dialogView(random, R.id.bAdd).performClick();
        assertEquals("Friend request sent to Can Öztürk.", nextStatus(shown));
        assertNotNull(ActivityEndpoints.pendingRequest(backend.store(), "1", "4"));
    }

    @Test
    public void friendRequestsAcceptedMakeFriendsOrRejected() {
        TestSupport.logIn("1");
        // Settings row 1 is the Friend Requests row, matching the order asserted in the settings
        // test.
        FriendRequestsActivity requests = settingsRow(1, FriendRequestsActivity.class);
        RecyclerView received = requests.findViewById(R.id.rvRequests);
        assertRows(received, R.id.tvName, "Zeynep Kaya");
        assertRows(received, R.id.tvStatus, "Wants to be your friend · 2026-02-20");
        int shown = ShadowDialog.getShownDialogs().size();
        tap(received, 0, R.id.bAccept);
        assertEquals("You and Zeynep Kaya are friends now.", nextStatus(shown));
        // The accepted request drops off the received list, and the empty-state layout layFalse
        // becomes visible.
        TestSupport.waitFor(() -> received.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, requests.findViewById(R.id.layFalse).getVisibility());
        // Accepting writes the friendship in both directions, 1→3 and 3→1.
        assertNotNull(ActivityEndpoints.friendship(backend.store(), "1", "3"));
        assertNotNull(ActivityEndpoints.friendship(backend.store(), "3", "1"));

        // Zeynep sees her sent request accepted.
        TestSupport.logIn("3");
        // Logging in as user 3 and reopening the screen reloads the requests as that user; tab 1
        // holds the sent list, rvRequests1.
        requests = settingsRow(1, FriendRequestsActivity.class);
        ((TabLayout) requests.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView sent = requests.findViewById(R.id.rvRequests1);
        assertRows(sent, R.id.tvName, "Ayşe Yılmaz");
        assertRows(sent, R.id.tvStatus, "Accepted · 2026-02-20");

        // Mehmet turns down Can.
        TestSupport.logIn("2");
        // User 2 has a pending request from user 4 in the seed.
        requests = settingsRow(1, FriendRequestsActivity.class);
        RecyclerView mehmet = requests.findViewById(R.id.rvRequests);
        assertRows(mehmet, R.id.tvName, "Can Öztürk");
        shown = ShadowDialog.getShownDialogs().size();
        tap(mehmet, 0, R.id.bReject);
        assertEquals("You turned down Can Öztürk's request.", nextStatus(shown));
        // After the rejection, friend_requests row id 2 has its status set to "2".
        assertEquals("2", backend.store().table("friend_requests").find("id", "2").get("status"));
    }

    @Test
    public void blockedUsersUnblockAndBlockAgain() {
        // User 5 is the one who blocked user 1, so user 1 is the only row on the blocked list.
        TestSupport.logIn("5");
        BlockedUsersActivity blocked = settingsRow(2, BlockedUsersActivity.class);
        RecyclerView list = blocked.findViewById(R.id.rvBlockedUsers);
        assertRows(list, R.id.tvName, "Ayşe Yılmaz");
        assertRows(list, R.id.tvDate, "2026-02-11");
        CompoundButton toggle = row(list, 0).findViewById(R.id.swBlocked);
        // The switch starts checked for a user who is blocked.
        assertTrue(toggle.isChecked());

        toggle.setChecked(false);
        // Unchecking the switch sends the unblock request, and the store drops the 5→1 block once
        // it has run.
        TestSupport.waitFor(() -> !ActivityEndpoints.blocked(backend.store(), "5", "1"));
        settle();
        // The row is looked up again because the list reloads and the old holder may have been
        // rebound.
        assertFalse(((CompoundButton) row(list, 0).findViewById(R.id.swBlocked)).isChecked());

        ((CompoundButton) row(list, 0).findViewById(R.id.swBlocked)).setChecked(true);
        TestSupport.waitFor(() -> ActivityEndpoints.blocked(backend.store(), "5", "1"));
        // Blocking again stamps today's date, replacing the seeded one.
        assertRows(list, R.id.tvDate, LocalDate.now().toString());
    }

    @Test
    public void friendshipSettingsTogglesAndMenuRows() {
        TestSupport.logIn("1");
        FriendSettingsActivity settings = next(friends(), R.id.laySetting, FriendSettingsActivity.class);
        RecyclerView list = settings.findViewById(R.id.rvSettings);
        // The five settings rows, in this order; the position-based taps below depend on it.
        assertRows(list, R.id.tvName, "My Friends", "Friend Requests", "Blocked Users", "Show me in Discover",
                "Show me in search results");
        // The Friend Requests row badges its one pending request.
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tvBadge)).getText().toString());
        CompoundButton discover = row(list, 3).findViewById(R.id.swToggle);
        assertTrue(discover.isChecked());
        discover.setChecked(false);
        Store.Row random = backend.store().table("friendship_settings").find("key", "random");
        // The per-user value of the friendship_settings row keyed "random" becomes "0" once the
        // toggle's request has run.
        TestSupport.waitFor(() -> "0".equals(FriendEndpoints.value(backend.store(), "1", random)));

        Class<?>[] screens = {MainFriends.class, FriendRequestsActivity.class, BlockedUsersActivity.class};
        // The first three rows open MainFriends, Friend Requests and Blocked Users in that order;
        // only the started Intent is checked.
        for (int i = 0; i < screens.length; i++) {
            tap(list, i, R.id.llRootButton);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // Zeynep's Discover list no longer shows Ayşe.
        TestSupport.logIn("3");
        RecyclerView people = next(friends(), R.id.llSelectListButton, RandomFriendActivity.class)
                .findViewById(R.id.rvFriends);
        // User 3's Discover list has three people once loaded, and user 1 must not be among them
        // after turning the toggle off.
        TestSupport.waitFor(() -> people.getAdapter().getItemCount() == 3);
        assertFalse(texts(people, R.id.tvName).contains("Ayşe Yılmaz"));
    }

    @Test
    public void serverErrorsLeaveTheFriendsScreensUsable() {
        TestSupport.logIn("1");
        // Blocked users: the list fails, the dialog goes and the list stays empty.
        backend.fail("friendship_services/get_blocked_friends_list.php", 500);
        BlockedUsersActivity blocked = settingsRow(2, BlockedUsersActivity.class);
        progressGone();
        assertEquals(0, ((RecyclerView) blocked.findViewById(R.id.rvBlockedUsers)).getAdapter().getItemCount());

        // A settings toggle fails: the dialog goes and the setting stays.
        FriendSettingsActivity settings = next(friends(), R.id.laySetting, FriendSettingsActivity.class);
        RecyclerView list = settings.findViewById(R.id.rvSettings);
        // The settings list must load before the toggle endpoint is made to fail, so only the
        // toggle request fails.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        backend.fail("account_panel/send_close_setting_request.php", 500);
        ((CompoundButton) row(list, 3).findViewById(R.id.swToggle)).setChecked(false);
        progressGone();
        // The failed toggle leaves the stored value at "1".
        assertEquals("1", FriendEndpoints.value(backend.store(), "1",
                backend.store().table("friendship_settings").find("key", "random")));

        // The friends and the settings lists fail: both screens close their dialog and still open the next.
        backend.fail("friendship_services/get_friends_data_list.php", 500);
        backend.fail("friendship_services/get_friendship_settings_data_list.php", 500);
        // Both list requests fail, but each screen must still close its progress dialog and let
        // the next button work.
        MainFriends main = friends();
        progressGone();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvFriends)).getAdapter().getItemCount());
        settings = next(main, R.id.laySetting, FriendSettingsActivity.class);
        progressGone();
        assertEquals(0, ((RecyclerView) settings.findViewById(R.id.rvSettings)).getAdapter().getItemCount());

        // Discover: the cities fail, then a friend request, then the people list.
        backend.fail("get_cities_list.php", 500);
        RandomFriendActivity random = next(main, R.id.llSelectListButton, RandomFriendActivity.class);
        progressGone();
        RecyclerView people = random.findViewById(R.id.rvFriends);
        // Filter row 2 still works when the cities request has failed, and leaves user 4.
        filter(random, 2);
        assertRows(people, R.id.tvName, "Can Öztürk");
        backend.fail("friendship_services/send_friend_request.php", 500);
        tap(people, 0, R.id.llRootButton);
        dialogView(random, R.id.bAdd).performClick();
        progressGone();
        // The failed request leaves no pending 1→4 row.
        assertNull(ActivityEndpoints.pendingRequest(backend.store(), "1", "4"));
        backend.fail("friendship_services/get_searching_result.php", 500);
        filter(random, 0);
        progressGone();
        // A failed search keeps the rows already shown instead of clearing them.
        assertRows(people, R.id.tvName, "Can Öztürk");

        // Find friends: the search, then a friend request, fail with the network error; the requests list fails.
        FindFriendsActivity find = next(main, R.id.llSearchFriendButton, FindFriendsActivity.class);
        int shown = ShadowDialog.getShownDialogs().size();
        search(find, "can");
        // The find screen reports the failed search as the network_error string.
        assertEquals(find.getString(R.string.network_error), nextStatus(shown));
        // After the reset, the same search goes through and lists user 4.
        backend.reset();
        RecyclerView found = find.findViewById(R.id.rvFriends);
        search(find, "can");
        assertRows(found, R.id.tvName, "Can Öztürk");
        shown = ShadowDialog.getShownDialogs().size();
        backend.fail("friendship_services/send_friend_request.php", 500);
        tap(found, 0, R.id.bAdd);
        assertEquals(find.getString(R.string.network_error), nextStatus(shown));
        backend.fail("friendship_services/get_friend_request.php", 500);
        // Only the progress dialog closing is checked for the failed requests list.
        settingsRow(1, FriendRequestsActivity.class);
        progressGone();
    }

    /** Waits until the progress dialog, shown last, is gone. */
    private static void progressGone() {
        // Relies on the progress dialog being the last dialog shown; an earlier dialog still open
        // would not be seen.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** MainFriends as MainActivity opens it for SEGUEFORFRINENDSLISTVIEWFROMMAIN. */
    private static MainFriends friends() {
        // A plain Intent with no extras; setup() runs the create, start and resume steps before
        // returning.
        return Robolectric.buildActivity(MainFriends.class, new Intent(TestSupport.app(), MainFriends.class)).setup().get();
    }

    /** The friendship settings row's screen, reached from MainFriends through its settings button. */
    private static <T extends Activity> T settingsRow(int position, Class<T> type) {
        FriendSettingsActivity settings = next(friends(), R.id.laySetting, FriendSettingsActivity.class);
        RecyclerView list = settings.findViewById(R.id.rvSettings);
        // Waits until the settings list has a row at that position, since it loads asynchronously.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > position);
        tap(list, position, R.id.llRootButton);
        return started(settings, type);
    }

    private static <T extends Activity> T next(Activity from, int button, Class<T> type) {
        // The click handler starts the next activity; the settle lets it run before the Intent is
        // read.
        from.findViewById(button).performClick();
        settle();
        return started(from, type);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Each call takes the next recorded Intent off the shadow, so a second call would see a
        // later Intent or none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new screen gets the exact Intent the app built, so the extras it reads are the app's
        // own.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void search(FindFriendsActivity find, String name) {
        ((TextView) find.findViewById(R.id.editSearch)).setText(name);
        find.findViewById(R.id.bSearch).performClick();
        settle();
    }

    /** Picks a row of RandomFriendActivity's filter pop-up. */
    private static void filter(RandomFriendActivity random, int position) {
        random.findViewById(R.id.laySetting).performClick();
        settle();
        // The filter menu is the latest PopupWindow, and its content view is cast to a ListView.
        ListView menu = (ListView) shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView();
        // The position is also passed as the row id, as an ArrayAdapter-style list would give.
        menu.performItemClick(null, position, position);
        settle();
    }

    private static DialogFragment lastDialog(Activity activity) {
        List<Fragment> fragments = ((AppCompatActivity) activity).getSupportFragmentManager().getFragments();
        // Takes the last fragment in the manager as the dialog; the cast fails if a different
        // fragment was added last.
        return (DialogFragment) fragments.get(fragments.size() - 1);
    }

    /** A view of the dialog fragment shown last. */
    private static View dialogView(Activity activity, int id) {
        settle();
        return lastDialog(activity).getDialog().findViewById(id);
    }

    /** Waits until the list's rows show these texts, then checks them. */
    private static void assertRows(RecyclerView rv, int id, String... expected) {
        // Stays null while a layout is pending or a row vanished, so a comparison with the
        // expected texts fails and the loop retries.
        List<String> actual = null;
        // At most 300 rounds, each at least a 50 ms looper step plus a 10 ms sleep, so a wrong
        // list fails after some seconds with its last reading.
        for (int i = 0; i < 300 && !asList(expected).equals(actual); i++) {
            settle();
            actual = rv.isLayoutRequested() ? null : texts(rv, id);
        }
        assertEquals(asList(expected), actual);
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        // Reads every adapter position, scrolling each one into view through row(), not just the
        // visible rows.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            // A null row means the adapter shrank during the reading; returning null makes
            // assertRows read again.
            if (row == null) return null; // the list changed meanwhile: read it again
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The row's view once laid out, or null if the list no longer has that position. */
    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = null;
        // Stops at 100 tries, or at once when the position is past the adapter's count, returning
        // null in both cases.
        for (int i = 0; i < 100 && holder == null && position < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(position);
            settle();
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    private static void tap(RecyclerView rv, int position, int id) {
        // Throws a NullPointerException if the row never appears, which fails the test at the tap.
        row(rv, position).findViewById(id).performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the first status dialog shown after the first `before` dialogs. */
    private static String nextStatus(int before) {
        return TestSupport.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Starts at index before, so dialogs shown ahead of the action, including earlier
            // status dialogs, are ignored.
            for (int i = before; i < shown.size(); i++) {
                if (shown.get(i) instanceof MyStatusDialog) {
                    return ((TextView) shown.get(i).findViewById(R.id.tvStatusMessage)).getText().toString();
                }
            }
            // null while no new status dialog has appeared.
            return null;
        });
    }

    /** Runs the main looper a little (Retrofit callbacks, ButterKnife's one-tap-per-frame guard). */
    private static void settle() {
        // Advances the looper's clock by 50 ms and runs the tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            // Gives real time to work off the main thread, such as network calls, before the next
            // looper step.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
