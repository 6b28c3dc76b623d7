package tr.brirovex.trekinturkey.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * notifications/ and feedback/ endpoints: a user's notifications and their removal, the
 * notification settings, the feedback form and the sent feedback. Callers Base64-encode every
 * field (NotificationsActivity, NotificationSettingActivity, FeedBackActivity); language "1" is
 * Turkish, "2" English.
 */
public class NotificationEndpoints {

    public static void register(StubBackend b) {
        // get_notifications.php: param1 user id. part1: the user's notifications, newest first, one
        // row each in DataBinder.bindNotificationList's order (id, text, title, date).
        b.on("notifications/get_notifications.php", r -> {
            List<Store.Row> own = new ArrayList<>(b.store().table("notifications").where("user", r.decoded("param1")));
            own.sort((x, y) -> Long.compare(Long.parseLong(y.get("id")), Long.parseLong(x.get("id"))));
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row row : own) rows.add(row.values("id", "text", "title", "date"));
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // send_remove_notification_request.php: param1 user id, param2 notification id, param3
        // language. Deletes the notification if it is the user's. part1 "OK" or "ERROR", part2 a message.
        b.on("notifications/send_remove_notification_request.php", r -> {
            boolean english = StubBackend.english(r.decoded("param3"));
            Store.Table table = b.store().table("notifications");
            Store.Row notification = table.find("id", r.decoded("param2"));
            if (notification == null || !notification.get("user").equals(r.decoded("param1"))) {
                return StubBackend.error(english ? "Notification not found." : "Bildirim bulunamadı.");
            }
            table.remove(notification);
            return StubBackend.ok(english ? "Notification removed." : "Bildirim silindi.");
        });

        // get_notification_setting_options.php: param1 user id, param2 language, param3 device type.
        // part1: every option as id, title (in the language), the user's value ("1" on, "0" off).
        b.on("notifications/get_notification_setting_options.php", r -> {
            String user = r.decoded("param1");
            String title = StubBackend.english(r.decoded("param2")) ? "title_en" : "title_tr";
            List<List<String>> rows = new ArrayList<>();
            if (AccountEndpoints.user(b, user) != null) {
                for (Store.Row option : b.store().table("notification_options").rows()) {
                    rows.add(Arrays.asList(option.get("id"), option.get(title), settingValue(b.store(), user, option)));
                }
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // send_notification_setting_option_request.php: param1 user id, param2 option id, param3 the
        // new value ("1" or "0"), param4 language, param5 device type. Stores the user's value.
        // part1 "OK" or "ERROR", part2 a message.
        b.on("notifications/send_notification_setting_option_request.php", r -> {
            boolean english = StubBackend.english(r.decoded("param4"));
            String user = r.decoded("param1");
            String value = r.decoded("param3");
            Store.Row option = b.store().table("notification_options").find("id", r.decoded("param2"));
            if (AccountEndpoints.user(b, user) == null || option == null
                    || !("1".equals(value) || "0".equals(value))) {
                return StubBackend.error(english ? "The setting could not be saved." : "Ayar kaydedilemedi.");
            }
            Store.Table settings = b.store().table("notification_settings");
            Store.Row own = null;
            for (Store.Row row : settings.where("user", user)) {
                if (row.get("option").equals(option.get("id"))) own = row;
            }
            if (own == null) settings.add(user, option.get("id"), value);
            else own.set("value", value);
            String title = option.get(english ? "title_en" : "title_tr");
            if (english) return StubBackend.ok(title + ("1".equals(value) ? " turned on." : " turned off."));
            return StubBackend.ok(title + ("1".equals(value) ? " bildirimleri açıldı." : " bildirimleri kapatıldı."));
        });

        // get_feedback.php: param1 user id, param2 language, param3 device type. part1 "OK"; parts 2
        // to 4 the form's questions, score ranges and star labels, one per question joined by [#],
        // as FeedBackActivity splits them.
        b.on("feedback/get_feedback.php", r -> {
            List<Store.Row> questions = questions(b.store(), r.decoded("param2"));
            List<String> parts = new ArrayList<>(Collections.singletonList("OK"));
            for (String column : new String[]{"question", "scores", "labels"}) {
                List<String> values = new ArrayList<>();
                for (Store.Row question : questions) values.add(question.get(column));
                parts.add(StubBackend.joinColumns(values));
            }
            return parts;
        });

        // send_feedback.php (multipart, MultipartRequest): param1 language, param2 the ratings joined
        // by ",", param3 comment, param4 "name surname", param5 email, param6 mobile, param10
        // "SETIMG", param11 user id, param14 device type; optional file part "file", the photo.
        // Stores the feedback (and the photo). part1 "OK" or "FAIL", part2 the message to show.
        b.on("feedback/send_feedback.php", r -> {
            String language = r.decoded("param1");
            boolean english = StubBackend.english(language);
            Store.Row user = AccountEndpoints.user(b, r.decoded("param11"));
            String[] ratings = r.decoded("param2").split(",");
            if (user == null || ratings.length != questions(b.store(), language).size() || !stars(ratings)) {
                return Arrays.asList("FAIL", english ? "Please rate every question." : "Lütfen her soruyu puanlayın.");
            }
            Store.Table feedback = b.store().table("feedback");
            String id = feedback.nextId();
            String photo = "";
            Request.Upload file = r.file("file");
            if (file != null) {
                photo = "feedback_" + id + "_" + file.fileName;
                b.store().putFile(photo, file.bytes);
            }
            feedback.add(id, user.get("id"), language, r.decoded("param2"), r.decoded("param3"), photo);
            return StubBackend.ok(english ? "Thank you for your feedback, " + user.get("name") + "."
                    : "Geri bildirimin için teşekkürler, " + user.get("name") + ".");
        });
    }

    /** The user's own value of the option, or the option's default. */
    private static String settingValue(Store store, String user, Store.Row option) {
        for (Store.Row row : store.table("notification_settings").where("user", user)) {
            if (row.get("option").equals(option.get("id"))) return row.get("value");
        }
        return option.get("value");
    }

    /** The form's questions in the language ("2" English, else Turkish), in file order. */
    private static List<Store.Row> questions(Store store, String language) {
        return store.table("feedback_questions").where("language", StubBackend.language(language));
    }

    /** Whether every rating is a number of stars from 1 to 5 ("4.0" as RatingBar gives it). */
    private static boolean stars(String[] ratings) {
        for (String rating : ratings) {
            try {
                float stars = Float.parseFloat(rating.trim());
                if (stars < 1 || stars > 5) return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }
}
