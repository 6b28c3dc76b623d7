package tr.brirovex.trekinturkey.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * account_panel/ endpoints. Callers Base64-encode every field (see WelcomeActivity2.sendLoginRequest).
 */
public class AccountEndpoints {
    /** The users columns of DataBinder.bindUserObject's 19-column row, in its order. */
    public static final String[] USER_ROW = {"id", "name", "surname", "email", "photo", "mobile", "city", "country",
            "gender", "dateofbirth", "married", "education", "school", "info", "station", "facebook", "twitter",
            "linked", "instagram"};

    public static void register(StubBackend b) {
        // login_in.php: param1 phone, param2 password, param4 language ("1" Turkish, "2" English); the
        // other fields (param3 push token, param5 device type, param15 user code, ...) are not checked.
        // Reply: part1 "OK" or "ERROR", part2 a message, part3 the user row on success.
        b.on("account_panel/login_in.php", r -> {
            boolean english = StubBackend.english(r.decoded("param4"));
            Store.Row user = findByPhone(b.store(), r.decoded("param1"));
            if (user == null || !user.get("password").equals(r.decoded("param2"))) {
                return StubBackend.error(english ? "Phone number or password is wrong." : "Telefon numarası veya şifre hatalı.");
            }
            return Arrays.asList("OK", (english ? "Welcome, " : "Hoş geldin, ") + user.get("name"), userRow(b, user));
        });

        // get_intro_screen_items.php (ApiEndpoint gives it outside account_panel/): param4 language.
        // Reply: part1 the intro pages in that language (Turkish when it has none), one row each in
        // DataBinder.bindIntroScreenItemList's order: title, text, image URL, second image URL.
        b.on("get_intro_screen_items.php", r -> {
            Store.Table items = b.store().table("intro_items");
            List<Store.Row> pages = items.where("language", r.decoded("param4"));
            if (pages.isEmpty()) pages = items.where("language", "1");
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row page : pages) {
                rows.add(Arrays.asList(page.get("title"), page.get("text"), b.url(page.get("image")), b.url(page.get("image1"))));
            }
            return Arrays.asList(StubBackend.joinRows(rows));
        });

        // password_recovery.php: param1 mail, param2 device type, param3 language. A stored user's
        // mail (case aside) gets a reset mailed to it; any other mail is refused.
        // Reply: part1 "OK" or "ERROR", part2 the message the app shows.
        b.on("account_panel/password_recovery.php", r -> {
            boolean english = StubBackend.english(r.decoded("param3"));
            String mail = StubBackend.trimmed(r.decoded("param1"));
            for (Store.Row user : b.store().table("users").rows()) {
                if (!mail.isEmpty() && user.get("email").equalsIgnoreCase(mail)) {
                    return StubBackend.ok(english ? "A password reset link has been sent to " + user.get("email") + "."
                            : "Şifre sıfırlama bağlantısı " + user.get("email") + " adresine gönderildi.");
                }
            }
            return StubBackend.error(english ? "No account uses the e-mail address " + mail + "."
                    : mail + " e-posta adresiyle kayıtlı bir hesap yok.");
        });
    }

    /** The user whose mobile has the same digits as the phone (so "(0532) 123-4567" matches), or null. */
    public static Store.Row findByPhone(Store store, String phone) {
        if (phone == null || digits(phone).isEmpty()) return null;
        for (Store.Row row : store.table("users").rows()) {
            if (digits(row.get("mobile")).equals(digits(phone))) return row;
        }
        return null;
    }

    /** The user as the app's User row (USER_ROW order, photo as its URL), columns joined by [#]. */
    public static String userRow(StubBackend b, Store.Row user) {
        List<String> row = user.values(USER_ROW);
        row.set(4, b.url(user.get("photo")));
        return StubBackend.joinColumns(row);
    }

    /** The user with that id, or null (also for a missing or empty id). */
    public static Store.Row user(StubBackend b, String id) {
        return id == null || id.isEmpty() ? null : b.store().table("users").find("id", id);
    }

    /** "name surname". */
    public static String name(Store.Row user) {
        return user.get("name") + " " + user.get("surname");
    }

    /** The text's digits only. */
    public static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }
}
