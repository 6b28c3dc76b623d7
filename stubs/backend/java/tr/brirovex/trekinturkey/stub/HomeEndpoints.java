package tr.brirovex.trekinturkey.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen's endpoints (MainActivity, AppFriendsAdd) and the profile menu that its menu
 * button leads to (ProfileSettingsActivity). Fields come Base64-encoded; language "2" is English,
 * anything else Turkish. Tables: the "home" block of data.txt.
 */
public class HomeEndpoints {
    public static void register(StubBackend b) {
        // init_scr.php (MainActivity.GetMainRequest): param1 user id, param5 the app's versionName,
        // param9 language, param10 device type. PassActivity sends its user id "0" without Base64.
        // part3: a control message "title[-]message[-]uri[-]action" (action CLS or ACT) when the
        // stored version is newer than the one sent, and then nothing else. Otherwise part5 the
        // sliders, part6 the categories (empty while the service is closed: the app shows part19),
        // part18 "facebook[#]twitter[#]instagram", part19 "title[#]detail", part20 the user's
        // status, part21 the contact "name[#]mail[#]phone[#]web label[#]web link[#]address[#]
        // instagram label", part22 the share text.
        b.on("init_scr.php", r -> {
            Store store = b.store();
            boolean english = StubBackend.english(decodedOrRaw(r, "param9"));
            Store.Row app = store.table("home_app").rows().get(0);
            Store.Row texts = texts(store, english);
            String[] parts = new String[22];
            Arrays.fill(parts, "");
            parts[0] = "OK";
            if (compareVersions(app.get("version"), decodedOrRaw(r, "param5")) > 0) {
                parts[2] = String.join("[-]", texts.get("update_title"), texts.get("update_message"),
                        app.get("update_uri"), app.get("update_action"));
                return Arrays.asList(parts);
            }
            List<List<String>> sliders = new ArrayList<>();
            Store.Row user = AccountEndpoints.user(b, decodedOrRaw(r, "param1"));
            for (Store.Row row : store.table("home_sliders").rows()) {
                sliders.add(ActivityEndpoints.sliderRow(b, store.table("activities").find("id", row.get("activity_id")),
                        user, english));
            }
            parts[4] = StubBackend.joinRows(sliders);
            if ("1".equals(app.get("open"))) {
                List<List<String>> categories = new ArrayList<>();
                for (Store.Row row : store.table("home_categories").rows()) {
                    categories.add(Arrays.asList(row.get("id"), row.get(english ? "title_en" : "title"),
                            row.get("image"), row.get("code"), row.get("code2"), row.get("accountable"),
                            row.get("badge_status"), english ? row.get("message_en") : row.get("message")));
                }
                parts[5] = StubBackend.joinRows(categories);
            }
            Store.Row contact = store.table("home_contact").rows().get(0);
            parts[17] = StubBackend.joinColumns(contact.values("facebook", "twitter", "instagram"));
            parts[18] = StubBackend.joinColumns(texts.values("notice_title", "notice_detail"));
            Store.Row member = store.table("home_members").find("user_id", decodedOrRaw(r, "param1"));
            parts[19] = member == null ? texts.get("member_status") : member.get(english ? "status_en" : "status");
            parts[20] = StubBackend.joinColumns(contact.values("name", "mail", "phone", "web_label", "web_link",
                    "address", "instagram_label"));
            parts[21] = texts.get("share_text");
            return Arrays.asList(parts);
        });

        // send_advice_friend_data.php (AppFriendsAdd): param1 name, param2 surname, param3 phone,
        // param4 mail, param5 the recommending user's id ("" for a visitor), param6 language.
        // Refuses an empty field and a phone that is already a member's; else stores the
        // recommendation. part1 "OK"/"ERROR", part2 the message.
        b.on("send_advice_friend_data.php", r -> {
            boolean english = StubBackend.english(r.decoded("param6"));
            String name = StubBackend.trimmed(r.decoded("param1"));
            String surname = StubBackend.trimmed(r.decoded("param2"));
            String phone = StubBackend.trimmed(r.decoded("param3"));
            String mail = StubBackend.trimmed(r.decoded("param4"));
            if (name.isEmpty() || surname.isEmpty() || phone.isEmpty() || mail.isEmpty()) {
                return StubBackend.error(english ? "Please fill in every field." : "Lütfen tüm alanları doldurun.");
            }
            if (AccountEndpoints.findByPhone(b.store(), phone) != null) {
                return StubBackend.error(english ? name + " " + surname + " is already a member."
                        : name + " " + surname + " zaten üyemiz.");
            }
            Store.Table advice = b.store().table("home_advice");
            advice.add(advice.nextId(), StubBackend.trimmed(r.decoded("param5")), name, surname, phone, mail);
            return StubBackend.ok(english ? "Thank you! We have sent " + name + " " + surname + " an invitation."
                    : "Teşekkürler! " + name + " " + surname + " adlı arkadaşına davet gönderdik.");
        });

        // account_panel/get_profile_settings_data_list.php (ProfileSettingsActivity): param1 user id,
        // param2 language. part1: the menu rows in DataBinder.bindSettingsDataList order (name,
        // image, type, badge, segment, toggle, segue).
        b.on("account_panel/get_profile_settings_data_list.php", r -> {
            boolean english = StubBackend.english(r.decoded("param2"));
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row row : b.store().table("home_profile_menu").rows()) {
                rows.add(Arrays.asList(row.get(english ? "name_en" : "name"), row.get("image"), row.get("type"),
                        row.get("badge"), row.get("segment"), row.get("toggle"), row.get("code")));
            }
            return Arrays.asList(StubBackend.joinRows(rows));
        });
    }

    private static Store.Row texts(Store store, boolean english) {
        return store.table("home_texts").find("lang", english ? "2" : "1");
    }

    /** Dotted versions compared number by number ("1.10" is newer than "1.9"); a missing number is 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = AccountEndpoints.digits(parts[i]);
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The field Base64-decoded, or as sent when it is not Base64 (PassActivity's "0"). */
    private static String decodedOrRaw(Request r, String name) {
        try {
            return StubBackend.orEmpty(r.decoded(name));
        } catch (IllegalArgumentException e) {
            return r.raw(name);
        }
    }
}
