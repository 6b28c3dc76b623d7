/*
 * Parses a one-row XML reply with a required status part and optional message, insert id and total
 * payment amount, all decoded each time they are read. isSuccess passes the decoded status to
 * ResponseControl.isSuccess. The named getters map part2 to the message, part3 to the id and part4
 * to the amount.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

@Root(name = "response", strict = false)
public class SendOrderResponse {
    /**
     * Required, with row required inside, so parsing rejects a reply missing either and the
     * getters need no null checks.
     */
    @Element(name = "rows")
    private Rows rows;

    public SendOrderResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart2() {
        return rows.row.getPart2();
    }

    public String getPart3() {
        return rows.row.getPart3();
    }

    public String getPart4() {
        return rows.row.getPart4();
    }

    /**
     * Success is decided by ResponseControl.isSuccess on the decoded part1.
     */
    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getMessage() {
        return getPart2();
    }

    /**
     * The id comes back as decoded text and is an empty string when part3 is absent, so check for
     * that before parsing it as a number.
     */
    public String getInsertId() {
        return getPart3();
    }

    /**
     * The amount is returned as decoded text, unparsed. It is an empty string when part4 is
     * missing.
     */
    public String getTotalPaymentAmount() {
        return getPart4();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * The only required part: without part1 the whole reply fails to parse, while parts 2
             * to 4 may be omitted.
             */
            @Element
            private String part1;
            @Element(required = false)
            private String part2;
            @Element(required = false)
            private String part3;
            @Element(required = false)
            private String part4;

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

            public String getPart3() {
                if (TextUtils.isEmpty(part3)) {
                    return "";
                } else {
                    return Base64.decode(part3);
                }
            }

            /**
             * Null or empty text yields an empty string, and anything else is Base64.decode
             * output.
             */
            public String getPart4() {
                if (TextUtils.isEmpty(part4)) {
                    return "";
                } else {
                    return Base64.decode(part4);
                }
            }

        }
    }

}
