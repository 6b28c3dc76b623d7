/*
 * Checks form input with static, stateless methods. Mail and name trim the input before matching;
 * phone matches the exact text.
 */
package tr.brirovex.trekinturkey.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Checks for the form fields. Each method takes the text as typed (null counts as empty).
 */
public class Validator {
    /**
     * Letters in any alphabet (Turkish ones included), with single spaces, apostrophes, dots or
     * dashes between them.
     */
    private static final Pattern NAME = Pattern.compile("\\p{L}+([ '.\\-]+\\p{L}+)*\\.?");
    /**
     * A Turkish number without its mask: ten digits, or eleven with the leading 0 (the sign-up
     * screens clear "0(532) 123-4567" to the first, the other screens "(0532) 123-4567" to the
     * second).
     */
    private static final Pattern PHONE = Pattern.compile("0?[1-9][0-9]{9}");

    public static boolean mail(String mail) {
        return mail != null && Patterns.EMAIL_ADDRESS.matcher(mail.trim()).matches();
    }

    /**
     * Used for names and surnames, and also for education and school names.
     */
    public static boolean name(String name) {
        // Both checks use the trimmed text. The length check rejects a single letter such as "A",
        // which NAME alone would accept. "Ayşe Nur" and "Jr." pass, while "Ayşe2" fails on the
        // digit.
        return name != null && name.trim().length() >= 2 && NAME.matcher(name.trim()).matches();
    }

    public static boolean phone(String phone) {
        // Not trimmed and digits only: "5321234567" and "05321234567" pass, but a masked text such
        // as "(0532) 123-4567" does not.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
