package tr.brirovex.trekinturkey.manager.api.response.account;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to password_recovery.php: part2 is the message shown to the user, whatever the outcome.
 */
@Root(name = "response", strict = false)
public class PasswordRecoveryResponse {
    @Element(name = "rows")
    private Rows rows;

    public PasswordRecoveryResponse() {

    }

    public String getPart2() {
        return rows.row.getPart2();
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
            private String part2;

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
