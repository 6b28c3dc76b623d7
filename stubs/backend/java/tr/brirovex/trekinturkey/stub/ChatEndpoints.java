package tr.brirovex.trekinturkey.stub;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The chat endpoints under friendship_services/: a conversation is the chat_messages rows between
 * two users, in the order sent (id), each with its read state; every list is computed from them.
 * Callers Base64-encode every field. The text arrives encoded twice (ConversationsActivity) and is
 * kept with one layer still on, as the app's lists read it (ConversationListAdapter and
 * ChatFriendListAdapter decode it).
 */
public class ChatEndpoints {
    /** Message types of DataBinder.bindChatMessageItems: sent by the asking user (ConversationListAdapter.TYPE_SENT), or received. */
    public static final String SENT = "1";
    public static final String RECEIVED = "0";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    public static void register(StubBackend b) {
        // param1 user id, param2 friend id, param3 language, param4 "A". Reply: part1 the pair's
        // messages, oldest first, rows of type, date, text (as stored), id.
        b.on("friendship_services/get_chat_messages.php", r -> {
            String user = r.decoded("param1");
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row message : conversation(b.store(), user, r.decoded("param2"))) {
                rows.add(Arrays.asList(message.get("sender_id").equals(user) ? SENT : RECEIVED,
                        message.get("date"), message.get("text"), message.get("id")));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 sender id, param2 receiver id, param3 the text, Base64 twice. Stores the message,
        // unread, between friends where neither has blocked the other. Reply: part1 "1" and part2 ""
        // when stored, else part1 "0" and part2 the reason.
        b.on("friendship_services/send_chat_message.php", r -> {
            Store store = b.store();
            String sender = r.decoded("param1");
            String receiver = r.decoded("param2");
            String text = r.decoded("param3");
            if (text == null || text.isEmpty() || ActivityEndpoints.friendship(store, sender, receiver) == null
                    || ActivityEndpoints.blocked(store, sender, receiver)) {
                return Arrays.asList("0", "Bu kullanıcıya mesaj gönderemezsiniz.");
            }
            Store.Table messages = store.table("chat_messages");
            messages.add(messages.nextId(), sender, receiver, text, LocalDateTime.now().format(DATE), "0");
            return Arrays.asList("1", "");
        });

        // param1 user id, param2 friend id; polled while the user has the conversation open. Marks
        // the friend's messages to the user read. Reply: part1 how many of the user's own messages
        // the friend has not read yet.
        b.on("friendship_services/get_chat_status.php", r -> {
            String user = r.decoded("param1");
            int unseen = 0;
            for (Store.Row message : conversation(b.store(), user, r.decoded("param2"))) {
                if (message.get("receiver_id").equals(user)) {
                    message.set("read", "1");
                } else if (message.get("read").equals("0")) {
                    unseen++;
                }
            }
            return Collections.singletonList(String.valueOf(unseen));
        });

        // param1 user id, param2 a search text ("" for all). Reply: part1 the user's conversations
        // whose partner's name holds the text, latest first, rows of partner id, name, last message
        // (as stored), photo URL, number of the partner's messages the user has not read.
        b.on("friendship_services/get_friends_list_for_chat.php", r -> {
            String user = r.decoded("param1");
            String search = StubBackend.orEmpty(r.decoded("param2")).toLowerCase(Locale.ROOT);
            Map<String, Store.Row> last = new LinkedHashMap<>();
            Map<String, Integer> unread = new LinkedHashMap<>();
            for (Store.Row message : byOrder(b.store().table("chat_messages").rows())) {
                boolean mine = message.get("sender_id").equals(user);
                if (!mine && !message.get("receiver_id").equals(user)) continue;
                String partner = mine ? message.get("receiver_id") : message.get("sender_id");
                last.remove(partner);
                last.put(partner, message);
                int count = unread.getOrDefault(partner, 0);
                unread.put(partner, !mine && message.get("read").equals("0") ? count + 1 : count);
            }
            List<List<String>> rows = new ArrayList<>();
            for (Map.Entry<String, Store.Row> entry : last.entrySet()) {
                Store.Row partner = AccountEndpoints.user(b, entry.getKey());
                if (partner == null || !AccountEndpoints.name(partner).toLowerCase(Locale.ROOT).contains(search)) continue;
                rows.add(Arrays.asList(entry.getKey(), AccountEndpoints.name(partner), entry.getValue().get("text"),
                        b.url(partner.get("photo")), String.valueOf(unread.get(entry.getKey()))));
            }
            Collections.reverse(rows);
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id. Reply: part1 the friends a chat can be started with (neither has blocked
        // the other, and no message between them yet), by name, rows of id, name, details, photo
        // URL, gender, city.
        b.on("friendship_services/get_friends_list_for_new_chat.php", r -> {
            Store store = b.store();
            String user = r.decoded("param1");
            List<Store.Row> friends = new ArrayList<>();
            for (Store.Row friendship : store.table("friendships").where("user_id", user)) {
                String friendId = friendship.get("friend_id");
                Store.Row friend = AccountEndpoints.user(b, friendId);
                if (friend != null && !ActivityEndpoints.blocked(store, user, friendId)
                        && conversation(store, user, friendId).isEmpty()) {
                    friends.add(friend);
                }
            }
            friends.sort(Comparator.comparing(AccountEndpoints::name));
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row friend : friends) {
                rows.add(Arrays.asList(friend.get("id"), AccountEndpoints.name(friend), friend.get("info"), b.url(friend.get("photo")),
                        friend.get("gender"), friend.get("city")));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });
    }

    /** The messages between the two users, oldest first. */
    public static List<Store.Row> conversation(Store store, String userId, String otherId) {
        List<Store.Row> messages = new ArrayList<>();
        for (Store.Row message : byOrder(store.table("chat_messages").rows())) {
            String sender = message.get("sender_id");
            String receiver = message.get("receiver_id");
            if (sender.equals(userId) && receiver.equals(otherId) || sender.equals(otherId) && receiver.equals(userId)) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static List<Store.Row> byOrder(List<Store.Row> messages) {
        List<Store.Row> sorted = new ArrayList<>(messages);
        sorted.sort(Comparator.comparingLong(m -> Long.parseLong(m.get("id"))));
        return sorted;
    }
}
