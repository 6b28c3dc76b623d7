package tr.brirovex.trekinturkey.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profile screens' endpoints: account changes (AccountInformationActivity), the profile photo
 * (its MultipartRequest upload), the password (ChangePasswordActivity), help topics
 * (PracticalSolutionsActivity), user guides (RulesActivity), notes (SendHelpRequest) and the
 * member QR code (QrKod). Fields come Base64-encoded unless said otherwise; language "2" is
 * English, anything else Turkish. Tables: the "profile" block of data.txt, and users.
 */
public class ProfileEndpoints {
    /** The users columns of the social handles, and the network ids the account screen puts before each handle, in its order. */
    static final String[] SOCIAL_COLUMNS = {"facebook", "twitter", "linked", "instagram"};
    static final String[] SOCIAL_IDS = {"1000", "1001", "1002", "1003"};
    /** What the account screen sends for a social handle left empty. */
    static final String NO_HANDLE = "Bilgi Bulunamadı";
    /** Shortest new password change_password.php accepts. */
    static final int MIN_PASSWORD = 6;

    public static void register(StubBackend b) {
        // change_account_settings.php: param1 name, param2 surname, param3 mail, param4 phone (as
        // masked on screen), param5 user id, param6 birthday, param7 marital status, param8
        // education (the app's "married", as in sign-up), param9 about text, param10 gender, param11 user code, param12 the social handles
        // ("<id>[-]1000[-]1000[-]<handle>" per network, joined by "[--]"), param13 device type,
        // param14 language, param15 station. Refuses a missing name, surname, mail or phone, a mail
        // or phone another member has, and a station that is not one of the stations. Stores the
        // rest as sent; the handles go to users as the app keeps them ("<id>[--]<handle>", "" for
        // none). part1 "OK"/"ERROR", part2 the message.
        b.on("account_panel/change_account_settings.php", r -> {
            boolean english = StubBackend.english(r.decoded("param14"));
            Store store = b.store();
            Store.Row user = AccountEndpoints.user(b, r.decoded("param5"));
            String name = StubBackend.trimmed(r.decoded("param1"));
            String surname = StubBackend.trimmed(r.decoded("param2"));
            String mail = StubBackend.trimmed(r.decoded("param3"));
            String phone = StubBackend.trimmed(r.decoded("param4"));
            String station = StubBackend.trimmed(r.decoded("param15"));
            if (user == null || name.isEmpty() || surname.isEmpty() || mail.isEmpty() || phone.isEmpty()) {
                return StubBackend.error(english ? "Please fill in your name, surname, e-mail and phone."
                        : "Lütfen ad, soyad, e-posta ve telefon bilgilerinizi doldurun.");
            }
            for (Store.Row other : store.table("users").rows()) {
                if (other != user && other.get("email").equalsIgnoreCase(mail)) {
                    return StubBackend.error(english ? "Another member uses the e-mail address " + mail + "."
                            : mail + " e-posta adresini başka bir üye kullanıyor.");
                }
            }
            Store.Row owner = AccountEndpoints.findByPhone(store, phone);
            if (owner != null && owner != user) {
                return StubBackend.error(english ? "Another member uses the phone number " + phone + "."
                        : phone + " telefon numarasını başka bir üye kullanıyor.");
            }
            if (store.table("stations").find("name", station) == null) {
                return StubBackend.error(english ? "Please choose your stop." : "Lütfen durağınızı seçin.");
            }
            user.set("name", name);
            user.set("surname", surname);
            user.set("email", mail);
            user.set("mobile", phone);
            user.set("dateofbirth", StubBackend.trimmed(r.decoded("param6")));
            user.set("married", StubBackend.trimmed(r.decoded("param7")));
            user.set("education", StubBackend.trimmed(r.decoded("param8")));
            user.set("info", StubBackend.trimmed(r.decoded("param9")));
            user.set("gender", StubBackend.trimmed(r.decoded("param10")));
            user.set("school", StubBackend.trimmed(r.decoded("param11")));
            user.set("station", station);
            Map<String, String> handles = socialHandles(r.decoded("param12"));
            for (int i = 0; i < SOCIAL_IDS.length; i++) {
                String handle = handles.getOrDefault(SOCIAL_IDS[i], "");
                user.set(SOCIAL_COLUMNS[i], handle.isEmpty() ? "" : SOCIAL_IDS[i] + "[--]" + handle);
            }
            return StubBackend.ok(english ? "Your account information has been saved." : "Hesap bilgileriniz kaydedildi.");
        });

        // add_profile_image.php (multipart, from AccountInformationActivity's MultipartRequest):
        // param1 user id, param2 language, param3 device type, file part "file". Refuses an unknown
        // user and a missing, empty or non-image file; else keeps the file as the user's photo.
        // part1 "OK"/"ERROR", part2 the message, part3 the photo's URL.
        b.on("account_panel/add_profile_image.php", r -> {
            boolean english = StubBackend.english(r.decoded("param2"));
            Store.Row user = AccountEndpoints.user(b, r.decoded("param1"));
            Request.Upload file = r.file("file");
            if (user == null) {
                return StubBackend.error(english ? "Please sign in again." : "Lütfen yeniden giriş yapın.");
            }
            String extension = file == null ? "" : extension(file);
            if (file == null || file.bytes.length == 0 || extension.isEmpty()) {
                return StubBackend.error(english ? "Please choose a JPEG or PNG picture." : "Lütfen JPEG veya PNG bir resim seçin.");
            }
            Store.Table photos = b.store().table("profile_photos");
            String id = photos.nextId();
            String fileName = "profile_" + user.get("id") + "_" + id + "." + extension;
            b.store().putFile(fileName, file.bytes);
            photos.add(id, user.get("id"), fileName, LocalDate.now().toString());
            user.set("photo", fileName);
            return Arrays.asList("OK", english ? "Your profile photo has been changed." : "Profil fotoğrafınız değiştirildi.",
                    b.url(fileName));
        });

        // change_password.php: param1 user id, param2 current password, param3 new password,
        // param4 language, param5 device type. Refuses a wrong current password, a new one shorter
        // than MIN_PASSWORD and one equal to the current; else stores it. part1 "OK"/"ERROR", part2
        // the message.
        b.on("account_panel/change_password.php", r -> {
            boolean english = StubBackend.english(r.decoded("param4"));
            Store.Row user = AccountEndpoints.user(b, r.decoded("param1"));
            String current = r.decoded("param2");
            String changed = StubBackend.orEmpty(r.decoded("param3"));
            if (user == null || !user.get("password").equals(current)) {
                return StubBackend.error(english ? "Your current password is wrong." : "Mevcut şifreniz hatalı.");
            }
            if (changed.length() < MIN_PASSWORD) {
                return StubBackend.error(english ? "The new password must have at least " + MIN_PASSWORD + " characters."
                        : "Yeni şifre en az " + MIN_PASSWORD + " karakter olmalı.");
            }
            if (changed.equals(current)) {
                return StubBackend.error(english ? "The new password is the same as the current one."
                        : "Yeni şifre mevcut şifrenizle aynı.");
            }
            user.set("password", changed);
            return StubBackend.ok(english ? "Your password has been changed." : "Şifreniz değiştirildi.");
        });

        // get_help_list.php: param1 user id, param2 device type, param3 language. part1 the help
        // topics in that language, one row each in DataBinder.bindPracticalDataList's order
        // (title, detail HTML).
        b.on("get_help_list.php", r -> {
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row topic : b.store().table("profile_help").where("language", StubBackend.language(r.decoded("param3")))) {
                rows.add(topic.values("title", "detail"));
            }
            return Arrays.asList(StubBackend.joinRows(rows));
        });

        // get_user_guide_data_list_android.php: param1 user id, param2 the page ("1" the user
        // agreement, "2" the legal information), param3 language, param4 device type. part1 the
        // page's title, part2 its date, part3 its HTML; an unknown page gives the first one.
        b.on("get_user_guide_data_list_android.php", r -> {
            List<Store.Row> pages = b.store().table("profile_guides").where("language", StubBackend.language(r.decoded("param3")));
            Store.Row page = pages.get(0);
            for (Store.Row guide : pages) {
                if (guide.get("page").equals(r.decoded("param2"))) page = guide;
            }
            return page.values("title", "date", "html");
        });

        // send_note.php: param1 user id, param2 language, param3 the note, param4 device type (as
        // ApiEndpoint.createNoteRequest names them). Refuses an empty note; else stores it. part1
        // "OK"/"ERROR", part2 the message.
        b.on("send_note.php", r -> {
            boolean english = StubBackend.english(r.decoded("param2"));
            Store.Row user = AccountEndpoints.user(b, r.decoded("param1"));
            String note = StubBackend.trimmed(r.decoded("param3"));
            if (user == null || note.isEmpty()) {
                return StubBackend.error(english ? "Please write your message." : "Lütfen mesajınızı yazın.");
            }
            Store.Table notes = b.store().table("profile_notes");
            notes.add(notes.nextId(), user.get("id"), note, LocalDate.now().toString());
            return StubBackend.ok(english ? "Thank you, " + user.get("name") + ". We have received your message and will answer soon."
                    : "Teşekkürler " + user.get("name") + ". Mesajınızı aldık, en kısa sürede dönüş yapacağız.");
        });

        // set_user_qrcode.php: param1 user id, param2 the device's ANDROID_ID (may be empty),
        // param3 device type, param8 language. Each call issues the user a new code (the last one
        // issued replaces the one before): "TIT-<user id>-<serial>-<check>", check being the first
        // 12 hex digits of SHA-256 over user id, serial and device. part1 "OK"/"ERROR", part2 the
        // message, part3 the code.
        b.on("account_panel/set_user_qrcode.php", r -> {
            boolean english = StubBackend.english(r.decoded("param8"));
            Store.Row user = AccountEndpoints.user(b, r.decoded("param1"));
            if (user == null) {
                return Arrays.asList("ERROR", english ? "Please sign in again." : "Lütfen yeniden giriş yapın.", "");
            }
            String device = StubBackend.orEmpty(r.decoded("param2"));
            Store.Table codes = b.store().table("profile_qrcodes");
            Store.Row last = codes.find("user_id", user.get("id"));
            int serial = last == null ? 1 : Integer.parseInt(last.get("serial")) + 1;
            String code = "TIT-" + user.get("id") + "-" + serial + "-"
                    + sha256(user.get("id") + "|" + serial + "|" + device).substring(0, 12);
            if (last != null) codes.remove(last);
            codes.add(user.get("id"), String.valueOf(serial), device, code);
            return Arrays.asList("OK", english ? "Show this code to your guide." : "Bu kodu rehberinize gösterin.", code);
        });
    }

    /** Handle per network id from "<id>[-]1000[-]1000[-]<handle>" entries joined by "[--]". */
    static Map<String, String> socialHandles(String social) {
        Map<String, String> handles = new HashMap<>();
        if (social == null) return handles;
        for (String entry : social.split("\\[--]")) {
            String[] pieces = entry.split("\\[-]", 4);
            if (pieces.length == 4) {
                String handle = pieces[3].trim();
                handles.put(pieces[0].trim(), handle.equals(NO_HANDLE) ? "" : handle);
            }
        }
        return handles;
    }

    /** "jpg" or "png" from the file's bytes (the name and type are not trusted), else "". */
    private static String extension(Request.Upload file) {
        byte[] bytes = file.bytes;
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) return "jpg";
        if (bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') return "png";
        return "";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
