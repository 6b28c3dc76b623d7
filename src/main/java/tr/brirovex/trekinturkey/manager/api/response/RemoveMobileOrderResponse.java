/*
 * Parses a one-row XML reply carrying a required status part and an optional message part, both
 * decoded when read. isSuccess sends the decoded status to ResponseControl.isSuccess, and
 * getMessage is the decoded part2.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

@Root(name = "response", strict = false)
public class RemoveMobileOrderResponse {
    /**
     * Required element: a reply lacking rows or row fails at parse time, so the forwarding getters
     * never meet a null after a parse.
     */
    @Element(name = "rows")
    private Rows rows;

    public RemoveMobileOrderResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart2() {
        return rows.row.getPart2();
    }

    /**
     * The decision rests entirely on ResponseControl.isSuccess applied to the decoded part1.
     */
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
            /**
             * The only part without required = false. Its absence rejects the whole reply, while
             * part2 may be left out.
             */
            @Element
            private String part1;
            @Element(required = false)
            private String part2;


            public String getPart1() {
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }

            /**
             * Missing or empty part2 yields an empty string, so getMessage never returns null.
             */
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
