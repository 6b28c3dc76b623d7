/*
 * Parses a one-row XML reply holding a required status part and an optional message part, both
 * decoded on each call. isSuccess passes the decoded part1 to ResponseControl.isSuccess, and
 * getMessage returns the decoded part2.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

@Root(name = "response", strict = false)
public class RemoveAllItemsInCartResponse {
    /**
     * Required, as is row inside it, so after a successful parse neither is null when the getters
     * reach through them.
     */
    @Element(name = "rows")
    private Rows rows;

    public RemoveAllItemsInCartResponse() {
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

    /**
     * Message is part2. It is an empty string when the reply omits it.
     */
    public String getMessage() {
        return getPart2();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * Unlike part2, this field has no required = false, so a row without part1 fails to
             * parse. A present but empty part1 still yields an empty string from the getter.
             */
            @Element
            private String part1;
            @Element(required = false)
            private String part2;

            /**
             * Empty or null text short-circuits to an empty string, and only non-empty text is
             * passed to Base64.decode.
             */
            public String getPart1() {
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
