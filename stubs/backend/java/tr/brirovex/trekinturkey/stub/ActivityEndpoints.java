package tr.brirovex.trekinturkey.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activity endpoints (titles, lists, detail, attendance, attendees, my activities) and the
 * look-ups other areas share: stations (get_data_for_save_activity.php), cities
 * (get_cities_list.php) and friend requests (friendship_services/send_friend_request.php).
 * Callers Base64-encode every field; the keys below are the ones on the wire (ApiEndpoint's Java
 * parameter names do not say what the screens put in them). Language "2" is English, any other
 * value Turkish, as in AccountEndpoints.
 */
public class ActivityEndpoints {
    /** Most people (the user included) one attendance may bring; the head-count list ends there. */
    public static final int MAX_PERSONS = 6;
    /** Separator of one companion's fields in what UserCountActivity sends (the app's "\\[#]"). */
    public static final String COMPANION_FIELD_SEPARATOR = "\\[#]";

    public static void register(StubBackend b) {
        // param1 user id, param2 language, param3 "A". Reply: part1 the titles, rows of id[#]name.
        b.on("get_activities_title_list.php", r -> {
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row title : b.store().table("activity_titles").rows()) {
                rows.add(title.values("id", "name"));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param4 app version, param5 language, param6 "A", param7 a day
        // (yyyy-MM-dd, from the agenda's day tap) or "", param2 the id the list was opened with.
        // A day lists that day's activities, else param2 the activities of that title, else all,
        // by date. Reply: part1 rows of the 20 columns of DataBinder.bindActivitiesDataList.
        b.on("get_activity_list.php", r -> {
            String day = StubBackend.orEmpty(r.decoded("param7"));
            String titleId = StubBackend.orEmpty(r.decoded("param2"));
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row activity : byDate(b.store().table("activities").rows())) {
                if (!day.isEmpty() ? activity.get("date").equals(day)
                        : titleId.isEmpty() || activity.get("title_id").equals(titleId)) {
                    rows.add(listRow(b, activity));
                }
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 activity id, param3 language, param4 "A". Reply: part1 the 28
        // columns MainActivitieDetail splits, part2 "1" when the video is on YouTube else "0",
        // part3 share name[#]share image URL; all empty for an unknown activity.
        b.on("get_selected_activity.php", r -> {
            Store.Row activity = b.store().table("activities").find("id", StubBackend.orEmpty(r.decoded("param2")));
            if (activity == null) return Arrays.asList("", "", "");
            List<String> images = imageUrls(b, activity.get("id"));
            String cover = images.isEmpty() ? "" : images.get(0);
            return Arrays.asList(StubBackend.joinColumns(detailRow(b, activity, AccountEndpoints.user(b, r.decoded("param1")),
                    StubBackend.english(r.decoded("param3")))), youtube(activity),
                    StubBackend.joinColumns(Arrays.asList(activity.get("title"), cover)));
        });

        // param1 user id, param3 language, param4 "A". Reply: part1 the agreement HTML.
        b.on("get_activity_contract.php", r -> {
            Store.Row contract = b.store().table("activity_contract").find("language",
                    StubBackend.language(r.decoded("param3")));
            return Collections.singletonList(contract == null ? "" : contract.get("html"));
        });

        // param1 user id, param2 "A", param3 language. Reply: parts 3 and 4, which
        // UserCountActivity reads, are the head counts (a prompt, "alone", then 2 up to
        // MAX_PERSONS) and the stops (a prompt, then the stations), each joined by [#]; parts 1 and
        // 2 repeat them for MainActivitieDetail.getCountData, which reads those.
        b.on("get_participant_value.php", r -> {
            boolean english = StubBackend.english(r.decoded("param3"));
            List<String> counts = new ArrayList<>();
            counts.add(english ? "Number of people" : "Kişi sayısı seçin");
            counts.add(english ? "Just me" : "Yalnız");
            for (int n = 2; n <= MAX_PERSONS; n++) counts.add(String.valueOf(n));
            String countList = StubBackend.joinColumns(counts);
            String stopList = stationList(b, english, true);
            return Arrays.asList(countList, stopList, countList, stopList);
        });

        // param1 user id, param2 activity id, param3 language, param4 "A", param5 the companions
        // (name\[#]identity number\[#]phone\[#]stop each, joined by ","), param6 how many companions
        // ("" for none), param7 the stop picked, param8 a note. A user who attends is taken off
        // the activity; anyone else is added with the companions, unless a field is missing or
        // the places left are fewer than the people. Reply: part1 "OK" or "ERROR", part2 a message.
        b.on("send_activity_requst.php", r -> sendActivityRequest(b, r));

        // param1 user id, param2 activity id, param3 language, param4 "A", param5 a filter ("" all,
        // "1" men, "2" women, "3" the city in param6), param6 a city name. Reply: part1 the
        // attendees, rows of DataBinder.bindAttendUserDataList's columns: user id, name and
        // surname, about text, photo URL, city, the stop they get on at ("" when none attends).
        b.on("get_activity_user_list.php", r -> {
            String filter = StubBackend.orEmpty(r.decoded("param5"));
            String city = StubBackend.orEmpty(r.decoded("param6"));
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row attendance : b.store().table("attendance").where("activity_id", StubBackend.orEmpty(r.decoded("param2")))) {
                Store.Row attendee = AccountEndpoints.user(b, attendance.get("user_id"));
                if (attendee == null
                        || filter.equals("1") && !attendee.get("gender").equals("Erkek")
                        || filter.equals("2") && !attendee.get("gender").equals("Kadın")
                        || filter.equals("3") && !attendee.get("city").equalsIgnoreCase(city)) {
                    continue;
                }
                rows.add(Arrays.asList(attendee.get("id"), AccountEndpoints.name(attendee),
                        attendee.get("info"), b.url(attendee.get("photo")), attendee.get("city"), attendance.get("stop")));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 language, param3 "A". Reply: part1 the activities the user
        // attends, by date, rows of DataBinder.bindAttendedList's columns: activity id, title, date,
        // a line with the number of people and the stop.
        b.on("get_attend_activity_list.php", r -> {
            boolean english = StubBackend.english(r.decoded("param2"));
            List<Store.Row> activities = new ArrayList<>();
            String userId = StubBackend.orEmpty(r.decoded("param1"));
            for (Store.Row attendance : b.store().table("attendance").where("user_id", userId)) {
                Store.Row activity = b.store().table("activities").find("id", attendance.get("activity_id"));
                if (activity != null) activities.add(activity);
            }
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row activity : byDate(activities)) {
                Store.Row attendance = attendance(b.store(), activity.get("id"), userId);
                String persons = attendance.get("persons");
                String people = persons + (english ? (persons.equals("1") ? " person" : " people") : " kişi");
                String stop = attendance.get("stop").isEmpty() ? "" : (english ? " · stop: " : " · durak: ") + attendance.get("stop");
                rows.add(Arrays.asList(activity.get("id"), activity.get("title"), activity.get("date"), people + stop));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 a country code (the app sends "215", Türkiye). Reply: part1 that country's
        // cities, rows of name[#]id.
        b.on("get_cities_list.php", r -> {
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row city : b.store().table("cities").where("country", StubBackend.orEmpty(r.decoded("param1")))) {
                rows.add(city.values("name", "id"));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 the other user's id, param3 language, param4 "A" (AttandedActivity
        // and RandomFriendActivity both send this). Refuses oneself, a block either way, a friend,
        // and a request still waiting either way; else stores a waiting request. Reply: part1 "OK"
        // or "ERROR", part2 a message.
        b.on("friendship_services/send_friend_request.php", r -> sendFriendRequest(b, r));

        // param1 user id or "", param2 "1", param3 language, param4 "A". Reply: part1 "OK", part2
        // the station names joined by [#] (AccountInformationActivity, StationsActivity), part3 the
        // same after a prompt (StationFragment treats position 0 as no choice).
        b.on("get_data_for_save_activity.php", r -> {
            boolean english = StubBackend.english(r.decoded("param3"));
            return Arrays.asList("OK", stationList(b, english, false), stationList(b, english, true));
        });
    }

    private static List<String> sendActivityRequest(StubBackend b, Request r) {
        boolean english = StubBackend.english(r.decoded("param3"));
        Store store = b.store();
        Store.Row user = AccountEndpoints.user(b, r.decoded("param1"));
        Store.Row activity = store.table("activities").find("id", StubBackend.orEmpty(r.decoded("param2")));
        if (user == null || activity == null) {
            return StubBackend.error(english ? "Missing information: please complete the attendance details."
                    : "Eksik bilgi: lütfen katılım bilgilerini tamamlayın.");
        }
        String title = activity.get("title");
        Store.Row attending = attendance(store, activity.get("id"), user.get("id"));
        if (attending != null) {
            store.table("attendance").remove(attending);
            return StubBackend.ok(english ? "Your attendance at " + title + " was cancelled."
                    : title + " etkinliğine katılımınız iptal edildi.");
        }
        String count = StubBackend.trimmed(r.decoded("param6"));
        int companions;
        try {
            companions = count.isEmpty() ? 0 : Integer.parseInt(count);
        } catch (NumberFormatException e) {
            companions = -1;
        }
        if (companions < 0 || companions + 1 > MAX_PERSONS) {
            return StubBackend.error(english ? "Missing information: please choose the number of people."
                    : "Eksik bilgi: lütfen kişi sayısını seçin.");
        }
        String otherUsers = StubBackend.orEmpty(r.decoded("param5"));
        if (activity.get("type_number").equals("0") && companions > 0 && !complete(otherUsers, companions)) {
            return StubBackend.error(english ? "Missing information: the name, identity number, phone and stop of "
                    + companions + " companions are needed."
                    : "Eksik bilgi: " + companions + " kişinin adı, kimlik numarası, telefonu ve durağı gerekli.");
        }
        int persons = companions + 1;
        int left = Integer.parseInt(activity.get("capacity")) - taken(store, activity.get("id"));
        if (persons > left) {
            return StubBackend.error(english ? "Not enough places: " + Math.max(left, 0) + " left for " + title + "."
                    : "Kontenjan yetersiz: " + title + " etkinliğinde " + Math.max(left, 0) + " kişilik yer kaldı.");
        }
        String stop = StubBackend.orEmpty(r.decoded("param7"));
        Store.Table table = store.table("attendance");
        table.add(table.nextId(), activity.get("id"), user.get("id"), String.valueOf(persons),
                companions > 0 ? otherUsers : "", stop.isEmpty() ? user.get("station") : stop,
                StubBackend.orEmpty(r.decoded("param8")), LocalDate.now().toString());
        return StubBackend.ok(english ? "You have joined " + title + " (" + persons + (persons == 1 ? " person)." : " people).")
                : title + " etkinliğine katılımınız alındı (" + persons + " kişi).");
    }

    private static List<String> sendFriendRequest(StubBackend b, Request r) {
        boolean english = StubBackend.english(r.decoded("param3"));
        Store store = b.store();
        Store.Row user = AccountEndpoints.user(b, r.decoded("param1"));
        Store.Row other = AccountEndpoints.user(b, r.decoded("param2"));
        if (user == null || other == null) {
            return StubBackend.error(english ? "Missing information: no such user." : "Eksik bilgi: böyle bir kullanıcı yok.");
        }
        String userId = user.get("id");
        String otherId = other.get("id");
        String name = AccountEndpoints.name(other);
        if (userId.equals(otherId)) {
            return StubBackend.error(english ? "You cannot send a friend request to yourself."
                    : "Kendinize arkadaşlık isteği gönderemezsiniz.");
        }
        if (blocked(store, userId, otherId)) {
            return StubBackend.error(english ? "You cannot send a friend request to this user."
                    : "Bu kullanıcıya arkadaşlık isteği gönderilemiyor.");
        }
        if (friendship(store, userId, otherId) != null) {
            return StubBackend.error(english ? name + " is already your friend." : name + " zaten arkadaşınız.");
        }
        if (pendingRequest(store, userId, otherId) != null) {
            return StubBackend.error(english ? "Your request to " + name + " is still waiting for an answer."
                    : name + " kullanıcısına gönderdiğiniz istek yanıt bekliyor.");
        }
        if (pendingRequest(store, otherId, userId) != null) {
            return StubBackend.error(english ? name + " has already sent you a friend request; see your requests."
                    : name + " size zaten arkadaşlık isteği gönderdi; isteklerinize bakın.");
        }
        Store.Table requests = store.table("friend_requests");
        requests.add(requests.nextId(), userId, otherId, LocalDate.now().toString(), "0");
        return StubBackend.ok(english ? "Friend request sent to " + name + "."
                : name + " kullanıcısına arkadaşlık isteği gönderildi.");
    }

    /** The friendships row user_id -> friend_id, or null when they are not friends. */
    public static Store.Row friendship(Store store, String userId, String friendId) {
        for (Store.Row row : store.table("friendships").where("user_id", userId)) {
            if (row.get("friend_id").equals(friendId)) return row;
        }
        return null;
    }

    /** Whether either user has blocked the other. */
    public static boolean blocked(Store store, String userId, String otherId) {
        Store.Row mine = friendship(store, userId, otherId);
        Store.Row theirs = friendship(store, otherId, userId);
        return mine != null && mine.get("blocked").equals("1") || theirs != null && theirs.get("blocked").equals("1");
    }

    /** The request from sender to receiver still waiting for an answer (status "0"), or null. */
    public static Store.Row pendingRequest(Store store, String senderId, String receiverId) {
        for (Store.Row row : store.table("friend_requests").where("sender_id", senderId)) {
            if (row.get("receiver_id").equals(receiverId) && row.get("status").equals("0")) return row;
        }
        return null;
    }

    /** The user's attendance row for the activity, or null. */
    public static Store.Row attendance(Store store, String activityId, String userId) {
        for (Store.Row row : store.table("attendance").where("activity_id", activityId)) {
            if (row.get("user_id").equals(userId)) return row;
        }
        return null;
    }

    /** People attending the activity: the sum of persons over its attendance rows. */
    public static int taken(Store store, String activityId) {
        int total = 0;
        for (Store.Row row : store.table("attendance").where("activity_id", activityId)) {
            total += Integer.parseInt(row.get("persons"));
        }
        return total;
    }

    /** The activity's picture URLs in order; each is kept as a one-colour PNG under its file name. */
    public static List<String> imageUrls(StubBackend b, String activityId) {
        List<String> urls = new ArrayList<>();
        for (Store.Row image : b.store().table("activity_images").where("activity_id", activityId)) {
            urls.add(StubBackend.served(b, image.get("file"), image.get("colour"), 320, 200));
        }
        return urls;
    }

    /**
     * Join state of the activity for the user, as MainActivitieDetail acts on it: "2" attends (the
     * button asks to confirm, then withdraws), otherwise the activity's join ("1" head-count
     * screen, "3" join at once) while places are left, else "0" (full; a tap is refused).
     */
    static List<String> status(Store store, Store.Row activity, Store.Row user, boolean english) {
        String id = activity.get("id");
        if (user != null && attendance(store, id, user.get("id")) != null) {
            return Arrays.asList("2", english ? "Withdraw" : "Katılımdan Vazgeç");
        }
        if (taken(store, id) < Integer.parseInt(activity.get("capacity"))) {
            return Arrays.asList(activity.get("join"), english ? "Join the activity" : "Etkinliğe Katıl");
        }
        return Arrays.asList("0", english ? "No places left" : "Kontenjan Dolu");
    }

    /** DataBinder.bindActivitiesDataList's columns 0-19 (15 is not read there). */
    private static List<String> listRow(StubBackend b, Store.Row activity) {
        List<String> images = imageUrls(b, activity.get("id"));
        return Arrays.asList(activity.get("id"), "1", images.isEmpty() ? "" : images.get(0), activity.get("title"),
                activity.get("date"), activity.get("detail"), activity.get("type"), String.join("[-]", images),
                activity.get("info1"), activity.get("info2"), String.valueOf(taken(b.store(), activity.get("id"))),
                activity.get("info3"), activity.get("info4"), activity.get("capacity"), activity.get("video_url"), "",
                activity.get("type_number"), activity.get("type"), youtube(activity), activity.get("video_html"));
    }

    /**
     * The 28 columns MainActivitieDetail reads: 0-23 as in DataBinder.bindActivitiesSpecialDataList
     * (17 "1" when the user attends, 22/23 the join state and button label), 24 the type, 25 the
     * title id (not read), 26 the activity's web address, 27 the video HTML.
     */
    private static List<String> detailRow(StubBackend b, Store.Row activity, Store.Row user, boolean english) {
        String id = activity.get("id");
        List<String> images = imageUrls(b, id);
        List<String> status = status(b.store(), activity, user, english);
        boolean attends = user != null && attendance(b.store(), id, user.get("id")) != null;
        return Arrays.asList(id, "1", images.isEmpty() ? "" : images.get(0), activity.get("title"), activity.get("date"),
                activity.get("detail"), activity.get("type"), String.join("[-]", images), activity.get("info1"),
                activity.get("info2"), String.valueOf(taken(b.store(), id)), activity.get("info3"), activity.get("info4"),
                activity.get("capacity"), activity.get("video_url"), "", activity.get("price"), attends ? "1" : "0",
                activity.get("lat"), activity.get("lng"), activity.get("lat1"), activity.get("lng1"), status.get(0),
                status.get(1), activity.get("type"), activity.get("title_id"), b.baseUrl() + "activity.php?id=" + id,
                activity.get("video_html"));
    }

    /**
     * The activity as a home slider row (DataBinder.bindSliderList): the detail's columns 0-23,
     * then 24 type_number and 25 type, which the slider hands on to MainActivitieDetail.
     */
    public static List<String> sliderRow(StubBackend b, Store.Row activity, Store.Row user, boolean english) {
        List<String> row = new ArrayList<>(detailRow(b, activity, user, english).subList(0, 24));
        row.addAll(Arrays.asList(activity.get("type_number"), activity.get("type")));
        return row;
    }

    /** Whether every one of the count companions has name, identity number, phone and stop. */
    private static boolean complete(String otherUsers, int count) {
        String[] people = otherUsers.split(",", -1);
        if (otherUsers.isEmpty() || people.length != count) return false;
        for (String person : people) {
            String[] fields = person.split(java.util.regex.Pattern.quote(COMPANION_FIELD_SEPARATOR), -1);
            if (fields.length != 4) return false;
            for (String field : fields) {
                if (field.trim().isEmpty() || field.trim().equals("null")) return false;
            }
        }
        return true;
    }

    private static String stationList(StubBackend b, boolean english, boolean withPrompt) {
        List<String> names = new ArrayList<>();
        if (withPrompt) names.add(english ? "Choose a stop" : "Durak seçin");
        for (Store.Row station : b.store().table("stations").rows()) names.add(station.get("name"));
        return StubBackend.joinColumns(names);
    }

    private static List<Store.Row> byDate(List<Store.Row> activities) {
        List<Store.Row> sorted = new ArrayList<>(activities);
        sorted.sort(Comparator.comparing((Store.Row a) -> a.get("date")).thenComparing(a -> Integer.parseInt(a.get("id"))));
        return sorted;
    }

    private static String youtube(Store.Row activity) {
        return activity.get("video_url").contains("youtube.com") ? "1" : "0";
    }
}
