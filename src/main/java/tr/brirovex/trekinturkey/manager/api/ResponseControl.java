/*
 * Reports whether a response string reads exactly OK once leading and trailing whitespace is
 * trimmed.
 */
package tr.brirovex.trekinturkey.manager.api;

public class ResponseControl {
    public static boolean isSuccess(String response) {
        if (response.trim().equals("OK"))
            return true;
        else return false;
    }
}
