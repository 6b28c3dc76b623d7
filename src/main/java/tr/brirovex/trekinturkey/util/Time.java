/*
 * Converts date text to epoch milliseconds, and logs the text and returns 0 when it cannot be
 * parsed.
 */
package tr.brirovex.trekinturkey.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text from the API turned into the millisecond times the calendar works with.
 */
public class Time {

    /**
     * Parses the date with the pattern in the device's time zone (e.g. "2024-05-01" with
     * "yyyy-MM-dd" gives that day's midnight). Text that does not match gives 0.
     */
    public static long getTimeInMillis(String date, String pattern) {
        try {
            // A new SimpleDateFormat on every call, so no instance is shared between threads.
            // Locale.US makes month and day names in the pattern parse the same whatever the
            // device's language.
            return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            Logger.L("Time parse failed: " + date);
            // 0 means zero milliseconds since the epoch.
            return 0;
        }
    }
}
