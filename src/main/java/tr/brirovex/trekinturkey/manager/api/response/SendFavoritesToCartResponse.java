/*
 * Parses a one-row XML reply with a required status part and optional message and product-count
 * parts, all decoded every time they are read. isSuccess relies on ResponseControl.isSuccess over
 * the decoded part1. getMessage and getProductCount forward to part2 and part3.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

@Root(name = "response", strict = false)
public class SendFavoritesToCartResponse {
    /**
     * Required element; after a successful parse rows and its row are present, so forwarding is
     * null-free.
     */
    @Element(name = "rows")
    private Rows rows;

    public SendFavoritesToCartResponse() {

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

    /**
     * An absent or blank part1 is judged as an empty string, since it is decoded before the check.
     */
    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getMessage() {
        return getPart2();
    }

    /**
     * The count is returned as decoded text. It is an empty string when part3 is missing, so any
     * numeric use must handle that case.
     */
    public String getProductCount() {
        return getPart3();
    }


    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * Required: a reply whose row lacks part1 is rejected at parse time.
             */
            @Element
            private String part1;
            @Element(required = false)
            private String part2;
            @Element(required = false)
            private String part3;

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

            /**
             * Same empty-check-then-decode pattern as the other parts.
             */
            public String getPart3() {
                if (TextUtils.isEmpty(part3)) {
                    return "";
                } else {
                    return Base64.decode(part3);
                }
            }
        }
    }
}
