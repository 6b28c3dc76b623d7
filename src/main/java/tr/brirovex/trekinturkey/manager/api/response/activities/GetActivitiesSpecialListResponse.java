/*
 * Deserializes the selected activity reply and exposes its three parts decoded. Row holds part1,
 * part2 and part3 encoded and decodes one on each getter call. The outer getters only forward to
 * it through rows.row, so repeated calls repeat the decoding.
 */
package tr.brirovex.trekinturkey.manager.api.response.activities;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to get_selected_activity.php: part1 is the activity's single row (at least 24 columns
 * joined by [#]), part2 the video type and part3 the share name and image address joined by [#].
 * The screen splits them itself.
 */
@Root(name = "response", strict = false)
public class GetActivitiesSpecialListResponse {
    /**
     * Required by default, so a reply without rows fails to parse rather than leaving rows.row to
     * throw later.
     */
    @Element(name = "rows")
    private Rows rows;

    public GetActivitiesSpecialListResponse() {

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
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            @Element(required = false)
            private String part1;
            /**
             * Optional: without part2 the reply still parses and getPart2 returns "".
             */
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

            public String getPart3() {
                // Any part that is absent or empty comes back as "", so a caller splitting it on
                // [#] gets an empty string, not null.
                if (TextUtils.isEmpty(part3)) {
                    return "";
                } else {
                    return Base64.decode(part3);
                }
            }
        }
    }
}
