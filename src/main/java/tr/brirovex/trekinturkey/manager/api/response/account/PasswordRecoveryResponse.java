/*
 * Deserializes the password recovery reply into a decoded status and message. Row keeps part1 and
 * part2 encoded and decodes one per getter call. isSuccess forwards the decoded status to
 * ResponseControl.isSuccess, and getMessage returns the decoded part2 unchanged.
 */
package tr.brirovex.trekinturkey.manager.api.response.account;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to password_recovery.php: part1 is the status ("OK" on success) and part2 the message
 * shown to the user, whatever the outcome.
 */
@Root(name = "response", strict = false)
public class PasswordRecoveryResponse {
    /**
     * Required, so parsing fails on a reply without rows, and rows.row can be read without a null
     * check afterwards.
     */
    @Element(name = "rows")
    private Rows rows;

    public PasswordRecoveryResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart2() {
        return rows.row.getPart2();
    }

    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getMessage() {
        return getPart2();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            @Element(required = false)
            private String part1;
            @Element(required = false)
            private String part2;

            public String getPart1() {
                // Null from an absent element and an empty string both give "", so Base64.decode
                // never receives either input.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }

            public String getPart2() {
                if (TextUtils.isEmpty(part2)) {
                    return "";
                } else {
                    return Base64.decode(part2);
                }
            }
        }
    }
}
