/*
 * Parses a one-row XML reply with a required status part and an optional message part, decoding
 * each on every call. isSuccess hands the decoded status to ResponseControl.isSuccess, and
 * getMessage returns the decoded second part.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

@Root(name = "response", strict = false)
public class RemoveItemsInCartResponse {
    /**
     * Required by default, so parsing fails unless both rows and its row are present; the getters
     * rely on that.
     */
    @Element(name = "rows")
    private Rows rows;

    public RemoveItemsInCartResponse() {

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
     * Decoded part2, or an empty string when the element is absent.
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
             * Required element: a missing part1 makes parsing fail. An empty part1 passes parsing
             * and decodes to nothing, giving an empty string.
             */
            @Element
            private String part1;
            @Element(required = false)
            private String part2;


            /**
             * TextUtils.isEmpty covers both null and zero length, so Base64.decode only ever sees
             * non-empty text.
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
