package tr.brirovex.trekinturkey.stub;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sign-up endpoints of account_panel/: new_account.php (StationsActivity and
 * DoneSignupActivity) and get_user_agreement_contract.php (SignupActivity). Callers Base64-encode
 * every text field. Language "2" is English, any other value Turkish, as in AccountEndpoints.
 * check_account_exist.php is not served: no screen calls it.
 */
public class SignupEndpoints {
    public static void register(StubBackend b) {
        // Multipart: param1 name, param2 surname, param3 mail, param4 password, param5 phone (masked),
        // param6 gender, param7 birthday, param8 education (the app's "extra.Married"), param9 school,
        // param10 about, param11 info, param12 social entries joined by [--], param13 city, param19
        // district, param20 country, param21/param22 latitude/longitude, param23 station, param24
        // language, param25 device type, userCode the identity number; the photo as a file part.
        // Refuses a missing name, surname, phone or password and a phone already stored. Reply:
        // part1 "OK" or "ERROR", part2 a message, part3 the new user's row on success.
        b.on("account_panel/new_account.php", r -> {
            boolean english = StubBackend.english(r.decoded("param24"));
            Store store = b.store();
            String phone = AccountEndpoints.digits(text(r, "param5"));
            if (text(r, "param1").isEmpty() || text(r, "param2").isEmpty() || phone.isEmpty() || text(r, "param4").isEmpty()) {
                return StubBackend.error(english ? "Missing information: name, surname, phone and password are needed."
                        : "Eksik bilgi: ad, soyad, telefon ve şifre gerekli.");
            }
            if (AccountEndpoints.findByPhone(store, phone) != null) {
                return StubBackend.error(english ? "This phone number is already registered."
                        : "Bu telefon numarası zaten kayıtlı.");
            }
            Map<String, String> values = new LinkedHashMap<>();
            String[][] columns = {{"name", "param1"}, {"surname", "param2"}, {"email", "param3"}, {"password", "param4"},
                    {"gender", "param6"}, {"dateofbirth", "param7"}, {"education", "param8"}, {"school", "param9"},
                    {"info", "param11"}, {"city", "param13"}, {"country", "param20"}, {"station", "param23"}};
            for (String[] column : columns) {
                values.put(column[0], text(r, column[1]));
            }
            values.put("mobile", text(r, "param5")); // kept masked, as the account screen reads it
            // The handles are kept as the account screen reads them: "<id>[--]<handle>".
            Map<String, String> handles = ProfileEndpoints.socialHandles(text(r, "param12"));
            for (int i = 0; i < ProfileEndpoints.SOCIAL_IDS.length; i++) {
                String handle = handles.getOrDefault(ProfileEndpoints.SOCIAL_IDS[i], "");
                values.put(ProfileEndpoints.SOCIAL_COLUMNS[i], handle.isEmpty() ? "" : ProfileEndpoints.SOCIAL_IDS[i] + "[--]" + handle);
            }
            // signup_details' columns; user_id is set once the id is known.
            String[] details = {"", text(r, "userCode"), text(r, "param10"), text(r, "param19"),
                    text(r, "param21"), text(r, "param22"), text(r, "param24"), text(r, "param25")};

            Store.Table users = store.table("users");
            String id = users.nextId();
            String[] blank = new String[users.columns().size()];
            Arrays.fill(blank, "");
            Store.Row user = users.add(blank);
            user.set("id", id);
            for (Map.Entry<String, String> value : values.entrySet()) {
                user.set(value.getKey(), value.getValue());
            }
            if (!r.files().isEmpty()) {
                Request.Upload photo = r.files().get(0);
                String fileName = id + "_" + photo.fileName;
                store.putFile(fileName, photo.bytes);
                user.set("photo", fileName);
            }
            details[0] = id;
            store.table("signup_details").add(details);
            return Arrays.asList("OK", english ? "Your account was created." : "Hesabınız oluşturuldu.",
                    AccountEndpoints.userRow(b, user));
        });

        // param3 language, param4 "A" (the four-field form adds param1 and param2). Reply: part1 the
        // agreement text (HTML) in that language.
        b.on("account_panel/get_user_agreement_contract.php", r -> {
            String language = StubBackend.language(r.decoded("param3"));
            return Collections.singletonList(b.store().table("user_agreement").find("lang", language).get("text"));
        });
    }

    private static String text(Request r, String name) {
        return StubBackend.trimmed(r.decoded(name));
    }
}
