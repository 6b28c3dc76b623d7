/*
 * Robolectric tests drive the chat screens, push handling and badge updates against a stub
 * backend, checking what the user would see and what the backend received or stored. Each test
 * logs in as a user and opens screens through open(), which records their controllers so
 * leaveScreens can pause and stop them afterwards. The rows and messages helpers read lists
 * through their adapters. friendSends plays the other phone by calling the same API endpoint, and
 * push starts the messaging service the way a delivery would. Time moves only when a test idles
 * the main looper or waits in TestSupport.waitFor, so polling and warm-up delays are stepped
 * explicitly.
 */
package tr.brirovex.trekinturkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;

import io.smooch.core.FcmInstanceIDListenerService;
import io.smooch.core.Settings;
import io.smooch.core.Smooch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.friends.ChatActivity;
import tr.brirovex.trekinturkey.activity.friends.ConversationsActivity;
import tr.brirovex.trekinturkey.activity.friends.FriendListForChatActivity;
import tr.brirovex.trekinturkey.fcm.MyFirebaseMessagingService;
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.stub.Store;
import tr.brirovex.trekinturkey.stub.StubBackend;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Chat against the stub backend: Ayşe (user 1) and Mehmet (user 2) are friends with four
 * stored messages, the last two of Ayşe's still unread by Mehmet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Set before every test; tests read its recorded requests and stored rows, and make chosen
     * paths answer with an error.
     */
    private StubBackend backend;

    /** Screens opened by a test, left (paused, stopped) after it as the user would leave them. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @After
    public void leaveScreens() {
        // Screens are only paused and stopped, not destroyed; a test that destroys one itself
        // removes it from the list first, so it is not paused again here.
        for (ActivityController<?> screen : opened) screen.pause().stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before returning, so its
        // first loads have already been started.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // The controller is recorded before the activity is returned, so cleanup still reaches it
        // if a later assertion fails.
        opened.add(screen);
        return screen.get();
    }

    /**
     * ConversationsActivity with the Intent MainFriends' chat button has ConversationsActivity.start
     * build: a ChatFriend of the friend's row with badge 0 and no last message.
     */
    private ConversationsActivity conversation(int friendId, String name) {
        ChatFriend friend = new ChatFriend();
        friend.setName(name);
        friend.setId(friendId);
        friend.setBadgeCount(0);
        friend.setPhoto("");
        // Badge 0, an empty photo and an empty last message leave the friend's id and name as the
        // only values that matter to the opened conversation.
        friend.setLastMessage("");
        Intent starter = new Intent(TestSupport.app(), ConversationsActivity.class);
        starter.putExtra(ConversationsActivity.EXTRA_FRIEND, friend);
        return open(ConversationsActivity.class, starter);
    }

    /** The rows a list shows, bound by its own adapter; each row's text views joined by " | ". */
    private static List<String> rows(RecyclerView list, int... ids) {
        // Every position is bound into a newly created holder instead of reading attached child
        // views, so off-screen rows are included and the result does not depend on scrolling.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                TextView view = holder.itemView.findViewById(id);
                // A view that is not VISIBLE reads "-", so a hidden badge shows as "-" and not as
                // leftover text; for example name, last message and a badge of 2 give "Name | last
                // | 2".
                row.append(row.length() == 0 ? "" : " | ").append(view.getVisibility() == View.VISIBLE ? view.getText() : "-");
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** A conversation's rows, the user's own (right-hand) ones marked "me: ". */
    private static List<String> messages(RecyclerView list) {
        List<String> texts = rows(list, R.id.tvText);
        for (int i = 0; i < texts.size(); i++) {
            // This holder is created but never bound, so whether a row counts as the user's own is
            // decided by its item view type alone.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            // Gravity.END includes the relative-direction bit, so a row laid out with plain RIGHT
            // gravity fails this mask test and gets no "me: " prefix.
            boolean mine = (((LinearLayout) holder.itemView).getGravity() & Gravity.END) == Gravity.END;
            texts.set(i, (mine ? "me: " : "") + texts.get(i));
        }
        return texts;
    }

    /** The friend's phone sends a message through the same API. */
    private static void friendSends(String from, String to, String text) throws Exception {
        // Sender and recipient ids are encoded once and the text twice, the same encoding the
        // app's own send produces; execute() runs the call on the test thread, and the test fails
        // unless it succeeds.
        assertTrue(TestSupport.app().getApiEndpoint().sendChatMessage(Base64.encode(from), Base64.encode(to),
                Base64.encode(Base64.encode(text))).execute().isSuccessful());
    }

    /** A push as the push service delivers it: the service started with the message data as extras. */
    private static void push(String message, String price) {
        // The "price" extra carries the typed payload; a null there leaves only the displayed
        // message text.
        Intent data = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", message).putExtra("price", price);
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
        // Work the service posted to the main thread, such as broadcasts and list reloads, runs
        // only when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A launcher that takes badge counts as ShortcutBadger's default badger sends them (a broadcast
     * to the home app's package).
     */
    private static void installBadgeLauncher() {
        ShadowPackageManager packages = shadowOf(TestSupport.app().getPackageManager());
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "org.example.launcher";
        home.activityInfo.name = "org.example.launcher.Home";
        // Resolving the home intent to this package lets a lookup of the default launcher find it.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ComponentName badges = new ComponentName("org.example.launcher", "org.example.launcher.Badges");
        // The receiver is in the same package as the home activity, so a badge broadcast aimed at
        // the home app's package has a receiver that accepts it.
        packages.addReceiverIfNotPresent(badges);
        packages.addIntentFilterForReceiver(badges, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
    }

    /** The broadcasts sent with that action, their int extra of that name (or their "message"). */
    private static List<Object> broadcasts(String action, String intExtra) {
        List<Object> sent = new ArrayList<>();
        // The shadow keeps every broadcast sent during the test in order, so the returned list
        // follows the order of the pushes.
        for (Intent intent : shadowOf(TestSupport.app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                // A null extra name selects the string "message" extra; a broadcast that lacks the
                // named int extra adds -1.
                sent.add(intExtra == null ? intent.getStringExtra("message") : intent.getIntExtra(intExtra, -1));
            }
        }
        return sent;
    }

    private static Store.Row message(StubBackend backend, String id) {
        // Rows are looked up by their id column as a string; with four stored messages, the first
        // message sent during a test is "5".
        return backend.store().table("chat_messages").find("id", id);
    }

    @Test
    public void conversationShowsSendsAndPolls() throws Exception {
        TestSupport.logIn("1");
        ConversationsActivity chat = conversation(2, "Mehmet Demir");
        RecyclerView list = chat.findViewById(R.id.rvConversations);
        assertEquals("Mehmet Demir", ((TextView) chat.findViewById(R.id.tvName)).getText().toString());
        // The list fills asynchronously after the first fetch, so the test waits for the four
        // stored messages before comparing them.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("me: Merhaba Mehmet! Cumartesi Belgrad Ormanı yürüyüşüne geliyor musun?",
                "Selam Ayşe, evet geliyorum. Bahçeköy girişinde buluşalım mı?", "me: Olur, 08:45'te girişte olurum.",
                "me: Su ve yağmurluk almayı unutma."), messages(list));

        EditText box = chat.findViewById(R.id.etMessage);
        box.setText("Harika, görüşürüz!");
        chat.findViewById(R.id.bSend).performClick();
        // The box is checked right after the click, before any answer could arrive, so the field
        // must be cleared when sending starts.
        assertEquals("", box.getText().toString());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("me: Harika, görüşürüz!", messages(list).get(4));
        // The request parameter carries the text encoded twice, and the stored row keeps it
        // encoded once, so the backend removes one layer before storing.
        assertEquals(Base64.encode(Base64.encode("Harika, görüşürüz!")), backend.received().stream()
                .filter(r -> r.path().endsWith("send_chat_message.php")).findFirst().get().raw("param3"));
        assertEquals(Base64.encode("Harika, görüşürüz!"), message(backend, "5").get("text"));

        // Mehmet answers; the 500 ms poll (after its 5 s warm-up) shows it, and the status poll,
        // Ayşe's chat being open, marks it read while Ayşe's messages to Mehmet stay unread.
        friendSends("2", "1", "Ben de 08:45'te oradayım.");
        // Idling for 5 s moves the looper clock past the poll's warm-up; later ticks are then
        // picked up by waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("Ben de 08:45'te oradayım.", messages(list).get(5));
        TestSupport.waitFor(() -> message(backend, "6").get("read").equals("1"));
        // Row 3 is one of user 1's stored messages to user 2; only messages addressed to the
        // viewer get marked read.
        assertEquals("0", message(backend, "3").get("read"));

        // Back leaves the conversation just after a tick's fetch went out: its answer, with a new
        // message in it, may land after the screen is gone, and does not stop the app.
        friendSends("2", "1", "Yolda görüşürüz.");
        // 500 ms is a single poll tick, so the fetch for the new message is in flight when the
        // screen goes away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Removing the controller from the list keeps leaveScreens from pausing an activity that
        // has already been destroyed.
        opened.remove(0).pause().stop().destroy();
        // The list object outlives its activity, so the late answer still reaches its adapter; the
        // test checks that this update does not throw.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Remaining posted ticks run here; the test passes as long as none of them fails after the
        // destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void conversationSendsOneStatusAtATimeAndRestsWhileStopped() throws Exception {
        TestSupport.logIn("1");
        ConversationsActivity chat = conversation(2, "Mehmet Demir");
        RecyclerView list = chat.findViewById(R.id.rvConversations);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Five ticks past the 5 s warm-up: each round of the looper still sends one status request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The status requests counted so far are the baseline, so only the ten rounds below are
        // measured.
        int statuses = requests("get_chat_status.php");
        for (int i = 0; i < 10; i++) {
            // The real sleep gives network calls off the main thread time to answer before the
            // looper runs their callbacks.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int sent = requests("get_chat_status.php") - statuses;
        // At most 20 requests in 10 rounds means at most two per round on average; a request sent
        // on every tick while earlier ones were still open would exceed it.
        assertTrue(sent + " status requests in 10 rounds", sent <= 20);

        // Home: the stopped chat fetches nothing; back on it, it shows what came meanwhile.
        ActivityController<?> screen = opened.get(0);
        screen.pause().stop();
        // Letting requests already in flight finish first keeps them out of the baseline taken
        // after the stop.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        int fetches = requests("get_chat_messages.php") + requests("get_chat_status.php");
        friendSends("2", "1", "Neredesin?");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(200);
        // Both counts are unchanged, so the stopped screen sent neither message nor status
        // requests even after 2 s of looper time.
        assertEquals(fetches, requests("get_chat_messages.php") + requests("get_chat_status.php"));
        // restart() then resume() runs the restart, start and resume callbacks, which must bring
        // polling back.
        screen.restart().resume();
        // Five rows means the four stored messages plus the one sent while the screen was stopped.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Neredesin?", messages(list).get(4));
    }

    @Test
    public void serverErrorsOnTheChatListAndOnSending() {
        TestSupport.logIn("1");
        backend.fail("friendship_services/get_friends_list_for_chat.php", 500);
        ChatActivity chats = open(ChatActivity.class, new Intent(TestSupport.app(), ChatActivity.class));
        // The progress dialog must also be dismissed when the load fails; otherwise this wait
        // never ends.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) chats.findViewById(R.id.rvFriends)).getAdapter().getItemCount());
        // The list icon must still open the friend picker after the failed load.
        chats.findViewById(R.id.ibList).performClick();
        assertEquals(FriendListForChatActivity.class.getName(),
                shadowOf(chats).getNextStartedActivity().getComponent().getClassName());

        backend.fail("friendship_services/send_chat_message.php", 500);
        ConversationsActivity chat = conversation(2, "Mehmet Demir");
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Geliyor musun?");
        chat.findViewById(R.id.bSend).performClick();
        // The supplier's result is compared, so the test waits until a toast has appeared and then
        // checks its text.
        assertEquals("Mesaj gönderilirken bir hata oluştu. Tekrar deneyin.",
                TestSupport.waitFor(ShadowToast::getTextOfLatestToast));
    }

    private int requests(String path) {
        // Counts every request the backend recorded during the test whose path ends with the given
        // name, cumulative from the start.
        return (int) backend.received().stream().filter(r -> r.path().endsWith(path)).count();
    }

    @Test
    public void chatListAndNewChat() {
        // Logged in as user 2, who has one conversation (with user 1) containing two unread
        // messages.
        TestSupport.logIn("2");
        // The home grid's chat category (SEGUEFORCHATVIEWFROMMAIN, the last one) opens ChatActivity.
        MainActivity main = open(MainActivity.class, new Intent(TestSupport.app(), MainActivity.class));
        RecyclerView grid = main.findViewById(R.id.rvProducts);
        // Eight categories load; the chat one is the last, at index 7.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 8);
        grid.scrollToPosition(7);
        // A holder exists only for positions that have been laid out, so the test waits after
        // scrolling before clicking.
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(7) != null);
        grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.llRootButton).performClick();
        // The recorded intent is opened as a real activity, so the chat list is tested as the home
        // grid would start it.
        ChatActivity chats = open(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = chats.findViewById(R.id.rvFriends);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The badge reads 2, matching the two stored messages still unread by user 2.
        assertEquals(Arrays.asList("Ayşe Yılmaz | Su ve yağmurluk almayı unutma. | 2"),
                rows(list, R.id.tvName, R.id.tvLastMessage, R.id.tvBadge));

        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatFriend opened = (ChatFriend) shadowOf(chats).getNextStartedActivity()
                .getSerializableExtra(ConversationsActivity.EXTRA_FRIEND);
        assertEquals(1, opened.getId());
        assertEquals("Ayşe Yılmaz", opened.getName());

        // The list icon: friends without a conversation yet (Can; Ayşe has one).
        chats.findViewById(R.id.ibList).performClick();
        FriendListForChatActivity friends = open(FriendListForChatActivity.class, shadowOf(chats).getNextStartedActivity());
        RecyclerView friendList = friends.findViewById(R.id.rvFriends);
        // The picker lists only friends who have no conversation yet, so the friend with one is
        // left out.
        TestSupport.waitFor(() -> friendList.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Can Öztürk | İstanbul"), rows(friendList, R.id.tvName, R.id.tvCity));
        TestSupport.waitFor(() -> friendList.findViewHolderForAdapterPosition(0) != null);
        friendList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(ConversationsActivity.class.getName(), chat.getComponent().getClassName());
        // Clicking the picker row opens a conversation with the friend in that row, id 4.
        assertEquals(4, ((ChatFriend) chat.getSerializableExtra(ConversationsActivity.EXTRA_FRIEND)).getId());
    }

    @Test
    public void pushMessages() throws Exception {
        TestSupport.logIn("1");
        // The launcher must exist before the first push so every badge update has a receiver.
        installBadgeLauncher();
        Context app = TestSupport.app();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // ChatActivity with the Intent ChatActivity.start builds (the home chat category).
        ChatActivity chats = open(ChatActivity.class, new Intent(app, ChatActivity.class));
        RecyclerView list = chats.findViewById(R.id.rvFriends);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Mehmet writes while the chat list is open: the list reloads, and a notification opens his chat.
        friendSends("2", "1", "Yarın görüşürüz!");
        // The typed payload is split on "[#]": a "chat" kind, the encoded sender id and name, an
        // empty field, then the text.
        push("Mehmet Demir: Yarın görüşürüz!", "chat[#]" + Base64.encode("2") + "[#]" + Base64.encode("Mehmet Demir")
                + "[#][#]Yarın görüşürüz!");
        // The open chat list reloads on the push: the last message becomes the new text and the
        // badge reads 1, since the older unread count belongs to user 2.
        TestSupport.waitFor(() -> rows(list, R.id.tvLastMessage, R.id.tvBadge).equals(Arrays.asList("Yarın görüşürüz! | 1")));
        assertEquals(1, TestSupport.app().getPreferencesHelper().getBadgeCount());
        // Every push uses the same notification id, so this reads the latest one posted.
        Notification chat = shadowOf(notifications).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("Mehmet Demir", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Yarın görüşürüz!", chat.extras.getString(Notification.EXTRA_TEXT));
        // The notification's PendingIntent keeps the intent it launches, which carries the sender
        // as the friend extra.
        Intent open = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals(2, ((ChatFriend) open.getSerializableExtra(ConversationsActivity.EXTRA_FRIEND)).getId());

        // With his chat open (from the notification) a message of his only reloads it.
        ConversationsActivity conversation = open(ConversationsActivity.class, open);
        RecyclerView messages = conversation.findViewById(R.id.rvConversations);
        TestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 5);
        // Clearing notifications makes the zero count below prove this push posted none.
        notifications.cancelAll();
        friendSends("2", "1", "Unutma, 08:45!");
        push("Mehmet Demir: Unutma, 08:45!", "chat[#]" + Base64.encode("2") + "[#]" + Base64.encode("Mehmet Demir")
                + "[#][#]Unutma, 08:45!");
        TestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 6);
        assertEquals(0, shadowOf(notifications).size());

        // Any other message: a notification opening the home screen with it.
        push("Zeynep Kaya sana arkadaşlık isteği gönderdi.", "friend[#]Zeynep Kaya sana arkadaşlık isteği gönderdi.");
        Notification other = shadowOf(notifications).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("Zeynep Kaya sana arkadaşlık isteği gönderdi.", other.extras.getString(Notification.EXTRA_TEXT));
        Intent home = shadowOf(other.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Zeynep Kaya sana arkadaşlık isteği gönderdi.", home.getStringExtra("message"));
        // The count is 3 because every push raises it by one, including the one that arrived with
        // the chat open and posted no notification.
        assertEquals(3, TestSupport.app().getPreferencesHelper().getBadgeCount());
        // Badge broadcasts go out once per push, in order, carrying the running count.
        assertEquals(Arrays.asList(1, 2, 3), broadcasts("android.intent.action.BADGE_COUNT_UPDATE", "badge_count"));
        // Each push, whatever its kind, also sends the app's broadcast with the displayed message.
        assertEquals(Arrays.asList("Mehmet Demir: Yarın görüşürüz!", "Mehmet Demir: Unutma, 08:45!",
                "Zeynep Kaya sana arkadaşlık isteği gönderdi."), broadcasts("trekinturkey_main", null));
    }

    @Test
    public void messageOnlyPushIsShownWithItsMessage() {
        TestSupport.logIn("1");
        NotificationManager notifications = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With no payload the push still shows its message and raises the badge, here from 0 to 1.
        push("Cumartesi yürüyüşü iptal edildi.", null);
        Notification shown = shadowOf(notifications).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("Cumartesi yürüyüşü iptal edildi.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, TestSupport.app().getPreferencesHelper().getBadgeCount());
    }

    @Test
    public void tokenRefreshGoesToSmoochWhenItsSettingsAllow() {
        // The token is cleared first, since values set on Smooch persist in static state from
        // earlier tests.
        Smooch.setFirebaseCloudMessagingToken(null);
        // With no settings a refresh must not register a token.
        Smooch.init(null);
        refreshToken();
        assertNull(Smooch.getFirebaseCloudMessagingToken());

        Settings settings = new Settings();
        settings.setFirebaseCloudMessagingProjectId("trekinturkey-push");
        // Settings with a project id but auto-registration turned off must still keep the token
        // unset.
        settings.setFirebaseCloudMessagingAutoRegistrationEnabled(false);
        Smooch.init(settings);
        refreshToken();
        assertNull(Smooch.getFirebaseCloudMessagingToken());

        // The same settings object is changed after init, and the next refresh registers, so the
        // service checks the flag when the refresh happens.
        settings.setFirebaseCloudMessagingAutoRegistrationEnabled(true);
        refreshToken();
        // The registered token is the one the instance-id API reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Smooch.getFirebaseCloudMessagingToken());
    }

    /** The push service's token-refresh event: the service started with INSTANCE_ID_EVENT. */
    private static void refreshToken() {
        // The listener service is started with the refresh action as its intent; startCommand uses
        // flags 0 and start id 1.
        Robolectric.buildService(FcmInstanceIDListenerService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
