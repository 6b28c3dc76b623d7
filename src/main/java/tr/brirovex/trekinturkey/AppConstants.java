/*
 * Holds a sender id string and a process-wide device id slot.
 */
package tr.brirovex.trekinturkey;

public class AppConstants {
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    public static String device_id;
}
