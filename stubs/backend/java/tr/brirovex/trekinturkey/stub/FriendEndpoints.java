package tr.brirovex.trekinturkey.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The friendship endpoints of friendship_services/ (friends, search and random people, requests
 * and their answers, blocks, removal) and the friendship settings. They read and change the
 * activities area's tables friendships (a row per direction; blocked "1" when user_id blocks
 * friend_id) and friend_requests (status "0" waiting, "1" accepted, "2" rejected), and this area's
 * friendship_settings and friendship_setting_values. Callers Base64-encode every field; language
 * "2" is English, any other value Turkish.
 * <p>
 * An unblock keeps blocked_date (the day of the last block), so the user stays in the blocked list
 * with the switch off and can be blocked again from there, until the friendship is removed.
 */
public class FriendEndpoints {
    /** Most people the random list shows. */
    public static final int RANDOM_PEOPLE = 20;

    public static void register(StubBackend b) {
        // param1 user id. Reply: part1 the user's friends, rows of DataBinder.bindFriendList's 14
        // columns; part2 the number of requests waiting for the user's answer (the badge).
        b.on("friendship_services/get_friends_data_list.php", r -> {
            String userId = StubBackend.orEmpty(r.decoded("param1"));
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row friendship : b.store().table("friendships").where("user_id", userId)) {
                Store.Row friend = AccountEndpoints.user(b, friendship.get("friend_id"));
                if (friend != null) rows.add(friendRow(b, userId, friend));
            }
            return Arrays.asList(StubBackend.joinRows(rows), String.valueOf(waitingFor(b.store(), userId).size()));
        });

        // param1 user id (the caller's plain id, Base64 once), param2 the friend's id, param3
        // language, param4 "A". Ends the friendship both ways; a block the friend holds on the user
        // stays. Reply: part1 "OK" or "ERROR", part2 a message (SendRemoveFriends maps only these two).
        b.on("friendship_services/send_remove_friend_request.php", r -> {
            boolean english = StubBackend.english(r.decoded("param3"));
            Store store = b.store();
            String userId = StubBackend.orEmpty(r.decoded("param1"));
            Store.Row friend = AccountEndpoints.user(b, r.decoded("param2"));
            Store.Row mine = friend == null ? null : ActivityEndpoints.friendship(store, userId, friend.get("id"));
            if (mine == null) {
                return StubBackend.error(english ? "This user is not your friend." : "Bu kullanıcı arkadaşınız değil.");
            }
            store.table("friendships").remove(mine);
            Store.Row theirs = ActivityEndpoints.friendship(store, friend.get("id"), userId);
            if (theirs != null && !theirs.get("blocked").equals("1")) store.table("friendships").remove(theirs);
            String name = AccountEndpoints.name(friend);
            return StubBackend.ok(english ? name + " was removed from your friends." : name + " arkadaşlarınızdan çıkarıldı.");
        });

        // param1 user id, param2 the friend's id, param3 "1" block or "0" unblock. Only a friend
        // (or a former friend still in the blocked list) can be blocked. Reply: part1 "OK" or
        // "ERROR", part2 the new value ("1" blocked, "0" not).
        b.on("friendship_services/send_blocked_user_request.php", r -> {
            Store.Row mine = ActivityEndpoints.friendship(b.store(), StubBackend.orEmpty(r.decoded("param1")),
                    StubBackend.orEmpty(r.decoded("param2")));
            String value = StubBackend.orEmpty(r.decoded("param3"));
            if (mine == null || !value.equals("1") && !value.equals("0")) return Arrays.asList("ERROR", "");
            mine.set("blocked", value);
            if (value.equals("1")) mine.set("blocked_date", LocalDate.now().toString());
            return Arrays.asList("OK", value);
        });

        // param1 user id. Reply: part1 the users the user has blocked (and those unblocked since,
        // switch off), rows of id, name, photo URL, "1" blocked or "0", the day of the block.
        b.on("friendship_services/get_blocked_friends_list.php", r -> {
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row friendship : b.store().table("friendships").where("user_id", StubBackend.orEmpty(r.decoded("param1")))) {
                Store.Row other = AccountEndpoints.user(b, friendship.get("friend_id"));
                if (other == null || friendship.get("blocked_date").isEmpty()) continue;
                rows.add(Arrays.asList(other.get("id"), AccountEndpoints.name(other), b.url(other.get("photo")),
                        friendship.get("blocked"), friendship.get("blocked_date")));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 a name (FindFriendsActivity) or "" (RandomFriendActivity), param3
        // a filter ("" all, "1" men, "2" women, "3" the city in param4), param4 a city name. A name
        // finds everyone else whose name and surname contain it, friends included; no name gives
        // a random pick of people who are not yet friends. Neither holds the user, anyone blocked
        // either way, or anyone who has turned off showing in that list. Reply: part1 rows of id,
        // name, city, photo URL, city: GetRandomPeopleListResponse reads id, name, city, photo
        // (columns 0-3) and GetSearchingResultResponse id, name, photo, city (0, 1, 3, 4).
        b.on("friendship_services/get_searching_result.php", r -> {
            Store store = b.store();
            String userId = StubBackend.orEmpty(r.decoded("param1"));
            String name = StubBackend.trimmed(r.decoded("param2")).toLowerCase(Locale.ROOT);
            String filter = StubBackend.orEmpty(r.decoded("param3"));
            String city = StubBackend.orEmpty(r.decoded("param4"));
            List<Store.Row> people = new ArrayList<>();
            for (Store.Row person : store.table("users").rows()) {
                String id = person.get("id");
                if (userId.isEmpty() || id.equals(userId) || ActivityEndpoints.blocked(store, userId, id)
                        || !shown(store, id, name.isEmpty() ? "random" : "search")
                        || name.isEmpty() && ActivityEndpoints.friendship(store, userId, id) != null
                        || !name.isEmpty() && !AccountEndpoints.name(person).toLowerCase(Locale.ROOT).contains(name)
                        || filter.equals("1") && !person.get("gender").equals("Erkek")
                        || filter.equals("2") && !person.get("gender").equals("Kadın")
                        || filter.equals("3") && !city.isEmpty() && !person.get("city").equalsIgnoreCase(city)) {
                    continue;
                }
                people.add(person);
            }
            if (name.isEmpty()) {
                Collections.shuffle(people);
                if (people.size() > RANDOM_PEOPLE) people = people.subList(0, RANDOM_PEOPLE);
            }
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row person : people) {
                rows.add(Arrays.asList(person.get("id"), AccountEndpoints.name(person), person.get("city"), b.url(person.get("photo")),
                        person.get("city")));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 "1" requests waiting for the user's answer or "2" the requests the
        // user sent (any state), param3 language, param4 "A". Reply: part1 newest first, rows of
        // request id, the other user's id, name, a status line, photo URL.
        b.on("friendship_services/get_friend_request.php", r -> {
            boolean english = StubBackend.english(r.decoded("param3"));
            String userId = StubBackend.orEmpty(r.decoded("param1"));
            boolean received = !"2".equals(r.decoded("param2"));
            List<Store.Row> requests = received ? waitingFor(b.store(), userId)
                    : b.store().table("friend_requests").where("sender_id", userId);
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row request : requests) {
                Store.Row other = AccountEndpoints.user(b, request.get(received ? "sender_id" : "receiver_id"));
                if (other == null) continue;
                rows.add(0, Arrays.asList(request.get("id"), other.get("id"), AccountEndpoints.name(other),
                        statusLine(request, received, english), b.url(other.get("photo"))));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 request id, param3 the sender's id, param4 "1" accept or "0"
        // reject, param5 language, param6 "A". Only a waiting request to the user can be answered;
        // accepting makes both users friends. Reply: part1 "OK" or "ERROR", part2 a message.
        b.on("friendship_services/send_accept_reject_friend_request.php", r -> {
            boolean english = StubBackend.english(r.decoded("param5"));
            Store store = b.store();
            String userId = StubBackend.orEmpty(r.decoded("param1"));
            Store.Row request = store.table("friend_requests").find("id", StubBackend.orEmpty(r.decoded("param2")));
            String answer = StubBackend.orEmpty(r.decoded("param4"));
            if (request == null || !request.get("receiver_id").equals(userId) || !request.get("status").equals("0")
                    || !request.get("sender_id").equals(r.decoded("param3")) || !answer.equals("1") && !answer.equals("0")) {
                return StubBackend.error(english ? "This request is no longer waiting for an answer."
                        : "Bu istek artık yanıt beklemiyor.");
            }
            Store.Row sender = AccountEndpoints.user(b, request.get("sender_id"));
            String name = sender == null ? "" : AccountEndpoints.name(sender);
            if (answer.equals("0")) {
                request.set("status", "2");
                return StubBackend.ok(english ? "You turned down " + name + "'s request."
                        : name + " kullanıcısının isteğini reddettiniz.");
            }
            request.set("status", "1");
            befriend(store, userId, request.get("sender_id"));
            befriend(store, request.get("sender_id"), userId);
            return StubBackend.ok(english ? "You and " + name + " are friends now." : name + " ile artık arkadaşsınız.");
        });

        // param1 user id, param2 language, param3 "A". Reply: part1 the settings in table order,
        // rows of DataBinder.bindFriendshipSettingsList's 7 columns: name, image, type ("1" a
        // switch, else a menu row), badge (the requests row counts those waiting), segment, the
        // user's switch value, segue.
        b.on("friendship_services/get_friendship_settings_data_list.php", r -> {
            String userId = StubBackend.orEmpty(r.decoded("param1"));
            boolean english = StubBackend.english(r.decoded("param2"));
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row setting : b.store().table("friendship_settings").rows()) {
                String badge = setting.get("segue").equals("SEGUEFORMYREQUESTSVIEW2")
                        ? String.valueOf(waitingFor(b.store(), userId).size()) : "0";
                String value = setting.get("key").isEmpty() ? "0" : value(b.store(), userId, setting);
                rows.add(Arrays.asList(setting.get(english ? "name_en" : "name"), "", setting.get("type"), badge, "",
                        value, setting.get("segue")));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 the setting's row position in that list, param3 "1" on or "0"
        // off. Stores the user's value of a switch row. Reply: part1 "OK" or "ERROR".
        b.on("account_panel/send_close_setting_request.php", r -> {
            Store store = b.store();
            String userId = StubBackend.orEmpty(r.decoded("param1"));
            String value = StubBackend.orEmpty(r.decoded("param3"));
            List<Store.Row> settings = store.table("friendship_settings").rows();
            int position;
            try {
                position = Integer.parseInt(StubBackend.orEmpty(r.decoded("param2")));
            } catch (NumberFormatException e) {
                position = -1;
            }
            if (AccountEndpoints.user(b, userId) == null || position < 0 || position >= settings.size()
                    || settings.get(position).get("key").isEmpty() || !value.equals("1") && !value.equals("0")) {
                return Collections.singletonList("ERROR");
            }
            String key = settings.get(position).get("key");
            Store.Table values = store.table("friendship_setting_values");
            for (Store.Row row : values.where("user_id", userId)) {
                if (row.get("key").equals(key)) values.remove(row);
            }
            values.add(userId, key, value);
            return Collections.singletonList("OK");
        });
    }

    /** Requests waiting for the user's answer, in table order. */
    public static List<Store.Row> waitingFor(Store store, String userId) {
        List<Store.Row> waiting = new ArrayList<>();
        for (Store.Row request : store.table("friend_requests").where("receiver_id", userId)) {
            if (request.get("status").equals("0")) waiting.add(request);
        }
        return waiting;
    }

    /** The user's value ("1" or "0") of a switch setting: their own, else the setting's default. */
    public static String value(Store store, String userId, Store.Row setting) {
        for (Store.Row row : store.table("friendship_setting_values").where("user_id", userId)) {
            if (row.get("key").equals(setting.get("key"))) return row.get("value");
        }
        return setting.get("default");
    }

    /** Whether the user lets others find them in the list of that key ("search" or "random"). */
    private static boolean shown(Store store, String userId, String key) {
        Store.Row setting = store.table("friendship_settings").find("key", key);
        return setting == null || value(store, userId, setting).equals("1");
    }

    /**
     * bindFriendList's columns: id, name, about text, photo URL, the friend's messages the user has
     * not read, blocked me, I blocked, profile and chat open ("0" while a block stands either way),
     * gender, city, the friend's number of friends, the activities they attend, country.
     */
    private static List<String> friendRow(StubBackend b, String userId, Store.Row friend) {
        Store store = b.store();
        String id = friend.get("id");
        Store.Row theirs = ActivityEndpoints.friendship(store, id, userId);
        Store.Row mine = ActivityEndpoints.friendship(store, userId, id);
        String open = ActivityEndpoints.blocked(store, userId, id) ? "0" : "1";
        int unread = 0;
        for (Store.Row message : ChatEndpoints.conversation(store, userId, id)) {
            if (message.get("sender_id").equals(id) && message.get("read").equals("0")) unread++;
        }
        return Arrays.asList(id, AccountEndpoints.name(friend), friend.get("info"), b.url(friend.get("photo")), String.valueOf(unread),
                theirs != null && theirs.get("blocked").equals("1") ? "1" : "0",
                mine != null && mine.get("blocked").equals("1") ? "1" : "0", open, open, friend.get("gender"),
                friend.get("city"), String.valueOf(store.table("friendships").where("user_id", id).size()),
                String.valueOf(store.table("attendance").where("user_id", id).size()), friend.get("country"));
    }

    private static String statusLine(Store.Row request, boolean received, boolean english) {
        String date = request.get("date");
        if (received) return english ? "Wants to be your friend · " + date : "Arkadaşınız olmak istiyor · " + date;
        switch (request.get("status")) {
            case "1":
                return english ? "Accepted · " + date : "Kabul edildi · " + date;
            case "2":
                return english ? "Turned down · " + date : "Reddedildi · " + date;
            default:
                return english ? "Waiting for an answer · " + date : "Yanıt bekleniyor · " + date;
        }
    }

    /** Adds the friendships row user -> friend unless there is one. */
    private static void befriend(Store store, String userId, String friendId) {
        if (ActivityEndpoints.friendship(store, userId, friendId) != null) return;
        Store.Table table = store.table("friendships");
        table.add(table.nextId(), userId, friendId, LocalDate.now().toString(), "0", "");
    }
}
