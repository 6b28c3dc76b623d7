/*
 * Parses a one-row XML reply with three optional encoded parts and returns each decoded. It has no
 * success check or named accessors, so callers interpret the parts by position. Each getter
 * forwards through rows and row, then empty-checks and decodes.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

public class StationResponse {
    /**
     * Required by default, as is its row, so parsing fails without them and the getters
     * dereference both safely after a parse.
     */
    @Element(name = "rows")
    private StationResponse.Rows rows;

    public StationResponse() {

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


    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private StationResponse.Rows.Row row;

        @Root(name = "row", strict = false)
        static class Row {

            /**
             * All three parts are optional. A reply whose row is empty still parses, and every
             * getter returns an empty string.
             */
            @Element(required = false)
            private String part1;
            @Element(required = false)
            private String part2;
            @Element(required = false)
            private String part3;

            /**
             * Null or zero-length text short-circuits to an empty string, so Base64.decode only
             * receives non-empty input.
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
