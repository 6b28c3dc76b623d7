/*
 * Converts API text to and from Base64 over UTF-8 bytes through android.util.Base64, with null
 * mapped to "" in both directions.
 */
package tr.brirovex.trekinturkey.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 for the API's text fields, UTF-8 on both sides. Requests send each field encoded and
 * every part of a reply arrives encoded, so null is common here: both methods give "" for it.
 */
public class Base64 {

    /**
     * NO_WRAP keeps the output on one line, so it fits in a form field.
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        // Example: "Ayşe" becomes 5 UTF-8 bytes (ş takes two), which then encode to 8 Base64
        // characters.
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /**
     * DEFAULT also accepts input containing line breaks. Text that is not Base64 throws
     * IllegalArgumentException.
     */
    public static String decode(String encoded) {
        if (encoded == null) {
            return "";
        }
        // Decoded bytes that are not valid UTF-8 become replacement characters rather than an
        // error.
        return new String(android.util.Base64.decode(encoded, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
